/*
 * Shows a bottom sheet with actions for one sheet: rename, delete and add currency. The caller
 * sets sheetName, isEditable and listener before showing the fragment, and the view reads them
 * once when it is created. Each tap only forwards to the listener and leaves the sheet open, so
 * the listener decides whether to dismiss it.
 */
package garmetix.moji.tac.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import garmetix.moji.tac.databinding.FragmentBottomSheetEditSheetBinding

class BottomSheetEditSheetFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "ModalBottomSheetEditSheet"
    }

    private lateinit var binding: FragmentBottomSheetEditSheetBinding
    /**
     * When this is null, taps on the actions do nothing.
     */
    var listener: BottomSheetEditListener? = null
    /**
     * This is read only in onViewCreated. When false, rename and delete are hidden and only add
     * currency is shown.
     */
    var isEditable = false
    var sheetName = ""



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetEditSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        // dismissWithAnimation makes dismissal slide the sheet down.
        val dialog = requireDialog() as BottomSheetDialog
        dialog.dismissWithAnimation = true
        setListeners()
        binding.txtSheetName.text = sheetName

        binding.layoutRename.isVisible = isEditable
        binding.layoutDelete.isVisible = isEditable
    }

    private fun setListeners() {
        binding.layoutRename.setOnClickListener {
            listener?.onRename()
        }

        binding.layoutDelete.setOnClickListener {
            listener?.onDelete()
        }

        binding.layoutAddCurrency.setOnClickListener {
            listener?.onAddCurrency()
        }
    }

    interface BottomSheetEditListener {
        fun onRename()
        fun onDelete()
        fun onAddCurrency()
    }

    /**
     * Because super is not called, nothing is saved. After the fragment is recreated, listener,
     * isEditable and sheetName are back to null, false and empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Does not save any state
    }
}
