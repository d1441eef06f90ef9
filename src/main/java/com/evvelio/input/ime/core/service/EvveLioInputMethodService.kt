/*
 * Hosts the keyboard as an Android input method and wires it into the process-wide ImeController
 * singleton. onCreate builds a KeyboardController with its candidate callbacks, registers one
 * module per mode key, then initializes every module and activates the one for the current mode.
 * onDestroy tears those modules down again. Input start and finish publish and clear the service
 * and its connection. Window show and hide toggle the controller's enabled flag and drive the
 * typing settings panel.
 */
package com.evvelio.input.ime.core.service

import android.content.res.Configuration
import android.content.res.Resources
import app.util.ThemeResources
import android.inputmethodservice.InputMethodService
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodSubtype
import accessibility.AccessibilityState
import component.AppComponent
import component.CoroutineScopes
import app.ime.CandidateCallback
import app.ime.HandwritingModule
import app.ime.KeyEventLauncher
import app.ime.PinyinModule
import app.ime.StrokeModule
import app.ime.ImeController
import app.speech.VoiceInputModule
import com.base.subscribe.UserManager
import ime.keyboard.InputCallback
import kotlinx.coroutines.launch
import inflater.ViewFactory
import ime.keyboard.KeyboardController
import keyboard.DelayedViewTask
import app.prefs.AppSettings

class EvveLioInputMethodService : InputMethodService() {

    /**
     * Changes the shared Resources configuration in place whenever the scale differs from 1, so
     * every later caller sees scale 1; the trailing !! throws if the superclass returns null.
     */
    override fun getResources(): Resources {
        // Pin the font scale so the keyboard layout ignores the system text size
        return super.getResources()?.let {
            val config = it.configuration ?: null
            if (config != null && config.fontScale != 1f) {
                config.fontScale = 1f
                it.updateConfiguration(config, it.displayMetrics)
            }
            it
        }!!
    }


    @JvmField
    var appComponent: AppComponent? = null

    override fun onCreate() {
        super.onCreate()
        ImeController.initialized = true
        appComponent = AccessibilityState.getAppComponent()
        // Throws if no app component is available; the scope built here is stored on ImeController
        // and also runs the user flow collection below.
        val appScope = CoroutineScopes.create(appComponent!!)
        ImeController.serviceScope = appScope
        val controller = KeyboardController()
        controller.onModeChanged = KeyEventLauncher
        // One CandidateCallback class serves three events, told apart by the integer passed with
        // the controller.
        controller.onCandidatesChanged = CandidateCallback(controller, 0)
        controller.onCandidateClick = CandidateCallback(controller, 1)
        controller.onSyllableClick = CandidateCallback(controller, 2)
        ImeController.session = controller
        // 2 or 4 evaluates to 6, so Pinyin is registered under that single combined key.
        ImeController.registerMatcher(2 or 4, PinyinModule())
        ImeController.registerMatcher(8, StrokeModule())
        ImeController.registerMatcher(16, HandwritingModule())
        ImeController.registerMatcher(32, VoiceInputModule())
        appScope.launch { UserManager.observerUserFlow(InputCallback.USER_INFO_HANDLER) }
        // Every module gets its lifecycle init, but only the module that getMatcher returns for
        // the current session mode is activated.
        for (entry in ImeController.matchers) {
            entry.value.lifecycle?.init(this)
            if (ImeController.getMatcher(ImeController.getSessionMode()) == entry.value) {
                entry.value.activate(ImeController.getSessionMode(), this)
            }
        }
        ImeController.initTts(this)
        // Set at the end of onCreate, before onCreateInputView inflates the keyboard; Android
        // allows a factory to be set on an inflater only once.
        LayoutInflater.from(this).factory = (ViewFactory())
    }

    override fun onCreateInputView(): View? {
        val session = ImeController.session // InputHost
        return (session as KeyboardController?)?.createView(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // toList takes a snapshot, so listeners can add or remove themselves during notification
        // without breaking the loop.
        ThemeResources.changeListeners.toList().forEach { it(newConfig.orientation) }
    }

    override fun onCurrentInputMethodSubtypeChanged(newSubtype: InputMethodSubtype?) {
        super.onCurrentInputMethodSubtypeChanged(newSubtype)
    }

    override fun onDestroy() {
        super.onDestroy()
        ImeController.initialized = false
        for (entry in ImeController.matchers) {
            entry.value.lifecycle?.destroy(this)
        }
        appComponent?.release(null)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        // Together with onStartInput, this keeps the shared service and connection non-null only
        // between the start and finish of an input session.
        ImeController.inputConnection = null
        ImeController.service = null
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)

        ImeController.service = this
        ImeController.inputConnection = currentInputConnection

    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        ImeController.resetMatcher()

        val session = ImeController.session // InputHost
        val keyboardController = (session as KeyboardController?)
        // The enabled flag pairs hide with show, so the panel's onHidden and onShown run once per
        // visibility change.
        if (keyboardController?.enabled == true) {
            keyboardController.enabled = false
            val keyboardView = keyboardController.keyboardView
            if (keyboardView != null) {
                keyboardView.binding.absoluteTypingSettingsPanel.onHidden()
                // Clearing this flag sends every later onWindowShown to the showDefaultState
                // branch.
                AppSettings.prefs.edit().putBoolean("first_open_keyboard", false).apply()
            }
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        val session = ImeController.session // InputHost
        (session as KeyboardController?)?.let { keyboardController ->
            if (!keyboardController.enabled) {
                keyboardController.enabled = true
                keyboardController.keyboardView?.let { keyboardView ->
                    val binding = keyboardView.binding
                    binding.absoluteTypingSettingsPanel.onShown()
                    val panel = binding.absoluteTypingSettingsPanel
                    // The first time the keyboard opens, the panel's setup runs after layout
                    if (AppSettings.prefs.getBoolean("first_open_keyboard", true)) {
                        // The flag stays true until onWindowHidden first clears it, so each show
                        // before that first hide posts this task.
                        panel.post(DelayedViewTask(panel, 0))
                    } else {
                        panel.showDefaultState()
                    }
                }
            }

        }
        (ImeController.session as KeyboardController?)?.keyboardView?.let {
            // Runs on every show, even when the controller was already enabled.
            it.binding.absoluteTypingSettingsPanel.refreshClickReadingSwitch()
        }
    }
}
