/*
 * Lets a listener follow the scrolling of an AppCompat text view: onScrollChanged keeps the
 * platform's handling, then forwards the view with its new and old offsets.
 */
package garmetix.moji.tac.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import garmetix.moji.tac.listeners.ScrollViewListener

/**
 * A TextView that reports each change of its scroll offsets to scrollViewListener.
 */
class ObservableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Optional; while null, scrolling works as in a plain text view.
     */
    var scrollViewListener: ScrollViewListener? = null

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        scrollViewListener?.onScrollChanged(this, x, y, oldX, oldY)
    }
}
