/*
 * Hides string lookup by resource id, so callers need no Context.
 */
package garmetix.moji.tac.presentation.managers

interface ResourceProvider {
	fun getString(resId: Int): String
}
