/*
 * Names the shared preferences file and the keys of the settings, usage and unlock flags stored in
 * it.
 */
package garmetix.moji.tac.common

object PreferenceKeys {
    /**
     * AppModule passes this file name to getSharedPreferences, so every injected SharedPreferences
     * reads and writes this one file.
     */
    const val PREFERENCE_NAME = "calculator_settings"
    /**
     * Values already stored stay under their old key string, so renaming any key here makes them
     * unreadable.
     */
    const val DECIMAL_PLACES = "pref_decimal_place"
    const val THOUSAND_SEPARATOR = "pref_thousand_separator"
    const val KEYBOARD_SOUND = "pref_keyboard_sound"
    const val KEYBOARD_VIBRATION = "pref_keyboard_vibration"

    const val SELECTED_THEME = "pref_selected_theme"

    const val FIRST_OPEN_DATE = "pref_first_open_date"
    const val LAST_OPEN_DATE = "pref_last_open_date"
    const val NUMBER_OF_USE = "pref_number_of_use"

    const val SUGGESTION_SHOWN = "pref_suggestion_shown"
    const val UNLOCKED_TABS = "pref_unlocked_tabs"
    const val UNLOCKED_SHARE = "pref_unlocked_share"
    const val USER_HAS_CLICKED_ON_RATE_BUTTON = "pref_user_has_clicked_on_rate_button"
    const val NEW_SHARE_BUTTON_VISITED = "new_share_button_visited"
}
