/*
 * One-shot signals from the settings screen: leave it, or open the privacy policy.
 */
package garmetix.moji.tac.presentation.screens.settings

sealed class SettingsEvents {
    data object NavigateBack : SettingsEvents()
    data object ShowPrivacyPolicy : SettingsEvents()
}
