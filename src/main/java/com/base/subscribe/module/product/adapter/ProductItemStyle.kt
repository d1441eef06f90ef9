package com.base.subscribe.module.product.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/** Look of the product items. */
class ProductItemStyle(
    val backgroundRes: Int,
    val showVoiceBadge: Boolean = false,
    val productItemBadgeRightLottie: String? = null,
    val gravity: Int = 0,
    val productTitleTextColor: ColorStateList? = null,
    val productDescribeTextColor: ColorStateList? = null,
    val productOriginalPriceTextColor: ColorStateList? = null,
    val productPriceTextColor: ColorStateList? = null,
    val productItemBadge: Drawable? = null,
    val productItemBadgeTextColor: ColorStateList? = null,
    val countdownBackground: Drawable? = null,
    val countdownTextColor: ColorStateList? = null
)
