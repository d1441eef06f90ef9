package app.home

import android.view.View
import candidate.CandidateSource
import databinding.ReadVideoBinding
import dialog.VideoDialog
import player.ConnectivityCache
import player.PlaybackParameters
import player.PlayerError
import player.PlayerListener
import player.PlayerMetadata
import player.PlayerPosition
import player.PlayerTimeline
import player.PlayerTracks
import player.PlayerVideoSize
import player.ScopeContext
import subtitle.PlayerCueGroup
import text.TextSink

/**
 * Hides the video mark once playback is requested. kind 0 expects target to be a
 * ReadVideoFragment, and any other kind expects a VideoDialog; a wrong pairing throws
 * ClassCastException.
 */
class PlayerListenerAdapter(val target: Any, val kind: Int) : PlayerListener {

    /**
     * Every other player event is ignored on purpose.
     */
    override fun onSeekProcessed() = Unit
    override fun onTextOutput(textSink: TextSink) = Unit
    override fun onPlaybackSuppressionReasonChanged(reason: Int) = Unit
    override fun onPlaybackStateChanged(state: Int) = Unit
    override fun onSkipSilenceEnabledChanged(enabled: Boolean) = Unit
    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit
    override fun onCueGroupChanged(cueGroup: PlayerCueGroup) = Unit
    override fun onShuffleModeEnabledChanged(enabled: Boolean) = Unit
    override fun onPositionDiscontinuity(reason: Int, oldPosition: PlayerPosition, newPosition: PlayerPosition) = Unit
    override fun onPlayerError(error: PlayerError) = Unit
    override fun onPlayerErrorChanged(error: PlayerError) = Unit
    override fun onRenderedFirstFrame() = Unit
    override fun onPlayerStateChanged(state: Int, playWhenReady: Boolean) = Unit
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit
    override fun onTracksChanged(tracks: PlayerTracks) = Unit
    override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit
    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) = Unit
    override fun onConnectivityCacheChanged(cache: ConnectivityCache) = Unit
    override fun onMediaMetadataChanged(metadata: PlayerMetadata) = Unit
    override fun onVideoSizeChanged(videoSize: PlayerVideoSize) = Unit
    override fun onTimelineChanged(timeline: PlayerTimeline, reason: Int) = Unit
    override fun onScopeContextChanged(context: ScopeContext) = Unit
    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit
    override fun onIsLoadingChanged(isLoading: Boolean) = Unit
    override fun onCandidateSourceChanged(source: CandidateSource) = Unit
    override fun onCues(cues: List<*>) = Unit
    /**
     * The reason is ignored. Only a change to true acts, and nothing here shows the mark again.
     */
    override fun onPlayWhenReadyChanged(reason: Int, playWhenReady: Boolean) {
        if (kind == 0) {
            if (playWhenReady) {
                // binding!! throws if the fragment's view binding has already been cleared.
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
