/*
 * One listener covers both the load and the show of a single open-screen ad. Every end state (load
 * failure, close, show failure) calls goToHome; clicks and video events do nothing.
 */
package app.ads.splash

import ads.AdActions
import ads.AdListener
import ads.AdShowListener
import ads.AdUnit
import splash.SplashActivity

/** The open-screen ad: shown in the splash once loaded; home when it closes or fails. */
class SplashAdListener(val activity: SplashActivity) : AdListener, AdShowListener {

    override fun onLoadSuccess(adUnit: AdUnit) {
        // Shows the ad inside the splash root view with this object as the show listener, so a
        // close or a show failure also goes home.
        AdActions.getInstance().showAd(activity, activity.splashActivityBinding.root, adUnit, this)
    }

    override fun onLoadFailed(adUnit: AdUnit) = activity.goToHome()

    /** The load timeout no longer applies once the ad shows. */
    override fun onAdShow(adUnit: AdUnit) = activity.handler.removeMessages(1)

    override fun onVideoComplete(adUnit: AdUnit) = Unit

    override fun onVideoSkip(adUnit: AdUnit) = Unit

    override fun onRewardedComplete(adUnit: AdUnit) = Unit

    override fun onAdClick(adUnit: AdUnit) = Unit

    override fun onAdClose(adUnit: AdUnit) = activity.goToHome()

    override fun onShowFail(adUnit: AdUnit) = activity.goToHome()
}
