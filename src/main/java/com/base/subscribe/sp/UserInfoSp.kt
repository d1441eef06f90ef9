/*
 * Caches the user as one Gson JSON string in the private sub_user_info prefs, beside boolean, long
 * and id entries in the same file. One lazy instance serves all callers, and writes use apply, so
 * they return before reaching disk.
 */
package com.base.subscribe.sp

import android.content.Context
import app.util.appContext
import com.base.subscribe.bean.UserInfo
import com.google.gson.Gson

/** Local cache of the user (SharedPreferences). */
class UserInfoSp private constructor() {
    private val prefs by lazy { appContext.getSharedPreferences("sub_user_info", Context.MODE_PRIVATE) }

    fun saveUserInfo(info: UserInfo) = prefs.edit().putString("user_info", Gson().toJson(info)).apply()

    /**
     * A missing entry gives null without touching Gson.
     */
    fun getUserInfo(): UserInfo? = prefs.getString("user_info", null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    /**
     * Clears the whole file, so the boolean, long and third-platform id entries go too.
     */
    fun clearUserInfo() = prefs.edit().clear().apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, def: Boolean) = prefs.getBoolean(key, def)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getLong(key: String, def: Long) = prefs.getLong(key, def)

    fun savePaymentThirdPlatformUserId(id: String) = prefs.edit().putString("third_platform_user_id", id).apply()

    companion object {
        val instance by lazy { UserInfoSp() }
    }
}
