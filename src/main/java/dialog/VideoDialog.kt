/*
 * Holds the video page binding; reading binding before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package dialog

import androidx.fragment.app.DialogFragment
import databinding.FragmentReadVideoBinding

/** A dialog that plays a video over its cover image (videoMark). */
class VideoDialog : DialogFragment() {
    lateinit var binding: FragmentReadVideoBinding
}
