/*
 * Passes iFlytek synthesis begin, pause, resume and completion on to a SpeechCallback, and appends
 * each streamed audio buffer to SpeechManager.pcmFile. Buffer and speaking progress are only
 * logged.
 */
package app.speech

import android.os.Bundle
import android.util.Log
import app.callback.SpeechCallback
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener
import java.io.IOException
import java.io.RandomAccessFile

class TtsListener(private val callback: SpeechCallback) : SynthesizerListener {
    override fun onSpeakBegin() {
        Log.d("SpeechManager", "on speak begin")
        this.callback.onSpeakBegin()
    }

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        Log.d("SpeechManager", "on buffer progress")
    }

    override fun onSpeakPaused() {
        Log.d("SpeechManager", "on speak paused")
        this.callback.onSpeakPaused()
    }

    override fun onSpeakResumed() {
        Log.d("SpeechManager", "on speak resumed")
        this.callback.onSpeakResumed()
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        Log.d("SpeechManager", "on speak progress")
    }

    override fun onCompleted(error: SpeechError?) {
        Log.d("SpeechManager", "on completed")
        // Completion is reported even when error is non-null; the error itself is not passed on.
        this.callback.onSpeakCompleted()
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        // 会话id
        if (20001 == eventType) {
            // Event 20001 carries the session ID in obj; a null obj only logs null.
            val sid = obj?.getString("session_id")
            Log.d("SpeechManager", "session id =" + sid)
        }

        // 实时音频流输出，追加写入 pcm 文件
        if (21001 == eventType) {
            // Event 21001 must carry a non-null buffer byte array; otherwise this line throws.
            val bytes = obj!!.getByteArray("buffer")!!
            Log.e("SpeechManager", "EVENT_TTS_BUFFER = " + bytes.size)
            val pcmFile = SpeechManager.pcmFile
            try {
                if (!pcmFile.exists()) {
                    pcmFile.createNewFile()
                }
                val randomAccessFile = RandomAccessFile(pcmFile, "rw")
                // Seeking to the current length makes each write an append, so buffers land in
                // arrival order. SpeechManager.speak deletes the file first, so each utterance
                // starts from empty.
                randomAccessFile.seek(pcmFile.length())
                randomAccessFile.write(bytes)
                randomAccessFile.close()
            } catch (e: IOException) {
                // A failed write is printed and dropped, and that buffer's audio is absent from
                // the file.
                e.printStackTrace()
            }
        }
    }
}
