// Stand-in for the outside pay SDK: the signed-in user.
package com.tools.pay.entity

data class User(
    val id: String,
    val bizId: String? = null,
    val name: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val isVip: Boolean = false,
    val isForeverVip: Boolean = false,
    val vipExpireTimeTimestamp: Long = 0L,
    val paymentThirdPlatformUserId: String? = null
)
