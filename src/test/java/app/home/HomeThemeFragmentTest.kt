/*
 * Opens the theme list on the home screen's course tab and checks how a tap is handled, depending
 * on membership. A VIP tap on a server theme downloads its archive to AppPrefsHelper.themeFile,
 * makes it current, and DisplayConfig then loads the keyboard skin from that package. A non-VIP
 * tap on a server theme opens MemberProductActivity with source "skin" and fetches nothing. A tap
 * on row 0 applies the default theme without starting any screen.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.HomeLaunch
import app.HomeLaunch.tab
import app.Screens
import app.util.AppPrefsHelper
import com.evvelio.input.R
import com.evvelio.input.home.HomeActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import skin.DisplayConfig
import subscription.activity.MemberProductActivity
import theme.ThemeNames

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeThemeFragmentTest {
    private lateinit var home: HomeActivity
    private lateinit var list: RecyclerView

    /**
     * Shared setup: tab() selects the home_course item. The helper then waits until the fragment
     * holds three themes before taking its only RecyclerView. The final idle binds the rows, so
     * tap() can find their view holders.
     */
    private fun openThemes() {
        home = HomeLaunch.home()
        HomeLaunch.started()
        tab(home, R.id.home_course)
        val fragment = home.supportFragmentManager.findFragmentByTag("HomeThemeFragment") as HomeThemeFragment
        HomeLaunch.waitFor { fragment.themes.size == 3 }
        list = HomeLaunch.views(fragment.requireView(), RecyclerView::class.java).single()
        HomeLaunch.idle()
    }

    /**
     * The view holder must exist, meaning the row is bound and laid out; otherwise the !! throws.
     */
    private fun tap(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun vipDownloadsAServerThemeAndTheKeyboardSkinReadsIt() {
        openThemes()
        // The first three texts on screen are the theme titles in list order, with the first given
        // in escaped form.
        assertEquals(listOf("\u7ecf\u5178", "Blue", "Green"), Screens.show(home.window.decorView, "themes").take(3))
        // Logging in after the list is open shows that the tap checks VIP state at click time.
        PaySdk.login(User("u1", isVip = true))
        tap(1)
        HomeLaunch.waitFor { ThemeNames.currentThemeName() == "Blue" }
        // The saved theme file must equal, byte for byte, the archive the test server serves from
        // resources.
        val archive = javaClass.getResourceAsStream("/apiserver/theme_blue.apk")!!.readBytes()
        assertEquals(archive.toList(), AppPrefsHelper.themeFile("Blue").readBytes().toList())
        HomeLaunch.idle()
        // The archive's own package name goes into the failure message, so a mismatch shows what
        // the downloaded file declares.
        val info = home.packageManager.getPackageArchiveInfo(AppPrefsHelper.themeFile("Blue").path, 0)
        assertEquals("archive " + info?.packageName, "com.evvelio.input.skin.blue", DisplayConfig.current().skin.packageName)
        // 0xFF1E6FD9 is a Long literal in Kotlin, so toInt is needed to compare it with the Int
        // color that the skin reads from the downloaded package.
        assertEquals(0xFF1E6FD9.toInt(), DisplayConfig.current().skin.getColor(R.color.skin_color_for_theme, ""))
    }

    /** Not VIP: a server theme opens the member page and is not fetched; the built-in theme applies at once. */
    @Test
    fun paidThemeSendsNonVipToTheMemberPage() {
        openThemes()
        tap(2)
        val member = HomeLaunch.started().single()
        assertEquals(MemberProductActivity::class.java.name, member.component!!.className)
        assertEquals("skin", member.getStringExtra("source"))
        assertFalse(AppPrefsHelper.themeFile("Green").exists())
        // Making Green current first means the wait below can only pass if tapping row 0 switches
        // away from it.
        AppPrefsHelper.saveCurrentTheme("Green")
        tap(0)
        HomeLaunch.waitFor { ThemeNames.currentThemeName() == ThemeNames.DEFAULT_THEME }
        // Applying the default theme starts no screen at all.
        assertEquals(emptyList<Any>(), HomeLaunch.started())
    }
}
