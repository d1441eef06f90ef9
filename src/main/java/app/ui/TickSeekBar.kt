/*
 * Turns a SeekBar into a stepped selector with tickCount positions, each 100 progress units apart.
 * When the user lets go, it snaps to the nearest position and reports the index to
 * onIndexChangeListener. When showTicks is on, onDraw clears thin gaps across the bar at each
 * inner position, skipping any the thumb covers. The CLEAR mode needs the software layer set in
 * init.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.evvelio.input.R

class TickSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    var onIndexChangeListener: ((Int) -> Unit)? = null
    private val showTicks: Boolean
    private val tickCount: Int // 显示刻度线数量
    /**
     * Changed only by setCurrentIndex, and only when it gets a non-negative index.
     */
    private var currentIndex = 0 // 当前位置索引
    private val tickWidth: Int
    private val tickPaint = Paint().apply {
        style = Paint.Style.FILL
        // CLEAR erases pixels instead of painting them, so ticks show as gaps in the drawn bar.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val thumbRect = RectF()
    private val tickRect = RectF()

    init {
        tickWidth = resources.getDimensionPixelSize(R.dimen.tick_seek_bar_tick_width)
        // 启用软件层以支持 PorterDuff.Mode.CLEAR
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar)
        // 下标 1：是否显示刻度，下标 0：刻度数量
        showTicks = typedArray.getBoolean(R.styleable.TickSeekBar_tickSeekBarShowTicks, false)
        // A count of 0 or 1 becomes 3, not 2, so tickCount - 1 is at least 2.
        tickCount = typedArray.getInteger(R.styleable.TickSeekBar_tickSeekBarCount, 3).let {
            if (it <= 1) 3 else it // 默认至少3个刻度，避免除零
        }
        typedArray.recycle()
        // Each step is 100 units; with 3 ticks max is 200, so the positions are 0, 100 and 200.
        max = (tickCount - 1) * 100
        // The bar listens to itself, so a caller that sets another listener replaces the snapping.
        setOnSeekBarChangeListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 不显示刻度直接返回
        if (!showTicks) return

        // 获取滑块边界
        val thumb = thumb
        thumbRect.set(thumb.bounds)
        val thumbWidth = thumbRect.width()

        // 绘制刻度标记
        val height = height.toFloat()
        val trackWidth = width - thumbWidth // 实际可滑动范围
        // For example, width 500 and thumb 40 give trackWidth 460. With 3 ticks the gap is 230,
        // and the one inner tick sits at x = 20 + 230 = 250.
        val tickGap = trackWidth / (tickCount - 1) // 刻度间隔

        // 绘制中间位置刻度线（跳过最左/最右）
        for (index in 1..<tickCount - 1) {
            // 刻度线X坐标（考虑滑块宽度偏移）
            val tickX = thumbWidth / 2 + index * tickGap

            // 刻度线矩形 (左,上,右,下)
            tickRect.set(
                tickX - tickWidth / 2,    // 左侧扩展
                0f,
                tickX + tickWidth / 2,    // 右侧扩展
                height              // 控件全高
            )

            // 核心逻辑：跳过与滑块相交的刻度线
            if (!thumbRect.intersects(
                    tickRect.left, tickRect.top, tickRect.right, tickRect.bottom
                )
            ) {
                // Only ticks outside the thumb's bounds are cleared, so the thumb drawing is not
                // cut.
                canvas.drawRect(tickRect, tickPaint)
            }
        }
    }

    override fun onStartTrackingTouch(seek: SeekBar?) = Unit

    override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) = Unit

    // 停止调整进度，磁吸到刻度
    override fun onStopTrackingTouch(seek: SeekBar?) {
        // 根据当前进度计算最近的刻度位置
        setCurrentIndex((progress + 50) / 100) // 四舍五入到最近刻度索引
        // For example, progress 149 gives (149 + 50) / 100 = 1 and snaps to 100, while 150 gives 2
        // and snaps to 200.
        progress = currentIndex * 100 // 磁吸到刻度
    }

    /**
     * 设置当前索引
     */
    fun setCurrentIndex(index: Int) {
        // Negative indexes are ignored. An index above tickCount - 1 is stored as it is, while the
        // bar limits progress to max.
        if (index >= 0) {
            currentIndex = index
            progress = index * 100 // 同时更新进度条位置
            // Fires on every accepted call, including when the index is unchanged and after every
            // drag ends.
            onIndexChangeListener?.invoke(index)
        }
    }

    /**
     * 获取当前索引
     */
    fun getCurrentIndex(): Int = currentIndex
}
