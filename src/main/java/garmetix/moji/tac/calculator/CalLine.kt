/*
 * Models one calculator line: its state, value, label, validity, parentheses state, note, date and
 * two colours. It also packs label, colours, variable flag, note and date into one '~'-separated
 * title string and reads that string back through the secondary constructor, so writer and reader
 * must keep the same field order.
 */
package garmetix.moji.tac.calculator

import android.graphics.Color

data class CalLine(
    var state: LineStates,
    var value: String,
    var label: String,
    var isValid: Boolean = true,
    var parentheses: ParenthesesStates = ParenthesesStates.None,
    var isVariable: Boolean = false,
    var note: String = "",
    var date: String = "",
    var labelColor: Int = Color.parseColor(DEFAULT_COLOR),
    var noteColor: Int = Color.parseColor(DEFAULT_COLOR)
) {

    /**
     * Starts with an empty label and isVariable true, then overwrites them from the title, so an
     * empty title leaves isVariable true.
     */
    constructor(
        fileFormattedTitle: String, state: LineStates, value: String,
    ) : this(state, value, "", isVariable = true) {
        fillWithFileFormattedTitle(fileFormattedTitle)
    }

    /**
     * Returns an empty string when label, note and date are all empty, whatever the colours are.
     * For example, the colour 0xFF2469A3 formats as "ff2469a3", and dropping the first two
     * characters removes the alpha, giving "#2469a3".
     */
    fun generateFileFormattedTitle(): String {
        return if (label.isNotEmpty() || note.isNotEmpty() || date.isNotEmpty()) {
            val labelColorStr = "#${
                String.format("%08x", labelColor).substring(2)
            }"
            val noteColorStr = "#${
                String.format("%08x", noteColor).substring(2)
            }"
            escape(label) + "~" + labelColorStr + "~" + noteColorStr + "~" + isVariable + "~" + escape(note) + "~" + escape(date)
        } else {
            ""
        }
    }

    /**
     * Fields are read by position, and any that are missing keep their current values.
     * Color.parseColor throws IllegalArgumentException on a malformed colour, and any flag other
     * than "true" (ignoring case) reads as false.
     */
    private fun fillWithFileFormattedTitle(fileFormattedTitle: String) {
        if (fileFormattedTitle.isNotEmpty()) {
            val splitStr = fileFormattedTitle.split('~')
            if (splitStr.isNotEmpty()) label = unescape(splitStr[0])
            if (splitStr.size > 1) labelColor = Color.parseColor(splitStr[1])
            if (splitStr.size > 2) noteColor = Color.parseColor(splitStr[2])
            if (splitStr.size > 3) isVariable = splitStr[3].toBoolean()
            if (splitStr.size > 4) note = unescape(splitStr[4])
            if (splitStr.size > 5) date = unescape(splitStr[5])
        }
    }

    companion object {
        const val DEFAULT_COLOR = "#2469a3"

        // Label, note and date are typed text, so a '~' in them is written as "%7E" (and '%' as
        // "%25") to keep it from splitting the fields.
        private fun escape(text: String) = text.replace("%", "%25").replace("~", "%7E")

        /**
         * Undoes escape in reverse order: "50%~" is written as "50%25%7E" and comes back as
         * "50%25~", then "50%~".
         */
        private fun unescape(text: String) = text.replace("%7E", "~").replace("%25", "%")
    }
}
