// Stand-in for the outside ad SDK: shows a placeholder ad, a view reading "Ad" over the container; a tap closes it, and grants the reward when it was loaded as a rewarded video.
package adimpl

import adcore.AdInteractionListener
import adtrack.Tracker
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class AdShowable internal constructor(private val loader: AdLoader) {
    val tracker = Tracker(loader.sid)

    private var view: TextView? = null

    fun show(activity: Activity, container: ViewGroup, listener: AdInteractionListener) {
        val sid = loader.sid
        if (!loader.take()) {
            tracker.track("ldr_sh_err")
            listener.onAdError(sid)
            return
        }
        val placeholder = TextView(activity)
        placeholder.text = "Ad"
        placeholder.contentDescription = "Ad"
        placeholder.gravity = Gravity.CENTER
        placeholder.textSize = 32f
        placeholder.setTextColor(Color.WHITE)
        placeholder.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F))
        placeholder.setOnClickListener {
            if (view === placeholder) {
                remove()
                tracker.track("ldr_sh_close")
                if (loader.rewarded) listener.onRewardedVideo(sid)
                listener.onAdClose(sid)
            }
        }
        view = placeholder
        container.addView(
            placeholder,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        tracker.track("ldr_sh_done")
        listener.onAdShow(sid)
    }

    internal fun remove() {
        val shown = view ?: return
        view = null
        (shown.parent as? ViewGroup)?.removeView(shown)
    }
}
