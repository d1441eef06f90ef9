/*
 * Drives voice input for the input method and picks one of two speech engines for each session.
 * startVoice stores the committer and result callback in the shared session. For non-mandarin
 * accents it then configures and starts a NUI dialog; otherwise it sets the iFlytek recognizer
 * parameters and starts listening. stopVoice picks the engine the same way and stops it. init must
 * run first, since it creates the recognizer and the recording path that the mandarin path needs.
 * The key and candidate hooks do nothing, so this module only handles voice.
 */
package app.speech

import android.content.Context
import android.util.Log
import analytics.Analytics
import event.AdDenyReason
import app.ime.Committer
import app.ime.ImeLifecycle
import app.ime.ImeModule
import app.ime.KeyCode
import app.ime.RecognitionCallback
import org.json.JSONObject as JsonBuilder
import app.prefs.AppSettings
import com.alibaba.idst.nui.Constants
import com.iflytek.cloud.SpeechRecognizer
import org.json.JSONException

class VoiceInputModule : ImeModule, ImeLifecycle {

    override val lifecycle: ImeLifecycle
        get() = this

    /**
     * Always returns false, so no key is consumed here.
     */
    override suspend fun matchKey(
        protocolIdx: Int,
        model: Committer,
        characters: KeyCode
    ): Boolean {
        return false
    }

    override suspend fun commitCandidateFor(motion: Int, index: Int, model: Committer) {
    }

    override suspend fun commitCandidate(status: Int, model: Committer) {
    }

    override fun commitCandidates(list: List<*>, model: Committer) {
    }

    /**
     * One session object is reused for every start and stop. Both engines' callbacks read its
     * committer and callback, and each start overwrites them.
     */
    @JvmField
    val session = VoiceBinding()

    /**
     * Uses the application context throughout and initializes SpeechManager before it creates the
     * recognizer.
     */
    override fun init(context: Context) {
        SpeechManager.init(context.applicationContext)
        SpeechManager.recognizer = SpeechRecognizer.createRecognizer(context.applicationContext, SpeechInitListener(0))
        // getExternalFilesDir returns null when shared storage is unavailable, so this line then
        // throws instead of storing a path.
        SpeechManager.recordingPath = "${context.applicationContext.getExternalFilesDir("msc")!!.absolutePath}/iat.wav"
    }

    override fun destroy(context: Context) {
    }

    override fun activate(posY: Int, context: Context) {
    }

    override fun startVoice(committer: Committer, b: RecognitionCallback) {
        session.model = committer
        session.callback = b
        Log.d("SpeechManager", "start speech recognize")
        // The accent is reported to analytics before either engine starts, so it is counted even
        // when the start fails.
        val event = AdDenyReason.VOICE_CURRENT_ACCENT
        event.setParams(mapOf("accent" to SpeechManager.accent))
        Analytics.report(event)
        // Accents other than mandarin go through the NUI engine, mandarin through iFlytek.
        if ("mandarin" != AppSettings.voiceAccent) {
            // Throws if the current accent code has no entry in keyByCode.
            val key = VoiceTable.keyByCode[SpeechManager.accent]!!
            // Every dialog starts in TYPE_P2T mode; stopVoice ends it with stopDialog.
            val mode = Constants.VadMode.TYPE_P2T
            val nui = NuiRecognizer.nui_instance
            // If building the JSON fails, the stack trace is printed and an empty string is passed
            // to setParams instead.
            val nlsParams = try {
                val nlsConfig = JsonBuilder()
                nlsConfig.put("enable_intermediate_result", false)
                // Voice detection and the start and end silence limits (milliseconds) are sent
                // only while voiceDetection is set.
                if (NuiRecognizer.voiceDetection.get()) {
                    nlsConfig.put("enable_voice_detection", true)
                    nlsConfig.put("max_start_silence", 10000)
                    nlsConfig.put("max_end_silence", 800)
                }
                // The engine gets the settings nested under nls_config, with service_type 0 beside
                // them.
                JsonBuilder().apply {
                    put("nls_config", nlsConfig)
                    put("service_type", 0)
                }.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                ""
            }
            nui.setParams(nlsParams)
            // The app key comes from VoiceTable for the current accent and the token from
            // AppSettings. A JSON failure again yields an empty string.
            val param = try {
                JsonBuilder().apply {
                    put("app_key", key)
                    put("token", AppSettings.accessToken)
                }.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                ""
            }
            Log.d("NuiSpeech", "dialog params prepared")
            val id = NuiRecognizer.nui_instance.startDialog(mode, param)
            Log.d("NuiSpeech", "start done with $id")

            // Set before the result check so the failure branch below can reach the session
            // through NuiRecognizer.callback.
            NuiRecognizer.callback = session
            // Zero means the dialog started, and results then arrive through
            // NuiRecognizer.onNuiEventCallback.
            if (id != 0) {
                val errorMsg = NuiRecognizer.errorMessage(id, "start")
                Log.d("NuiSpeech", errorMsg)
                // A nonzero id means the dialog did not start; the caller gets an empty result
                // rather than waiting for one.
                NuiRecognizer.callback?.callback?.invoke("")
                return
            }
        } else {
            // Passing null clears values left over from an earlier session before this session's
            // values are set.
            SpeechManager.recognizer!!.setParameter("params", null)
            SpeechManager.recognizer!!.setParameter("cloud_grammar", null)
            SpeechManager.recognizer!!.setParameter("subject", null)
            SpeechManager.recognizer!!.setParameter("engine_type", "cloud")
            SpeechManager.recognizer!!.setParameter("result_type", "json")
            SpeechManager.recognizer!!.setParameter("language", "zh_cn")
            SpeechManager.recognizer!!.setParameter("accent", SpeechManager.accent)
            // VAD is turned off here, so the 10000 ms front and end limits below are not used to
            // end the session.
            SpeechManager.recognizer!!.setParameter("vad_enable", "0")
            SpeechManager.recognizer!!.setParameter("vad_bos", "10000")
            SpeechManager.recognizer!!.setParameter("vad_eos", "10000")
            SpeechManager.recognizer!!.setParameter("asr_ptt", "1")
            SpeechManager.recognizer!!.setParameter("audio_format", "wav")
            // The recording is written as WAV to the path built in init.
            SpeechManager.recognizer!!.setParameter("asr_audio_path", SpeechManager.recordingPath)
            // Results come back through a RecognizerCallback built over the shared session.
            SpeechManager.recognizer?.startListening(RecognizerCallback(session))
        }

    }

    override fun reset() {
    }

    /**
     * The committer is kept, so a NUI result that arrives after stop is still committed, while the
     * result callback is dropped.
     */
    override fun stopVoice(committer: Committer) {
        session.model = committer
        session.callback = null
        Log.d("SpeechManager", "end speech recognize")
        // The engine is chosen again from the current accent, so changing it between start and
        // stop stops the other engine.
        if ("mandarin" != AppSettings.voiceAccent) {
            val cancelId = NuiRecognizer.nui_instance.stopDialog()
            Log.d("NuiSpeech", "cancel dialog ${cancelId} end")
        } else {
            SpeechManager.recognizer?.stopListening()
        }
    }

    /**
     * Only stored here. The next startVoice reads it for the NUI app key, the iFlytek accent
     * parameter and the analytics report.
     */
    override fun setAccent(accent: String) {
        SpeechManager.accent = accent
    }

    override fun setSpeed(speed: String) {
        SpeechManager.speedLevel = speed
        // For example, a stored level of 75 gives 1 + 25 / 50 = 1.5 and 25 gives 1 - 25 / 50 * 0.5
        // = 0.75. A level of 200 gives 4, which is clamped to 2.
        val level = AppSettings.prefs.getInt("voicePlaySpeedLevel", 50)

        // The rate comes from the stored level (default 50), not from speed. Level 50 gives 1.0,
        // 100 gives 2.0 and 0 gives 0.5.
        val value = if (level > 50) 1 + (level - 50) / 50f * 1f else 1 + (level - 50) / 50f * 0.5f
        // Clamp to 0.5..2, which covers stored levels outside 0..100.
        SpeechManager.systemSpeech.speechRate = if (value < 0.5) 0.5f else if (value > 2) 2f else value
    }

}
