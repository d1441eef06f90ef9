/*
 * Mutable holder of the signed-in user's account and membership fields; id starts empty and the
 * rest start null, false or zero until filled.
 */
package com.base.subscribe.bean

/** The signed-in user as the membership pages keep it. */
class UserInfo {
    var id: String = ""
    var bizId: String? = null
    var name: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var isVip: Boolean = false
    var isForeverVip: Boolean = false
    var vipExpireTimeTimestamp: Long = 0L
    var paymentThirdPlatformUserId: String? = null
}
