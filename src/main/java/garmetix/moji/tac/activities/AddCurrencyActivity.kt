/*
 * Lets the user pick a currency symbol and returns it to the caller. The symbol comes either from
 * preset radio buttons, whose tags hold it, or from a text field under an "other" option. The
 * starting symbol comes from the intent extra and is kept in currencySymbol, which the radio
 * handlers and the text watcher each overwrite. Save returns it with RESULT_OK, while close and
 * back return RESULT_CANCELED. onCreate must set the binding before setupListeners or onStart's
 * setupViews use it.
 */
package garmetix.moji.tac.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity

import garmetix.moji.tac.R
import garmetix.moji.tac.StatusBarStyle
import garmetix.moji.tac.databinding.ActivityAddCurrencyBinding
import garmetix.moji.tac.setStatusBarStyle

class AddCurrencyActivity : AppCompatActivity() {

    companion object {
        /**
         * The same key carries the incoming symbol and the returned one.
         */
        const val INTENT_CURRENCY_SYMBOL = "INTENT_CURRENCY_SYMBOL"
    }

    private var currencySymbol: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarStyle(StatusBarStyle.DARK_BLUE)

        // A missing extra becomes an empty symbol, which matches no preset, so setupViews shows
        // the "other" field empty.
        currencySymbol = intent.getStringExtra(INTENT_CURRENCY_SYMBOL) ?: ""
        setupListeners()
    }

    /**
     * Runs on every start and shows the current symbol, which starts as the intent extra.
     */
    override fun onStart() {
        super.onStart()
        setupViews()
    }

    private fun setupViews() {
        // Checks the first radio button whose tag text equals the symbol and returns early, so the
        // "other" field keeps its current state.
        for (i in 0 until binding.radioGroup.childCount) {
            val child = binding.radioGroup.getChildAt(i)
            if (child is RadioButton) {
                if (child.tag.toString() == currencySymbol) {
                    child.isChecked = true
                    return
                }
            }
        }
        // No preset matched, so the symbol is treated as custom. Prefilling the field also fires
        // afterTextChanged, which writes back the same value.
        binding.rbOther.isChecked = true
        binding.etCurrency.visibility = View.VISIBLE
        binding.etCurrency.setText(currencySymbol)
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener { onBackPressed() }
        // Returns whatever currencySymbol holds at the time, including an empty value.
        binding.txtSave.setOnClickListener {
            val intent = Intent()
            intent.putExtra(INTENT_CURRENCY_SYMBOL, currencySymbol)
            setResult(RESULT_OK, intent)
            finish()
            overridePendingTransition(R.anim.activity_close_slide_up, R.anim.activity_close_slide_down)
        }

        // Rejects input containing digits or calculator operator characters
        val digitsInputFilter = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                val c = source[i]
                if (Character.isDigit(c) || c == '+' || c == '-' || c == '.'
                    || c == '×'
                    || c == '÷'
                    || c == '%' || c == '='
                    || c == '*'
                    || c == '/'
                    || c == '_'
                    || c == '('
                    || c == ')'
                    || c == '^'
                    || c == '?'
                    || c == '\\'
                )
                    // Returning an empty string drops the whole inserted range, not just the bad
                    // character, so pasting "A1" inserts nothing; null at the end keeps the input
                    // unchanged.
                    return@InputFilter ""
            }
            null
        }

        // Filters run in array order, and the length filter caps the field at three characters.
        binding.etCurrency.filters = arrayOf(digitsInputFilter, InputFilter.LengthFilter(3))
        binding.etCurrency.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit, including a programmatic setText, becomes the current symbol.
                currencySymbol = s.toString()
            }

        })

        // Tapping the label acts the same as tapping the "other" radio button.
        binding.txtCurrency.setOnClickListener { onOtherRadioClicked(binding.rbOther) }
    }


    /**
     * A missing tag gives an empty symbol. The field is hidden but keeps its text, so choosing
     * "other" again restores it.
     */
    fun onCurrencySelected(view: View) {
        currencySymbol = view.tag?.toString() ?: ""
        binding.rbOther.isChecked = false
        binding.etCurrency.visibility = View.GONE
    }

    /**
     * Unchecks every radio button in the group first, then takes the symbol from whatever the
     * field already holds.
     */
    fun onOtherRadioClicked(view: View) {
        for (i in 0 until binding.radioGroup.childCount) {
            val child = binding.radioGroup.getChildAt(i)
            if (child is RadioButton) {
                child.isChecked = false
            }
        }
        binding.rbOther.isChecked = true
        currencySymbol = binding.etCurrency.text.toString()
        binding.etCurrency.visibility = View.VISIBLE
        binding.etCurrency.requestFocus()
    }

    /**
     * Reached from both back and the close button, and uses the same closing animation as save.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
        overridePendingTransition(R.anim.activity_close_slide_up, R.anim.activity_close_slide_down)
    }
    /**
     * Set in onCreate, so any access before that throws.
     */
    private lateinit var binding: ActivityAddCurrencyBinding
}
