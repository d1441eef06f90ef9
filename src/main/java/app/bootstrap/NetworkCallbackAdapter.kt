/*
 * Forwards network availability to one component chosen by kind. The app restarts its background
 * task and the video fragment collects its flow. The theme and course fragments load materials in
 * their lifecycleScope with a handler built for them. Kinds without a branch, and every onLost
 * call, only run the base callback.
 */
package app.bootstrap

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.lifecycleScope
import app.MainApp
import app.course.CourseClickHandler
import app.course.HomeCourseFragment
import app.home.HomeThemeFragment
import app.home.ReadVideoFragment
import app.home.SkinThemeCallback
import kotlinx.coroutines.launch
import subscription.coroutines.loadMaterials

/**
 * Adapts framework network-change callbacks onto the bootstrap components.
 * [kind] selects which component this instance forwards to, and each kind
 * casts [target] to that component's type.
 */
class NetworkCallbackAdapter(
    val target: Any,
    val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            // Each branch casts target unchecked, so a target whose type does not match the kind
            // throws ClassCastException.
            BOOT_APP -> {
                (target as MainApp).startBackgroundTask()
            }

            BOOT_PAGE -> {
                super.onAvailable(network)
                (target as ReadVideoFragment).collectFlow()
            }

            BOOT_SKIN -> {
                super.onAvailable(network)
                val fragment = target as HomeThemeFragment
                // Launching in the fragment's lifecycleScope cancels the load once the fragment's
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch { loadMaterials { SkinThemeCallback(fragment, 1)(it) } }
            }

            BOOT_HOME_PAGE -> {
                super.onAvailable(network)
                val fragment = target as HomeCourseFragment
                fragment.lifecycleScope.launch { loadMaterials(CourseClickHandler(fragment, 1)) }
            }

            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            else -> super.onLost(network)
        }
    }

    /**
     * BOOT_TEXTIN, BOOT_TEXT_ANALYSIS and BOOT_DAILY have no branch in onAvailable, so they fall
     * to the else case.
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
