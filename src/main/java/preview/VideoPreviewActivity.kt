package preview

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.launch
import subscription.coroutines.loadMaterials
import subscribe.ui.CallbackLambda

/** Preview of the second point-reading video: its cover and player. */
class VideoPreviewActivity : AppCompatActivity() {
    class Binding(val root: FrameLayout, val playerView: PlayerView, val cover: ImageView)

    lateinit var binding: Binding
    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        binding = Binding(root, PlayerView(this).also { root.addView(it) }, ImageView(this).also { root.addView(it) })
        setContentView(root)
        player = ExoPlayer.Builder(this).build()
        binding.playerView.setPlayer(player)
        lifecycleScope.launch { loadMaterials { CallbackLambda(this@VideoPreviewActivity, 8)(it) } }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }
}
