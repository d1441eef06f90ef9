package app.ads

import adcore.AdLoadListener
import ads.AdListener
import ads.AdUnit

class AdLoadCallback(val listener: AdListener, val unit: AdUnit, val classCode: Int) :
    AdLoadListener {
    /**
     * Every classCode value ends in the same call: the listener gets onLoadSuccess with this
     * callback's unit, and sid is not passed on.
     */
    override fun onLoadFinished(sid: String) {
        val listenerObj = listener
        if (classCode != 0) {
            if (classCode != 1) {
                listenerObj.onLoadSuccess(unit)
                return
            } else {
                listenerObj.onLoadSuccess(unit)
                return
            }
        } else {
            listenerObj.onLoadSuccess(unit)
            return
        }
    }

    /** No fill: the listener gets onLoadFailed. */
    override fun onError(sid: String) {
        listener.onLoadFailed(unit)
    }
}
