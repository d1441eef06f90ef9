package action

import com.evvelio.input.home.HomeActivity

/** Kind 2: the exit product is ready, so the loading dialog goes and HomeActivity's exit dialog shows. */
class ProductReadyAction(val kind: Int, val activity: HomeActivity, val adPosition: String) : (Any?) -> Unit {
    override fun invoke(product: Any?) {
        activity.launchRewardCheck()
        activity.exitDetainmentDialog?.showDialog(activity.supportFragmentManager)
    }
}
