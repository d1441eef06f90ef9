/*
 * Supplies the lazy values in AppContextKt: kind 1 returns appContext's PackageManager, and kind 0
 * asks that manager for the app's own PackageInfo.
 */
package app.util

import android.content.pm.PackageManager
import android.os.Build

class PackageQuery(val kind: Int): Function0<Any> {
    companion object {
        val packageInfoQuery: PackageQuery = PackageQuery(0)
        val packageManagerQuery: PackageQuery = PackageQuery(1)
    }

    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                // SDK 33 added the PackageInfoFlags overload, and older versions take the int
                // flags. Reading packageManager.value runs kind 1 first if it has not run yet.
                return if (Build.VERSION.SDK_INT >= 33) {
                    (packageManager.value as PackageManager).getPackageInfo(
                        appContext.packageName,
                        PackageManager.PackageInfoFlags.of(16384)
                    )
                } else {
                    (packageManager.value as PackageManager)
                        .getPackageInfo(appContext.packageName, 16384)
                }
            }

            else -> {
                return appContext.packageManager
            }
        }
    }
}
