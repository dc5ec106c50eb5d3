/*
 * On dialog confirm, removes the activity's current tab and then logs a USER_DELETE_SHEET
 * analytics event with no parameters.
 */
package garmetix.moji.tac.activities

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import garmetix.moji.tac.common.FirebaseEvents
import garmetix.moji.tac.dialogs.CustomAlertDialog

class MainActivityDeleteListener(private val activity:MainActivity): CustomAlertDialog.NoticeDialogListener {
    override fun onDialogPositiveClick() {
        activity.removeCurrentTab()
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseEvents.USER_DELETE_SHEET, Bundle())
    }
}
