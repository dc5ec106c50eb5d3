/*
 * Shows a notice built from the dialog_sheet_exceed layout whose only control, txtOk, closes it;
 * nothing is reported back to the caller.
 */
package garmetix.moji.tac.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import garmetix.moji.tac.R

class SheetExceedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Get the layout inflater
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_sheet_exceed, null)

        builder.setView(dialogView)

        val txtOk = dialogView.findViewById<TextView>(R.id.txtOk)

        txtOk.setOnClickListener {
            // The dialog property holds the Dialog returned by onCreateDialog once it is shown,
            // and the ?. call skips dismissal when none is attached.
            dialog?.dismiss()
        }

        return builder.create()
    }

    companion object {
        const val TAG = "SHEET_EXCEED_DIALOG"
    }
}
