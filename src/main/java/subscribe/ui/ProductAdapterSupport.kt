/*
 * Helpers for the product list: a holder whose timer can be swapped or cleared, logging, one
 * shared main-thread handler, a runnable that redraws every row, and one shared callback that
 * ignores the price.
 */
package subscribe.ui

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.base.subscribe.module.product.adapter.ProductAdapter

/** A running countdown of a product item. */
class CountDownHolder(var timer: CountDownTimer?)

object LogHelper {
    fun log(tag: String, msg: String) = Log.d(tag, msg)

    fun warn(tag: String, msg: String) = Log.w(tag, msg)
}

object MainHandlerHolder {
    /**
     * Created on first access; anything posted to it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
}

/** Redraws the product list after items were removed. */
class RemoveNotifyRunnable(private val adapter: ProductAdapter, private val kind: Int) : Runnable {
    override fun run() = adapter.notifyDataSetChanged()
}

/** Price callback whose answer is not shown. */
class EmptyPriceCallback private constructor() : (String) -> Unit {
    override fun invoke(price: String) {}

    companion object {
        val instance = EmptyPriceCallback()
    }
}
