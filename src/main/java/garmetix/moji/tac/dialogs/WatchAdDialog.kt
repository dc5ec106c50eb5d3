/*
 * Shows a two-button prompt from the dialog_watch_ad layout, with its title and body set for
 * either unlocking sharing or extra sheets depending on unlockSharing, and passes the user's
 * choice to NoticeDialogListener before closing itself. Callers must set listener and
 * unlockSharing before the dialog is created, because both are read only in onCreateDialog.
 */
package garmetix.moji.tac.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import garmetix.moji.tac.R

class WatchAdDialog : DialogFragment() {
    var listener : NoticeDialogListener? = null
    var unlockSharing: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Get the layout inflater
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_watch_ad, null)

        builder.setView(dialogView)

        val txtOk = dialogView.findViewById<TextView>(R.id.txtOk)
        val txtDismiss = dialogView.findViewById<TextView>(R.id.txtDismiss)
        val txtTitle = dialogView.findViewById<TextView>(R.id.txtTitle)
        val txtBody = dialogView.findViewById<TextView>(R.id.txtBody)

        if (unlockSharing) {
            txtTitle.text = getString(R.string.unlock_sharing)
            txtBody.text = getString(R.string.unlock_sharing_message)

        } else {
            txtTitle.text = getString(R.string.extra_sheets)
            txtBody.text = getString(R.string.extra_sheets_message)
        }

        txtOk.setOnClickListener {
            // The listener is told before the dialog is dismissed; with a null listener the button
            // only closes the dialog.
            listener?.onDialogPositiveClick()
            dialog?.dismiss()
        }
        txtDismiss.setOnClickListener {
            listener?.onDialogNegativeClick()
            dialog?.dismiss()
        }

        return builder.create()
    }

    /**
     * Implemented by the host to act on the choice; each button tap calls exactly one of these two
     * methods.
     */
    interface NoticeDialogListener {
        fun onDialogPositiveClick()
        fun onDialogNegativeClick()
    }

    companion object {
        const val TAG = "WATCH_AD_DIALOG"
    }
}
