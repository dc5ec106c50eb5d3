/*
 * Distinguishes three ad categories, named Share, Tabs and QuickAccess.
 */
package garmetix.moji.tac.presentation.models

enum class AdType {
	Share,
	Tabs,
	QuickAccess
}
