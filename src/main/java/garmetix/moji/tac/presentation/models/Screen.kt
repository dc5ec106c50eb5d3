/*
 * Closed set of navigation destinations, each object carrying the string route that identifies it.
 */
package garmetix.moji.tac.presentation.models

sealed class Screen(val route: String) {
	object SplashScreen : Screen("splash_screen")
	object CalculatorScreen : Screen("calculator_screen")
	object AddCurrencyScreen : Screen("add_currency_screen")
	object SettingsScreen : Screen("settings_screen")
}
