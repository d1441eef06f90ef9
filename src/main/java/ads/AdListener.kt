/*
 * SplashAdListener implements this: it shows the ad on success and goes home on failure.
 */
package ads

/** Hears whether an ad of a slot loaded. */
interface AdListener {
    fun onLoadSuccess(adUnit: AdUnit)

    fun onLoadFailed(adUnit: AdUnit)
}
