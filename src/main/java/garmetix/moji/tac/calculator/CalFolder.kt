/*
 * Pairs a folder name with a nullable list whose element type is left open.
 */
package garmetix.moji.tac.calculator

data class CalFolder(val folderName: String, val sheetJsons: ArrayList<*>?)
