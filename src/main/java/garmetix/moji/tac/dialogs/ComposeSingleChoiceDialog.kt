package garmetix.moji.tac.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import garmetix.moji.tac.presentation.components.SingleChoiceDialog

/**
 * selectedIndex is the preselected position in optionsList. Both callbacks are passed straight to
 * the composable. The defaults give the no-argument constructor that the fragment manager uses
 * when it brings the dialog back after its activity was recreated.
 */
class ComposeSingleChoiceDialog(
    private val title: String = "",
    private val optionsList: List<String> = emptyList(),
    private val selectedIndex: Int = 0,
    private val onSubmit: (index: Int) -> Unit = {},
    private val onCancel: () -> Unit = {}
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog brought back that way has lost its options and callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
        val context = requireContext()
        val dialog = Dialog(context)
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            // Each button dismisses the dialog before running the caller's callback.
            SingleChoiceDialog(
                title = title,
                optionsList = optionsList,
                initialOption = selectedIndex,
                onSubmit = { index ->
                    dismiss()
                    onSubmit(index)
                },
                onCancel = {
                    dismiss()
                    onCancel()
                }
            )
        }

        dialog.setContentView(composeView)
        // A transparent window background lets only the composable's own background and shape
        // show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }
}
