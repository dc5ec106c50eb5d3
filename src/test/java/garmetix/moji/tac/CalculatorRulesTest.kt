/*
 * Checks the calculator model with no screen: each test presses keys on a fresh Calculator and
 * reads back line values, answers, grand totals, line flags, variables, sheet text or the saved
 * file.
 */
package garmetix.moji.tac

import android.graphics.Color
import garmetix.moji.tac.calculator.CalLine
import garmetix.moji.tac.calculator.Calculator
import garmetix.moji.tac.calculator.LineStates
import garmetix.moji.tac.calculator.ParenthesesStates
import garmetix.moji.tac.calculator.Sheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the tape rests on: evaluation, line flags, variables, text export and the saved file. */
@RunWith(RobolectricTestRunner::class)
class CalculatorRulesTest {
    /** Presses keys as MainActivity's handlers do. */
    private fun Calculator.keys(vararg keys: String) = apply {
        // Digits, "00", "." and anything else outside these groups go to pressNumber.
        for (key in keys) when (key) {
            "+", "-", "×", "÷" -> pressOperation(key)
            "=", "%=" -> pressEquation(key)
            "CE", "back" -> pressClear(key)
            else -> pressNumber(key)
        }
    }

    private fun calc(vararg keys: String) = Calculator().keys(*keys)

    /**
     * Includes the sheet's leading empty line, so expected lists start with "".
     */
    private val Calculator.values get() = selectedSheet.lines.map { it.value }

    private val Calculator.answer get() = selectedSheet.lines.last { it.state == LineStates.Answer }.value

    @Test
    fun multiplicationAndDivisionBindTighterThanPlusAndMinus() {
        // Products bind first: 5 − 2 × 3 = 5 − 6 = −1.00, and 8 ÷ 4 + 1 = 3.00.
        assertEquals("-1.00", calc("5", "-", "2", "×", "3", "=").answer)
        assertEquals("3.00", calc("8", "÷", "4", "+", "1", "=").answer)
        // A missing left operand counts as 0, a leading minus negates, and a trailing operator is
        // dropped: 5 + = gives 5.00.
        assertEquals("0.00", calc("×", "5", "=").answer)
        assertEquals("-3.00", calc("-", "5", "+", "2", "=").answer)
        assertEquals("5.00", calc("5", "+", "=").answer)
    }

    @Test
    fun percentActsOnTheRunningTotal() {
        // %= reads the last number as a percent: 200 + 10% of 200 = 220, 200 − 20 = 180, 50 × 0.10
        // = 5 and 50 ÷ 0.10 = 500.
        assertEquals("220.00", calc("2", "0", "0", "+", "1", "0", "%=").answer)
        assertEquals("180.00", calc("2", "0", "0", "-", "1", "0", "%=").answer)
        assertEquals("5.00", calc("5", "0", "×", "1", "0", "%=").answer)
        assertEquals("500.00", calc("5", "0", "÷", "1", "0", "%=").answer)
    }

    @Test
    fun answersChainNewCalculationsStartFreshAndTheGrandTotalCountsEachOnce() {
        // × after an answer continues from it, 5 × 4 = 20, and the grand total counts only the
        // final 20.
        val chained = calc("2", "+", "3", "=", "×", "4", "=")
        assertEquals("20.00", chained.answer)
        assertEquals("20.00", chained.getGrandTotal(0))

        // A number after an answer opens a new calculation, so lines[5], the 4, is NewCalculation,
        // and the total 5 + 4 + 6 = 15 includes the unfinished 6.
        val separate = calc("2", "+", "3", "=", "4", "=", "6")
        assertEquals(LineStates.NewCalculation, separate.selectedSheet.lines[5].state)
        assertEquals("15.00", separate.getGrandTotal(0))

        // The argument changes the total's decimals: 0 gives none, 5 gives six places.
        separate.refreshCalSetting(0)
        assertEquals("15", separate.getGrandTotal(0))
        separate.refreshCalSetting(5)
        assertEquals("15.000000", separate.getGrandTotal(0))
    }

    @Test
    fun numberEntryRules() {
        // Leading zeros collapse, a second point is ignored, a new operator replaces the previous
        // one, and a lone minus before + becomes 0.
        assertEquals(listOf("", "-0"), calc("-", "00", "0").values)
        assertEquals(listOf("", "7"), calc("0", "7").values)
        assertEquals(listOf("", "-7"), calc("-", "00", "7").values)
        assertEquals(listOf("", "0.05"), calc("0", ".", "0", ".", "5").values)
        assertEquals(listOf("", "1.5"), calc("1", ".", ".", "5").values)
        assertEquals(listOf("", "2", "×"), calc("2", "+", "×").values)
        assertEquals(listOf("", "0", "+"), calc("-", "+").values)
    }

    @Test
    fun clearKeys() {
        // back drops a digit; CE drops the whole typed number or, after =, the answer line; back
        // leaves the leading empty line.
        assertEquals(listOf("", "1"), calc("1", "2", "back").values)
        assertEquals(listOf("", "1", "+"), calc("1", "+", "2", "back", "back").values)
        assertEquals(listOf("", "1", "+"), calc("1", "+", "2", "3", "CE").values)
        assertEquals(listOf(""), calc("1", "back", "back").values)
        val answer = calc("1", "+", "2", "=", "CE")
        assertEquals(listOf("", "1", "+", "2"), answer.values)
    }

    @Test
    fun lineFlagsMarkInvalidLinesAndParentheses() {
        val mixed = calc("2", "+", "3", "×", "4", "=")
        mixed.refreshLineFlags()
        assertEquals(listOf(ParenthesesStates.None, ParenthesesStates.None, ParenthesesStates.None, ParenthesesStates.Open,
            ParenthesesStates.Inside, ParenthesesStates.Close, ParenthesesStates.None),
            mixed.selectedSheet.lines.map { it.parentheses })
        val product = calc("2", "×", "3", "=")
        product.refreshLineFlags()
        assertTrue(product.selectedSheet.lines.all { it.parentheses == ParenthesesStates.None })
        val percent = calc("2", "+", "3", "×", "4", "%=")
        percent.refreshLineFlags()
        assertEquals(ParenthesesStates.None, percent.selectedSheet.lines[4].parentheses)

        fun line(state: LineStates, value: String) = CalLine(state, value, "")
        // Invalid here: a leading operator, a number after a number, an answer after an answer, a
        // number after an answer and an answer after an operator.
        val bad = Calculator(arrayListOf(Sheet(arrayListOf(line(LineStates.Empty, ""), line(LineStates.Operator, "+"),
            line(LineStates.Number, "1"), line(LineStates.Number, "2"), line(LineStates.Answer, "3"),
            line(LineStates.Answer, "3"), line(LineStates.Number, "4"), line(LineStates.Operator, "+"),
            line(LineStates.Answer, "4")), "", "", 0)), 0)
        bad.refreshLineFlags()
        assertEquals(listOf(true, false, true, false, true, false, false, true, false), bad.selectedSheet.lines.map { it.isValid })
    }

    @Test
    fun variablesAreNamedUniquelyRenamedEverywhereAndFrozenWhenUnmarked() {
        val cal = calc("7", "=", "8", "=")
        val red = Color.RED
        cal.addLabelAndCheckTitleForVariable(2, "tax", true, red, red, "", "")
        cal.addLabelAndCheckTitleForVariable(6, "tax", true, red, red, "", "")
        assertEquals(listOf("tax", "tax_"), cal.variableList.map { it.name })
        assertEquals(red, cal.getVariableColor("tax"))
        assertEquals("0", cal.getVariableValue("none"))

        // A second variable press inserts + first, so the new sheet totals 7 + 8 = 15.
        cal.addTab()
        cal.pressVariable("tax")
        cal.pressVariable("tax_")
        assertEquals(listOf("", "tax", "+", "tax_"), cal.values)
        assertEquals("15.00", cal.getGrandTotal(1))

        cal.changeCurrentSheet(0)
        // Renaming on sheet 0 rewrites the reference on sheet 1.
        cal.addLabelAndCheckTitleForVariable(2, "vat", true, red, red, "", "")
        assertEquals(listOf("", "vat", "+", "tax_"), cal.sheets[1].lines.map { it.value })

        // Unmarking freezes the reference into a Number line of 7.00 labelled with the old name
        // and drops it from the list.
        cal.addLabelAndCheckTitleForVariable(2, "vat", false, red, red, "", "")
        val frozen = cal.sheets[1].lines[1]
        assertEquals(LineStates.Number, frozen.state)
        assertEquals("7.00", frozen.value)
        assertEquals("vat", frozen.label)
        assertEquals(listOf("tax_"), cal.variableList.map { it.name })

    }

    @Test
    fun removingASheetFreezesReferencesInOtherSheets() {
        val cal = calc()
        cal.addTab()
        cal.keys("9", "=")
        cal.addLabelAndCheckTitleForVariable(2, "rent", true, Color.BLUE, Color.BLUE, "", "")
        cal.changeCurrentSheet(0)
        cal.pressVariable("rent")
        cal.pressVariable("rent")
        cal.changeCurrentSheet(1)
        // Removing rent's sheet freezes both Quick Access references to 9.00 labelled rent: 9 + 9
        // = 18.
        cal.removeCurrentSheet()
        assertEquals(1, cal.sheets.size)
        assertEquals(CalLine(LineStates.Number, "9.00", "rent"), cal.sheets[0].lines[1])
        assertEquals("18.00", cal.getGrandTotal(0))
        assertEquals("Quick Access", cal.getSheetName(0))
    }

    @Test
    fun answerChangesReachVariableLines() {
        val cal = calc("7", "=")
        cal.addLabelAndCheckTitleForVariable(2, "tip", true, Color.RED, Color.RED, "", "")
        cal.pressVariable("tip")
        cal.focusedLineNumber = 1
        cal.pressNumber("0")
        assertEquals("70.00", cal.getVariableValue("tip"))
        assertEquals("140.00", cal.getGrandTotal(0))
    }

    @Test
    fun sheetTextShowsSignsSeparatorsAndDetails() {
        val cal = calc("1", "2", "0", "0", "×", "2", "=", "5")
        cal.selectedSheet.currencySign = "$"
        cal.addLabelAndCheckTitleForVariable(4, "sum", true, Color.RED, Color.RED, "rent", "1 Dec")
        cal.pressVariable("sum")
        // Answer lines add a note-and-date line and show their label beside the value; references
        // show name then value; false only drops the thousands separator.
        assertEquals("\n$1,200\n×\n2\n______________\nrent          1 Dec\n$2,400          sum\n\n\n\n$5\n+\nsum          $2,400",
            cal.selectedSheet.toText(cal, true))
        assertEquals("\n$1200\n×\n2\n______________\nrent          1 Dec\n$2400          sum\n\n\n\n$5\n+\nsum          $2400",
            cal.selectedSheet.toText(cal, false))
    }

    @Test
    fun lineTitleFormatRoundTrips() {
        val line = CalLine(LineStates.Number, "4", "fuel", isVariable = true, note = "diesel", date = "1 Dec",
            labelColor = Color.RED, noteColor = Color.GREEN)
        // Order: label, label colour, note colour, variable flag, note, date; with no label the
        // title is empty even when a colour is set.
        assertEquals("fuel~#ff0000~#00ff00~true~diesel~1 Dec", line.generateFileFormattedTitle())
        assertEquals(line, CalLine(line.generateFileFormattedTitle(), LineStates.Number, "4"))
        assertEquals("", CalLine(LineStates.Number, "4", "", labelColor = Color.RED).generateFileFormattedTitle())
        // Missing fields take defaults, including true for the flag, while "no" reads as false.
        val short = CalLine("tip~#00ff00", LineStates.Answer, "3")
        assertEquals(Color.GREEN, short.labelColor)
        assertEquals(Color.parseColor(CalLine.DEFAULT_COLOR), short.noteColor)
        assertTrue(short.isVariable)
        assertFalse(CalLine("tip~#00ff00~#00ff00~no", LineStates.Answer, "3").isVariable)
        // Tildes inside fields and escape-like text both survive the round trip.
        val tildes = CalLine(LineStates.Number, "4", "a~b", note = "5%7E ~ off", date = "1~2")
        assertEquals(tildes, CalLine(tildes.generateFileFormattedTitle(), LineStates.Number, "4"))
    }

    @Test
    fun displayStateFileRoundTrips() {
        val context = RuntimeEnvironment.getApplication()
        val cal = calc("3", "+", "4", "=")
        cal.addTab()
        cal.keys("8", "0", "0", "=")
        cal.addLabelAndCheckTitleForVariable(2, "fuel", true, Color.RED, Color.GREEN, "diesel ".repeat(40), "1 Dec")
        cal.selectedSheet.name = "Trip"
        cal.selectedSheet.currencySign = "€"
        cal.focusedLineNumber = 1
        cal.saveIntoFile("displayState.stg", 0, context)

        val loaded = Calculator.loadFromFile("displayState.stg", context)
        val saved = { c: Calculator -> c.sheets.map { sheet -> listOf(sheet.name, sheet.currencySign, sheet.focusedLineIndex) +
            sheet.lines.map { listOf(it.state, it.value, it.generateFileFormattedTitle()) } } }
        assertEquals(saved(cal), saved(loaded))
        assertEquals("Trip", loaded.getSheetName(1))
        assertEquals(1, loaded.sheets[1].focusedLineIndex)
        assertEquals("800.00", loaded.getVariableValue("fuel"))

        // Two stray bytes, like a missing file, still load as one sheet.
        context.openFileOutput("displayState.stg", 0).use { it.write(byteArrayOf(2, '1'.code.toByte())) }
        assertEquals(1, Calculator.loadFromFile("displayState.stg", context).sheets.size)
        assertEquals(1, Calculator.loadFromFile("missing.stg", context).sheets.size)
    }
}
