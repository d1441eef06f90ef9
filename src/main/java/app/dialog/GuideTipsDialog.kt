/*
 * Shows a guide tip dialog 80% of the screen wide and reports on dismissal whether the user
 * pressed confirm. onCreateView builds the view binding by hand. onViewCreated wires the confirm
 * button to set confirmed and then call dismiss(). onDismiss passes that flag to
 * onDismissListener, so a back press or outside tap reports false unless confirmed was set some
 * other way.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.databinding.GuideTipsBinding
import com.evvelio.input.R

class GuideTipsDialog : BaseDialogFragment() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private lateinit var guideTipsDialogBinding: GuideTipsBinding
    /**
     * The confirm button sets this true before calling dismiss(), because onDismiss reads it to
     * tell onDismissListener how the dialog closed.
     */
    var confirmed: Boolean = false
    var onReadyCallback: (() -> Unit)? = null
    var onDismissListener: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root keeps no layout params from the XML; the window
        // size comes from onStart instead.
        val view = inflater.inflate(R.layout.dialog_guide_tips, null, false)
        // 记录首个缺失的子视图 ID，用于异常信息
        var missingId = R.id.tips_content
        // Each view that is found moves missingId on to the next ID, so a failed lookup names the
        // first absent view. For example, if tips_confirm is absent, the message names
        // tips_confirm.
        val contentView = ViewBindings.findChildViewById<TextView>(view, R.id.tips_content)
        if (contentView != null) {
            missingId = R.id.tips_confirm
            val confirmButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.tips_confirm)
            if (confirmButton != null) {
                missingId = R.id.tips_title
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tips_title)
                if (titleView != null) {
                    // The cast requires the layout root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    val binding = GuideTipsBinding(view as ConstraintLayout, contentView, confirmButton, titleView)
                    guideTipsDialogBinding = binding
                    return binding.root
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling and passes true only when confirmed was set,
        // normally by the confirm click.
        onDismissListener?.invoke(confirmed)
    }

    override fun onStart() {
        super.onStart()

        // 设置对话框透明背景
        dialog!!.window!!.apply {
            // Each onStart applies the transparent background, size and gravity again, so they
            // hold again whenever the dialog is started anew.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 计算对话框尺寸（屏幕宽度的80%）
            val windowManager =
                requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            // Reads the default display's pixel width for the size set below. With widthPixels
            // 1080 the dialog is 1080 × 0.8 = 864 px wide and as tall as its content.
            @Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(displayMetrics)

            // 设置对话框大小
            setLayout(
                (displayMetrics.widthPixels * 0.8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // 设置居中显示
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is assigned in onCreateView, which runs before this method, so the lateinit
        // property is set by now.
        guideTipsDialogBinding.confirmButton.setOnClickListener {
            confirmed = true
            dismiss()
        }
    }
}
