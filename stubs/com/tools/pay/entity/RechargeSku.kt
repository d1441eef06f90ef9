// Stand-in for the outside pay SDK: a coin pack on sale and the channel it is paid through.
package com.tools.pay.entity

data class RechargeSku(val id: String, val payChannel: Int)
