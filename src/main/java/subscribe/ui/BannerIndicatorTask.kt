package subscribe.ui

import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator

/** Redraws a banner indicator after its page changed. */
class BannerIndicatorTask(private val indicator: BaseBannerIndicator, private val kind: Int) : Runnable {
    override fun run() {
        indicator.requestLayout()
        indicator.invalidate()
    }
}
