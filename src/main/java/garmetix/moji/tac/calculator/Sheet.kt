/*
 * Keeps an ordered list of calculator lines and renders them as one plain-text block, one entry
 * per line joined by newlines. toText first reads the locale's decimal separator into the private
 * symbol fields. The helper methods then read those fields to normalize separators, insert digit
 * grouping and prefix the currency sign. Answer and variable values pass through clearAnswer
 * first.
 */
package garmetix.moji.tac.calculator

import java.text.DecimalFormatSymbols
import garmetix.moji.tac.toDoubleEx

data class Sheet(var lines: MutableList<CalLine>,
                 var name: String,
                 var currencySign: String,
                 var focusedLineIndex: Int) {

    /**
     * Starts with a single empty line, no name or currency sign, and focus on index 0.
     */
    constructor() : this(arrayListOf(CalLine(LineStates.Empty, "", "")), "", "", 0)


    private var thousandSeparatorSymbol = ','
    private var decimalSymbol = '.'

    fun toText(cal: Calculator, thousandSeparator: Boolean): String {
        // Must run before the helpers below, because they read these two fields.
        decimalSymbol = DecimalFormatSymbols.getInstance().decimalSeparator
        if (decimalSymbol == ',') thousandSeparatorSymbol = '.'
        return lines.mapIndexed { index, it ->
            // No currency sign on a value that follows a multiplication or division
            val addSign = it.value.isNotEmpty() && lines.getOrNull(index - 1)?.value != "×" && lines.getOrNull(index - 1)?.value != "÷"
            when (it.state) {
                LineStates.Number, LineStates.NumSpare -> {
                    generalLineText(this, thousandSeparator, it, addSign)
                }
                LineStates.Variable -> {
                    // A variable line shows its name, then the value the calculator currently
                    // holds for it.
                    val s = addCurrencyOrThousandSeparator(this, thousandSeparator, clearAnswer(cal.getVariableValue(it.value)), addSign = addSign)
                    it.value + "          " + s
                }
                // Answer lines get a rule line above them, to close off the lines before.
                LineStates.Answer -> {
                    "______________\n" + generalLineText(this, thousandSeparator, it, addSign)
                }
                LineStates.Operator -> {
                    it.value
                }
                LineStates.Empty -> {
                    ""
                }
                // A leading blank line separates each new calculation from the previous one.
                LineStates.NewCalculation -> {
                    "\n" + generalLineText(this, thousandSeparator, it, addSign)
                }
            }
        }.joinToString("\n")
    }

    /**
     * For example, "5.0" becomes "5", while "2.5" rounds to a different number and stays "2.5".
     * Text that fails to parse is kept as it is. A result longer than 12 characters, such as
     * 1234567890123, becomes "1.235e+12".
     */
    private fun clearAnswer(s: String): String {
        var answerText: String
        try {
            answerText = "%.0f".format(s.toDoubleEx())
            // Keep the original text when rounding would change the value
            if (s.toDoubleEx() != answerText.toDoubleEx()) answerText = s
        } catch (e: Exception) {
            answerText = s
        }
        return if (answerText.length > 12) {
            "%6.3e".format(s.toDoubleEx())
        } else answerText
    }

    private fun addThousandSeparator(sheet: Sheet, sValue: String): String {
        // Short values, scientific notation and percentages are returned unchanged.
        return if (sValue.length < 4 || sValue.contains("e", true) || sValue.last() == '%')
            sValue
        else {
            val lastHasDot = sValue.last() == sheet.decimalSymbol
            val split = sValue.split(sheet.decimalSymbol)
            // dec counts the digits after the decimal symbol, so "1234.56" keeps two decimals and
            // becomes "1,234.56".
            val dec = if (split.size > 1) split[1].length else 0
            val double = sValue.toDoubleEx()
            // A value still being typed, like "1234.", keeps its trailing decimal symbol.
            if (lastHasDot) {
                "%,.${dec}f${sheet.decimalSymbol}".format(double)
            } else {
                "%,.${dec}f".format(double)
            }
        }
    }


    private fun addCurrencyOrThousandSeparator(sheet: Sheet, addThousandSeparator: Boolean, s: String, addSign: Boolean): String {
        var result = s
        // Turns every stored thousand separator into the decimal symbol before any grouping is
        // applied.
        result = result.replace(sheet.thousandSeparatorSymbol, sheet.decimalSymbol)
        if (addThousandSeparator) {
            result = addThousandSeparator(sheet, result)
        }
        // Percentages get no sign. For a negative value the minus goes before the sign, so "-12"
        // with "$" becomes "-$12".
        if (addSign && result.isNotEmpty() && result.last() != '%') {
            result = if (result[0] == '-')
                "-${sheet.currencySign}${result.substring(1)}"
            else sheet.currencySign + result
        }
        return result
    }

    private fun generalLineText(sheet: Sheet, addThousandSeparator: Boolean, line: CalLine, addSign: Boolean): String {
        val value = addCurrencyOrThousandSeparator(sheet, addThousandSeparator,
            if (line.state == LineStates.Answer) clearAnswer(line.value) else line.value, addSign)
        // The note and date form an optional header line above the value and label.
        val header = line.note + if (line.date.isNotEmpty()) "          " + line.date else ""
        val body = value + if (line.label.isNotEmpty()) "          " + line.label else ""
        return if (header.isNotEmpty()) header + "\n" + body else body
    }


}
