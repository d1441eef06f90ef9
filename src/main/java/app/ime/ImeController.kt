/*
 * Keeps the input method's process-wide state in one object: the current session, service and
 * input connection, the engines filed by keyboard type, the shared committer and a one-thread
 * dispatcher. A key enters through processKey. It asks the engine for the session's keyboard type,
 * or defaultMatcher, to consume the key, and otherwise hands the key on to the dispatcher.
 * registerMatcher files engines under type bits, and getMatcher looks them up. resetMatcher and
 * resetSession reset the current engine's lifecycle and then show the keyboard view an empty
 * result. initTts sets up speech synthesis for a tts engine that is not yet enabled.
 */
package app.ime

import android.content.Context
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.inputmethod.InputConnection
import skin.DisplayConfig
import app.coroutines.CoroutineScopeHolder
import app.gdt.GdtConfig
import app.handler.MessageHandler
import ime.keyboard.KeyboardController
import app.listeners.DisplayListener
import app.prefs.AppSettings
import app.speech.SpeechManager
import app.speech.SpeechController as SpeechProcessor
import app.base.DialogUtils
import app.speech.SpeechInitListener
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.util.ResourceUtil
import java.util.HashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Process-wide IME state. serviceScope is lateinit, so it must be set before any lambda here runs,
 * or access throws.
 */
object ImeController {
    lateinit var serviceScope: CoroutineScopeHolder
    var session: InputHost? = null
    var service: InputMethodService? = null
    var inputConnection: InputConnection? = null
    /**
     * registerMatcher only writes the keys 1, 2, 4, 8, 16 and 32. A lookup with the session's
     * keyboardType therefore finds an engine only when that type is one of these single bits.
     */
    val matchers = HashMap<Int, ImeModule>()
    val defaultMatcher = DefaultMatcher()
    val dispatcher: ExecutorCoroutineDispatcher
    val committer: Committer = Committer()
    var tts: SpeechProcessor? = null
    val handler: MessageHandler
    var pendingText: String = ""
    var initialized: Boolean = false

    /**
     * Runs on the first access to the object, so the DisplayListener is added to DisplayConfig
     * once per process.
     */
    init {
        // A single thread runs dispatcher work one task at a time, in submission order.
        val executor = Executors.newFixedThreadPool(1)
        dispatcher = executor.asCoroutineDispatcher()
        val looper = Looper.getMainLooper()
        handler = MessageHandler(looper, 7)
        // Committer ignores results until recognizer is non-null, so this enables it.
        committer.recognizer = GdtConfig()
        val config = DisplayConfig.getInstance()
        val listener = DisplayListener()
        config.listeners.add(listener)
    }

    /**
     * Runs in the caller's coroutine, and the chosen engine's matchKey may suspend it; only a key
     * the engine declines moves to dispatcher. Example: a CLICK while keyboardType is 8 asks
     * matchers[8] when one is registered.
     */
    suspend fun processKey(key: KeyCode, action: KeyAction) {
        val mode = getSessionMode()
        // Only CLICK uses the per-type matcher; other actions go to defaultMatcher, which only
        // commits key text.
        val matcher = when (action) {
            KeyAction.CLICK -> getMatcher(mode)
            else -> defaultMatcher
        }
        // Keys that no matcher consumes are sent on as raw keys on dispatcher.
        if (!matcher.matchKey(getSessionMode(), committer, key)) {
            serviceScope.launch(dispatcher) { handleKey(key) }
        }
    }

    /**
     * The cast expects any non-null session to be a KeyboardController; a null session passes
     * through as null.
     */
    fun getSessionMode(): Int {
        // Without a session, type 1 is used.
        return (session as KeyboardController?)?.keyboardType ?: 1
    }

    fun getMatcher(mode: Int): ImeModule {
        // Types with no registered matcher get defaultMatcher.
        return (matchers[mode])
            ?: defaultMatcher
    }

    /**
     * engine.enabled is set only after every step has finished. If any step throws, the engine
     * stays disabled and the next call runs the whole setup again.
     */
    fun initTts(context: Context) {
        val engine = tts
        if (engine != null) {
            // Runs at most once per engine and does nothing while tts is null.
            if (engine.enabled) return
            val appContext = context.applicationContext
            SpeechManager.init(appContext)
            SpeechManager.synthesizer = SpeechSynthesizer.createSynthesizer(
                appContext,
                SpeechInitListener(1)
            )
            // !! throws if external storage is unavailable.
            SpeechManager.pcmDirectory = appContext.externalCacheDir!!.absolutePath
            SpeechManager.ttsDirectory = appContext.getExternalFilesDir("msc")!!.absolutePath
            val voice = StringBuffer()
            val common = ResourceUtil.generateResourcePath(
                appContext, ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"
            )
            voice.append(common).append(";")
                .append(ResourceUtil.generateResourcePath(
                    appContext, ResourceUtil.RESOURCE_TYPE.assets, "tts/xiaoyan.jet"
                ))
                .toString()
            // One-time migration: a stored role of xiaoyan becomes default, then the flag is
            // cleared so this never repeats.
            if (AppSettings.prefs.getBoolean("check_and_upgrade_voice_role", true)) {
                val role = SpeechManager.voiceRole
                // Any other stored role is left as it is; only the flag is cleared.
                if (role == "xiaoyan") {
                    val editor = AppSettings.prefs.edit()
                    editor.putString("voiceRole", "default").apply()
                    editor.apply()
                    SpeechManager.voiceRole = "default"
                }
                val prefs = AppSettings.prefs.edit()
                prefs.putBoolean("check_and_upgrade_voice_role", false).apply()
            }
            engine.enabled = true
        }
    }

    /**
     * Only the engine of the current keyboard type is reset; engines filed under other types keep
     * their composing state.
     */
    fun resetMatcher() {
        // Replaces the shown result with an empty MatchResult.
        getMatcher(getSessionMode()).lifecycle?.reset()
        val view = session
        if (view != null) {
            val result = MatchResult()
            (view as KeyboardController).keyboardView?.showMatchResult(result)
        }
    }

    // Registers the matcher under every keyboard type flag set in flags
    fun registerMatcher(flags: Int, matcher: ImeModule) {
        // Each set bit registers separately: flags 5 registers under 1 and 4. Later calls
        // overwrite earlier ones.
        if (DialogUtils.hasFlag(flags, 1)) {
            matchers[1] = matcher
        }
        if (DialogUtils.hasFlag(flags, 2)) {
            matchers[2] = matcher
        }
        if (DialogUtils.hasFlag(flags, 4)) {
            matchers[4] = matcher
        }
        if (DialogUtils.hasFlag(flags, 8)) {
            matchers[8] = matcher
        }
        if (DialogUtils.hasFlag(flags, 16)) {
            matchers[16] = matcher
        }
        if (DialogUtils.hasFlag(flags, 32)) {
            matchers[32] = matcher
        }
    }

    fun hideWindow() {
        val svc = service
        if (svc != null) {
            // The service window dialog is dismissed before the service itself is hidden.
            val window = svc.window
            (window)?.dismiss()
        }
        service?.hideWindow()
    }

    /**
     * Takes the same steps as resetMatcher: reset the current type's engine, then show an empty
     * MatchResult.
     */
    fun resetSession() {
        getMatcher(getSessionMode()).lifecycle?.reset()
        val view = session
        if (view != null) {
            val result = MatchResult()
            (view as KeyboardController).keyboardView?.showMatchResult(result)
        }
    }
}
