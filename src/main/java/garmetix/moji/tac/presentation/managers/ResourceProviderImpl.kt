/*
 * Resolves strings through the held Context, whose current configuration selects the localized
 * value.
 */
package garmetix.moji.tac.presentation.managers

import android.content.Context

class ResourceProviderImpl(private val context: Context) : ResourceProvider {
	override fun getString(resId: Int): String {
		return context.getString(resId)
	}
}
