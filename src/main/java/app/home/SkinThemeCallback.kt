/*
 * Handles the theme list of a HomeThemeFragment: kind 0 treats the argument as a clicked theme,
 * and any other kind treats it as loaded materials to filter and show. invoke returns whatever the
 * chosen handler returns, which is Unit here.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.evvelio.input.requester.model.Materials
import com.evvelio.input.core.ui.skin.model.HomeSkin as HomeTheme
import kotlinx.coroutines.launch
import policy.AdPolicy
import subscription.activity.MemberProductActivity

/**
 * Callback functions for HomeThemeFragment:
 * 1. onThemeClick: Handle theme item click events
 * 2. loadData: Filter and display the latest theme data
 */
class SkinThemeCallback(val fragment: HomeThemeFragment, val kind: Int) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                return onThemeClick(p1 as HomeTheme)
            }

            else -> {
                return loadData(p1 as Materials?)
            }
        }
    }

    // 更新当前主题列表显示
    private fun loadData(cached: Materials?) {
        // Null materials, a null skin list or an empty filter result leave the current list
        // unchanged. For example, three skins where one has a blank attachment and a different
        // name yield two.
        val skinList = cached?.skinList
        if (skinList != null) {
            // 保留有附件的主题以及经典主题
            val list = skinList.filter {
                it.attachment.isNotBlank() ||
                        it.name == "\u7ecf\u5178"
            }
            if (list.isNotEmpty()) {
                fragment.themes = list.toMutableList()
                fragment.themeAdapter?.let {
                    it.items = list
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /** 点击主题: 会员或经典主题直接启动主题协程，否则跳转会员页
     */
    private fun onThemeClick(item: HomeTheme) {
        // VIP users, and anyone who picks the theme matching the name constant, start
        // downloadTheme in the fragment's lifecycleScope; others open MemberProductActivity with
        // source set to skin.
        if (AdPolicy.isVip() || item.name == "\u7ecf\u5178") {
            fragment.lifecycleScope.launch { downloadTheme(item, fragment) }

        } else {
            //跳转会员商品首页
            val intent =
                Intent(
                    fragment.requireContext(),
                    MemberProductActivity::class.java,
                ).apply {
                    val bundle = Bundle()
                    bundle.putString("source", "skin")
                    this.putExtras(bundle)
                }
            fragment.startActivity(intent)

        }
    }

}
