/*
 * Bottom-navigation listener for HomeActivity: it maps the selected item to a tab index and asks
 * the activity to show that tab, passing whether the navigation bar is in touch mode.
 */
package listener

import android.view.MenuItem
import com.evvelio.input.R
import com.evvelio.input.home.HomeActivity
import com.google.android.material.navigation.NavigationBarView

/** Kind 3: HomeActivity's bottom navigation; each menu item shows its tab. */
class CandidateCommitter(val activity: HomeActivity, val kind: Int) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = when (item.itemId) {
            R.id.home_course -> 1
            R.id.home_me -> 2
            R.id.home_tutorial -> 3
            else -> 0
        }
        activity.showFragment(tab, activity.binding.bottomNavigation.isInTouchMode)
        // Returning true marks the item as selected.
        return true
    }
}
