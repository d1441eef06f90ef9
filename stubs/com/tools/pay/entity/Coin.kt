// Stand-in for the outside pay SDK: the coin balance that its server answers.
package com.tools.pay.entity

data class Coin(val totalCoin: Long)
