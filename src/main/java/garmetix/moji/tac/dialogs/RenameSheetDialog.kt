/*
 * Prompts for a name in a dialog prefilled with title and returns the entered text to the
 * listener. Setting saveQuickAccess switches the title, body, button label and illustration to a
 * save-sheet variant, while the input and callback stay the same. Both fields are read when the
 * dialog is built, so they must be set before it is shown.
 */
package garmetix.moji.tac.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import garmetix.moji.tac.R

class RenameSheetDialog() : DialogFragment()  {

    companion object {
        const val TAG = "RENAME_DIALOG"
    }

    interface NoticeDialogListener {
        fun onDialogPositiveClick(title:String)
    }

    var listener: NoticeDialogListener? = null
    var saveQuickAccess: Boolean = false
    /**
     * Prefills the field. It is overwritten with the entered text when the confirm button is
     * tapped.
     */
    var title:String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_rename_sheet, null)
        builder.setView(dialogView)

        val txtRename = dialogView.findViewById<TextView>(R.id.txtRename)
        val txtCancel = dialogView.findViewById<TextView>(R.id.txtCancel)
        val txtTitle = dialogView.findViewById<TextView>(R.id.txtTitle)
        val txtBody = dialogView.findViewById<TextView>(R.id.txtBody)
        val etName = dialogView.findViewById<EditText>(R.id.etName)
        val imgIllustration = dialogView.findViewById<ImageView>(R.id.imgIllustration)

        if(saveQuickAccess){
            txtTitle.text = getString(R.string.save_your_sheet)
            txtBody.text = getString(R.string.message_save_sheet)
            txtRename.text = getString(R.string.save)
            imgIllustration.setImageResource(R.drawable.illustration_save_sheet)
        }

        // Runs before the filter is attached, so a preset title containing '~' is kept as is.
        etName.setText(title)
        // Reject any input that contains '~'
        etName.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                // An InputFilter returns replacement text, or null to keep the edit. Returning an
                // empty string drops the whole inserted chunk, so pasting "a~b" inserts nothing,
                // while text without '~' passes unchanged.
                if (source[i] == '~') {
                    return@InputFilter ""
                }
            }
            null
        })


        txtRename.setOnClickListener {
            title = etName.text.toString()
            // The field's text is sent as is, even when it is empty.
            listener?.onDialogPositiveClick(title)
            dialog?.dismiss()
        }

        txtCancel.setOnClickListener {
            dialog?.dismiss()
        }

        etName.requestFocus()
        val alertDialog = builder.create()
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return alertDialog
    }
}
