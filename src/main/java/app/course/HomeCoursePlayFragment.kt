/*
 * Plays one course video with ExoPlayer, shown with its title and a back image. courseTitle and
 * videoUrl are read only in onViewCreated, so they must be set before the view is created. Each
 * view gets a newly built player attached to its PlayerView, and onDestroy stops and releases the
 * last one. onCreateView binds the three views and throws if any of them is missing.
 */
package app.course

import com.evvelio.input.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import click.OwnerClickHandler
import com.google.android.exoplayer2.ui.PlayerView
import databinding.GuideTipsBinding
import com.google.android.exoplayer2.MediaItem as MediaEntry
import com.google.android.exoplayer2.ExoPlayer as PlaybackController
import com.google.android.exoplayer2.ExoPlayer.Builder as PlayerBuilder

class HomeCoursePlayFragment : BaseFragment() {
    lateinit var homeCoursePlayFragmentBinding: GuideTipsBinding
    var player: PlaybackController? = null
    /**
     * When null, the player is still built and attached but is never given media or started.
     */
    var videoUrl: String? = null
    var courseTitle: String? = null

    companion object {
        val REQUEST_FLAG = 0
    }

    /**
     * Release happens here rather than in onDestroyView, so the last player outlives its view
     * until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        player?.stop()
        player?.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (homeCoursePlayFragmentBinding.imageView as ImageView).setOnClickListener(
            OwnerClickHandler(
                this, 22

            )
        )
        // Set on each new view, so a title changed later shows only after the view is made again.
        homeCoursePlayFragmentBinding.titleView.text = courseTitle
        // A view made again gets a new player, so the one built for the earlier view is released.
        player?.release()
        player = PlayerBuilder(requireContext())
            .build()
            .apply {
                setRepeatMode(2)
            }

        (homeCoursePlayFragmentBinding.contentView as PlayerView).player = player
        // prepare loads the item set just before it, and play starts it once it is ready.
        videoUrl?.let { url ->
            val mediaItem = MediaEntry.fromUri(url)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.play()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_home_course_play, null, false)

        // resId holds the view looked up last, for the error message
        var resId = R.id.course_play_back
        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.course_play_back)
        if (imageView != null) {
            resId = R.id.title
            val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
            if (textView != null) {
                resId = R.id.video_player
                val playerView = ViewBindings.findChildViewById<PlayerView>(rootView, R.id.video_player)
                if (playerView != null) {
                    val binding =
                        GuideTipsBinding(imageView, textView, (rootView as ConstraintLayout), playerView)
                    this.homeCoursePlayFragmentBinding = binding
                    return binding.root
                }
            }
        }
        // Lookups stop at the first null, so resId names the missing view, checked in the order
        // back image, title, player.
        val resName = rootView.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
}
