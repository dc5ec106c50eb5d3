/*
 * Confirm and cancel both close the start drawer with animation; confirm then passes the message
 * to the activity's sendSuggestion.
 */
package garmetix.moji.tac.activities

import android.view.Gravity

import garmetix.moji.tac.dialogs.MakeSuggestionDialog

class MainActivitySuggestionListener(private val activity:MainActivity): MakeSuggestionDialog.NoticeDialogListener {
    override fun onDialogPositiveClick(message: String) {
        activity.binding.drawerLayout.closeDrawer(Gravity.START, true)
        activity.sendSuggestion(message)
    }

    override fun onDialogCancelClick() {
        activity.binding.drawerLayout.closeDrawer(Gravity.START, true)
    }
}
