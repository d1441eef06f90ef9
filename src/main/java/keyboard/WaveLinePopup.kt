package keyboard

import com.evvelio.input.R
import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.PopupVoiceWaveBinding
import jaygoo.widget.wlv.WaveLineView

/**
 * Popup built from an inflated layout with its view binding made by hand. Construction throws
 * NullPointerException if the layout lacks either child view.
 */
class WaveLinePopup(context: Context) : PopupWindow() {
    val binding: PopupVoiceWaveBinding
    init {
        val inflater = LayoutInflater.from(context)
        val inflate = inflater.inflate(R.layout.popup_voice_wave, null, false)
        val waveLineView = ViewBindings.findChildViewById<WaveLineView>(inflate, R.id.wave_line_view)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.wave_line_view))
        val tvQuit = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_quit)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_quit))
        val rootView = inflate as FrameLayout
        binding = PopupVoiceWaveBinding(rootView, waveLineView, tvQuit)
        contentView = rootView
        // Wrap-content sizing lets callers measure the content before showing it and place the
        // popup from that size.
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        elevation = 6.0f
    }

    companion object {
        const val NONE = 0
    }

    override fun dismiss() {
        super.dismiss()
        val waveLineView = binding.waveLineView
        // stop the render thread
        waveLineView.animating = false
        val renderThread = waveLineView.renderThread
        // Running is cleared before the interrupt so the thread's loop sees the flag when it
        // wakes.
        if (renderThread != null && renderThread.running) {
            renderThread.running = false
            renderThread.interrupt()
        }
        // clear the surface and redraw the reset paths
        var canvas: Canvas? = null
        try {
            // lockCanvas can return null when the surface is not ready. The !! then throws, the
            // catch swallows it, and this redraw is skipped.
            canvas = waveLineView.holder.lockCanvas(null)
            canvas!!.drawColor(waveLineView.frameColor)
            waveLineView.updateWaves()
            var i = 0
            while (i < waveLineView.linePaths.size) {
                canvas.drawPath(waveLineView.linePaths[i], waveLineView.linePaint)
                i++
            }
        } catch (e: Exception) {
            // ignored
        } finally {
            // unlockCanvasAndPost is only valid after a successful lockCanvas, so it is skipped
            // when no canvas was obtained.
            if (canvas != null) {
                waveLineView.holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
