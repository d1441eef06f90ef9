/*
 * Touch view that records handwriting. Each touch point goes into strokePoints with its event
 * time, and into one Path that onDraw strokes in black. A lift or cancel adds the end-of-stroke
 * marker and schedules finishWriting for 500 ms later. A new touch within that time cancels it, so
 * several strokes collect into one batch. onWritingStateListener hears true when the first stroke
 * of an empty batch starts.
 */
package keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ime.HandWritePoint

/**
 * Writing surface: draws the strokes and, 500 ms after the last one, hands all points to the
 * input listener (ActionRunnable kind 0). A point at (-1, 0) ends each stroke.
 */
class HandwritingPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val strokePoints = ArrayList<HandWritePoint>()
    val path = Path()
    var onInputListener: ((List<HandWritePoint?>?) -> Unit)? = null
    var onWritingStateListener: ((Boolean) -> Unit)? = null
    /**
     * One shared instance, so removeCallbacks on ACTION_DOWN cancels exactly the run that
     * postDelayed scheduled.
     */
    private val finishWriting = ActionRunnable(this, 0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 4 dp; on a screen with density 2.75 that is 11 px.
        strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
    }

    fun setOnHandwritingInputCallback(callback: (List<HandWritePoint?>?) -> Unit) {
        onInputListener = callback
    }

    fun setOnWritingStatusCallback(callback: (Boolean) -> Unit) {
        onWritingStateListener = callback
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val point = HandWritePoint(PointF(event.x, event.y), event.eventTime)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(finishWriting)
                // Only the first stroke of a batch reports, because strokePoints is not empty for
                // the later ones.
                if (strokePoints.isEmpty()) onWritingStateListener?.invoke(true)
                path.moveTo(event.x, event.y)
                strokePoints.add(point)
            }
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                strokePoints.add(point)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                strokePoints.add(HandWritePoint(PointF(-1f, 0f), event.eventTime))
                postDelayed(finishWriting, 500)
            }
        }
        invalidate()
        // Claiming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
