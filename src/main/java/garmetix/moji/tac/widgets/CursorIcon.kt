/*
 * Draws a filled rectangle over the whole view in a fixed cursor color and animates it as a
 * blinking caret. Each onDraw picks the alpha from the time elapsed since startTime and schedules
 * its own next redraw, so the loop keeps running once the view has first drawn. Calling blink
 * restarts the timer, which shows the caret solid again.
 */
package garmetix.moji.tac.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CursorIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int =0,
) : View(context, attrs, defStyleAttr) {

    private var startTime: Long = 0L
    private val rectCanvas: RectF = RectF()
    private val paintCursor: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private companion object {
        const val CURSOR_COLOR: String="00aab6"
    }

    init {
        startTime=System.currentTimeMillis()
        paintCursor.style=Paint.Style.FILL
        paintCursor.color= Color.parseColor("#$CURSOR_COLOR")
    }

    fun blink() {
        startTime=System.currentTimeMillis()
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectCanvas.set(0f,0f,w.toFloat(),h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Timeline: solid until 1499 ms, fading out at 1500–1599, transparent at 1600–1999, and
        // fading in at 2000–2099. The 10 ms delays give smooth steps near and during fades, and
        // the 100 ms delays idle.
        var delay = 10L
        val passedTime=System.currentTimeMillis()-startTime
        if(passedTime<1400L) {
            delay=100L
            paintCursor.color= Color.parseColor("#$CURSOR_COLOR")
        }
        else if(passedTime in 1400L..1499L) {
            delay=10L
            paintCursor.color= Color.parseColor("#$CURSOR_COLOR")
        }
        else if(passedTime in 1500L..1599L) {
            delay=10L
            // Alpha drops by 2.5 per ms. At 1540 ms it is 155, formatted as hex 9B in front of the
            // six color digits to form an ARGB string.
            val alpha=255-(passedTime-1500L)*2.5f
            paintCursor.color= Color.parseColor("#${String.format("%02X",alpha.toInt())}${CURSOR_COLOR}")
        }
        else if(passedTime in 1600L..1899L){
            delay=100L
            paintCursor.color= Color.parseColor("#00$CURSOR_COLOR")
        }
        else if(passedTime in 1900L..1999L){
            delay=10L
            paintCursor.color= Color.parseColor("#00$CURSOR_COLOR")
        }
        else if(passedTime in 2000L..2099L){
            delay=10L
            // This mirrors the fade-out: at 2040 ms alpha is 100, which is hex 64.
            val alpha=(passedTime-2000L)*2.5f
            paintCursor.color= Color.parseColor("#${String.format("%02X",alpha.toInt())}${CURSOR_COLOR}")
        }
        else{
            delay=500L
            paintCursor.color= Color.parseColor("#$CURSOR_COLOR")
            // Setting startTime back 1100 ms, rather than to now, resumes the cycle partway. The
            // next frame, about 500 ms later, reads roughly 1600 ms.
            startTime=System.currentTimeMillis()-1100
        }
        canvas.drawRect(rectCanvas,paintCursor)
        postInvalidateDelayed(delay)

    }
}
