package skin

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import app.prefs.AppSettings
import app.util.AppPrefsHelper
import app.util.appContext
import skinresource.SkinResource
import theme.ThemeNames

/** The keyboard's current skin (ThemeNames' current theme); [listeners] hear when it changes. */
class DisplayConfig private constructor() : SharedPreferences.OnSharedPreferenceChangeListener {
    var skin: SkinResource = load()
        private set
    val listeners = ArrayList<() -> Unit>()

    init {
        AppSettings.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == ThemeNames.KEY_CURRENT_THEME) {
            skin = load()
            listeners.forEach { it() }
        }
    }

    fun getDimension(id: Int): Float = skin.getDimension(id, "")
    fun getDrawable(id: Int): Drawable? = skin.getDrawable(id, "")

    /** A downloaded theme is a resource package in the theme folder; the built-in theme is the app's own resources. */
    private fun load(): SkinResource {
        val name = ThemeNames.currentThemeName()
        val file = AppPrefsHelper.themeFile(name)
        val pm = appContext.packageManager
        val info = if (name != ThemeNames.DEFAULT_THEME && file.exists()) pm.getPackageArchiveInfo(file.path, 0) else null
        val app = info?.applicationInfo ?: return SkinResource(appContext.resources, appContext.packageName)
        app.sourceDir = file.path
        app.publicSourceDir = file.path
        return SkinResource(pm.getResourcesForApplication(app), info.packageName)
    }

    companion object {
        private val config by lazy { DisplayConfig() }

        @JvmStatic
        fun getInstance(): DisplayConfig = config

        @JvmStatic
        fun current(): DisplayConfig = config
    }
}
