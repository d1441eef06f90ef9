/*
 * Holds a type code and two untyped slots whose contents depend on the constructor used. Type 23
 * fills them with a sound player and a vibration helper. playKeyFeedback then plays a click and a
 * short vibration, each scaled by a stored level preference.
 */
package app.keyboard

import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator

import app.prefs.AppSettings

import sound.SoundEffects

import keyboard.VibrationHelper

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/**
 * Key-press feedback (type 23): arg1 holds the SoundEffects, arg2 the VibrationHelper. The merged
 * library roles of this class are kept out of the build in KeyboardFeedbackLibraryParts.kt.
 */
class KeyboardFeedback {

    @JvmField
    var type: Int = 0

    @JvmField
    var arg1: Any? = null

    @JvmField
    var arg2: Any? = null

    constructor(type: Int) {
        this.type = type
        // Type 20 leaves both slots null. Any type other than 20 or 23 gets a 512-byte buffer in
        // arg1, with a DataOutputStream writing into it in arg2.
        when (type) {
            20 -> {}
            23 -> {
                arg1 = SoundEffects(7)
                arg2 = VibrationHelper()
            }
            else -> {
                arg1 = ByteArrayOutputStream(512)
                arg2 = DataOutputStream(arg1 as ByteArrayOutputStream)
            }
        }
    }

    /**
     * flags is ignored, so both slots stay null.
     */
    constructor(type: Int, flags: Int) {
        this.type = type
    }

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.arg1 = first
        this.arg2 = second
    }

    /**
     * The position of the Int argument separates this overload from the other three-argument
     * constructor.
     */
    constructor(second: Any?, first: Any?, type: Int) {
        this.type = type
        this.arg2 = second
        this.arg1 = first
    }

    fun playKeyFeedback() {
        // This needs arg1 to be a SoundEffects and arg2 a VibrationHelper, or the casts throw.
        // Sound is skipped when no sound id is set or sound is disabled.
        val soundEffects = arg1 as SoundEffects
        val id = soundEffects.soundId
        if (id != null) {
            if (soundEffects.enabled) {
                // A level from 0 to 100 becomes a volume from 0.0 to 1.0, so the default of 50
                // gives 0.5 on both channels.
                val percentage = AppSettings.prefs.getInt("keyboardSoundLevel", 50) * 1.0f / 100
                soundEffects.soundPool.play(id, percentage, percentage, 0, 0, 1.0f)
            }
        }
        val vibrationHelper = arg2 as VibrationHelper
        val shakePercentage = AppSettings.prefs.getInt("keyboardVibrationLevel", 50) * 1.0f / 100
        // A level of 0 skips vibration entirely.
        if (shakePercentage > 0.0f) {
            val vibrator: Vibrator? = vibrationHelper.vibrator
            if (vibrator != null) {
                // 30 ms base plus up to 20 ms scaled by the vibration level.
                val duration = 30L + (20 * shakePercentage).toLong()
                val attributes = AudioAttributes.Builder().setUsage(13).setContentType(4).build()
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 26) {
                    // This is a single-step waveform at amplitude 255 with no repeat. At the
                    // default level of 50 it lasts 30 + 10 = 40 ms.
                    val effect: VibrationEffect = VibrationEffect.createWaveform(longArrayOf(duration), intArrayOf(255), -1)
                    // API 33 and above uses touch vibration attributes, API 26 to 32 passes the
                    // audio attributes, and older versions use the duration-only overload.
                    if (sdk >= 33) {
                        val vibrationAttributes: VibrationAttributes = VibrationAttributes.Builder().setUsage(VibrationAttributes.USAGE_TOUCH).build()
                        vibrator.vibrate(effect, vibrationAttributes)
                    } else {
                        vibrator.vibrate(effect, attributes)
                    }
                } else {
                    vibrator.vibrate(duration, attributes)
                }
            }
        }
    }

}
