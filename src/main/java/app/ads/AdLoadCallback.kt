package app.ads

import adcore.AdLoadListener
import adapi.AdListener
import adapi.AdUnit

class AdLoadCallback(val listener: AdListener, val unit: AdUnit, val classCode: Int) :
    AdLoadListener {
    /**
     * Every classCode value ends in the same call: the listener gets onLoadFinished with this
     * callback's unit, and sid is not passed on.
     */
    override fun onLoadFinished(sid: String) {
        val listenerObj = listener
        if (classCode != 0) {
            if (classCode != 1) {
                listenerObj.onLoadFinished(unit)
                return
            } else {
                listenerObj.onLoadFinished(unit)
                return
            }
        } else {
            listenerObj.onLoadFinished(unit)
            return
        }
    }
}
