/*
 * Extension helpers for view inflation, delayed handler posts, keyboard hiding, status bar styling
 * and number parsing that accepts the device locale's decimal comma.
 */
package garmetix.moji.tac

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import java.text.DecimalFormatSymbols

/**
 * Inflates with this group as parent so layout params resolve, but by default does not attach the
 * view, leaving that to the caller.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Swaps the argument order so a trailing lambda can be used; the lambda becomes the posted
 * Runnable.
 */
fun Handler.postDelayed(delayMillis: Long, task: () -> Unit) {
    postDelayed(task, delayMillis)
}

/**
 * Does nothing when no view has focus, because the window token comes from the focused view.
 */
fun AppCompatActivity.hideKeyboard() {
    currentFocus?.let { currentFocusVal ->
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(currentFocusVal.windowToken, 0)
    }
}

/**
 * WHITE sets the light status bar flag. DARK_BLUE clears it and keeps all other existing visibility
 * flags.
 */
fun AppCompatActivity.setStatusBarStyle(style: StatusBarStyle) {
    val window = this.window
    val flags = window.decorView.systemUiVisibility
    when (style) {
        StatusBarStyle.WHITE -> {
            window.statusBarColor = getColor(R.color.white)
            window.decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        StatusBarStyle.DARK_BLUE -> {
            window.statusBarColor = getColor(R.color.tac_dark_blue)
            window.decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}



/**
 * Text that cannot be parsed gives 0.0 rather than null.
 */
fun String.toDoubleEx() = toDoubleOrNullEx() ?: 0.0

/** Parses like toDoubleEx, but text that cannot be parsed gives null. */
fun String.toDoubleOrNullEx() = try {
    val sep = DecimalFormatSymbols.getInstance().decimalSeparator
    // In a comma locale, commas become dots first, so "3,5" parses to 3.5 and "3.5" still parses
    // too; any parse exception yields null.
    if (sep == ',')
        this.replace(sep, '.').toDouble()
    else
        this.toDouble()
} catch (e: Exception) {
    null
}
