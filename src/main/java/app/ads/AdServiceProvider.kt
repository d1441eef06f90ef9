/*
 * Supplies the ad manager to a lazy delegate and throws while CacheConfig is uninitialized, so
 * nothing is cached and the next access tries again.
 */
package app.ads

import adcore.CacheConfig
import adimpl.AdSdk

/**
 * 惰性获取广告服务，直到第一次使用时才初始化
 */
object AdServiceProvider: () -> Any? {
    override fun invoke(): Any? {
        if (!CacheConfig.initialized) {
            throw RuntimeException("FunAdSdk not initialized, please call init first.")
        }
        return AdSdk.adManager
    }
}
