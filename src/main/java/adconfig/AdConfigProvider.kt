/*
 * Loads the ad config from a raw JSON resource and caches it, and keeps the ad times and counters
 * in the private prefs file ad_config. The rewarded state is two values, the count used and the
 * last reward's start time, which remainingAdCount and isEffective both read. usedToday counts
 * only while the last reward falls on the current UTC day (epoch millis divided by 86,400,000), so
 * the count starts over at midnight UTC. grantReward reads that count before it writes the new
 * start time.
 */
package adconfig

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.util.appContext
import com.evvelio.input.R
import com.google.gson.Gson

/** The ad config (from the data file res/raw/ad_config.json) and the ad counters kept in prefs. */
object AdConfigProvider {

    val prefs: SharedPreferences
        get() = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE)

    /**
     * Null until the first load; refresh replaces it.
     */
    private var config: AdConfig? = null

    private fun load(): AdConfig {
        val text = appContext.resources.openRawResource(R.raw.ad_config).bufferedReader().use { it.readText() }
        // Gson returns null for empty text, so an empty file gives all defaults; either result is
        // cached.
        return (Gson().fromJson(text, AdConfig::class.java) ?: AdConfig()).also { config = it }
    }

    /** Reloads the config after [delayMillis]. */
    fun refresh(delayMillis: Long) {
        // load runs on the main looper, so the resource is read on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ load() }, delayMillis)
    }

    /**
     * The first call reads the resource; later calls return the cached object until refresh swaps
     * it.
     */
    fun getConfig(): AdConfig = config ?: load()

    fun setLastAdShowTime(time: Long) = prefs.edit().putLong("interstitial_ad_latest_show_time", time).apply()

    fun lastAdShowTime(): Long = prefs.getLong("interstitial_ad_latest_show_time", 0L)

    /** The interstitial interval in ms; no interval set means one minute. */
    fun adShowInterval(): Long {
        val minutes = getConfig().interstitialAd.adInterval
        // -1 gives 60,000 ms and 5 gives 300,000 ms.
        return (if (minutes != -1) minutes else 1) * 60 * 1000L
    }

    fun setInterstitialAdNumber(number: Int) = prefs.edit().putInt("interstitial_ad_number", number).apply()

    /** Rewarded ads left today: the configured number less those used. */
    fun remainingAdCount(): Int = getConfig().incentiveAd.adNumber - usedToday()

    /** Rewarded ads used on the UTC day of the last reward; none when that day is over. */
    private fun usedToday(): Int =
        if (getStartTime() / 86400000L == System.currentTimeMillis() / 86400000L) prefs.getInt("incentive_ad_used", 0) else 0

    /** When the last reward started its free time. */
    fun getStartTime(): Long = prefs.getLong("incentive_start_time", 0L)

    /** A rewarded ad was watched to the end: one of today's ad views is used, its free time starts now and will be told when it expires. */
    fun grantReward() = prefs.edit().putInt("incentive_ad_used", usedToday() + 1)
        .putLong("incentive_start_time", System.currentTimeMillis()).putBoolean("need_show_incentive_expiration_dialog", true).apply()

    /**
     * Minutes times 60 is an Int, and times 1000L makes it a Long: 30 gives 1,800,000 ms.
     */
    fun getValidDuration(): Long = getConfig().incentiveAd.validMinutes * 60 * 1000L

    /**
     * Before any reward the start time is 0, so this is false for any current clock; with 30
     * minutes, a reward at time t holds until t + 1,800,000 ms.
     */
    fun isEffective(): Boolean = System.currentTimeMillis() < getStartTime() + getValidDuration()

    fun setTestVipStartTime(time: Long) = prefs.edit().putLong("test_vip_start_time", time).apply()

    fun setTestVipEndTime(time: Long) = prefs.edit().putLong("test_vip_end_time", time).apply()
}
