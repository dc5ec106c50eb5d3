/*
 * A dialog lets the user give a value a label, a note and a date by typing into one shared text
 * field, with three tabs that choose which of the three is being edited. It also lets the user
 * pick one color for the label and another shared by the note and date. The public fields are read
 * in onCreateDialog, so the caller sets them before the dialog is shown. Tab changes go through
 * animateNewTabDisplay, which moves tabPosition after a fade. The text watcher writes typing into
 * the field that tabPosition names, and refreshDisplay redraws the preview after each change. The
 * Add button hands every value to the listener.
 */
package garmetix.moji.tac.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import garmetix.moji.tac.R
import garmetix.moji.tac.calculator.CalLine
import garmetix.moji.tac.common.FirebaseEvents

class AddVariableDialog : DialogFragment() {
    //region Variables
    private lateinit var txtAdd: TextView
    private lateinit var txtCancel: TextView
    private lateinit var txtDialogTitle: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var noteLayout: LinearLayout
    private lateinit var cbAddToLabelList: AppCompatCheckBox
    private lateinit var etName: EditText
    private lateinit var colorLayout: LinearLayout
    private lateinit var textNote: TextView
    private lateinit var textDate: TextView
    private lateinit var textValue: TextView
    private lateinit var textLabel: TextView

    /**
     * Holds the nine color buttons. Each button's tag is a color string that Color.parseColor
     * turns into the ARGB int stored in labelColor or noteColor.
     */
    private lateinit var radioColors: ArrayList<RadioButton>

    var listener: NoticeDialogListener? = null
    var isVariable = false
    /**
     * Holds 0 for label, 1 for note and 2 for date. It changes only after the 300 ms fade-out, so
     * text typed during the fade still goes to the tab being left.
     */
    private var tabPosition = 0

    var formattedValue = ""
    var label = ""
    var note = ""
    var date = ""
    var labelColor = Color.parseColor(CalLine.DEFAULT_COLOR)
    /**
     * One value colors both the note and the date in the preview.
     */
    var noteColor = Color.parseColor(CalLine.DEFAULT_COLOR)
    //endregion

    //region Interfaces
    interface NoticeDialogListener {
        // Receives the current values as they are, with no check, so label can be empty.
        fun onDialogPositiveClick(
            label: String,
            isVariable: Boolean,
            labelColor: Int,
            noteColor: Int,
            note: String,
            date: String
        )
    }
    //endregion

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.dialog_add_variable, null)
        builder.setView(layout)

        txtAdd = layout.findViewById(R.id.txtAdd)
        txtCancel = layout.findViewById(R.id.txtCancel)
        txtDialogTitle = layout.findViewById(R.id.txtDialogTitle)
        tabLayout = layout.findViewById(R.id.tabLayout)
        etName = layout.findViewById(R.id.etName)
        cbAddToLabelList = layout.findViewById(R.id.cbAddToLabelList)
        colorLayout = layout.findViewById(R.id.colorLayout)
        textNote = layout.findViewById(R.id.textNote)
        textDate = layout.findViewById(R.id.textDate)
        textValue = layout.findViewById(R.id.textValue)
        textLabel = layout.findViewById(R.id.textLabel)
        noteLayout = layout.findViewById(R.id.noteLayout)

        // Clears any tabs the layout declares so that the headings array alone defines the tabs.
        // Its order must match the 0, 1 and 2 cases used for label, note and date.
        tabLayout.removeAllTabs()

        val mDialogHeadingsArray = resources.getStringArray(R.array.add_details_headings)

        for (i in mDialogHeadingsArray.indices) {
            tabLayout.addTab(
                tabLayout.newTab().setText(mDialogHeadingsArray[i])
            )
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Reaches into TabLayout's own child views: child 0 is the tab strip, and
                    // child 1 of each tab view is taken to be its TextView. A different tab view
                    // structure would break these casts.
                    val tv = (tabLayout.getChildAt(0) as LinearLayout).getChildAt(
                        it.position
                    ) as LinearLayout
                    (tv.getChildAt(1) as TextView).setTypeface(null, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tv = (tabLayout.getChildAt(0) as LinearLayout).getChildAt(
                        it.position
                    ) as LinearLayout
                    (tv.getChildAt(1) as TextView).setTypeface(null, Typeface.BOLD)
                    animateNewTabDisplay(it.position)
                }
            }
        })
        tabLayout.getTabAt(0)?.select()

        radioColors = arrayListOf(
            layout.findViewById(R.id.radioColor1),
            layout.findViewById(R.id.radioColor2),
            layout.findViewById(R.id.radioColor3),
            layout.findViewById(R.id.radioColor4),
            layout.findViewById(R.id.radioColor5),
            layout.findViewById(R.id.radioColor6),
            layout.findViewById(R.id.radioColor7),
            layout.findViewById(R.id.radioColor8),
            layout.findViewById(R.id.radioColor9)
        )

        for (radio in radioColors) {
            radio.setOnClickListener {
                onColorSelected(it)
            }
        }

        // A non-empty label means an existing entry is being edited. The text watcher is added
        // below this point, so this prefill does not pass through it.
        if (label.isNotEmpty()) {
            etName.setText(label)
            txtAdd.text = getString(R.string.edit)
            txtDialogTitle.text = getString(R.string.edit_variable)
            cbAddToLabelList.isChecked = isVariable
        }

        txtAdd.setOnClickListener {
            // Reads the checkbox again here rather than trusting the field, so the reported flag
            // always matches what is shown.
            isVariable = cbAddToLabelList.isChecked
            listener?.onDialogPositiveClick(label, isVariable, labelColor, noteColor, note, date)
            dialog?.dismiss()
        }

        txtCancel.setOnClickListener { dialog?.dismiss() }

        // Starts on the label tab, so the button that matches the label color is checked.
        selectRadioColor(labelColor)

        etName.addTextChangedListener(object : TextWatcher {
            // Also fires when animateNewTabDisplay calls setText. By then tabPosition already
            // names the new tab, so the same text is written back to its own field.
            override fun afterTextChanged(p0: Editable?) {
                when (tabPosition) {
                    0 -> label = p0.toString()
                    1 -> note = p0.toString()
                    2 -> date = p0.toString()
                    else -> {
                    }
                }
                refreshDisplay()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // Toggling the checkbox changes only the underline in the preview.
        cbAddToLabelList.setOnCheckedChangeListener { _, isChecked ->
            isVariable = isChecked
            refreshDisplay()
        }

        refreshDisplay()
        etName.requestFocus()
        val createdDialog = builder.create()
        // Asks for the soft keyboard to show as soon as the dialog opens, since etName already has
        // focus.
        createdDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return createdDialog
    }

    /**
     * Checks the first button whose parsed tag equals selectedColor. The return leaves the whole
     * function, because forEach is inline. If no tag matches, the buttons stay as they were.
     */
    fun selectRadioColor(selectedColor: Int) {
        radioColors.forEach { radio ->
            if (Color.parseColor(radio.tag.toString()) == selectedColor) {
                radio.isChecked = true
                return
            }
        }
    }

    private fun onColorSelected(view: View) {
        // Tab 0 sets the label color, while tabs 1 and 2 share noteColor. A button with no tag
        // falls back to the default color.
        if (tabPosition == 0)
            labelColor = Color.parseColor(view.tag?.toString() ?: CalLine.DEFAULT_COLOR)
        else
            noteColor = Color.parseColor(view.tag?.toString() ?: CalLine.DEFAULT_COLOR)
        refreshDisplay()
        activity?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            firebaseAnalytics.logEvent(FirebaseEvents.USER_CHANGE_COLOR, Bundle())
        }
    }

    private fun animateNewTabDisplay(newTabIndex: Int) {
        // Fades the editing widgets out, waits for the fade to finish, and then swaps in the new
        // tab's text, hint, color and checkbox before fading back in.
        lifecycleScope.launch {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 300L

            withContext(Dispatchers.Main) {
                etName.startAnimation(fadeOut)
                colorLayout.startAnimation(fadeOut)
                if (cbAddToLabelList.visibility == View.VISIBLE)
                    cbAddToLabelList.startAnimation(fadeOut)
            }

            delay(300L)
            // Switching from tab 0 to tab 1 sets this to 1. The field then shows note with the
            // hint from hints[1], the button for noteColor is checked, and the checkbox is hidden.
            tabPosition = newTabIndex

            val fadeIn = AlphaAnimation(0f, 1f)
            fadeIn.duration = 200L
            withContext(Dispatchers.Main) {
                val hints = resources.getStringArray(R.array.add_details_hints)
                etName.setText(
                    when (tabPosition) {
                        0 -> label
                        1 -> note
                        2 -> date
                        else -> ""
                    }
                )
                if (newTabIndex == 0)
                    selectRadioColor(labelColor)
                else
                    selectRadioColor(noteColor)

                // Indexed by tab, so the hints array needs an entry for every heading.
                etName.hint = hints[newTabIndex]
                etName.startAnimation(fadeIn)
                colorLayout.startAnimation(fadeIn)
                // The checkbox belongs only to the label tab. INVISIBLE keeps its space, so the
                // layout does not shift between tabs.
                if (tabPosition < 1) {
                    cbAddToLabelList.visibility = View.VISIBLE
                    cbAddToLabelList.startAnimation(fadeIn)
                } else {
                    cbAddToLabelList.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Rebuilds the preview entirely from the fields, so it can be called after any single change.
     */
    private fun refreshDisplay() {
        // When there is no label, the value is drawn in tac_white instead of the label color.
        val disableTextColor = ContextCompat.getColor(textValue.context, R.color.tac_white)

        textValue.text = formattedValue
        textNote.text = note
        textDate.text = date

        val text = SpannableString(label)
        // The underline marks that the label is a variable. The span covers the whole label, and
        // with an empty label it covers nothing.
        if (isVariable) {
            text.setSpan(UnderlineSpan(), 0, text.length, 0)
        }
        textLabel.text = text

        if (label.isEmpty())
            textValue.setTextColor(disableTextColor)
        else
            textValue.setTextColor(labelColor)
        textLabel.setTextColor(labelColor)

        textNote.setTextColor(noteColor)
        textDate.setTextColor(noteColor)
    }
}
