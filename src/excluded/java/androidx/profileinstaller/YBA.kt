/*
 * Bundles a selector and three payloads into one Runnable so different deferred actions share a
 * type. run() casts c and d to what the chosen branch expects and passes b as its integer: a
 * writer call, a profile update, a subscriber broadcast, or touch-delegate registration.
 */
package androidx.profileinstaller

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import app.listeners.PlaybackRate
import app.listeners.Subscriber
import app.profile.ProfileEntry
import app.profile.ProfileSaver
import keyboard.MultiTouchDelegate
import java.util.concurrent.CopyOnWriteArraySet

// Runs one of several deferred tasks, selected by [a].
class YBA : Runnable {
    @JvmField
    val a: Int
    @JvmField
    val c: Any?
    @JvmField
    val b: Int
    @JvmField
    val d: Any?

    constructor(c: Any?, b: Int, d: Any?, a: Int) {
        this.a = a
        this.c = c
        this.b = b
        this.d = d
    }

    /**
     * Same fields as above; only the parameter order differs.
     */
    constructor(c: Any?, d: Any?, b: Int, a: Int) {
        this.a = a
        this.c = c
        this.d = d
        this.b = b
    }

    override fun run() {
        // Any a besides 0, 1 and 2 takes the touch-delegate branch, and mismatched payloads throw
        // ClassCastException.
        when (a) {
            0 -> DeviceProfileWriter.a(c as DeviceProfileWriter, b, d)
            1 -> (c as ProfileEntry).let {
                (d as ProfileSaver).update(it.id, it.value, b)
            }
            2 -> (c as CopyOnWriteArraySet<Subscriber<Any>>).let {
                val event = d as PlaybackRate<Any>
                for (entry in it)
                    // Released entries are skipped; others get flag b unless it is -1, are marked
                    // pending, then receive the event.
                    if (!entry.released) {
                        if (b != -1) entry.flags.add(b)
                        entry.hasPendingEvent = true
                        event.invoke(entry.listener)
                    }
            }
            else -> {
                val group = c as MultiTouchDelegate
                val view = d as View
                // Grow the view's hit area by b pixels on every side.
                val rect = Rect()
                view.getHitRect(rect)
                rect.top -= b
                rect.bottom += b
                rect.left -= b
                rect.right += b
                // Example: b = 10 turns hit rect (0,0,50,50) into (-10,-10,60,60).
                val delegate = TouchDelegate(rect, view)
                group.delegates.add(delegate)
            }
        }
    }
}
