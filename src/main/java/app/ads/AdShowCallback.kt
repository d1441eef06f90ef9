/*
 * Adapts the SDK's AdInteractionListener to AdShowListener. It drops the sid and passes the fixed
 * unit instead, and SDK errors become onShowFail.
 */
package app.ads

import adconfig.AdConfigProvider
import adcore.AdInteractionListener
import ads.AdShowListener
import ads.AdUnit

/** Passes the SDK's show events of [unit] on to the app's [listener]; only the rewarded-video slot grants the reward. */
class AdShowCallback(val listener: AdShowListener, val unit: AdUnit) : AdInteractionListener {

    override fun onAdShow(sid: String) = listener.onAdShow(unit)

    override fun onRewardedVideo(sid: String) {
        // The reward is stored before the listeners hear of it, so a listener that reads
        // AdConfigProvider already sees the new count and start time.
        if (unit == AdUnit.DOMESTIC_REWARD_VIDEO) AdConfigProvider.grantReward()
        listener.onVideoComplete(unit)
        listener.onRewardedComplete(unit)
    }

    override fun onAdClose(sid: String) = listener.onAdClose(unit)

    override fun onAdError(sid: String) = listener.onShowFail(unit)
}
