package garmetix.moji.tac

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import garmetix.moji.tac.activities.MainActivity
import garmetix.moji.tac.activities.SplashActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Helpers that drive the app as its user does: from the launcher activity, through its views. */

fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("calculator_settings", Context.MODE_PRIVATE)

/** Starts the launcher activity and lets its second pass, into MainActivity. */
fun launchMain(): ActivityController<MainActivity> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
    idle(1000)
    val intent = shadowOf(splash.get()).nextStartedActivity
    splash.pause().stop().destroy()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
}

fun launch(): MainActivity = launchMain().get()

/** Presses the keypad keys that carry these tags. */
fun MainActivity.press(vararg tags: String) = tags.forEach {
    binding.KeyboardTableLayout.findViewWithTag<View>(it).performClick()
    idle()
}

/** The tape's row at this adapter position, laid out on screen. */
fun MainActivity.row(position: Int): View {
    binding.calculatorRecycler.scrollToPosition(position)
    idle()
    return binding.calculatorRecycler.findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun View.click(id: Int) {
    findViewById<View>(id)!!.performClick()
    idle()
}

fun MainActivity.tabTitles() = (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text?.toString() ?: "+" }

fun MainActivity.selectTab(index: Int) {
    binding.tabLayout.getTabAt(index)!!.select()
    idle(400)
}

@Suppress("UNCHECKED_CAST")
fun <T : DialogFragment> MainActivity.dialog(tag: String): T = supportFragmentManager.findFragmentByTag(tag) as T

/** The dialog's view with this id; clicking it runs its handler. */
fun DialogFragment.view(id: Int): View = requireDialog().findViewById(id)

fun DialogFragment.click(id: Int) {
    view(id).performClick()
    idle()
}

/** Every Compose semantics node on screen, dialogs' windows included. */
fun composeNodes(): List<SemanticsNode> {
    idle()
    fun walk(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
    return WindowManagerGlobal.getInstance().windowViews.flatMap(::walk).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

fun SemanticsNode.texts() = (config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text }

fun composeNode(text: String) = composeNodes().last { node -> node.texts().any { it == text } }

/** Taps the clickable Compose node that shows this text. */
fun clickCompose(text: String) {
    composeNodes().last { it.texts().contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
    idle(500)
}

fun typeCompose(text: String) {
    composeNodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    idle()
}
