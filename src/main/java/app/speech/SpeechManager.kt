/*
 * Holds the app-wide speech state. It sets up the iFlytek SDK once, plus the system text-to-speech
 * engine and the Nui recognizer, and speaks text through either online synthesis or the system
 * engine. speak() first stops whatever currentSpeaker holds. It takes the online path only when
 * the network is connected and voiceRole is not "default", and stores the chosen engine so the
 * next stopCurrent() can halt it. content is the buffer that RecognizerCallback fills.
 */
package app.speech

import android.content.Context
import android.media.AudioManager
import android.util.Log
import app.callback.SpeechCallback
import event.AdDenyReason as EventKey
import analytics.LogUtil
import app.net.NetworkUtils
import app.prefs.AppSettings
import com.alibaba.idst.nui.NativeNui
import com.iflytek.cloud.Setting
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.evvelio.input.R
import java.io.File

object SpeechManager {
    var pcmDirectory: String = ""
    var ttsDirectory: String = ""
    /**
     * Created on first access through SystemSpeechFactory; the same instance then serves init,
     * speak and stopCurrent.
     */
    val systemSpeech: SystemSpeech by lazy(SystemSpeechFactory)

    // 语音合成
    var synthesizer: SpeechSynthesizer? = null
    /**
     * Assigned by each online speak() before synthesis starts. TtsListener appends streamed audio
     * to it, so reading it before the first online speak throws.
     */
    lateinit var pcmFile: File

    // 语音识别
    var recognizer: SpeechRecognizer? = null

    // 是否初始化语音播放
    private var initialized = false

    /**
     * Holds the SpeechSynthesizer or SystemSpeech that last started speaking, or null after
     * stopCurrent; stopCurrent picks its action by this value's type.
     */
    var currentSpeaker: Any? = null
    var recordingPath: String = ""
    /**
     * These three settings are read once when the object is first used; nothing here re-reads
     * them, so the voice settings page sets them when it changes them.
     */
    var accent: String = AppSettings.voiceAccent
    var speedLevel: String = AppSettings.prefs.getInt("voicePlaySpeedLevel", 50).toString()
    var voiceRole: String = AppSettings.prefs.getString("voiceRole", "default") ?: "default"
    /**
     * Shared with RecognizerCallback, which appends partial results and clears it after the last
     * result or an error.
     */
    val content = StringBuffer()

    fun init(context: Context) {
        // The SDK utility is created only once; later init calls skip it but still run the system
        // speech and Nui setup.
        if (!this.initialized) {
            SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.xf_appid))
            Setting.setShowLog(true)
            initialized = true
        }

        this.systemSpeech.initialize(context)

        Log.d("NuiSpeech", "current sdk version: " + NativeNui.GetInstance().GetVersion())
        NuiRecognizer.init(context)
    }

    fun speak(text: String, callback: SpeechCallback) {
        Log.d("SpeechManager", "start speech synthesizer")
        // Stopping first keeps a new utterance from playing over the previous one in either
        // engine.
        this.stopCurrent()

        // 语音播放，包括在线与系统语音自动切换
        this.currentSpeaker = if (NetworkUtils.isNetworkConnected() && voiceRole != "default") {
            // 网络可用，在线语音
            this.pcmFile = File(pcmDirectory, "tts_pcmFile.pcm")
            // TtsListener writes at the end of any existing file, so deleting it here makes the
            // appends start from empty.
            this.pcmFile.delete()

            // 清空参数
            synthesizer!!.setParameter("params", null)
            synthesizer!!.setParameter("engine_mode", "cloud")
            // 设置在线合成发音人
            synthesizer!!.setParameter("tts_data_notify", "1")
            synthesizer!!.setParameter("voice_name", voiceRole)
            LogUtil.reportWithUmeng("role", voiceRole, EventKey.VOICE_CURRENT_ROLE, EventKey.VOICE_CURRENT_ROLE)
            synthesizer!!.setParameter("speed", speedLevel) //设置合成语速
            synthesizer!!.setParameter("pitch", "50") //设置合成音调
            synthesizer!!.setParameter("volume", "50") //设置合成音量
            synthesizer!!.setParameter("stream_type", AudioManager.STREAM_MUSIC.toString())
            synthesizer!!.setParameter("request_audio_focus", "false")
            synthesizer!!.setParameter("audio_format", "pcm")
            synthesizer!!.setParameter("tts_audio_path", "$ttsDirectory/tts.pcm")

            // 设置合成
            val ret = synthesizer!!.startSpeaking(text, TtsListener(callback))
            // A nonzero return is only logged; currentSpeaker is still set to the synthesizer, so
            // stopCurrent will still try to stop it.
            if (ret != 0) {
                Log.d("SpeechManager", "error code = $ret")
            }

            this.synthesizer
        } else {
            // 系统语音
            LogUtil.reportWithUmeng("role", voiceRole, EventKey.VOICE_CURRENT_ROLE, EventKey.VOICE_CURRENT_ROLE)
            // If the system engine has no TextToSpeech instance, speak returns false and nothing
            // plays, but currentSpeaker is still set to systemSpeech.
            systemSpeech.speak(text, callback)
            this.systemSpeech
        }
    }


    fun stopCurrent() {
        Log.d("SpeechManager", "end speech synthesizer")

        // Any other value, including null, returns without clearing currentSpeaker.
        when (val speaker = currentSpeaker) {
            is SpeechSynthesizer -> speaker.stopSpeaking()
            is SystemSpeech -> {
                Log.d("SystemSpeech", "$speaker stop: ")
                // Stops the system engine only if one exists; tts is null when initialization
                // failed.
                speaker.tts?.stop()
            }
            else -> return
        }

        this.currentSpeaker = null
    }
}
