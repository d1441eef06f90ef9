/*
 * The page count is fixed at 2, so ViewPager2 asks only for positions 0 and 1. Any position other
 * than 0 gives the course list, and a new fragment is made on each call.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.course.HomeCourseFragment

/** Pages of the home main tab: 0 the speech intro video, 1 the course list. */
class HomeMainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) ReadVideoFragment() else HomeCourseFragment()
}
