/*
 * Wraps a failure handler as a no-argument function the home activity can invoke later; depending
 * on kind it either starts the reward check and shows a short error toast or shows a rewarded ad.
 */
package app.home.ads

import android.widget.Toast
import com.evvelio.input.home.HomeActivity

// kind 0 reports a failed fetch; any other kind shows the rewarded ad
class HomeFailureAction(
    private val activity: HomeActivity,
    private val kind: Int,
) : () -> Unit {
    private fun perform() = when (kind) {
        0 -> {
            activity.launchRewardCheck()
            Toast.makeText(activity, "拉取信息失败", Toast.LENGTH_SHORT).show()
        }

        else -> {
            // The activity is passed twice, with its root view as the ad container and a fixed
            // position tag.
            activity.showRewardedAd(
                activity,
                activity,
                activity.binding.root,
                "RewardedAD_state_popups",
            )
        }
    }

    override fun invoke() {
        perform()
    }
}
