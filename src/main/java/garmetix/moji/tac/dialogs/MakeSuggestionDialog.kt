/*
 * Collects a free-text message in a dialog and hands it to the listener on Send, or signals
 * Cancel. The text field takes focus and the keyboard is requested visible as soon as the dialog
 * appears. The dialog closes only through its two buttons.
 */
package garmetix.moji.tac.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import garmetix.moji.tac.R

class MakeSuggestionDialog() : DialogFragment()  {

    companion object {
        const val TAG = "MAKE_SUGGESTION_DIALOG"
    }

    interface NoticeDialogListener {
        fun onDialogPositiveClick(message:String)
        /**
         * Has a default empty body, so implementers need only handle the send case.
         */
        fun onDialogCancelClick(){}
    }

    var listener: NoticeDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_make_suggestion, null)
        builder.setView(dialogView)

        val txtSend = dialogView.findViewById<TextView>(R.id.txtSend)
        val txtCancel = dialogView.findViewById<TextView>(R.id.txtCancel)
        val etMessage = dialogView.findViewById<EditText>(R.id.etMessage)

        txtSend.setOnClickListener {
            // The raw text is sent, so an empty or blank message reaches the listener unchanged.
            listener?.onDialogPositiveClick(etMessage.text.toString())
            dialog?.dismiss()
        }

        txtCancel.setOnClickListener {
            listener?.onDialogCancelClick()
            dialog?.dismiss()
        }

        etMessage.requestFocus()
        val alertDialog = builder.create()
        // Asks for the soft keyboard to be shown when the window gets focus, working with the
        // focus request on etMessage above.
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Back press and outside touches do not close it. Only Send or Cancel dismiss. The
        // fragment's flag is set, because DialogFragment applies it to the dialog when it starts.
        isCancelable = false

        return alertDialog
    }
}
