/*
 * On dialog confirm, writes the title into the selected sheet's name before refreshing tab names,
 * so the refresh shows it, then logs a USER_RENAME_SHEET analytics event.
 */
package garmetix.moji.tac.activities

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import garmetix.moji.tac.common.FirebaseEvents
import garmetix.moji.tac.dialogs.RenameSheetDialog

class MainActivityRenameListener (private val activity:MainActivity): RenameSheetDialog.NoticeDialogListener {
    override fun onDialogPositiveClick(title: String) {
        activity.cal.selectedSheet.name = title
        activity.refreshTabNames()
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseEvents.USER_RENAME_SHEET, Bundle())
    }
}
