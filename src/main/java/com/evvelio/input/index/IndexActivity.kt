/*
 * Hosts the main screen: a bottom navigation bar whose four items each map to a tab index and to a
 * fragment in one shared container. Launch intents and new intents go through handleIntent, which
 * picks the tab and stores a home sub-tab in pendingTabIndex. It may also open the membership
 * screen for users who are not VIP. switchTab hides the last shown fragment by capping it at
 * STARTED, then adds the target fragment on first use or shows it and lets it resume, so each tab
 * fragment is created once and kept. currentTab and currentShowFragment record the visible tab
 * between calls, and onResume re-syncs the bar to currentTab.
 */
package com.evvelio.input.index

import androidx.viewbinding.ViewBindings
import app.home.HomeMainFragment
import app.home.HomeThemeFragment
import app.course.HomeCourseFragment as HomeTutorialFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.base.subscribe.UserManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evvelio.input.R
import app.profile.ui.ProfileFragment as HomeMyFragment
import subscription.activity.MemberProductActivity as VipActivity
import app.util.getString as getString2
import base.BaseActivity
import base.BaseFragment
import databinding.ActivityHomeBinding as IndexActivityBinding

class IndexActivity : BaseActivity() {
    /**
     * -1 means no tab has been shown yet; otherwise it holds 0 to 3, set at the end of each
     * switchTab branch.
     */
    var currentTab = -1

    /**
     * Reads the target tab from "action_fragment" (0 when absent) and the home sub-tab from
     * "default_home_main_tab". isFresh is true only for a first onCreate; it is false after
     * recreation and when called from onNewIntent.
     */
    fun handleIntent(intent: Intent?, isFresh: Boolean) {
        val jumpTo = intent?.getIntExtra("action_fragment", 0) ?: 0
        // Never null after this line because of the 0 default, so the home fragment receives a
        // sub-tab even when the intent carries none.
        pendingTabIndex = intent?.getIntExtra("default_home_main_tab", 0) ?: 0
        // Values 1 to 3 select their own item; 0 and any other value select the home item.
        when (jumpTo) {
            1 -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_course
            2 -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_me
            3 -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_tutorial
            else -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_main
        }
        // Called directly as well as through the item listener. A second call for the same
        // non-home tab returns at switchTab's guard, while the home tab is processed again.
        switchTab(jumpTo)
        val jumpToMember = intent?.extras?.getString("need_jump_to_member")
        val sourceRoute = intent?.extras?.getString("source")
        // Same key as jumpTo but with -1 as the default, so -1 here means the extra is absent. An
        // explicit 0 still counts as present and skips the membership screen.
        val fromNotification = intent?.getIntExtra("action_fragment", -1)
        // Example: a fresh launch without extras by a non-VIP user opens VipActivity with source
        // "open_screen". A new intent opens it only when it carries "need_jump_to_member".
        if ((fromNotification == null || fromNotification == -1) && (jumpToMember != null || isFresh)) {
            if (!UserManager.isVip) {
                if (jumpToMember != null) {
                    val vipIntent = Intent(this, VipActivity::class.java)
                    vipIntent.putExtra("source", sourceRoute)
                    startActivity(vipIntent)
                } else {
                    val vipIntent = Intent(this, VipActivity::class.java)
                    vipIntent.putExtra("source", "open_screen")
                    startActivity(vipIntent)
                }
            }
        }
    }

    /**
     * Tab indices are 0 home, 1 the course item, 2 the me item and 3 the tutorial item. The guard
     * never skips the home tab, so a pending sub-tab can still be applied while home is already
     * shown.
     */
    fun switchTab(tabIndex: Int) {
        if (tabIndex == currentTab && tabIndex != TAB_HOME) return
        // The previously shown fragment is hidden in its own transaction
        if (::currentShowFragment.isInitialized) {
            val transaction = supportFragmentManager.beginTransaction()
            // Capping at STARTED pauses the hidden fragment while it stays added, so it keeps its
            // state for the next show.
            transaction.setMaxLifecycle(currentShowFragment, Lifecycle.State.STARTED)
            transaction.hide(currentShowFragment)
            transaction.commit()
        } else {
            // After recreation the manager holds the restored tab fragments while the fields are
            // empty, so they are removed before new ones are added in their place.
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == homeActivityBinding.fragmentContainer.id }
                .forEach { transaction.remove(it) }
            transaction.commit()
        }
        when (tabIndex) {
            TAB_HOME -> {
                // Read before the branch because only the re-show path clears it.
                val tabToSelect = pendingTabIndex
                if (!::homeMainFragment.isInitialized) {
                    val transaction = supportFragmentManager.beginTransaction()
                    homeMainFragment = HomeMainFragment()
                    // On first creation the sub-tab goes in as an argument and pendingTabIndex is
                    // left set, so the next re-show of home calls selectTab with the same value.
                    if (tabToSelect != null) {
                        val args = Bundle()
                        args.putInt("default_home_main_tab", tabToSelect)
                        homeMainFragment.arguments = args
                    }
                    transaction.add(homeActivityBinding.fragmentContainer.id, homeMainFragment, null)
                    transaction.commit()
                    currentTab = tabIndex
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.show(homeMainFragment)
                    // Raises the cap that was lowered when this fragment was hidden, so it resumes
                    // again.
                    transaction.setMaxLifecycle(homeMainFragment, Lifecycle.State.RESUMED)
                    transaction.commit()
                    if (tabToSelect != null) {
                        homeMainFragment.selectTab(tabToSelect)
                        pendingTabIndex = null
                    }
                }
                currentShowFragment = homeMainFragment
                currentTab = TAB_HOME
            }
            // Tabs 1, 3 and 2 follow the same pattern: one transaction that either adds the
            // fragment on first use or lifts its lifecycle cap and shows it again.
            1 -> {
                val transaction = supportFragmentManager.beginTransaction()
                if (!::homeThemeFragment.isInitialized) {
                    homeThemeFragment = HomeThemeFragment()
                    transaction.add(homeActivityBinding.fragmentContainer.id, homeThemeFragment, null)
                } else {
                    transaction.setMaxLifecycle(homeThemeFragment, Lifecycle.State.RESUMED)
                    transaction.show(homeThemeFragment)
                }
                transaction.commit()
                currentShowFragment = homeThemeFragment
                currentTab = 1
            }
            3 -> {
                val transaction = supportFragmentManager.beginTransaction()
                if (!::homeTutorialFragment.isInitialized) {
                    homeTutorialFragment = HomeTutorialFragment()
                    transaction.add(homeActivityBinding.fragmentContainer.id, homeTutorialFragment, null)
                } else {
                    transaction.setMaxLifecycle(homeTutorialFragment, Lifecycle.State.RESUMED)
                    transaction.show(homeTutorialFragment)
                }
                transaction.commit()
                currentShowFragment = homeTutorialFragment
                currentTab = 3
            }
            2 -> {
                val transaction = supportFragmentManager.beginTransaction()
                if (!::mHomeMyFragment.isInitialized) {
                    mHomeMyFragment = HomeMyFragment()
                    transaction.add(homeActivityBinding.fragmentContainer.id, mHomeMyFragment, null)
                } else {
                    transaction.setMaxLifecycle(mHomeMyFragment, Lifecycle.State.RESUMED)
                    transaction.show(mHomeMyFragment)
                }
                transaction.commit()
                currentShowFragment = mHomeMyFragment
                currentTab = 2
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 with RESULT_OK refreshes the user info; any other result only reaches
        // super.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            UserManager.fetchUserInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is built by hand: each required child is looked up in turn, and missingId
        // tracks the one being looked up, so the exception below names the first missing view.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false)
        var missingId = R.id.bottom_navigation
        val bottomNavigation = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation) as BottomNavigationView?
        if (bottomNavigation != null) {
            missingId = R.id.content
            val fragmentContainer = ViewBindings.findChildViewById<View>(view, R.id.content) as FrameLayout?
            if (fragmentContainer != null) {
                homeActivityBinding = IndexActivityBinding(view as ConstraintLayout, bottomNavigation, fragmentContainer, 3)
                setContentView(homeActivityBinding.root)
                // A null tint list makes the items show their icons' own colours.
                homeActivityBinding.bottomNavigation.itemIconTintList = null
                // Returning true for every item keeps the tapped item shown as selected.
                homeActivityBinding.bottomNavigation.setOnItemSelectedListener { item ->
                    when (item.itemId) {
                        R.id.home_course -> switchTab(1)
                        R.id.home_main -> switchTab(TAB_HOME)
                        R.id.home_tutorial -> switchTab(3)
                        R.id.home_me -> switchTab(2)
                    }
                    true
                }
                val menu = homeActivityBinding.bottomNavigation.menu
                val size = menu.size()
                for (i in 0 until size) {
                    val menuItem = menu.getItem(i)
                    val bottomNavigationView = homeActivityBinding.bottomNavigation
                    // Each item's view is looked up by its menu id, and the !! throws if one is
                    // not found. The listener returns true to consume long presses on the items.
                    val findViewById: View = bottomNavigationView.findViewById<View>(menuItem.itemId)!!
                    findViewById.setOnLongClickListener { true }
                }
                // savedInstanceState is null only on a first creation, so the isFresh membership
                // check does not repeat after recreation.
                handleIntent(intent, savedInstanceState == null)
                return
            }
        }
        // Reached only when one of the two lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back needs two presses within 2000 ms to finish. Example: after a hint at 9,000 ms, a
        // press at 10,000 ms finishes, while a press at 12,500 ms shows the hint again and
        // restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - this.lastBackPressTime > 2000) {
                Toast.makeText(this, getString2(R.string.exit_hint), Toast.LENGTH_SHORT).show()
                this.lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Returning true consumes the back key, so super does not handle it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the new extras.
        setIntent(intent)
        // isFresh is false here, so the membership screen opens only for intents carrying
        // "need_jump_to_member".
        handleIntent(intent, false)
    }

    override fun onResume() {
        super.onResume()
        // User info is refreshed on every resume while logged in.
        if (UserManager.isLogin) {
            UserManager.fetchUserInfo()
        }
        // Re-selects the bar item matching currentTab so the bar agrees with the shown fragment;
        // -1 maps to the home item.
        when (currentTab) {
            1 -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_course
            3 -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_tutorial
            2 -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_me
            else -> homeActivityBinding.bottomNavigation.selectedItemId = R.id.home_main
        }
    }

    /**
     * Both parameters are ignored; only the two flags are cleared.
     */
    override fun applyFlags(keepForceRecreate: Boolean, keepThemeChangeAnim: Boolean) {
        primaryFlag = false
        secondaryFlag = false
    }
    companion object {
        /**
         * Tab index of the home fragment; the other tabs use the literals 1 to 3.
         */
        const val TAB_HOME = 0
    }
    lateinit var homeActivityBinding: IndexActivityBinding
    lateinit var homeMainFragment: HomeMainFragment
    lateinit var homeThemeFragment: HomeThemeFragment
    lateinit var homeTutorialFragment: HomeTutorialFragment
    lateinit var mHomeMyFragment: HomeMyFragment
    /**
     * The fragment that the next switchTab hides. It stays uninitialized until the first switch,
     * and that case triggers removal of restored fragments.
     */
    lateinit var currentShowFragment: BaseFragment
    /**
     * Sub-tab for the home fragment, reset to null only when an already created home fragment is
     * shown again.
     */
    var pendingTabIndex: Int? = null
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    var lastBackPressTime: Long = 0
}
