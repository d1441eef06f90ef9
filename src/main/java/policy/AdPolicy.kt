package policy

import account.LoginStateListener
import adconfig.AdConfigProvider
import android.content.Context
import app.util.appContext
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo

/** The user's membership as the app reads it: a VIP user gets no ads and every paid feature. */
object AdPolicy {

    val prefs = lazy { appContext.getSharedPreferences("vip_policy", Context.MODE_PRIVATE) }

    val listeners = mutableListOf<LoginStateListener>()

    private var refreshPending = false

    fun addListener(listener: LoginStateListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun isLoggedIn(): Boolean = UserManager.isLogin

    fun isVip(): Boolean = UserManager.isVip

    /** A paid feature is open to a VIP and during the time that a rewarded ad granted. */
    fun hasAccess(): Boolean = isVip() || AdConfigProvider.isEffective()

    fun isLifetimeVip(): Boolean = isVip() && UserManager.isForeverVip()

    fun isSubscriptionVip(): Boolean = isVip() && !UserManager.isForeverVip()

    fun isTrial(): Boolean = AdConfigProvider.isEffective()

    fun currentUser(): UserInfo? = if (isLoggedIn()) UserManager.getLocalUserInfo() else null

    fun nickname(): String? = currentUser()?.nickName ?: currentUser()?.name

    fun shouldShowMembershipPage(): Boolean = isVip()

    fun isRefreshPending(): Boolean = refreshPending

    /** Queries the user again, then tells every listener. */
    fun refresh() {
        refreshPending = true
        UserManager.fetchUserInfo {
            refreshPending = false
            listeners.toList().forEach { it.onLoginStateChanged() }
        }
    }
}
