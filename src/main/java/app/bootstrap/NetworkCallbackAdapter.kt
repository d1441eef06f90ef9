package app.bootstrap

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.lifecycleScope
import app.MainApp
import app.course.CourseClickHandler
import app.course.HomeCourseFragment
import candidate.CandidateSpacing
import coroutine.LaunchBlock
import download.ThemeDownloadHost
import app.home.HomeThemeFragment
import app.home.ReadVideoFragment
import app.home.SkinThemeCallback
import monitor.NetworkMonitor
import watcher.NetworkWatcher

/**
 * Adapts framework network-change callbacks onto the bootstrap components.
 * [kind] selects which component this instance forwards to, and each kind
 * casts [target] to that component's type.
 */
class NetworkCallbackAdapter(
    val target: Any,
    val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    /**
     * A kind that does not match the target's type fails with ClassCastException only when a
     * callback fires, not at construction.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            // This branch does not call super, and loss for this kind falls to the default branch
            // of onLost.
            BOOT_APP -> {
                (target as MainApp).startBackgroundTask()
            }

            BOOT_TEXTIN -> {
                super.onAvailable(network)
                (target as NetworkMonitor).isAvailable = true
            }

            BOOT_TEXT_ANALYSIS -> {
                // Posted to the main handler rather than run on the callback thread; the boolean
                // is true here and false in onLost.
                CandidateSpacing.mainHandler().post(ThemeDownloadHost(this, 0, true))
            }

            BOOT_PAGE -> {
                super.onAvailable(network)
                (target as ReadVideoFragment).refresh()
            }

            BOOT_SKIN -> {
                super.onAvailable(network)
                val fragment = target as HomeThemeFragment
                com.bumptech.glide.IRC.m(
                    fragment.lifecycleScope,
                    null,
                    null,
                    LaunchBlock(SkinThemeCallback(fragment, 1), null),
                    3,
                )
            }

            BOOT_HOME_PAGE -> {
                super.onAvailable(network)
                val fragment = target as HomeCourseFragment
                com.bumptech.glide.IRC.m(
                    fragment.lifecycleScope,
                    null,
                    null,
                    LaunchBlock(CourseClickHandler(fragment, 1), null),
                    3,
                )
            }

            else -> {
                // Any kind without its own branch, BOOT_DAILY included, lands here, so its target
                // must be a NetworkWatcher.
                super.onAvailable(network)
                (target as NetworkWatcher).isAvailable = true
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            BOOT_TEXTIN -> {
                super.onLost(network)
                (target as NetworkMonitor).isAvailable = false
            }

            BOOT_TEXT_ANALYSIS -> {
                CandidateSpacing.mainHandler().post(ThemeDownloadHost(this, 0, false))
            }

            // This pairs with the else branch of onAvailable, which sets the same flag to true.
            BOOT_DAILY -> {
                super.onLost(network)
                (target as NetworkWatcher).isAvailable = false
            }

            else -> super.onLost(network)
        }
    }

    /**
     * These are private, so callers pass the raw numbers, and each must pair with the type its
     * branch casts to.
     */
    private companion object {
        const val BOOT_APP = 0
        const val BOOT_TEXTIN = 1
        const val BOOT_TEXT_ANALYSIS = 2
        const val BOOT_PAGE = 3
        const val BOOT_SKIN = 4
        const val BOOT_HOME_PAGE = 5
        const val BOOT_DAILY = 6
    }
}
