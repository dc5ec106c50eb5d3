/*
 * Shows a bottom sheet with two sharing choices: as an image or as text. The caller sets the
 * listener before showing the fragment. A tap calls the listener and then dismisses the sheet,
 * whether or not a listener is set.
 */
package garmetix.moji.tac.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import garmetix.moji.tac.databinding.FragmentBottomSheetShareBinding

class BottomSheetShareFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "ModalBottomSheetShare"
    }

    private lateinit var binding: FragmentBottomSheetShareBinding
    /**
     * This is not saved with the fragment, so after recreation it is null and taps only close the
     * sheet.
     */
    var listener: BottomSheetShareListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetShareBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. This flag
        // makes the sheet animate out when it is dismissed.
        val dialog = requireDialog() as BottomSheetDialog
        dialog.dismissWithAnimation = true
        setListeners()
    }

    private fun setListeners() {
        binding.layoutShareAsImage.setOnClickListener {
            // The callback runs before dismiss(), so the listener still sees the fragment
            // attached.
            listener?.onShareAsImage()
            dismiss()
        }

        binding.layoutShareAsText.setOnClickListener {
            listener?.onShareAsText()
            dismiss()
        }
    }

    interface BottomSheetShareListener {
        fun onShareAsImage()
        fun onShareAsText()
    }
}
