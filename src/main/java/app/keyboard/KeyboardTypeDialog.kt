/*
 * Dialog that shows a vertical list of accent choices, preselects the stored voice accent, and
 * wires a confirm view through ItemClickHandler to the list adapter. The layout is bound by hand
 * into a GuideTipsBinding, and construction fails if any required child is missing. While the
 * dialog is attached, it keeps one listener in the shared ThemeResources change list: onCreate
 * adds it and detaching from the window removes it. The window has a transparent background and is
 * dimmed behind.
 */
package app.keyboard

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import accent.AccentListAdapter
import app.prefs.AppSettings
import app.util.ThemeResources
import click.ItemClickHandler
import com.evvelio.input.R
import databinding.GuideTipsBinding
import subscribe.ui.MultiActionLambda

class KeyboardTypeDialog(context: Context) : Dialog(context) {

    /**
     * id is set before each lookup so that the exception names the first child not found; for
     * example, a layout with accent_list but no confirm reports confirm.
     */
    val binding: GuideTipsBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_accent, null, false)
        var id = R.id.accent_list
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (listView != null) {
            id = R.id.confirm
            val confirmView = ViewBindings.findChildViewById<View>(view, id)
            if (confirmView != null) {
                id = R.id.title
                val titleView = ViewBindings.findChildViewById<TextView>(view, id)
                if (titleView != null) {
                    return@run GuideTipsBinding(view, listView, confirmView, titleView, 5)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    init {
        // This runs in init, before onCreate calls setContentView, because a window feature can't
        // be requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * One instance exists per dialog, so the same object can be found in the shared list and
     * removed from it. It holds this dialog, so leaving it registered would keep the dialog
     * reachable.
     */
    val changeListener = MultiActionLambda(6, this, context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val type = AppSettings.voiceAccent

        val adapter = AccentListAdapter().apply {
            accentType = type
        }

        // primaryView is the accent_list RecyclerView found above, so this cast matches the
        // lookup.
        val recyclerView = binding.primaryView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView.adapter = adapter

        // secondaryView is the confirm view, and its handler gets the adapter so it can read the
        // accent the user picked.
        binding.secondaryView.setOnClickListener(ItemClickHandler(11, adapter, this))

        window?.setDimAmount(0.7f)

        // Set transparent background
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set dimensions
        val params = window?.attributes
        params?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            // In landscape the dialog fills the screen height; in portrait it uses the fixed
            // dp_280 dimension.
            height =
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    WindowManager.LayoutParams.MATCH_PARENT
                } else {
                    context.resources.getDimensionPixelOffset(R.dimen.dp_280)
                }
        }
        // Assigning the attributes back is what applies the new width and height to the window.
        window?.attributes = params

        // Register once, moving an existing registration to the end
        val listeners = ThemeResources.changeListeners
        if (listeners.contains(changeListener)) {
            listeners.remove(changeListener)
        }
        listeners.add(changeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener would otherwise stay in the shared list after the dialog closes.
        ThemeResources.changeListeners.remove(changeListener)
    }

    var onSelected: ((String) -> Unit)? = null

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
