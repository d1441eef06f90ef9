/*
 * AdShowCallback maps the SDK's sid-based callbacks onto these. A reward calls video complete and
 * then rewarded complete.
 */
package ads

/** Hears a shown ad of a slot. */
interface AdShowListener {
    fun onAdShow(adUnit: AdUnit)

    fun onVideoComplete(adUnit: AdUnit)

    fun onVideoSkip(adUnit: AdUnit)

    fun onRewardedComplete(adUnit: AdUnit)

    fun onAdClick(adUnit: AdUnit)

    fun onAdClose(adUnit: AdUnit)

    fun onShowFail(adUnit: AdUnit)
}
