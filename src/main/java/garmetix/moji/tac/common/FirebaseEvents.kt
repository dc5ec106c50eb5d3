package garmetix.moji.tac.common

/**
 * Analytics event names. Firebase requires at most 40 characters of letters, digits and
 * underscores, starting with a letter. Renaming a constant starts a separate event in reports, so
 * past counts no longer group with new ones. The two ad events share a description but are logged
 * under different names.
 */
object FirebaseEvents {
    // When users watch an AD
    const val USER_WATCH_AD_TAB = "user_watch_ad_tab"
    // When users watch an AD
    const val USER_WATCH_AD_SHARE = "user_watch_ad_share"

    // when user press equal
    const val USER_PRESS_EQUAL = "user_press_equal"
    // when user press percent
    const val USER_PRESS_PERCENT = "user_press_percent"
    // when user press rate
    const val USER_PRESS_RATE = "user_press_rate"
    // when user press share
    const val USER_PRESS_SHARE = "user_press_share"

    // User changed the number of decimal places
    const val USER_CHANGE_DECIMAL_PLACES = "user_change_decimal_places"
    // User changed the thousand separator
    const val USER_CHANGE_THOUSAND_SEPARATOR = "user_change_thousand_separator"
    // user changed keyboard sound
    const val USER_CHANGE_SOUND = "user_change_sound"
    // user changed vibration
    const val USER_CHANGE_VIBRATION = "user_change_vibration"
    // user saved quick access settings
    const val USER_SAVE_QUICK_ACCESS = "user_save_quick_access"
    // open app
    const val USER_OPEN_APP = "user_open_app"

    // change theme
    const val USER_CHANGE_COLOR = "user_change_color"

    const val USER_IS_CUSTOMER = "user_is_customer"
    // The user has premium membership
    const val USER_IS_PREMIUM_CUSTOMER = "user_is_premium_customer"

    // user bypassed the ad
    const val USER_BYPASS_AD = "user_bypass_ad"

    // user added a label
    const val USER_ADD_LABEL = "user_add_label"

    // user added a sheet
    const val USER_ADD_SHEET = "user_add_sheet"

    // user deleted a sheet
    const val USER_DELETE_SHEET = "user_delete_sheet"

    // user renamed a sheet
    const val USER_RENAME_SHEET = "user_rename_sheet"

    // user added currency
    const val USER_ADD_CURRENCY = "user_add_currency"

    // user added variable
    const val USER_ADD_VARIABLE = "user_add_variable"

    // user inserted variable
    const val USER_INSERT_VARIABLE = "user_insert_variable"

    // user added date
    const val USER_ADD_DATE = "user_add_date"

    // user added note
    const val USER_ADD_NOTE = "user_add_note"

    // user submitted a suggestion
    const val USER_SUGGESTION_SENT = "user_suggestion_sent"


}
