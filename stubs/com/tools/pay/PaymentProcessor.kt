// Stand-in for the outside pay SDK: no payment channel here; each payment answers PaySdk.nextPayResult, unpaid unless a test has set it.
package com.tools.pay

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tools.pay.entity.CommonPayReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object PaymentProcessor {
    fun scopeOf(activity: Activity): CoroutineScope =
        (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    /** Result code of the payment: 0 paid, -2 cancelled, -10 payment app missing, other codes failed. */
    suspend fun pay(activity: Activity, req: CommonPayReq, payChannel: Int): Int {
        DebugLog.log("pay $req on channel $payChannel")
        return PaySdk.takePayResult()
    }
}
