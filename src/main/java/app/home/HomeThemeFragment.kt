/*
 * Shows a vertical list of themes that starts with one built-in entry and appends downloadable
 * ones once materials load after the view is ready. Tapping an entry goes through
 * SkinThemeCallback. A network callback is registered when the view is created and unregistered
 * when it is destroyed, so these two calls stay paired across view recreations. The themes list
 * belongs to the fragment rather than the view, which is why onViewCreated trims it before
 * reloading.
 */
package app.home

import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.base.LoadingDialogFragment
import app.bootstrap.NetworkCallbackAdapter
import subscription.coroutines.loadMaterials as loadMaterialsSuspend
import com.evvelio.input.R
import com.evvelio.input.requester.model.Materials
import app.net.NetworkUtils
import app.util.appContext
import com.evvelio.input.core.ui.skin.model.HomeSkin as HomeTheme
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class HomeThemeFragment : BaseFragment() {

    private lateinit var homeThemeFragmentBinding: HomeThemeFragmentBinding

    var loadingDialog: LoadingDialogFragment? = null

    lateinit var themeAdapter: ThemeListAdapter

    /**
     * Starts with the single built-in theme, which stays at index 0. onViewCreated keeps this
     * entry and drops only the entries after it.
     */
    var themes: MutableList<HomeTheme> = mutableListOf(HomeTheme(name = "\u7ecf\u5178"))

    private val networkCallback = NetworkCallbackAdapter(this, 4)

    /**
     * Lazy so the resources are read only after the fragment is attached, not at construction.
     */
    private val margin by lazy { resources.getDimensionPixelOffset(R.dimen.home_layout_24) }

    private val itemWidth by lazy { resources.getDimensionPixelOffset(R.dimen.home_theme_list_item_width) }

    private val itemHeight by lazy { resources.getDimensionPixelOffset(R.dimen.home_theme_list_item_height) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return HomeThemeFragmentBinding.inflate(LayoutInflater.from(requireContext()), null, false).apply { homeThemeFragmentBinding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView.
        NetworkUtils.registerNetworkCallback(networkCallback)
        // The list outlives the view, so a view made again drops the themes loaded for the earlier
        // one before the load below appends them.
        themes.subList(1, themes.size).clear()
        // The adapter is given this same list object, so the appends made below are reported with
        // range notifications instead of a new adapter.
        themeAdapter = ThemeListAdapter(themes, Size(itemWidth, itemHeight)) {
            // Through the VIP gate; the download runs in the fragment's scope.
            SkinThemeCallback(this, 0)(it)
        }
        homeThemeFragmentBinding.themeList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ConcatAdapter(themeAdapter)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // getChildAdapterPosition yields -1 (NO_POSITION) for a view that is being
                    // removed, and the check skips such views.
                    val child = parent.getChildAdapterPosition(view)
                    if (child >= 0) {
                        outRect.top = margin
                        outRect.right = margin
                        // Every item gets top and right margins, and only even positions also get
                        // a left margin. For example, position 2 gets left, top and right margins,
                        // while position 3 gets only top and right.
                        if (child % 2 == 0) {
                            outRect.left = margin
                        }
                    }
                }
            })
        }

        lifecycleScope.launch {
            loadMaterialsSuspend { materials: Materials? ->
                val list = materials?.skinList?.filter { it.attachment.isNotBlank() }
                if (list.isNullOrEmpty()) {
                    return@loadMaterialsSuspend
                }
                // The inserted range starts after the current entries. With only the built-in
                // theme present and three skins loaded, this notifies positions 1 to 3.
                val start = themes.size
                themes.addAll(list)
                themeAdapter.notifyItemRangeInserted(start, list.size)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reuse the cached ConnectivityManager, fetching and caching it again if it was collected.
        var manager = NetworkUtils.managerRef?.get()
        if (manager == null) {
            manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            NetworkUtils.managerRef = WeakReference(manager)
        }
        // Unregisters the same callback object that onViewCreated registered, undoing that
        // registration for this view.
        manager.unregisterNetworkCallback(networkCallback)
    }
}
