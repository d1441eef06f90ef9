/*
 * Hosts a two-page pager (speech and course) with two tab labels, and keeps the pager, the labels
 * and the view model's tab state in step. Tab clicks and page swipes both go through selectTab,
 * which posts a HomeTab to the view model. The observer registered in onViewCreated then moves the
 * pager and restyles the labels.
 */
package app.home

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.evvelio.input.R

class HomeMainFragment : BaseFragment() {
    lateinit var homeMainFragmentBinding: HomeMainFragmentBinding

    private var pagerAdapter: HomeMainPagerAdapter? = null

    val viewModel: MainViewModel by viewModels()

    /**
     * Maps a page index to a HomeTab and posts it: 0 gives Speech and 1 gives Course. Any other
     * index returns from the whole function, so nothing is posted. Calls made while the fragment
     * is not added are dropped.
     */
    fun selectTab(fragmentIndex: Int) {
        if (!isAdded) {
            return
        }
        // postValue delivers on the main thread later, and if several posts land before it runs,
        // only the last value reaches observers.
        viewModel.tab.postValue(
            when (fragmentIndex) {
                1 -> HomeTab.Course
                0 -> HomeTab.Speech
                else -> return
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without a parent and keeps the binding in the field that onViewCreated relies
        // on.
        return HomeMainFragmentBinding.inflate(LayoutInflater.from(requireContext()), null, false).apply { homeMainFragmentBinding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = HomeMainPagerAdapter(this)
        homeMainFragmentBinding.pager.adapter = pagerAdapter
        // Tab clicks update the tab state; the observer below moves the pager to it.
        homeMainFragmentBinding.speechTab.setOnClickListener { selectTab(0) }
        homeMainFragmentBinding.courseTab.setOnClickListener { selectTab(1) }
        homeMainFragmentBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes feed the same tab state as clicks, so the labels follow the page the user
                // scrolled to.
                selectTab(position)
            }
        })
        // Falls back to 0 (Speech) when there are no arguments or the key is missing.
        val tabIndex = arguments?.getInt("default_home_main_tab", DEFAULT_TAB) ?: DEFAULT_TAB
        selectTab(tabIndex)
        // Jumps without animation, so the start page shows at once instead of scrolling from page
        // 0.
        homeMainFragmentBinding.pager.setCurrentItem(tabIndex, false)
        // Tying the observer to the view lifecycle stops updates once the view is destroyed.
        viewModel.tab.observe(viewLifecycleOwner) {
            // Moves the pager and the indicator to the tab and restyles both tabs.
            HomeTabChangeLambda(this)(it)
        }
    }

    fun styleUnselectedTab(textView: TextView) {
        // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit below, which keeps the size
        // from being scaled a second time.
        val textSize = resources.getDimension(R.dimen.home_tab_text_size)
        val textColor = requireContext().getColor(R.color.skin_color_text_help)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(textColor)
        textView.paint.isFakeBoldText = false
    }

    /**
     * Mirrors styleUnselectedTab, using the selected size, the theme color and fake bold.
     */
    fun styleSelectedTab(textView: TextView) {
        val textSize = resources.getDimension(R.dimen.home_tab_text_size_select)
        val textColor = requireContext().getColor(R.color.skin_color_for_theme)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(textColor)
        textView.paint.isFakeBoldText = true
    }

    companion object {

        const val DEFAULT_TAB = 0
    }
}
