/*
 * Listens to an ExoPlayer player and hides the videoMark view once playback is requested. One
 * class serves two owners: kind selects whether target is a ReadVideoFragment (kind 0) or a
 * VideoDialog (any other kind). Only onPlayWhenReadyChanged acts; every other callback is a no-op,
 * so further player events need their own override.
 */
package app.home

import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.text.Cue
import databinding.FragmentReadVideoBinding as ReadVideoBinding
import dialog.VideoDialog
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.PlaybackException as PlayerError
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.MediaMetadata as PlayerMetadata
import com.google.android.exoplayer2.Player.PositionInfo as PlayerPosition
import com.google.android.exoplayer2.Timeline as PlayerTimeline
import com.google.android.exoplayer2.Tracks as PlayerTracks
import com.google.android.exoplayer2.video.VideoSize as PlayerVideoSize

class PlayerListenerAdapter(val target: Any, val kind: Int) : PlayerListener {

    override fun onPlaybackSuppressionReasonChanged(reason: Int) = Unit
    override fun onPlaybackStateChanged(state: Int) = Unit
    override fun onSkipSilenceEnabledChanged(enabled: Boolean) = Unit
    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit
    override fun onShuffleModeEnabledChanged(enabled: Boolean) = Unit
    override fun onPositionDiscontinuity(oldPosition: PlayerPosition, newPosition: PlayerPosition, reason: Int) = Unit
    override fun onPlayerError(error: PlayerError) = Unit
    override fun onPlayerErrorChanged(error: PlayerError?) = Unit
    override fun onRenderedFirstFrame() = Unit
    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) = Unit
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit
    override fun onTracksChanged(tracks: PlayerTracks) = Unit
    override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit
    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) = Unit
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit
    override fun onMediaMetadataChanged(metadata: PlayerMetadata) = Unit
    override fun onVideoSizeChanged(videoSize: PlayerVideoSize) = Unit
    override fun onTimelineChanged(timeline: PlayerTimeline, reason: Int) = Unit
    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit
    override fun onIsLoadingChanged(isLoading: Boolean) = Unit
    override fun onCues(cues: List<Cue>) = Unit
    /**
     * Only a change to true hides the mark, and nothing here shows it again when playback is
     * paused. For example, kind 0 with playWhenReady true sets the fragment's videoMark to GONE.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (kind == 0) {
            if (playWhenReady) {
                // The cast throws if kind and target do not match. The fragment's binding must
                // still be set when playback starts, or the !! below throws.
                val fragment = target as ReadVideoFragment
                (fragment.binding!! as ReadVideoBinding).videoMark.visibility = View.GONE
            }
        } else {
            if (playWhenReady) {
                val dialog = target as VideoDialog
                dialog.binding.videoMark.visibility = View.GONE
            }
        }
    }
    override fun onRepeatModeChanged(repeatMode: Int) = Unit
}
