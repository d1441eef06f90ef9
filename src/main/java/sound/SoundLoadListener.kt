package sound

import android.media.SoundPool

class SoundLoadListener(private val owner: SoundEffects)
    : SoundPool.OnLoadCompleteListener {

    override fun onLoadComplete(pool: SoundPool, sampleId: Int, status: Int) {
        // SoundPool reports 0 for success. Any one successful sample sets loaded, and nothing here
        // clears it.
        if (status == 0) {
            owner.loaded = true
        }
    }
}
