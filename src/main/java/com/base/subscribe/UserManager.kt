/*
 * Connects the payment SDK's user record to local preference storage. Each path that gets a User
 * from PaySdk (a direct query, a pushed flow or a caller-supplied object) copies it into a
 * UserInfo and writes it, plus separate VIP keys, to UserInfoSp. The local getters then read those
 * keys back, while isLogin and isVip ask PaySdk directly. logout clears the stored record only
 * when the SDK reports success.
 */
package com.base.subscribe

import androidx.annotation.Keep
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.sp.UserInfoSp
import com.base.subscribe.utils.mainScope
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.LaunchContext
import util.LogUtils

@Keep
object UserManager {

    private const val TAG = "UserManager"

    private fun createUserInfo(user: User): UserInfo {
        val userInfo = UserInfo()
        userInfo.id = user.id
        userInfo.bizId = user.bizId
        userInfo.name = user.name
        userInfo.nickName = user.nickName
        userInfo.avatar = user.avatar
        userInfo.isVip = user.isVip
        userInfo.isForeverVip = user.isForeverVip
        userInfo.vipExpireTimeTimestamp = user.vipExpireTimeTimestamp
        userInfo.paymentThirdPlatformUserId = user.paymentThirdPlatformUserId
        return userInfo
    }

    /**
     * Saves the whole record and also copies VIP state, expiry and the forever flag under their
     * own keys, which isForeverVip and vipExpireTimeTimestamp read back. A null third-party ID is
     * replaced by an empty string before saving.
     */
    private fun parseUserInfo(result: UserInfo) {
        UserInfoSp.instance.saveUserInfo(result)
        //设置VIP状态
        UserInfoSp.instance.putBoolean("key_vip_state", result.isVip)
        //设置VIP到期时间
        UserInfoSp.instance.putLong("key_vip_finish_at", result.vipExpireTimeTimestamp)
        //保存是否永久会员
        UserInfoSp.instance.putBoolean("key_is_forever_vip", result.isForeverVip)
        //第三方支付平台用户ID
        UserInfoSp.instance.savePaymentThirdPlatformUserId(result.paymentThirdPlatformUserId ?: "")
    }


    /**
     * 获取用户信息，并回调到主线程中
     */
    fun fetchUserInfo(onSuccess: ((UserInfo?) -> Unit)? = null) {
        // queryUser suspends inside a Main-dispatched coroutine, so the callback runs on the main
        // thread and gets null when the SDK finds no user.
        mainScope.launch(LaunchContext(null) + Dispatchers.Main) {
            val userInfo = queryUser()
            onSuccess?.invoke(userInfo)
        }
    }

    /**
     * 根据参数更新用户信息
     */
    fun updateUserInfo(user: User?, onEnd: ((UserInfo?) -> Unit)? = null) {
        mainScope.launch(LaunchContext(null) + Dispatchers.Main) {
            // A null user skips storage, so the previous cache stays as it was, and onEnd receives
            // null.
            val userInfo = user?.run {
                createUserInfo(user).apply {
                    parseUserInfo(this)
                }
            }
            onEnd?.invoke(userInfo)
        }
    }

    /**
     * 获取当前的缓存用户信息
     */
    fun getLocalUserInfo(): UserInfo? {
        return UserInfoSp.instance.getUserInfo()
    }

    /**
     * 获取是否永久会员
     */
    fun isForeverVip(): Boolean {
        return UserInfoSp.instance.getBoolean("key_is_forever_vip", false)
    }

    /**
     * 获取VIP过期时间
     */
    fun vipExpireTimeTimestamp(): Long {
        // Returns 0 when no expiry has been saved.
        return UserInfoSp.instance.getLong("key_vip_finish_at", 0L)
    }

    //**用户状态操作**
    val isLogin
        get() = PaySdk.isLogin()

    //**用户Vip状态操作**
    val isVip
        get() = PaySdk.isVip()


    //**用户状态操作**
    /**
     * 观察用户信息
     * @param onEnd 接口为null，只进行数据更新
     */
    suspend fun observerUserFlow(onEnd: ((UserInfo?) -> Unit)? = null) {
        // collect suspends until the flow completes, so the caller's coroutine stays here, and
        // each emission launches its own update coroutine.
        PaySdk.userFlow.collect {
            updateUserInfo(it, onEnd)
        }
    }

    /**
     * 获取用户信息
     * @return 用户信息，查询不到时为 null
     */
    suspend fun queryUser(): UserInfo? {
        val user = PaySdk.queryUser()
        LogUtils.debug(TAG, "userInfo:$user")
        return user?.run {
            createUserInfo(this).apply {
                parseUserInfo(this)
            }
        }
    }

    /**
     * 注销
     */
    suspend fun logout(): Boolean {
        // apply returns the SDK's result unchanged, and the cache is cleared only when that result
        // is true.
        return PaySdk.logout().apply {
            if (this) {
                LogUtils.info(TAG, "logout success")
                UserInfoSp.instance.clearUserInfo()
            } else {
                LogUtils.info(TAG, "logout failed")
            }
        }
    }
}
