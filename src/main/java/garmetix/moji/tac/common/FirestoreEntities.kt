/*
 * Gathers fixed name strings for user, usage count, format version, ad, sheet and suggestion
 * records, so that code reading and writing these records uses the same names.
 */
package garmetix.moji.tac.common

object FirestoreEntities {
    const val USERS = "users"
    const val USER_ID = "user_id"
    const val NUMBER_OF_USE = "number_of_use"
    const val FORMAT_VERSION = "format_version"
    const val AD_WATCHED = "ad_watched"
    const val SUGGESTION = "suggestion"
    const val SHEETS = "sheets"
    const val SUGGESTIONS = "suggestions"
}
