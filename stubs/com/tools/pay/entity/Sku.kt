// Stand-in for the outside pay SDK: a product on sale; prices are in fen (1/100 yuan).
package com.tools.pay.entity

data class Sku(
    val name: String,
    val detail: String,
    val price: Int,
    val showPrice: Int,
    val skuType: Int,
    val customBusinessType: Int
)
