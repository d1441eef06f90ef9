/*
 * Shows the course list. onCreateView inflates the layout and binds its header image, list and
 * title, and fails at once if any of them is absent. onViewCreated registers the network callback
 * and builds a CourseAdapter over the current courses, with a kind 0 CourseClickHandler for taps.
 * It then launches loadMaterials, and a kind 1 handler writes the result into courses and the
 * adapter. onDestroyView unregisters the same callback, reusing the ConnectivityManager cached in
 * NetworkUtils.managerRef or fetching and caching it.
 */
package app.course

import com.evvelio.input.R
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.bootstrap.NetworkCallbackAdapter
import com.evvelio.input.course.model.HomeCourse
import subscribe.ui.SwitchLambda
import subscription.coroutines.loadMaterials
import kotlinx.coroutines.launch
import databinding.GuideTipsBinding
import java.lang.ref.WeakReference
import app.net.NetworkUtils
import app.util.appContext

class HomeCourseFragment : BaseFragment() {
    lateinit var homeCourseFragmentBinding: GuideTipsBinding
    /**
     * Starts with three HomeCourse() entries, which the adapter shows until the loaded list
     * replaces them.
     */
    var courses: List<HomeCourse> = mutableListOf<HomeCourse>(HomeCourse(), HomeCourse(), HomeCourse())
    /**
     * Null until onViewCreated; the kind 1 handler skips the refresh while it is null.
     */
    var adapter: CourseAdapter? = null
    val itemSpacing by lazy(
        SwitchLambda(
            this, 13
        )
    )
    /**
     * The same instance is registered in onViewCreated and unregistered in onDestroyView, so the
     * two calls must stay matched.
     */
    val networkCallback = NetworkCallbackAdapter(this, 5)

    companion object {
        const val FLAG_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        val ref = NetworkUtils.managerRef
        // The reference is weak, so the cached manager may be gone; in that case it is fetched
        // from appContext and cached again.
        var manager: ConnectivityManager? = if (ref != null) ref.get() as ConnectivityManager? else null
        if (manager == null) {
            manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            NetworkUtils.managerRef = WeakReference(manager)
        }
        manager.unregisterNetworkCallback(networkCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkUtils.registerNetworkCallback(networkCallback)
        adapter = CourseAdapter(
            courses, Size(
                resources.getDimensionPixelOffset(R.dimen.course_thumb_width),
                resources.getDimensionPixelOffset(R.dimen.course_thumb_height),
            ), CourseClickHandler(
                this, 0
            )
        )
        (homeCourseFragmentBinding.contentView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply an unqualified adapter names the RecyclerView's own
            // property.
            adapter = this@HomeCourseFragment.adapter
            addItemDecoration(CourseItemDecoration(this@HomeCourseFragment))
        }

        // The adapter is assigned above before this load starts, so the handler can refresh it
        // when results arrive.
        val onMaterialsLoaded = CourseClickHandler(this, 1)
        lifecycleScope.launch { loadMaterials { onMaterialsLoaded(it) } }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the fragment framework attaches the returned root.
        val rootView = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_home_course, null, false)

        // resId holds the view looked up last, for the error message
        var resId = R.id.course_header_image
        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.course_header_image)
        if (imageView != null) {
            resId = R.id.course_list
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.course_list)
            if (recyclerView != null) {
                resId = R.id.title
                val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                if (textView != null) {
                    val binding =
                        GuideTipsBinding((rootView as ConstraintLayout), imageView, recyclerView, textView, 1)
                    this.homeCourseFragmentBinding = binding
                    return binding.root
                }
            }
        }
        // Each lookup runs only if the previous one succeeded, so resId names the first missing
        // view.
        val resName = rootView.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
}
