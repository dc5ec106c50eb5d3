/*
 * Passes a confirmed message to the activity's sendSuggestion; cancel only runs the interface's
 * default handling and leaves the drawer alone.
 */
package garmetix.moji.tac.activities

import garmetix.moji.tac.dialogs.MakeSuggestionDialog

class MainActivityUsageSuggestionListener(private val activity:MainActivity): MakeSuggestionDialog.NoticeDialogListener {
    override fun onDialogCancelClick(){
        super.onDialogCancelClick()
    }
    override fun onDialogPositiveClick(message: String) {
        activity.sendSuggestion(message)

    }
}
