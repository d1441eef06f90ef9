/*
 * Applies a selected home tab to the UI by switching the pager page, styling the chosen tab button
 * as selected and the other as unselected, and moving the indicator under the chosen tab. A null
 * tab, or any tab other than Speech and Course, leaves everything unchanged.
 */
package app.home

import androidx.constraintlayout.widget.ConstraintLayout
import com.evvelio.input.R

//结合 tab 数据，更新tab UI
class HomeTabChangeLambda(val fragment: HomeMainFragment) : (HomeTab?) -> Unit {
    override fun invoke(p1: HomeTab?) {
        p1?.let {
            when (it) {
                HomeTab.Speech -> {
                    // Speech maps to page 0 and Course to page 1, and the page is set only when
                    // the pager is not already on it.
                    if (fragment.homeMainFragmentBinding.pager.currentItem != 0) {
                        fragment.homeMainFragmentBinding.pager.setCurrentItem(0)
                    }
                    //设置button样式
                    with(fragment) {
                        styleSelectedTab(homeMainFragmentBinding.speechTab)
                        styleUnselectedTab(homeMainFragmentBinding.courseTab)
                        //设置指示器位置


                        // 获取当前的 LayoutParams
                        val layoutParams = homeMainFragmentBinding.indicator.layoutParams as ConstraintLayout.LayoutParams

                        // 更新约束
                        layoutParams.startToStart = R.id.read
                        // Constraining start and end to the same view centres the indicator on it.
                        // The edited params take effect only once they are reassigned to the
                        // indicator below, which requests a new layout.
                        layoutParams.endToEnd = R.id.read

                        //设置指示器宽度
                        layoutParams.width = resources.getDimensionPixelOffset(R.dimen.read_tab_indicator_width)

                        // 应用更新后的 LayoutParams
                        homeMainFragmentBinding.indicator.layoutParams = layoutParams

                    }
                }

                HomeTab.Course -> {
                    if (fragment.homeMainFragmentBinding.pager.currentItem != 1) {
                        fragment.homeMainFragmentBinding.pager.setCurrentItem(1)
                    }
                    with(fragment) {
                        styleSelectedTab(homeMainFragmentBinding.courseTab)
                        styleUnselectedTab(homeMainFragmentBinding.speechTab)
                        //设置指示器位置
                        // 获取当前的 LayoutParams
                        val layoutParams = homeMainFragmentBinding.indicator.layoutParams as ConstraintLayout.LayoutParams

                        // 更新约束
                        layoutParams.startToStart = R.id.course
                        // Course uses the dp_16 dimension as the indicator width while Speech uses
                        // read_tab_indicator_width, so the indicator changes size with the tab.
                        layoutParams.endToEnd = R.id.course

                        //设置指示器宽度
                        layoutParams.width = resources.getDimensionPixelOffset(R.dimen.dp_16)

                        // 应用更新后的 LayoutParams
                        homeMainFragmentBinding.indicator.layoutParams = layoutParams
                    }
                }

                else -> {}
            }
        }
    }
}
