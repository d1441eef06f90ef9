/*
 * Gathers speech recognition results in the shared SpeechManager.content buffer. Each middle
 * result is parsed and appended. The last one is appended too, then the whole text is committed
 * through owner's model and the buffer is cleared. Errors also clear it, so a failed session
 * leaves no text behind.
 */
package app.speech

import android.os.Bundle
import android.util.Log
import app.ime.RecognitionCallback
import app.parser.ResultParser
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError

class RecognizerCallback(private val owner: VoiceBinding?) : RecognizerListener {

    // 开始录音
    override fun onBeginOfSpeech() {
        Log.d("SpeechManager", "speech begin")
    }

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
    }

    // 结束录音
    override fun onEndOfSpeech() {
        Log.d("SpeechManager", "speech end")
    }

    override fun onError(error: SpeechError?) {
        Log.d("SpeechManager", error.toString())
        // A session that ends in an error leaves no partial text for the next one.
        SpeechManager.content.setLength(0)
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        // Event 20001 logs the string stored under audio_url as the session id; obj must be
        // non-null for this event.
        if (20001 == eventType) {
            val sid = obj!!.getString("audio_url")
            Log.d("SpeechManager", "session id =" + sid)
        }
    }

    // 识别结果，最后一段时提交拼接好的文本
    override fun onResult(result: RecognizerResult?, isLast: Boolean) {
        if (isLast) {
            Log.d("SpeechManager", "speech last result")
            val content: String = ResultParser.parseIatResult(result!!.resultString)
            Log.d("SpeechManager", content)
            SpeechManager.content.append(content)
            val pushedContent = SpeechManager.content.toString()
            // If the total is empty, this builds a RecognitionCallback with empty text instead of
            // committing; with no owner or model, nothing is committed.
            if (pushedContent.isEmpty()) RecognitionCallback("") else this.owner?.model?.commitText(pushedContent)
            SpeechManager.content.setLength(0)
        } else {
            Log.d("SpeechManager", "speech middle result")
            val content: String = ResultParser.parseIatResult(result!!.resultString)
            Log.d("SpeechManager", content)
            SpeechManager.content.append(content)
        }
    }
}
