/*
 * Holds the single shared NUI engine and receives its events. VoiceInputModule sets callback to
 * its session before it starts a dialog. Each recognition result that arrives later is parsed here
 * and committed through that session's committer.
 */
package app.speech

import android.content.Context
import android.util.Log
import app.ime.RecognitionCallback
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.NativeNui
import com.evvelio.input.speech.alibaba.nui.model.Header
import com.evvelio.input.speech.alibaba.nui.model.Payload
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.concurrent.atomic.AtomicBoolean

/** Dialect recognition through Alibaba NUI: a session's result is committed through [callback]'s committer. */
object NuiRecognizer : INativeNuiCallback {
    @JvmField
    val nui_instance: NativeNui = NativeNui.GetInstance()

    /** Set when sessions should end on silence (voice detection). */
    @JvmField
    val voiceDetection = AtomicBoolean(false)

    @JvmField
    var callback: VoiceBinding? = null

    private val gson = Gson()

    fun init(context: Context) {
        nui_instance.initialize(this, "{}")
    }

    /**
     * For example, errorMessage(5, "start") gives "nui start failed with 5".
     */
    fun errorMessage(id: Int, op: String): String = "nui $op failed with $id"

    override fun onNuiEventCallback(event: Constants.NuiEvent, resultCode: Int, asrResult: String) {
        // Every event other than a recognition result is ignored.
        if (event != Constants.NuiEvent.EVENT_ASR_RESULT) return
        val json = JsonParser.parseString(asrResult).asJsonObject
        val header = gson.fromJson(json.get("header"), Header::class.java)
        val payload = gson.fromJson(json.get("payload"), Payload::class.java)
        Log.d("NuiSpeech", "task ${header.task_id}: ${header.status_text}")
        // An empty result goes to RecognitionCallback as an empty string instead of the committer.
        // A non-empty one is committed only while callback and its model are set.
        if (payload.result.isEmpty()) RecognitionCallback("") else callback?.model?.commitText(payload.result)
    }
}
