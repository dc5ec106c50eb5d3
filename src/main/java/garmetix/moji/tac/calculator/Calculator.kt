/*
 * Runs a multi-sheet tape calculator. Each Sheet holds CalLine entries whose states (Number,
 * Operator, Variable, Answer, NewCalculation, Empty) form calculations, and the press* methods
 * turn key input into adding, editing or removing lines around the focused line. After an edit,
 * reCalEquations rebuilds variableList from labelled lines on all sheets and recomputes every
 * Answer through calCalculation, so a Variable line reads the value recorded for its name.
 * selectedSheet, selectedSheetIndex and focusedLineNumber are state shared by most methods, and
 * switching sheets must set all three together. Sheets persist through a length-prefixed byte
 * format (saveIntoFile and loadFromFile) and through Gson JSON for folder export and import.
 */
package garmetix.moji.tac.calculator

import android.content.Context
import android.graphics.Color
import com.google.gson.Gson
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormatSymbols
import java.util.Stack
import garmetix.moji.tac.toDoubleEx
import garmetix.moji.tac.toDoubleOrNullEx

class Calculator {
    /**
     * Index 0 is reserved for the Quick Access sheet: getSheetName, the reset, clear and save
     * methods, and getSheetsInJson all treat it specially.
     */
    var sheets: MutableList<Sheet>
    /**
     * A derived cache rebuilt from labelled lines by refreshVariableList; reCalEquations also
     * writes freshly computed answers into it between rebuilds.
     */
    var variableList: MutableList<Variable>
    /**
     * Read from the default locale when the object is built; pressNumber compares key input
     * against it so that a value holds at most one separator.
     */
    private var decimalSymbol = DecimalFormatSymbols.getInstance().decimalSeparator

    /**
     * Must be the position of selectedSheet in sheets, because reCalEquations and getGrandTotal
     * reassign selectedSheet from this index when they finish.
     */
    var selectedSheetIndex = 0
    lateinit var selectedSheet: Sheet
    var focusedLineNumber: Int = 0
        set(value) {
            field = value
            selectedSheet.focusedLineIndex = value
        }

    constructor() {
        sheets = arrayListOf(Sheet())
        selectedSheet = sheets[0]
        selectedSheetIndex = 0
        focusedLineNumber = selectedSheet.focusedLineIndex
        variableList = ArrayList()
    }

    /**
     * Needs a non-empty list. It opens on the first sheet and builds variableList straight away,
     * so Variable lines resolve before any edit has happened.
     */
    constructor(_sheets: MutableList<Sheet>, dataBaseVersion: Int) {
        sheets = _sheets
        selectedSheetIndex = 0
        selectedSheet = _sheets[selectedSheetIndex]
        focusedLineNumber = selectedSheet.focusedLineIndex
        variableList = ArrayList()
        refreshVariableList()
    }

    /**
     * The getter mutates: on a sheet with no lines it first inserts one Empty line, so there is
     * always something to return. focusedLineNumber must still be a valid index.
     */
    val focusedLine: CalLine
        get() {
            if (selectedSheet.lines.isEmpty()) {
                selectedSheet.lines.add(CalLine(LineStates.Empty, "", ""))
            }
            return selectedSheet.lines[focusedLineNumber]
        }

    private val focusedLineValue: String
        get() {
            return focusedLine.value
        }

    /**
     * Used by roundValue: a negative value keeps Double.toString, 0 to 4 give that many fixed
     * places, and 5 or more use "%f". refreshCalSetting changes it.
     */
    private var decimalPlace = 2

    /**
     * Index 0 is always shown as "Quick Access" whatever its name; an unnamed sheet at index 3 is
     * shown as "Sheet 3".
     */
    fun getSheetName(index: Int): String {
        if (index == 0) {
            return "Quick Access"
        } else {
            if (sheets[index].name.isNotEmpty()) {
                return sheets[index].name
            } else {
                return "Sheet $index"
            }
        }
    }

    /**
     * reset the Quick Access Sheet
     */
    fun resetQuickAccess() {
        if (sheets.isEmpty())
            return
        // Replacing sheets[0] drops its lines, and refreshVariableList then removes the variables
        // those lines defined, so Variable lines elsewhere fall back to getVariableValue's "0".
        sheets[0] = Sheet()
        selectedSheet = sheets[0]
        selectedSheetIndex = 0
        focusedLineNumber = selectedSheet.focusedLineIndex
        refreshVariableList()
    }

    /**
     * clear the Quick Access Sheet,
     * at the moment clear does the same as reset
     */
    fun clearQuickAccess() {
        if (sheets.isEmpty())
            return
        sheets[0] = Sheet()
        selectedSheet = sheets[0]
        selectedSheetIndex = 0
        focusedLineNumber = selectedSheet.focusedLineIndex
        refreshVariableList()
    }

    /**
     * save the current Quick Access as a named sheet:
     * this fun moves any existing data to sheets[1] and create a new quick Access inside
     * sheets[0](empty)
     */
    fun saveQuickAccess(sheetName: String) {
        if (sheets.isEmpty())
            return
        // Inserting at 0 shifts every sheet up one index, so the old Quick Access becomes
        // sheets[1] and takes the name, and the selection follows it. The same lines still exist,
        // so variableList stays valid without a refresh.
        sheets.add(0, Sheet())
        sheets[1].name = sheetName
        selectedSheet = sheets[1]
        selectedSheetIndex = 1
        focusedLineNumber = selectedSheet.focusedLineIndex
    }

    /**
     * There is no bounds check; the caller must pass an index within sheets.
     */
    fun changeCurrentSheet(_currentTabIndex: Int) {
        selectedSheetIndex = _currentTabIndex
        selectedSheet = sheets[_currentTabIndex]
        focusedLineNumber = selectedSheet.focusedLineIndex
    }

    fun removeCurrentSheet() {
        // Walks from the last line down. Only later lines have been removed, so j always names an
        // existing line. Each labelled line is focused first, because the no-argument
        // checkForVariableReplacement reads the focused line's label and freezes references to it
        // into Numbers before the line goes.
        var j = selectedSheet.lines.size - 1
        while (j >= 0) {
            if (selectedSheet.lines[j].label.isNotEmpty()) {
                focusedLineNumber = j
                checkForVariableReplacement()
            }
            // The postfix j-- removes index j and then steps down one.
            selectedSheet.lines.removeAt(j--)
        }
        // Refreshing after all the removals drops every variable this sheet defined. The frozen
        // Number lines have already captured the values.
        refreshVariableList()
        sheets.removeAt(selectedSheetIndex)
        // Focus moves to the sheet before the removed one. Removing index 0 keeps index 0, which
        // now holds the former sheet 1.
        if (selectedSheetIndex > 0) {
            selectedSheetIndex--
        }
        // Keeps at least one sheet so that selectedSheet can always be assigned below.
        if (sheets.size == 0) {
            sheets.add(Sheet())
        }
        selectedSheet = sheets[selectedSheetIndex]
        focusedLineNumber = selectedSheet.focusedLineIndex
    }

    fun addTab() {
        sheets.add(Sheet())
        selectedSheetIndex = sheets.lastIndex
        selectedSheet = sheets[selectedSheetIndex]
        focusedLineNumber = selectedSheet.focusedLineIndex
    }

    /**
     * Inserts directly below the focused line and moves focus onto the new line. The increment
     * must come first so that calLastCalculation scans upward from just above the new Answer when
     * it fills in the value.
     */
    private fun addLine(state: LineStates, _value: String) {
        focusedLineNumber++
        selectedSheet.lines.add(focusedLineNumber, CalLine(state, _value, ""))
        if (state == LineStates.Answer)
            editFocusedLine(calLastCalculation())
        reCalEquations()
    }

    /**
     * Replaces the whole CalLine, unlike the one-argument overload below, which changes only the
     * value and keeps the line's other fields.
     */
    private fun editFocusedLine(state: LineStates, value: String) {
        selectedSheet.lines[focusedLineNumber] = CalLine(state, value, "")
        reCalEquations()
    }

    private fun editFocusedLine(value: String) {
        focusedLine.value = value
        reCalEquations()
    }

    /**
     * A sheet with one line is reset to a single Empty line. Otherwise the focused line is removed
     * and focus steps back; if focus lands on a NewCalculation separator, that separator is
     * removed as well.
     */
    private fun removeFocusedLine() {
        if (selectedSheet.lines.size == 1) {
            clearSelectedTab()
            return
        }
        selectedSheet.lines.removeAt(focusedLineNumber)
        if (focusedLineNumber > 0)
            focusedLineNumber--
        if (focusedLine.state == LineStates.NewCalculation) {
            selectedSheet.lines.removeAt(focusedLineNumber)
            if (focusedLineNumber > 0)
                focusedLineNumber--
        }
        if (!isSelectedTabEmpty()) {
            if (focusedLine.state != LineStates.NewCalculation) {
                // Strips a trailing '%' from the line that is now focused, undoing the suffix
                // pressEquation adds for "%=".
                if (focusedLineValue.isNotEmpty()) {
                    if (focusedLineValue[focusedLineValue.lastIndex] == '%') {
                        focusedLine.value = focusedLineValue.substring(0, focusedLineValue.lastIndex)
                    }
                }
            }
            if (selectedSheet.lines[0].state == LineStates.Answer || selectedSheet.lines[0].state == LineStates.NewCalculation) {
                removeFocusedLine()
                return
            }
        }
        reCalEquations()
    }

    /**
     * Works as a backspace: it drops the last character, and an already empty line is deleted
     * instead.
     */
    private fun removeOneChar() {
        val temp = focusedLineValue
        if (temp.isNotEmpty()) {
            focusedLine.value = temp.substring(0, temp.length - 1)
            reCalEquations()
        } else {
            removeFocusedLine()
        }
    }

    /**
     * Does not recompute answers or refresh variables; callers take care of that.
     */
    private fun clearSelectedTab() {
        selectedSheet.lines.clear()
        selectedSheet.lines.add(CalLine(LineStates.Empty, "", ""))
    }

    private fun isSelectedTabEmpty(): Boolean {
        if (selectedSheet.lines.size == 1 && selectedSheet.lines[0].state == LineStates.Empty)
            return true
        return false
    }

    /**
     * Evaluates one calculation from lineNumber to the next Answer, with × and ÷ taking precedence
     * over + and -. The + and - operators push signed terms; × and ÷ combine with the top of the
     * stack; the stack is summed when the Answer is reached. Example: 2, +, 3, ×, 4, Answer pushes
     * 2, pushes 3, replaces 3 with 12, and sums to 14, returned through roundValue.
     */
    private fun calCalculation(lineNumber: Int, onGoCalculation: Boolean = false): String {
        val stack = Stack<Double>()
        var result = 0.0
        // Starting with "+" makes the first operand a positive term.
        var operator = "+"
        var num = 0.0
        for (i in lineNumber until selectedSheet.lines.size) {
            val line = selectedSheet.lines[i]
            // An Answer at lineNumber itself is read as the first operand rather than a stop. This
            // is how a calculation continued from a previous answer (reCalEquations' start = i)
            // carries that value forward.
            if (i > lineNumber && line.state == LineStates.Answer) {
                while (!stack.empty()) {
                    result += stack.pop()
                }
                break
            }
            when (line.state) {
                LineStates.Number, LineStates.Answer, LineStates.Variable -> {
                    var sNum = if (line.value.isNotEmpty())
                        line.value
                    else
                        "0"
                    // A Variable line stores a name, optionally with '%', which is replaced here
                    // by the variable's current value with the '%' put back.
                    if (line.state == LineStates.Variable) {
                        if (sNum[sNum.length - 1] == '%') {
                            sNum = getVariableValue(sNum.substring(0, sNum.lastIndex)) + "%"
                        } else {
                            sNum = getVariableValue(sNum)
                        }
                    }
                    // An empty value stored for a variable counts as 0.
                    if (sNum.isEmpty()) {
                        sNum = "0"
                    }
                    var activePercent = false
                    if (sNum[sNum.length - 1] == '%') {
                        activePercent = true
                        num = sNum.substring(0, sNum.length - 1).toDoubleEx()
                    } else {
                        // If parsing throws, the operand stays 0.0.
                        num = 0.0
                        try {
                            num = sNum.toDoubleEx()
                        } catch (e: Exception) {
                        }
                    }
                    // A percent operand first folds the stack into result and then applies to that
                    // running total. Starting from 200: "+ 10%" gives 200 + 20 = 220, "- 10%"
                    // gives 180, "× 10%" gives 10 × 200 / 100 = 20, and "÷ 10%" gives 200 / 10 ×
                    // 100 = 2000.
                    when (operator) {
                        "+" -> if (activePercent) {
                            while (!stack.empty())
                                result += stack.pop()
                            result += result * num / 100
                        } else
                            stack.push(num)
                        "-" -> if (activePercent) {
                            while (!stack.empty())
                                result += stack.pop()
                            result -= result * num / 100
                        } else
                            stack.push(-num)
                        "×" -> if (activePercent) {
                            while (!stack.empty())
                                result += stack.pop()
                            result = num * result / 100
                        } else {
                            // With an empty stack the product uses 0 as the left operand.
                            var temp = 0.0
                            if (!stack.isEmpty())
                                temp = stack.pop()
                            stack.push(num * temp)

                        }
                        "÷" -> if (activePercent) {
                            while (!stack.empty())
                                result += stack.pop()
                            result = result / num * 100
                        } else {
                            var temp = 0.0
                            if (!stack.isEmpty())
                                temp = stack.pop()
                            // Double division by zero gives Infinity or NaN here rather than
                            // throwing.
                            stack.push(temp / num)
                        }
                    }
                }
                // An operator stays in force until the next Operator line; Empty and
                // NewCalculation lines are passed over.
                LineStates.Operator -> operator = line.value
                else -> {
                }
            }
            // An on-going calculation (no Answer yet) is added up once its last line has been read.
            if (onGoCalculation && i == selectedSheet.lines.lastIndex && line.state != LineStates.Answer) {
                while (!stack.empty()) {
                    result += stack.pop()
                }
            }
        }
        // If no Answer follows and onGoCalculation is false, terms still on the stack are not
        // added into result.
        return roundValue(result)
    }

    /**
     * With decimalPlace 2, 3.14159 becomes "3.14", and "%f" gives six places. String.format uses
     * the default locale, which is the same locale decimalSymbol comes from.
     */
    private fun roundValue(amount: Double): String {
        if (decimalPlace < 0) {
            return amount.toString()
        } else if (decimalPlace < 5) {
            return ("%." + decimalPlace + "f").format(amount)
        } else {
            return "%f".format(amount)
        }
    }

    /**
     * Finds where the calculation ending at the focused Answer starts. It stops after a
     * NewCalculation, or at a previous Answer, which it keeps as the first operand. Example: 5, +,
     * 3, Answer(8), ×, 2, with focus on a new Answer at 6. The scan reaches the Answer at 3, so
     * calCalculation(3) computes 8 × 2 = 16. Reaching the top gives start 0.
     */
    private fun calLastCalculation(): String {
        var i = focusedLineNumber
        i--
        while (i >= 0) {
            if (selectedSheet.lines[i].state == LineStates.NewCalculation)
                break
            if (selectedSheet.lines[i].state == LineStates.Answer) {
                i--
                break
            }
            i--
        }
        return calCalculation(i + 1)
    }

    /**
     * Only lines with a non-empty label, isVariable set and state Number or Answer define
     * variables, visited in sheet order. Duplicate names are all added, but every lookup takes the
     * first match. Each value is copied as its string at this moment.
     */
    private fun refreshVariableList() {
        variableList.clear()
        for (sheet in sheets) {
            for (line in sheet.lines) {
                if (line.label.isNotEmpty() && line.isVariable) {
                    when (line.state) {
                        LineStates.Number, LineStates.Answer -> variableList.add(Variable(line.label, line.value, line.labelColor))
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * An unknown name gets CalLine.DEFAULT_COLOR.
     */
    fun getVariableColor(name: String): Int = (variableList.firstOrNull { it.name == name }?.color ?: Color.parseColor(CalLine.DEFAULT_COLOR))

    /**
     * An unknown name evaluates as "0".
     */
    fun getVariableValue(name: String): String = (variableList.firstOrNull { it.name == name }?.value ?: "0")

    /**
     * calCalculation reads only selectedSheet, so each sheet is selected in turn and the real
     * selection is restored at the end. Each answer is written into its variable's entry, so
     * answers computed later in the same pass see the new value.
     */
    private fun reCalEquations() {
        refreshVariableList()
        for (sheet in sheets) {
            selectedSheet = sheet
            var start = 0
            for (i in sheet.lines.indices) {
                if (sheet.lines[i].state == LineStates.Answer) {
                    sheet.lines[i].value = calCalculation(start)
                    if (sheet.lines[i].label.isNotEmpty()) {
                        val pos = variableList.firstOrNull { it.name == sheet.lines[i].label }
                        pos?.value = sheet.lines[i].value
                    }
                    // After an Answer followed by NewCalculation, the next calculation starts
                    // after the separator. Otherwise it starts at the Answer itself, so the answer
                    // carries on as the first operand.
                    if (i + 1 < sheet.lines.size && sheet.lines[i + 1].state == LineStates.NewCalculation) {
                        start = i
                        start++
                    } else {
                        start = i
                    }
                }
            }
        }
        selectedSheet = sheets[selectedSheetIndex]
    }

    private fun isNotEmpty(title: String): Boolean = title.isNotEmpty()

    /**
     * Uses the focused line's label, so callers must set focusedLineNumber to the labelled line
     * first.
     */
    private fun checkForVariableReplacement(): Boolean = checkForVariableReplacement(focusedLine.label)

    /**
     * Visits the selected sheet first, then the other sheets in index order. Each sheet is seen
     * once. Every Variable line that names this variable is frozen into a Number holding its
     * current value. The result is true for any non-empty name, even when nothing matched. A
     * reference stored with a trailing '%' does not match.
     */
    private fun checkForVariableReplacement(variable: String): Boolean {
        if (isNotEmpty(variable)) {
            // the selected sheet is searched first, then all the other sheets in order
            for (i in 0..sheets.lastIndex) {
                val temp: Sheet
                // Remaps indices so the selected sheet comes first and is not visited twice. With
                // selectedSheetIndex 2 and four sheets, the order is 2, 0, 1, 3.
                if (i == 0)
                    temp = selectedSheet
                else if (i <= selectedSheetIndex)
                    temp = sheets[i - 1]
                else
                    temp = sheets[i]

                for (m in temp.lines.indices) {
                    if (temp.lines[m].state == LineStates.Variable) {
                        if (temp.lines[m].value.trim() == variable.trim { it <= ' ' }) {
                            temp.lines[m].state = LineStates.Number
                            // The value comes from variableList, so the list must still hold this
                            // variable when this runs.
                            temp.lines[m].value = getVariableValue(variable)
                            temp.lines[m].label = variable
                        }
                    }
                }
            }
        } else return false
        return true
    }

    /**
     * Points every Variable line that references the old name at the new name instead. As with
     * replacement, a reference stored with a trailing '%' does not match. It returns true for any
     * non-empty old name.
     */
    private fun checkForVariableRename(variable: String, newVar: String): Boolean {
        if (isNotEmpty(variable)) {
            for (temp in sheets) {

                for (m in temp.lines.indices) {
                    if (temp.lines[m].state == LineStates.Variable) {
                        if (temp.lines[m].value.trim() == variable.trim { it <= ' ' }) {
                            temp.lines[m].value = newVar
                        }
                    }
                }
            }
        } else return false
        return true
    }

    /**
     * this funtion adds a title or definition to a line and check for replacing a variable with
     * title name or rename greater than one occurrences
     *
     * @param lineN is the line number user wants to add or edit the title
     */
    fun addLabelAndCheckTitleForVariable(lineN: Int, label: String, isVariable: Boolean, labelColor: Int, noteColor: Int, note: String, date: String) {
        var label = label
        val line = selectedSheet.lines[lineN]
        // At most one of these three cases applies. A rename rewrites every reference, while
        // removing the variable freezes every reference.
        val newVarName = (line.label.length <= 0 || !line.isVariable) && isNotEmpty(label) && isVariable
        val renameVarName = (isNotEmpty(line.label) && line.isVariable) && isNotEmpty(label) && isVariable && line.label != label
        val removeVariable = (line.label.length > 0 && line.isVariable) && !((label.isNotEmpty()) && isVariable)
        if (newVarName) {
            // The requested name may come back with underscores appended if it is already taken.
            label = checkForRepeatedName(label)
        } else if (renameVarName) {
            label = checkForRepeatedName(label)
            checkForVariableRename(line.label, label)
        } else if (removeVariable) {
            checkForVariableReplacement(line.label)
        }
        // The fields are set after the rename so that refreshVariableList picks up the new label.
        // Answers are not recomputed here.
        line.label = label
        line.labelColor = labelColor
        line.noteColor = noteColor
        line.isVariable = isVariable
        line.note = note
        line.date = date
        refreshVariableList()
    }

    /**
     * Appends "_" until the name is unique, restarting the scan from the start after each change,
     * since the longer name may clash with an earlier entry. With "a" and "a_" taken, "a" becomes
     * "a__".
     */
    private fun checkForRepeatedName(name: String): String {
        var ret = name
        var i = 0
        while (i < variableList.size) {
            if (variableList[i].name == ret) {
                ret += "_"
                i = -1
            }
            i++
        }
        return ret
    }


    fun pressNumber(sNum: String) {
        when (focusedLine.state) {
            // After an Answer, a new calculation begins: a separator, an Empty line, then the
            // number, with "00" entered as "0".
            LineStates.Answer -> {
                addLine(LineStates.NewCalculation, "")
                addLine(LineStates.Empty, "")
                if (sNum == "00")
                    addLine(LineStates.Number, "0")
                else
                    addLine(LineStates.Number, sNum)
            }
            LineStates.Number -> {
                // A second decimal separator is ignored. Once a separator is present, digits are
                // appended without further checks.
                if (focusedLineValue.contains(decimalSymbol)) {
                    if (sNum == decimalSymbol.toString()) {
                        return
                    }
                }
                if (focusedLineValue.contains(decimalSymbol)) {
                    editFocusedLine(focusedLineValue + sNum)
                    return
                }

                // "00" typed on an empty value or a lone "-" adds a single "0".
                if ((focusedLineValue == "-" || focusedLineValue == "") && sNum == "00") {
                    editFocusedLine(focusedLineValue + "0")
                    return
                }

                // A leading zero is replaced by a non-zero digit ("0" + "5" gives "5", "-0" + "7"
                // gives "-7"), zero keys are ignored, and a separator is appended to give "0" plus
                // the separator.
                if (focusedLineValue == "-0" || focusedLineValue == "0") {
                    if (!sNum.contains("0") && sNum != decimalSymbol.toString()) {
                        if (focusedLineValue.contains("-")) {
                            editFocusedLine("-$sNum")
                            return
                        } else {
                            editFocusedLine(sNum)
                            return
                        }
                    } else if (sNum == decimalSymbol.toString()) {
                        editFocusedLine(focusedLineValue + sNum)
                        return
                    } else {
                        return
                    }
                }
                editFocusedLine(focusedLineValue + sNum)
            }
            LineStates.Operator -> {
                addLine(LineStates.Number, sNum)
            }
            LineStates.NewCalculation -> {
                addLine(LineStates.Empty, "")
                addLine(LineStates.Number, sNum)
            }
            LineStates.Empty -> {
                addLine(LineStates.Number, sNum)
            }
            // Keys are ignored on NumSpare and Variable lines.
            LineStates.NumSpare -> {
            }
            LineStates.Variable -> {
            }
        }

    }

    /**
     * determine if needs to add two new lines for variable or not
     */
    fun pressVariable(varName: String) {
        when (focusedLine.state) {
            LineStates.Answer -> {
                addLine(LineStates.NewCalculation, "")
                addLine(LineStates.Empty, "")
                addLine(LineStates.Variable, varName)
            }
            LineStates.Number -> {
                if (focusedLine.value.isEmpty())
                    editFocusedLine(LineStates.Variable, varName)
                else {
                    // A value that does not parse, such as a lone "-", is set to "0" first. An
                    // implicit "+" then joins the new variable to the value.
                    if (focusedLineValue.toDoubleOrNullEx() == null)
                        editFocusedLine(focusedLine.state, "0")
                    addLine(LineStates.Operator, "+")
                    addLine(LineStates.Variable, varName)
                }
            }
            LineStates.Variable -> {
                addLine(LineStates.Operator, "+")
                addLine(LineStates.Variable, varName)
            }
            LineStates.Operator -> addLine(LineStates.Variable, varName)
            LineStates.NewCalculation -> {
                addLine(LineStates.Empty, "")
                addLine(LineStates.Variable, varName)
            }
            LineStates.Empty -> {
                addLine(LineStates.Variable, varName)
            }
            LineStates.NumSpare -> {
            }
        }
    }

    /**
     * On an empty or "-" Number line, or after an Operator, "-" acts as a negative sign. Other
     * operators replace a previous operator. Where no operand exists yet, a "0" operand is
     * inserted first, so "×" on an Empty line gives 0, ×.
     */
    fun pressOperation(sNum: String) {
        when (focusedLine.state) {
            LineStates.Answer -> addLine(LineStates.Operator, sNum)
            LineStates.Number -> {
                if (sNum == "-" && (focusedLineValue.isEmpty() || focusedLineValue == "-"))
                    editFocusedLine(focusedLine.state, "-")
                else {
                    if (focusedLineValue.toDoubleOrNullEx() == null)
                        editFocusedLine(focusedLine.state, "0")
                    addLine(LineStates.Operator, sNum)
                }
            }
            LineStates.Variable -> addLine(LineStates.Operator, sNum)
            LineStates.Operator -> {
                if (sNum != "-") {
                    editFocusedLine(focusedLine.state, sNum)
                } else {
                    addLine(LineStates.Number, "-")
                }

            }
            LineStates.NewCalculation -> {
                if (sNum != "-") {
                    addLine(LineStates.Number, "0")
                    addLine(LineStates.Operator, sNum)
                } else {
                    addLine(LineStates.Number, "-")
                }
            }
            LineStates.Empty -> {
                if (sNum != "-") {
                    addLine(LineStates.Number, "0")
                    addLine(LineStates.Operator, sNum)
                } else {
                    addLine(LineStates.Number, "-")
                }
            }
            LineStates.NumSpare -> {
            }
        }
    }


    /**
     * "%=" appends '%' to the last operand, so calCalculation applies the percent rules to it.
     * Pressing an equation key on an Answer opens a new calculation instead.
     */
    fun pressEquation(sNum: String) {
        when (focusedLine.state) {
            LineStates.Answer -> {
                addLine(LineStates.NewCalculation, "")
                addLine(LineStates.Empty, "")
            }
            LineStates.Number -> {
                if (focusedLineValue.toDoubleOrNullEx() == null)
                    editFocusedLine(focusedLine.state, "0")
                if (sNum == "%=")
                    focusedLine.value = focusedLine.value + "%"
                addLine(LineStates.Answer, "")
            }
            LineStates.Variable -> {
                if (sNum == "%=")
                    focusedLine.value = focusedLine.value + "%"
                addLine(LineStates.Answer, "")
            }
            LineStates.Operator -> {
                // A trailing operator is dropped first, so the answer closes on the operand before
                // it, and any '%' is applied to that operand.
                removeFocusedLine()
                editFocusedLine((focusedLineValue) + (if (sNum == "%=") '%' else ""))
                addLine(LineStates.Answer, "")
            }
            else -> {
            }
        }
    }

    /**
     * "CE" removes the whole Number line, and any other key works as a backspace. References to a
     * labelled line's variable are frozen before the line disappears. checkRepetition requests a
     * final variable refresh, so a labelled number edited by backspace updates its variable's
     * value.
     */
    fun pressClear(sNum: String) {
        var checkRepetition = false

        when (focusedLine.state) {
            LineStates.Answer -> {
                checkRepetition = checkForVariableReplacement()
                removeFocusedLine()
            }
            LineStates.Number -> {
                checkRepetition = (focusedLine.label.isNotEmpty())
                if (sNum == "CE") {
                    checkForVariableReplacement()
                    removeFocusedLine()
                } else {
                    if (focusedLine.value.isEmpty()) {
                        checkForVariableReplacement()
                    }
                    removeOneChar()
                }
            }
            LineStates.Variable, LineStates.Operator -> {
                removeFocusedLine()
            }
            LineStates.NewCalculation -> {
                removeFocusedLine()
            }
            LineStates.Empty -> {
                // An Empty line is removed only when focus is beyond index 1.
                if (focusedLineNumber > 1)
                    removeFocusedLine()
            }
            LineStates.NumSpare -> {
            }
        }
        if (checkRepetition)
            refreshVariableList()
    }

    /**
     * Adds up answers that close a block, meaning those followed by NewCalculation or ending the
     * sheet. An answer that runs on into more operators counts only through the later answer, and
     * the unfinished tail is added at the end. Example: 5, +, 3, Answer, NewCalculation, Empty, 2,
     * +, 2 gives 8 + 4 = 12. When the sheet ends in an Answer, the loop counts it and the tail
     * call adds 0, since that call's stack is never summed.
     */
    fun getGrandTotal(index: Int): String {
        selectedSheet = sheets[index]
        var total = 0.0
        var start = 0

        for (i in selectedSheet.lines.indices) {
            if (selectedSheet.lines[i].state == LineStates.Answer) {
                val sum = calCalculation(start).toDoubleEx()
                if (i + 1 < selectedSheet.lines.size && selectedSheet.lines[i + 1].state == LineStates.NewCalculation) {
                    total += sum
                    start = i
                    start++
                } else {
                    if (i + 1 >= selectedSheet.lines.size)
                        total += sum
                    start = i
                }
            }
        }
        val ans = total + calCalculation(start, true).toDoubleEx()

        selectedSheet = sheets[selectedSheetIndex]
        return roundValue(ans)
    }

    /**
     * The first pass sets isValid to false for disallowed neighbours: two operands in a row, two
     * operators, an operator after Empty, two answers, a number after an answer, or an answer
     * straight after an operator. Because pre starts at Empty, an operator on the first line is
     * also invalid.
     */
    fun refreshLineFlags() {
        for (temp in sheets) {
            var pre = LineStates.Empty
            for (m in temp.lines.indices) {
                temp.lines[m].isValid = (!((temp.lines[m].state == LineStates.Number || temp.lines[m].state == LineStates.Variable) && (pre == LineStates.Number || pre == LineStates.Variable)))
                        && !((temp.lines[m].state == LineStates.Operator) && (pre == LineStates.Operator))
                        && !((temp.lines[m].state == LineStates.Operator) && (pre == LineStates.Empty))
                        && !((temp.lines[m].state == LineStates.Answer) && (pre == LineStates.Answer))
                        && !((temp.lines[m].state == LineStates.Number) && (pre == LineStates.Answer))
                        && !((temp.lines[m].state == LineStates.Answer) && (pre == LineStates.Operator))
                pre = temp.lines[m].state
            }
        }
        // In blocks that contain + or -, the second pass marks products and quotients for
        // bracketed display. For 2, +, 3, ×, 4, Answer, the × is Inside, 3 gets Open and 4 gets
        // Close. Blocks without + or - only have their markers cleared.
        for (temp in sheets) {
            var start = 0
            for (i in temp.lines.indices) {
                if (temp.lines[i].state == LineStates.Answer) {
                    var avtiveParentheses = false
                    for (m in start until i) {
                        if (temp.lines[m].state == LineStates.Operator && (temp.lines[m].value == "+" || temp.lines[m].value == "-"))
                            avtiveParentheses = true
                        temp.lines[m].parentheses = ParenthesesStates.None
                    }

                    if (avtiveParentheses) {

                        if (start <= i)
                            for (m in start..i)
                                if (temp.lines[m].state == LineStates.Operator && (temp.lines[m].value == "×" || temp.lines[m].value == "÷")) {
                                    if (m + 1 < temp.lines.size && !temp.lines[m + 1].value.contains("%"))
                                        temp.lines[m].parentheses = ParenthesesStates.Inside
                                }

                        if (start <= i)
                            for (m in start..i) {
                                if (temp.lines[m].state == LineStates.Answer) {
                                    // A carried-over answer opens the group when the line after it
                                    // is an Inside operator.
                                    temp.lines[m].parentheses = if (temp.lines.size > m + 1 && temp.lines[m + 1].parentheses == ParenthesesStates.Inside) ParenthesesStates.Open else ParenthesesStates.None
                                }
                                if ((temp.lines[m].state == LineStates.Number || temp.lines[m].state == LineStates.Variable)
                                        && !temp.lines[m].value.contains("%")) {
                                    val pre = m > 0 && temp.lines[m - 1].parentheses == ParenthesesStates.Inside
                                    val post = temp.lines.size > m + 1 && temp.lines[m + 1].parentheses == ParenthesesStates.Inside
                                    temp.lines[m].parentheses =
                                            if (pre && !post)
                                                ParenthesesStates.Close
                                            else if (!pre && post)
                                                ParenthesesStates.Open
                                            else if (pre && post)
                                                ParenthesesStates.Inside
                                            else
                                                ParenthesesStates.None
                                }
                            }

                    }
                    // The Answer starts the next block, as in reCalEquations, but NewCalculation
                    // is not skipped here.
                    start = i
                }
            }
        }
    }


    /**
     * save each sheet except the Quick Access in a json format into arraylist of strings
     */
    fun getSheetsInJson(): ArrayList<String> {
        val shares = ArrayList<String>()
        // Starting at 1 leaves out Quick Access; with only one sheet the range is empty and the
        // list is empty.
        for (i in 1..sheets.lastIndex) {
            shares.add(Gson().toJson(sheets[i]))
        }
        return shares
    }

    fun loadSheetsFromFolder(folders: ArrayList<CalFolder>, folderName: String) {
        // Uses the last folder whose name matches, ignoring case. The current Quick Access is kept
        // and all other sheets are replaced by the decoded ones. With no match, or no sheet list,
        // nothing changes.
        folders.lastOrNull { it.folderName.equals(folderName, true) }?.sheetJsons?.let {
            val saved = sheets[0]
            sheets.clear()
            sheets.add(saved)
            for (i in 0..it.lastIndex) {
                sheets.add(Gson().fromJson(it[i].toString(), Sheet::class.java))
            }
        }
    }


    fun saveIntoFile(fileName: String, mode: Int, activity: Context) {
        // The layout is: sheet count, then each sheet's line count and lines, then a version
        // marker, then each sheet's name, currency sign and focused line. Exceptions are printed
        // and swallowed, so the caller sees no failure.
        try {
            val outputStream = activity.openFileOutput(fileName, mode)
            // number of sheets(tabs) will be saved first
            var st = sheets.size.toString()
            // OutputStream.write(Int) keeps only the low 8 bits, so these length prefixes hold 0 to
            // 255; a line's lengths use writeLength, which has no such limit.
            outputStream.write(st.toByteArray().size) // save the length of each section
            outputStream.write(st.toByteArray())
            for (i in sheets.indices) {
                // save number of available lines in each tab
                st = sheets[i].lines.size.toString()
                outputStream.write(st.toByteArray().size)
                outputStream.write(st.toByteArray())
                // save every parameter for a line
                // for each line in each sheet
                for (line in sheets[i].lines) {
                    /**
                     * each line is saved as three length bytes followed by
                     * state of line, value and the file formatted title
                     */
                    val stateByte = line.state.ordinal.toString().toByteArray()
                    val valueByte = line.value.toByteArray()
                    val labelByte = line.generateFileFormattedTitle().toByteArray()
                    // Each line is stored as three lengths followed by the state, value and title
                    // bytes. The state is written as its ordinal in decimal text, so
                    // reordering LineStates changes how existing files load.
                    outputStream.writeLength(stateByte.size)
                    outputStream.writeLength(valueByte.size)
                    outputStream.writeLength(labelByte.size)
                    outputStream.write(stateByte)
                    outputStream.write(valueByte)
                    outputStream.write(labelByte)
                }
            }

            // Written where loadFromFile reads dataBaseVersion. Because it is negative, loading
            // does not prepend a fresh Quick Access, as the saved sheet 0 already is one.
            var name = "-3" // re-save data base version
            outputStream.write(name.toByteArray().size)
            outputStream.write(name.toByteArray())

            // extra tab parameters: name, currency sign and focused line
            for (temp in sheets) {
                name = temp.name
                val currency = temp.currencySign
                val focusedLine = temp.focusedLineIndex.toString()
                // Three single-byte lengths come before the three strings, matching the three-byte
                // read in loadFromFile.
                outputStream.write(name.toByteArray().size)
                outputStream.write(currency.toByteArray().size)
                outputStream.write(focusedLine.toByteArray().size)
                outputStream.write(name.toByteArray())
                outputStream.write(currency.toByteArray())
                outputStream.write(focusedLine.toByteArray())
            }

            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Affects only later formatting; stored answer strings keep their old places until
     * reCalEquations recomputes them.
     */
    fun refreshCalSetting(_decimalPlace: Int) {
        decimalPlace = _decimalPlace
    }


    companion object {

        // A length under 128 is one byte, as in files written before longer lines were allowed;
        // a longer one goes on in further bytes, seven bits each, low bits first.
        private fun OutputStream.writeLength(length: Int) {
            // Example: 300 is written as 172 (low seven bits 44 plus the 0x80 flag), then 2.
            var rest = length
            while (rest >= 0x80) {
                write(rest and 0x7F or 0x80)
                rest = rest ushr 7
            }
            write(rest)
        }

        /**
         * Reverses writeLength and stops at the first byte below 0x80: 172 then 2 gives 44 | (2
         * shl 7) = 300.
         */
        private fun InputStream.readLength(): Int {
            var length = 0
            var shift = 0
            while (true) {
                val b = read()
                length = length or (b and 0x7F shl shift)
                if (b < 0x80) return length
                shift += 7
            }
        }

        /**
         * Reads the sections in the order saveIntoFile writes them. Any failure outside the inner
         * try returns a fresh Calculator, and all partly read data is dropped.
         */
        fun loadFromFile(fileName: String, activity: Context): Calculator {
            try {
                val inputStream = activity.openFileInput(fileName)
                val tabs = ArrayList<MutableList<CalLine>>()

                // first reads number of available sections(tabs)
                var st = ByteArray(1)
                inputStream.read(st)
                var stInt = ByteArray(st[0].toInt())
                inputStream.read(stInt)
                val numberofTabs = String(stInt, Charsets.UTF_8).toInt()
                for (i in 0 until numberofTabs) {
                    // numberofLines in each section(tab)
                    tabs.add(ArrayList())
                    st = ByteArray(1)
                    inputStream.read(st)
                    stInt = ByteArray(st[0].toInt())
                    inputStream.read(stInt)
                    val numberofLines = String(stInt, Charsets.UTF_8).toInt()

                    // start reading every aspect of each line
                    // for each line in each sheet
                    for (m in 0 until numberofLines) {
                        // 3 lengths that tell the size of each section inside the line
                        val st = IntArray(3) { inputStream.readLength() }
                        var stInt = ByteArray(st[0])//state of line
                        inputStream.read(stInt)
                        // Only the first byte is used, turning one ASCII digit back into an
                        // ordinal ('3' is 51, giving 3).
                        var state = LineStates.values()[stInt[0] - 48]

                        stInt = ByteArray(st[1])//CalLine.value
                        inputStream.read(stInt)
                        val value = String(stInt, Charsets.UTF_8)

                        stInt = ByteArray(st[2])//CalLine.label
                        inputStream.read(stInt)
                        val title = String(stInt, Charsets.UTF_8)

                        // NumSpare lines are loaded as Number lines.
                        if (state == LineStates.NumSpare) {
                            state = LineStates.Number
                        }
                        // title is the string generateFileFormattedTitle produced when the file
                        // was saved.
                        tabs[i].add(CalLine(title, state, value))
                    }
                }

                // sheet version reader
                st = ByteArray(1)
                inputStream.read(st)
                stInt = ByteArray(st[0].toInt())
                inputStream.read(stInt)
                var stAry = String(stInt, Charsets.UTF_8)
                val dataBaseVersion = stAry.toInt()

                // sheet parameters reader
                val sheets = ArrayList<Sheet>()
                // If this section fails, every sheet is rebuilt without a name or currency and
                // with focus 0, keeping the lines already read.
                try {
                    for (i in 0 until numberofTabs) {
                        st = ByteArray(3)
                        inputStream.read(st)
                        stInt = ByteArray(st[0].toInt())
                        inputStream.read(stInt)
                        stAry = String(stInt, Charsets.UTF_8)
                        val name = stAry

                        stInt = ByteArray(st[1].toInt())
                        inputStream.read(stInt)
                        stAry = String(stInt, Charsets.UTF_8)
                        val currency = stAry

                        stInt = ByteArray(st[2].toInt())
                        inputStream.read(stInt)
                        stAry = String(stInt, Charsets.UTF_8)
                        val focusedLine = stAry.toInt()
                        sheets.add(Sheet(tabs[i], name, currency, focusedLine))
                    }
                } catch (e: Exception) {
                    sheets.clear()
                    for (temp in tabs) {
                        sheets.add(Sheet(temp, "", "", 0))
                    }
                }

                // A non-negative version adds an empty Quick Access in front of the loaded sheets;
                // the "-3" that saveIntoFile writes skips this step.
                if (dataBaseVersion >= 0)
                    sheets.add(0, Sheet())


                inputStream.close()
                // The constructor rebuilds variableList, so loaded variables resolve at once.
                return Calculator(sheets, dataBaseVersion)

            } catch (e: Exception) {
                return Calculator()

            }

        }
    }

}
