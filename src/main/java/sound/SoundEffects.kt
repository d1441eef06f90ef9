package sound

import android.media.SoundPool

/** The key-press sound: one pool shared by every key, the loaded sample id and its load state. */
class SoundEffects(maxStreams: Int) {
    val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(maxStreams).build()
    var soundId: Int? = null
    var loaded = false

    /** A sample plays only once the pool reported it loaded. */
    val enabled: Boolean get() = loaded

    init {
        soundPool.setOnLoadCompleteListener(SoundLoadListener(this))
    }
}
