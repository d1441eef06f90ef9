package accessibility

import android.provider.Settings
import app.util.appContext
import component.AppComponent

object AccessibilityState {
    /** A new component for the input-method service's coroutines. */
    @JvmStatic
    fun getAppComponent(): AppComponent = AppComponent()

    /** True while one of this app's accessibility services (click-reading) is on in the system settings. */
    val isEnabled: Boolean
        get() = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?.contains(appContext.packageName + "/") == true
}
