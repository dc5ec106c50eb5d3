/*
 * Callback contract that receives an ObservableTextView's new and previous scroll offsets.
 */
package garmetix.moji.tac.listeners

import garmetix.moji.tac.widgets.ObservableTextView

interface ScrollViewListener {
    fun onScrollChanged(
        scrollView: ObservableTextView,
        x: Int,
        y: Int,
        oldX: Int,
        oldY: Int
    )
}
