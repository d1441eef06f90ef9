/*
 * A notice dialog that cannot be cancelled. onCreateView inflates notice_tip and builds
 * NoticeTipBinding by hand. onStart makes the window transparent, 80% of the screen width and
 * centred. onViewCreated wires the binding's primary, secondary and icon buttons to
 * NoticeTipClickListener with codes 0, 1 and 2.
 */
package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.evvelio.input.R
import databinding.NoticeTipBinding

class NoticeTipDialog : BaseDialogFragment() {
    /**
     * Only onCreateView sets this. onViewCreated reads it, so if onCreateView has not run,
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var binding: NoticeTipBinding

    init {
        // The back button and taps outside the dialog do not close it.
        isCancelable = false
    }

    companion object {
        val defaultCode: Int
            get() = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent and the container is ignored, so the root's XML
        // layout params are not resolved against a container.
        val theView = LayoutInflater.from(requireContext()).inflate(R.layout.notice_tip, null, false)

        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.cancel
        // Each view is looked up only after the previous one is found, so missingId names the
        // first missing view. For example, if close_icon is absent, the exception names
        // close_icon.
        val firstText = ViewBindings.findChildViewById<TextView>(theView, R.id.cancel)
        if (firstText != null) {
            missingId = R.id.close_icon
            val iconImage = ViewBindings.findChildViewById<ImageView>(theView, R.id.close_icon)
            if (iconImage != null) {
                missingId = R.id.confirm_button
                val secondText = ViewBindings.findChildViewById<TextView>(theView, R.id.confirm_button)
                if (secondText != null) {
                    missingId = R.id.content
                    val thirdText = ViewBindings.findChildViewById<TextView>(theView, R.id.content)
                    if (thirdText != null) {
                        missingId = R.id.title
                        val fourthText = ViewBindings.findChildViewById<TextView>(theView, R.id.title)
                        if (fourthText != null) {
                            binding = NoticeTipBinding(
                                theView as ConstraintLayout,
                                firstText,
                                iconImage,
                                secondText,
                                thirdText,
                                fourthText,
                                1
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returned null. getResourceName gives the full resource name
        // for missingId.
        throw NullPointerException("Missing required view with ID: " + theView.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // When the dialog or its window is null, for example when the fragment is not shown as a
        // dialog, nothing here changes.
        dialog?.window?.apply {
            // The transparent background keeps the window's default background from showing around
            // the layout.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For example, a screen 1080 px wide gives an 864 px window, and the height follows
            // the content.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.primaryButton as TextView).setOnClickListener(NoticeTipClickListener(this, 0))
        (binding.secondaryButton as TextView).setOnClickListener(NoticeTipClickListener(this, 1))
        (binding.iconButton as ImageView).setOnClickListener(NoticeTipClickListener(this, 2))
    }
}
