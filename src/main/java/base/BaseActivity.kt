/*
 * Sets up the status bar of every subclass in onCreate, after the superclass call, using two flags
 * that applyFlags sets.
 */
package base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Activity base: draws under a transparent status bar ([primaryFlag]) with dark icons ([secondaryFlag]). */
open class BaseActivity : AppCompatActivity() {

    var primaryFlag = true

    var secondaryFlag = true

    /** Sets both flags before they are applied in onCreate; subclasses may override. */
    open fun applyFlags(state: Boolean, lifecycle: Boolean) {
        primaryFlag = state
        secondaryFlag = lifecycle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always passes true, true, so both flags start true unless an override of applyFlags
        // ignores its arguments.
        applyFlags(true, true)
        if (primaryFlag) {
            window.statusBarColor = Color.TRANSPARENT
            // With secondaryFlag false, only the two layout flags are set and the status bar icons
            // stay light.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                (if (secondaryFlag) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0)
        }
    }
}
