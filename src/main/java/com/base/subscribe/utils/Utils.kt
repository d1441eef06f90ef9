/*
 * Two module-wide helpers: a shared coroutine scope and a money formatter that strips trailing
 * zeros, so 1200 fen gives "12" and 5 gives "0.05".
 */
package com.base.subscribe.utils

import kotlinx.coroutines.MainScope

/** Scope of the membership module's work on the main thread. */
val mainScope = MainScope()

object AmountUtil {
    /** Fen to yuan, e.g. 1250 -> "12.5". */
    fun changeF2Y(fen: Int): String = java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString()
}
