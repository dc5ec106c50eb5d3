/*
 * Holds app-wide fixed values: a sheet count limit, a storage file name and a privacy page link.
 */
package garmetix.moji.tac.common

object Constants {
    const val MAX_SHEET_NUM = 10
    const val STORAGE_NAME = "displayState.stg"
    const val PRIVACY_URL = "https://site.example/app/privacy-and-policy"
}
