package startup

import policy.AdPolicy

/** Start-up work that needs the network. */
object Bootstrap {

    /** Queries the user's login and VIP state once the network is up. */
    fun onNetworkReady() {
        AdPolicy.refresh()
    }
}
