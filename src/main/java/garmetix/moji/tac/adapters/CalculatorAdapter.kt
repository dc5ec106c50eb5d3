/*
 * Shows a calculator sheet as a RecyclerView list, with one row per CalLine plus one trailing
 * extra-space row. Each line's state picks a view type, onCreateViewHolder inflates the matching
 * binding, and each holder's bind fills its views. Most holders do this through the shared
 * bindNumber and bindOperator helpers and the number formatting in clearAnswer and
 * addCurrencyOrThousandSeparator. The adapter caches the sheet's lines, currency sign and focused
 * line from the Calculator, and refreshDisplay must be called to reload them before the list
 * redraws. Taps go out through CalculatorListener with the row's index.
 */
package garmetix.moji.tac.adapters

import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormatSymbols
import garmetix.moji.tac.R
import garmetix.moji.tac.toDoubleEx
import garmetix.moji.tac.calculator.CalLine
import garmetix.moji.tac.calculator.Calculator
import garmetix.moji.tac.calculator.LineStates
import garmetix.moji.tac.calculator.ParenthesesStates
import garmetix.moji.tac.databinding.ItemCalLineEmptyBinding
import garmetix.moji.tac.databinding.ItemCalLineEqualsBinding
import garmetix.moji.tac.databinding.ItemCalLineNewCalculationBinding
import garmetix.moji.tac.databinding.ItemCalLineNumberBinding
import garmetix.moji.tac.databinding.ItemCalLineOperationLongBinding
import garmetix.moji.tac.databinding.ItemCalLineOperationShortBinding
import garmetix.moji.tac.databinding.ItemCalLineVariableBinding
import garmetix.moji.tac.databinding.ItemExtraSpaceBinding
import garmetix.moji.tac.widgets.CursorIcon

/**
 * Holds the Calculator and the thousand-separator setting, both of which refreshDisplay replaces;
 * the listener is handed to every holder this adapter creates.
 */
class CalculatorAdapter(private var cal: Calculator, private var thousandSeparator: Boolean,
                        private val listener: CalculatorListener
)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Index of the row that shows the blinking cursor, copied from the calculator on each reload.
   */
  private var focusedLineNumber:Int = 0
  /**
   * Rows 0..lastIndex map to these lines, and the one position past lastIndex is the extra-space
   * row.
   */
  private var calLines:MutableList<CalLine> = mutableListOf()
  private var currencySign:String = ""

  /**
   * Both symbols are set only in init, from the default locale.
   */
  private var decimalSymbol:Char = '.'
  private var thousandSeparatorSymbol:Char = ','

  /**
   * In a locale whose decimal separator is ',' the thousand symbol becomes '.', and in any other
   * locale it stays ','. For example, a German locale gives decimal ',' and thousands '.'.
   */
  init {
    reloadCalculator()
    val symbols = DecimalFormatSymbols.getInstance()
    decimalSymbol = symbols.decimalSeparator
    if(decimalSymbol == ',') thousandSeparatorSymbol = '.'
  }

  private fun reloadCalculator() {
    // Runs before the sheet's fields are read, so the cached values are taken after the calculator
    // has refreshed its line flags.
    cal.refreshLineFlags()
    currencySign = cal.selectedSheet.currencySign
    calLines = cal.selectedSheet.lines
    focusedLineNumber = cal.focusedLineNumber
  }

  companion object {
    const val VIEW_TYPE_NUMBER = 0
    const val VIEW_TYPE_OPERATION_SHORT = 1
    const val VIEW_TYPE_OPERATION_LONG = 2
    const val VIEW_TYPE_VARIABLE = 3
    const val VIEW_TYPE_EQUALS = 4
    const val VIEW_TYPE_NEW_CALCULATION = 5
    const val VIEW_TYPE_EXTRA_SPACE = 6
    const val VIEW_TYPE_EMPTY = 7
  }

  /**
   * Swaps in the given calculator and setting, re-reads the cached fields, and rebinds every row,
   * because any line may have changed.
   */
  fun refreshDisplay(cal:Calculator, _thousandSeparator: Boolean) {
    thousandSeparator = _thousandSeparator
    this.cal = cal
    reloadCalculator()
    notifyDataSetChanged()
  }

  /**
   * Plus and minus use the long operator layout, and multiplication and division use the short
   * one; NumSpare shares the number layout.
   */
  override fun getItemViewType(position: Int): Int {
    // The position one past calLines is the extra-space row that getItemCount adds.
    if (position > calLines.lastIndex) {
      return VIEW_TYPE_EXTRA_SPACE
    }
    val line = calLines[position]
    return when (line.state) {
      LineStates.Empty -> VIEW_TYPE_EMPTY
      LineStates.Operator -> {
        if (line.value == "+" || line.value == "-") {
          VIEW_TYPE_OPERATION_LONG
        } else {
          VIEW_TYPE_OPERATION_SHORT
        }
      }
      LineStates.NumSpare, LineStates.Number -> VIEW_TYPE_NUMBER
      LineStates.Variable -> VIEW_TYPE_VARIABLE
      LineStates.NewCalculation -> VIEW_TYPE_NEW_CALCULATION
      LineStates.Answer -> VIEW_TYPE_EQUALS
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type not listed here, including VIEW_TYPE_NEW_CALCULATION, falls through to the
    // new-calculation holder.
    return when (viewType) {
      VIEW_TYPE_NUMBER -> CalHolderNumber(
              ItemCalLineNumberBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              ),
              listener
      )
      VIEW_TYPE_OPERATION_SHORT -> CalHolderOperatorShort(
              ItemCalLineOperationShortBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              ),
              listener
      )
      VIEW_TYPE_OPERATION_LONG -> CalHolderOperatorLong(
              ItemCalLineOperationLongBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              ),
              listener
      )
      VIEW_TYPE_VARIABLE -> CalHolderVariable(
              ItemCalLineVariableBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              ),
              listener
      )
      VIEW_TYPE_EQUALS -> CalHolderNumberEqual(
              ItemCalLineEqualsBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              ),
              listener
      )
      VIEW_TYPE_EXTRA_SPACE -> CalHolderExtraSpace(
              ItemExtraSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
              listener
      )
      VIEW_TYPE_EMPTY -> CalHolderEmpty(
              ItemCalLineEmptyBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              ),
              listener
      )
      else -> CalHolderNewCalculation(
              ItemCalLineNewCalculationBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              ),
              listener
      )
    }
  }

  /**
   * Nested rather than inner, so it reads no adapter state; a tap selects the line above this row
   * (position - 1).
   */
  class CalHolderNewCalculation(
          private val binding: ItemCalLineNewCalculationBinding,
          private val listener: CalculatorListener
  ) : RecyclerView.ViewHolder(binding.root), CalHolder {

    override fun bind(calLine: CalLine, position: Int, hasCursor: Boolean) {
      binding.root.setOnClickListener {
        listener.onCalLineSelected(position - 1)
      }

    }

  }

  /**
   * The extra row comes after the lines, so even an empty sheet has one row.
   */
  override fun getItemCount(): Int {
    return calLines.size + 1
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Past the last line is the extra-space row, which has its own bind. Its watermark shows only
    // on the first sheet while that sheet has fewer than two lines.
    if (position > calLines.lastIndex) {
      (holder as CalHolderExtraSpace).bind(waterMarkIsNeeded = cal.selectedSheetIndex == 0 && cal.selectedSheet.lines.size < 2)
    } else {
      // Every other holder that onCreateViewHolder builds implements CalHolder, so this cast holds
      // for line rows.
      holder as CalHolder
      holder.bind(calLines[position], position, position == focusedLineNumber)
    }

  }

  /**
   * The first line never gets the sign, and neither does an empty value or a number whose previous
   * line is × or ÷. A number after + or - does get it. For example, in the lines "12, ×, 3" both
   * numbers show without the sign.
   */
  private fun numberGetsCurrencySign(line: CalLine, position:Int):Boolean {
    return position > 0 && line.value.isNotEmpty() && calLines[position - 1].value != "×" &&
            calLines[position - 1].value != "÷"
  }

  /**
   * Shared by the number and answer holders. Every visibility, text and listener is set on each
   * call, because holders are recycled across lines.
   */
  private fun bindNumber(calLine: CalLine,
                         position: Int,
                         hasCursor: Boolean,
                         imgCursor: CursorIcon,
                         textValue: TextView,
                         textLabel: TextView,
                         imgIcon: ImageView,
                         noteLayout: LinearLayout,
                         textNote: TextView,
                         textDate: TextView,
                         root:LinearLayout
  ) {
    if (hasCursor) {
      imgCursor.visibility = View.VISIBLE
      imgCursor.blink()
    } else imgCursor.visibility = View.GONE

    val getsCurrencySign = numberGetsCurrencySign(calLine, position)
    // Answers go through clearAnswer before separators and the currency sign are added; every
    // other state is formatted as typed.
    val formattedValue = addCurrencyOrThousandSeparator(
        if(calLine.state == LineStates.Answer) clearAnswer(calLine.value) else calLine.value,
        getsCurrencySign)
    textValue.text = formattedValue
    TextViewCompat.setTextAppearance(textValue,
            if(calLine.state == LineStates.Answer) R.style.TextAppearanceFinish
            else R.style.TextAppearanceNormal)

    // A label recolours both the label and the value with the line's label colour, and the label
    // is underlined when the line is a variable. Without a label, the label text is cleared and
    // the value is reset to white.
    if (calLine.label.isNotEmpty()) {
      val string = SpannableString(calLine.label)
      if (calLine.isVariable) string.setSpan (
              UnderlineSpan(), 0, string.length, 0
      )
      textLabel.text = string
      textLabel.setTextColor(calLine.labelColor)
      textValue.setTextColor(calLine.labelColor)
    } else {
      textLabel.text = ""
      textValue.setTextColor(ContextCompat.getColor(textValue.context, R.color.tac_white))
    }

    textNote.setTextColor(calLine.noteColor)
    textDate.setTextColor(calLine.noteColor)

    textNote.text = calLine.note
    textDate.text = calLine.date
   
    val noteVisibility: Int
    // With a note, the layout gets 5dp of top padding and 15dp of bottom padding. A date alone
    // gets no padding, and when both are empty the whole note layout is hidden.
    if(calLine.note.isNotEmpty() || calLine.date.isNotEmpty()) {
	val padding = TypedValue.applyDimension(
	TypedValue.COMPLEX_UNIT_DIP, 5F, noteLayout.context.resources.displayMetrics                
        ).toInt()
        if(calLine.note.isEmpty()) noteLayout.setPadding(0,0,0,0)
        else noteLayout.setPadding(0,padding,0,padding*3)
        noteVisibility = View.VISIBLE
    } else noteVisibility = View.GONE

    noteLayout.visibility = noteVisibility
    textDate.visibility = if(calLine.date.isNotEmpty()) View.VISIBLE else View.GONE


    // An invalid line gets the error background and error icon. A valid one gets its parentheses
    // background and an icon that is hidden but still takes up space.
    if (calLine.isValid) {
      root.setBackgroundResource(
              getParenthesesBack(calLine.parentheses)
      )
      imgIcon.visibility = View.INVISIBLE
    } else {
      root.setBackgroundResource(R.color.background_error)
      imgIcon.setImageResource(R.drawable.error)
      imgIcon.clearColorFilter()
      imgIcon.visibility = View.VISIBLE
    }

    // On the cursor line with a value, a blue edit icon (if there is a label) or add-label icon
    // (if not) replaces the error icon.
    if (hasCursor && calLine.value.isNotEmpty()) {
      if(calLine.label.isNotEmpty()) imgIcon.setImageResource(R.drawable.edit)
      else imgIcon.setImageResource(R.drawable.label)
      imgIcon.setColorFilter(
              ContextCompat.getColor(root.context, R.color.tac_blue),
              PorterDuff.Mode.SRC_IN
      )
      imgIcon.visibility = View.VISIBLE
    }

    // The click checks the same condition that chose the icon, so tapping the error icon on a line
    // without the cursor does nothing.
    imgIcon.setOnClickListener {
      if (hasCursor && calLine.value.isNotEmpty()) {
        if(calLine.label.isNotEmpty()) listener.onEditClicked(formattedValue, position)
        else listener.onAddLabelClicked(formattedValue, position)
      }
    }

    root.setOnClickListener {
      listener.onCalLineSelected(position)
    }
  }

  // Rounds to a whole number only when that loses nothing; long results fall back to scientific notation
   fun clearAnswer(answer: String): String {
    // A whole-valued answer keeps the rounded text, so "5.0" becomes "5". "5.25" formats to "5"
    // but compares unequal, so it stays "5.25". Any exception here leaves the input unchanged.
    var answerText = try {
      val rounded = String.format("%.0f", answer.toDoubleEx())
      if (answer.toDoubleEx() != rounded.toDoubleEx()) answer else rounded
    } catch (e: Exception) {
      answer
    }

    // Text over 12 characters is reformatted from the original string. For example,
    // 1234567890123.5 keeps its 15 characters after rounding and then becomes "1.235e+12".
    if (answerText.length > 12)
      answerText = String.format("%6.3e", answer.toDoubleEx())

    return answerText
  }

  /**
   * Row for an empty line. The binding's views are used through safe calls, so any view the layout
   * lacks is skipped.
   */
  inner class CalHolderEmpty(private val binding: ItemCalLineEmptyBinding,
                       private val listener:
                       CalculatorListener) : RecyclerView.ViewHolder(binding.root), CalHolder {
    override fun bind(calLine: CalLine, position: Int, hasCursor: Boolean) {
      if (hasCursor) {
        binding.imgCursor?.visibility = View.VISIBLE
        binding.imgCursor?.blink()
      } else binding.imgCursor?.visibility = View.GONE

      binding.root.setOnClickListener {
        listener.onCalLineSelected(position)
      }

      // The quick save and clear buttons appear only on the first line of the first sheet; on
      // every other row both are hidden again, so a recycled row does not keep them.
      if (this@CalculatorAdapter.cal.selectedSheetIndex == 0 && position == 0) {
        binding.imgSave?.visibility = View.VISIBLE
        binding.imgClear?.visibility = View.VISIBLE

          binding.imgSave?.setOnClickListener {
            listener.onQuickAccessSave()
          }
          binding.imgClear?.setOnClickListener {
            listener.onQuickAccessClear()
          }
        } else {
          binding.imgSave?.visibility = View.GONE
          binding.imgClear?.visibility = View.GONE
        }
    }
  }

  /**
   * Trailing row after the last line, and tapping it selects the last line. When there are no
   * lines, lastIndex is -1 and is passed on as it is.
   */
  inner class CalHolderExtraSpace(private val binding: ItemExtraSpaceBinding, private val listener: CalculatorListener) : RecyclerView.ViewHolder(binding.root){
    fun bind(waterMarkIsNeeded:Boolean) {
      binding.txtWatermark?.visibility = if(waterMarkIsNeeded)View.VISIBLE else View.GONE
      binding.root.setOnClickListener {
        listener.onCalLineSelected(calLines.lastIndex)
      }
    }
  }

  /**
   * For example, with currency sign "$" and separators on, "-1234.5" becomes "-1,234.5" in an
   * English locale and then "-$1,234.5", with the sign placed after the minus. A value ending in
   * '%' never gets the sign.
   */
  fun addCurrencyOrThousandSeparator(input:String, getsCurrencySign: Boolean):String {
    // Normalise the separator symbol to the locale's decimal symbol before formatting
    var seperatedInput = input.replace(thousandSeparatorSymbol, decimalSymbol)
    if(thousandSeparator) seperatedInput = addThousandSeparator(seperatedInput)
    return if(getsCurrencySign && seperatedInput.isNotEmpty() && seperatedInput[seperatedInput.lastIndex] != '%') {
      if(seperatedInput[0] != '-') currencySign + seperatedInput
      else "-" + currencySign + seperatedInput.substring(1)
    } else seperatedInput
  }

  /**
   * Skips strings under 4 chars, scientific notation and percentages. The decimal count is kept,
   * so "1234.50" becomes "%,.2f", which gives "1,234.50" in an English locale. A trailing decimal
   * symbol is re-added, so "1234." shows as "1,234." while the user is still typing.
   */
  private fun addThousandSeparator(input:String):String {
    // Too short to need a separator, as with "999".
    if(input.length < 4) return input
    if(input.contains("e", true)) return input
    if(input[input.lastIndex] == '%') return input
    // A value ending in the decimal symbol still splits into two parts, the second empty. That
    // gives zero decimals, and the decimal symbol is then appended by hand.
    val hasDecimal = input[input.lastIndex] == decimalSymbol
    // For example, in an English locale "1234.567" splits into "1234" and "567", which gives the
    // pattern "%,.3f" and the output "1,234.567".
    val parts = input.split(decimalSymbol)
    val decimalCount = if(parts.size > 1) parts[1].length else 0
    val value = input.toDoubleEx()
    return if(hasDecimal) {
      // The decimal symbol is appended to the pattern after the 'f', so it is printed literally
      // after the formatted number.
      String.format("%,." + decimalCount + "f" + decimalSymbol, value)
    } else {
      String.format("%,." + decimalCount + "f", value)
    }
  }

  /**
   * Plain number row, bound entirely by bindNumber.
   */
  inner class CalHolderNumber(private val binding: ItemCalLineNumberBinding, private val listener: CalculatorListener) : RecyclerView.ViewHolder(binding.root), CalHolder {
    override fun bind(calLine: CalLine, position: Int, hasCursor: Boolean) {
        bindNumber(
            calLine,
            position,
            hasCursor,
            binding.imgCursor,
            binding.textValue,
            binding.textLabel,
            binding.imgIcon,
            binding.noteLayout,
            binding.textNote,
            binding.textDate,
            binding.root
        )
    }
  }

  inner class CalHolderVariable(private val binding: ItemCalLineVariableBinding, private val listener: CalculatorListener) : RecyclerView.ViewHolder(binding.root), CalHolder {

    /**
     * Same rule as numberGetsCurrencySign: no sign on the first line, on an empty value, or after
     * × or ÷.
     */
    private fun getsCurrencySign(line: CalLine, position: Int): Boolean {
      return position > 0 && line.value.isNotEmpty() && calLines[position - 1].value != "×"
              && calLines[position - 1].value != "÷"
    }

    override fun bind(calLine: CalLine, position: Int, hasCursor: Boolean) {
      if (hasCursor) {
        binding.imgCursor?.visibility = View.VISIBLE
        binding.imgCursor?.blink()
      } else binding.imgCursor?.visibility = View.GONE

      // The line's value is the variable's name. Its current value is looked up in the calculator,
      // rounded by clearAnswer, and then given separators and the sign.
      val value = addCurrencyOrThousandSeparator(clearAnswer(cal.getVariableValue(calLine.value)),
          getsCurrencySign(calLine, position))
      binding.textVariable.text = calLine.value
      binding.textVariableValue.text = value
      // The name and the value share the colour the calculator assigns to this variable.
      val color = this@CalculatorAdapter.cal.getVariableColor(calLine.value)
      binding.textVariable.setTextColor(color)
      binding.textVariableValue.setTextColor(color)
      if (calLine.isValid) {
        binding.imgIcon.visibility = View.INVISIBLE
        binding.root.setBackgroundResource(
                getParenthesesBack(calLine.parentheses)
        )
      } else {
        binding.root.setBackgroundResource(R.color.background_error)
        binding.imgIcon.setImageResource(R.drawable.error)
        binding.imgIcon.clearColorFilter()
        binding.imgIcon.visibility = View.VISIBLE
      }

      // On the cursor line, a blue origin icon replaces the error icon, and only then does a tap
      // call onGoToOriginClicked.
      if (hasCursor) {
        binding.imgIcon.setImageResource(R.drawable.origin)
        binding.imgIcon.setColorFilter(
                ContextCompat.getColor(binding.root.context, R.color.tac_blue),
                PorterDuff.Mode.SRC_IN
        )
        binding.imgIcon.visibility = View.VISIBLE
      }

      binding.imgIcon.setOnClickListener {
        if (hasCursor) listener.onGoToOriginClicked(position)
      }

      binding.root.setOnClickListener {
        listener.onCalLineSelected(position)
      }
    }

  }

  /**
   * Answer row. bindNumber sees the Answer state and applies clearAnswer and the finish text
   * style.
   */
  inner class CalHolderNumberEqual(private val binding: ItemCalLineEqualsBinding, private val listener: CalculatorListener) : RecyclerView.ViewHolder(binding.root), CalHolder {
    override fun bind(calLine: CalLine, position: Int, hasCursor: Boolean) {
        bindNumber(
            calLine,
            position,
            hasCursor,
            binding.imgCursor,
            binding.textValue,
            binding.textLabel,
            binding.imgIcon,
            binding.noteLayout,
            binding.textNote,
            binding.textDate,
            binding.root
        )
    }
  }

  /**
   * The short and long operator rows differ only in layout, and both bind through bindOperator.
   */
  inner class CalHolderOperatorShort(private val binding: ItemCalLineOperationShortBinding, private val listener: CalculatorListener) : RecyclerView.ViewHolder(binding.root), CalHolder {
    override fun bind(calLine: CalLine, position: Int, hasCursor: Boolean) {
      bindOperator(
              calLine,
              position,
              hasCursor,
              binding.imgCursor,
              binding.imgOperator,
              binding.imgError,
              binding.root
      )
    }
  }

  inner class CalHolderOperatorLong(private val binding: ItemCalLineOperationLongBinding, private val listener: CalculatorListener) : RecyclerView.ViewHolder(binding.root), CalHolder {
    override fun bind(calLine: CalLine, position: Int, hasCursor: Boolean) {
      bindOperator(
              calLine,
              position,
              hasCursor,
              binding.imgCursor,
              binding.imgOperator,
              binding.imgError,
              binding.root
      )
    }
  }

  /**
   * Shared by both operator holders. It shows the cursor, the operator's icon tinted white, the
   * parentheses or error background, and the error marker.
   */
  private fun bindOperator(
          calLine: CalLine,
          position: Int,
          hasCursor: Boolean,
          imgCursor: CursorIcon,
          imgOperator: ImageView,
          imgError: ImageView,
          root: LinearLayout
  ) {
    if (hasCursor) {
      imgCursor.visibility = View.VISIBLE
      imgCursor.blink()
    } else
      imgCursor.visibility = View.GONE

    // Only these four values set an image; any other value leaves the image view as it was.
    when (calLine.value) {
      "+" -> imgOperator.setImageResource(R.drawable.plus_sign)
      "-" -> imgOperator.setImageResource(R.drawable.minus_sign)
      "×" -> imgOperator.setImageResource(R.drawable.multiply)
      "÷" -> imgOperator.setImageResource(R.drawable.devision)
    }
    imgOperator.setColorFilter(
            ContextCompat.getColor(root.context, R.color.tac_white),
            PorterDuff.Mode.SRC_IN
    )

    // The error marker is made INVISIBLE rather than GONE, so the row keeps the same width whether
    // or not the line is valid.
    if (calLine.isValid) {
      root.setBackgroundResource(
              getParenthesesBack(calLine.parentheses)
      )

      imgError.visibility = View.INVISIBLE
    } else {
      root.setBackgroundResource(R.color.background_error)

      imgError.visibility = View.VISIBLE
    }

    root.setOnClickListener {
      listener.onCalLineSelected(position)
    }
  }

  /**
   * Open, Inside and Close each have a drawable, and any other state falls back to the plain
   * dark-blue colour.
   */
  private fun getParenthesesBack(parenthesesStates: ParenthesesStates): Int {
    return when (parenthesesStates) {
      ParenthesesStates.Open -> R.drawable.back_parentheses_open
      ParenthesesStates.Inside -> R.drawable.back_parentheses_inside
      ParenthesesStates.Close -> R.drawable.back_parentheses_close
      else -> R.color.tac_dark_blue
    }
  }

  /**
   * Implemented by every line holder except the extra-space row, so onBindViewHolder can bind all
   * of them the same way.
   */
  interface CalHolder {
    fun bind(calLine: CalLine, position: Int, hasCursor: Boolean)
  }

  /**
   * Callbacks for row taps, with indices that are positions in the sheet's lines. The edit and
   * label callbacks also receive the value as it is shown, with separators and the currency sign.
   */
  interface CalculatorListener {
    fun onCalLineSelected(lineIndex: Int)
    fun onGoToOriginClicked(lineIndex: Int)
    fun onEditClicked(formattedValue: String, lineIndex: Int)
    fun onAddLabelClicked(formattedValue: String, lineIndex: Int)
    fun onQuickAccessSave()
    fun onQuickAccessClear()
  }

}
