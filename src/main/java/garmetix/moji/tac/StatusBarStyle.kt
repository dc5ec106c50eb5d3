/*
 * The two status bar looks that setStatusBarStyle maps to a color and icon contrast.
 */
package garmetix.moji.tac

enum class StatusBarStyle {
    DARK_BLUE, WHITE
}
