/*
 * Shows a confirmation dialog from a custom layout and calls the listener's positive callback when
 * the confirm text is tapped. Passing true to the constructor swaps in fixed title and body text
 * for user-data deletion; otherwise the layout's own text stays.
 */
package garmetix.moji.tac.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import garmetix.moji.tac.R

class CustomAlertDialog(val isForDataDeletation: Boolean = false) : DialogFragment()  {

    companion object {
        const val TAG = "CUSTOM_ALERT_DIALOG"
    }

    interface NoticeDialogListener {
        fun onDialogPositiveClick()
    }

    var listener: NoticeDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_custom_alert, null)
        builder.setView(dialogView)

        val txtDelete = dialogView.findViewById<TextView>(R.id.txtDelete)
        val txtCancel = dialogView.findViewById<TextView>(R.id.txtCancel)
        val txtTitle = dialogView.findViewById<TextView>(R.id.txtTitle)
        val txtBody = dialogView.findViewById<TextView>(R.id.txtBody)
        if(isForDataDeletation){
            txtTitle.text = "Delete User Data"
            txtBody.text  = "We wll delete all user data permanently."
        }

        txtDelete.setOnClickListener {
            // The listener runs before the dialog closes. A null listener means the tap only
            // closes the dialog.
            listener?.onDialogPositiveClick()
            dialog?.dismiss()
        }

        txtCancel.setOnClickListener {
            // Cancel closes the dialog without telling the listener.
            dialog?.dismiss()
        }

        return builder.create()
    }
}
