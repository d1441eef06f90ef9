/*
 * Test harness that starts EvveLioInputMethodService against a real EditText in a plain activity.
 * The init block creates the editor's input connection, calls the framework's non-public
 * doStartInput and the window's setToken by reflection, then shows the window. Tests reach the
 * keyboard through view and binding, which read the current controller session on every access.
 * They drive it with touch, tap, hold and tapRow; the gestures other than touch end with settle(),
 * so main-looper work and worker threads catch up before the next assertion.
 */
package com.evvelio.input.ime.core.service

import android.app.Activity
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import keyboard.KeyView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The input method started for a real EditText as Android starts it, and a finger on its views. */
class KeyboardHost(imeOptions: Int = EditorInfo.IME_ACTION_DONE) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val editor = EditText(activity).apply { this.imeOptions = imeOptions }
    /**
     * Only create() runs here; init starts the input and shows the window by hand.
     */
    val service: EvveLioInputMethodService = Robolectric.buildService(EvveLioInputMethodService::class.java).create().get()
    /** The keyboard view in the window now (a change of user rebuilds it). */
    val view get() = (app.ime.ImeController.session as ime.keyboard.KeyboardController).keyboardView!!
    val binding get() = view.binding
    val text get() = editor.text.toString()

    init {
        activity.setContentView(editor)
        editor.requestFocus()
        val info = EditorInfo()
        val connection = editor.onCreateInputConnection(info)
        // doStartInput is called with restarting false, as for a first start on this editor.
        InputMethodService::class.java.getDeclaredMethod(
            "doStartInput", InputConnection::class.java, EditorInfo::class.java, Boolean::class.javaPrimitiveType
        ).apply { isAccessible = true }.invoke(service, connection, info, false)
        // The window gets a fresh Binder as its token so that showWindow can add it.
        service.window.javaClass.getDeclaredMethod("setToken", android.os.IBinder::class.java)
            .apply { isAccessible = true }.invoke(service.window, android.os.Binder())
        // A request to show the keyboard: the service creates the input view, shows its window, onWindowShown.
        service.showWindow(true)
        settle()
    }

    /** The device's network is up and validated, as the voice key and the online voices check. */
    fun online() {
        // Marks the active network of the app's connectivity manager as VALIDATED.
        val manager = app.net.NetworkUtils.getConnectivityManager()
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Lets frames pass (layout, drawing) and the keyboard's worker threads finish what a touch started. */
    fun settle(millis: Long = 0) {
        // The optional first step advances the looper clock by millis, which fires delayed
        // callbacks such as the long-press timer.
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Six rounds of one 17 ms frame plus a 40 ms real sleep take about 240 ms of real time.
        // This gives worker threads time to post results and the main looper time to run them.
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); Thread.sleep(40) }
    }

    fun touch(v: View, action: Int, x: Float = v.width / 2f, y: Float = v.height / 2f) {
        // Down time and event time are both now, with meta state 0; the position defaults to the
        // view's centre.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    fun tap(v: View) {
        touch(v, MotionEvent.ACTION_DOWN)
        touch(v, MotionEvent.ACTION_UP)
        settle()
    }

    fun key(id: Int): KeyView = binding.keyboardView.findViewById(id)!!

    fun tapKeys(vararg ids: Int) = ids.forEach { tap(key(it)) }

    /** Holds a key past the long-press time, then lets go. */
    fun hold(v: View, whileHeld: () -> Unit = {}) {
        touch(v, MotionEvent.ACTION_DOWN)
        // Advancing 100 ms past KeyView.longPressTimeout lets the long press fire before whileHeld
        // runs with the key still down.
        settle(KeyView.longPressTimeout + 100)
        whileHeld()
        touch(v, MotionEvent.ACTION_UP)
        settle()
    }

    /** Lays a list out so that its rows exist, then taps the row at [position]. */
    fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        // A list that was never laid out has no view holders. Measuring it 1080 px wide and up to
        // 800 px tall binds its rows; otherwise findViewHolderForAdapterPosition returns null and
        // the !! throws.
        if (list.width == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }
}
