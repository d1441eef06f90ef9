/*
 * Shows a looping ExoPlayer video beside an animated start-read button, and passes loaded
 * materials to a CallbackLambda. onViewCreated registers the network callback, creates the button
 * animator and builds the player; onDestroyView stops and releases the player and unregisters that
 * same callback. onPause records the playback position and pauses, and onResume seeks back to it
 * and plays, so the two share savedPosition and resumeNeeded. The handler runs on the main looper,
 * and onResume drops its pending messages with code mMessageWhat.
 */
package app.home

import com.evvelio.input.R
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import accessibility.AccessibilityState
import anim.ReadButtonAnimator
import app.ads.splash.MessageHandler
import app.bootstrap.NetworkCallbackAdapter
import app.net.NetworkUtils
import app.util.appContext
import base.BaseBindingFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import databinding.FragmentReadVideoBinding
import java.lang.ref.WeakReference
import click.ItemClickHandler
import com.google.android.exoplayer2.ExoPlayer as PlaybackController
import com.google.android.exoplayer2.ExoPlayer.Builder as PlayerBuilder
import kotlinx.coroutines.launch
import subscribe.ui.CallbackLambda
import subscription.coroutines.loadMaterials

/**
 * 读屏视频页面
 * 播放视频
 * */
class ReadVideoFragment : BaseBindingFragment<FragmentReadVideoBinding>() {
    /**
     * This is null until onViewCreated, so the lifecycle methods reach it through safe calls; its
     * animator is cancelled on pause and started on resume.
     */
    var startReadAnimator: ReadButtonAnimator? = null
    val mDelayMillis = 200L
    val mMessageWhat = 1

    /**
     * Stays null when the fragment is not added at view creation, and then pause and resume skip
     * playback.
     */
    var player: PlaybackController? = null

    // 保存退出后台时的播放位置, 再次回到前台时继续播放
    var savedPosition: Long = 0
    /**
     * Set only when a player existed at pause, and cleared once playback resumes.
     */
    var resumeNeeded = false

    var playbackFlag = false


    /**
     * The same instance must be passed to register and unregister, so it is held as a field.
     */
    val networkCallback = NetworkCallbackAdapter(this, 3)


    /**
     * lifecycleScope ties the collection to the fragment's lifecycle, and each materials value
     * goes to a new CallbackLambda of kind 6.
     */
    fun collectFlow() {
        lifecycleScope.launch {
            loadMaterials { CallbackLambda(this@ReadVideoFragment, 6)(it) }
        }
    }

    /**
     * id always holds the last view looked up, so the exception names the first missing one. For
     * example, with start_read_btn found but video_mark absent, the message names video_mark.
     */
    override fun inflateBinding(inflater: LayoutInflater,
                                container: ViewGroup?): FragmentReadVideoBinding {
        val view = inflater.inflate(R.layout.fragment_read_video, container, false)
        var id = R.id.start_read_btn
        val startReadBtn = ViewBindings.findChildViewById<TextView>(view, R.id.start_read_btn)
        if (startReadBtn != null) {
            id = R.id.video_mark
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.video_mark)
            if (imageView != null) {
                id = R.id.video_player
                val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.video_player)
                if (playerView != null) {
                    return FragmentReadVideoBinding(imageView, startReadBtn, view as ConstraintLayout, playerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        player?.stop()
        player?.release()
        // 取缓存的 ConnectivityManager, 没有则重新获取并缓存
        var manager = NetworkUtils.managerRef?.get() as ConnectivityManager?
        if (manager == null) {
            manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            NetworkUtils.managerRef = WeakReference(manager)
        }
        // Unregisters the callback that onViewCreated registered; the super call comes last.
        manager.unregisterNetworkCallback(networkCallback)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        startReadAnimator?.animator?.cancel()
        player?.let {
            resumeNeeded = true
            // The position is saved before pausing so that onResume can seek back to it.
            savedPosition = it.currentPosition
            it.pause()//暂停播放
        }
    }

    override fun onResume() {
        super.onResume()
        // The button is disabled while AccessibilityState reports that it is enabled.
        binding.startReadBtn.isEnabled = !AccessibilityState.isEnabled
        startReadAnimator?.animator?.start()
        // 恢复播放
        if (resumeNeeded && isVisible && isAdded) {
            // Runs only after a pause that found a player, and only while the fragment is visible
            // and added; it seeks within the current media item to the saved position.
            player?.let {
                it.seekTo(it.currentMediaItemIndex, savedPosition)
            }
            player?.play()
            resumeNeeded = false
        }

        handler.removeMessages(mMessageWhat)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听网络变化
        NetworkUtils.registerNetworkCallback(networkCallback)
        // 初始化立即阅读按钮动画
        startReadAnimator = ReadButtonAnimator(binding.startReadBtn)
        binding.startReadBtn.setOnClickListener(ItemClickHandler(5, view, this))

        // 视频播放
        val playerView = binding.playerView
        // If the fragment is not added, no player is built or bound, and every later player call
        // is skipped.
        if (isAdded) {
            player = PlayerBuilder(requireContext()).build().apply {
                setRepeatMode(Player.REPEAT_MODE_ALL)
                addListener(
                    PlayerListenerAdapter(this@ReadVideoFragment, 0)
                )
            }

            // 绑定播放器
            playerView.setPlayer(player)
        }
        collectFlow()

    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    @SuppressLint("HandlerLeak")
    val handler: MessageHandler = MessageHandler(this, Looper.getMainLooper(), 6)
}
