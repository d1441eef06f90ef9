/*
 * Mutable holder for a Vibrator that is null until assigned.
 */
package keyboard

import android.os.Vibrator

/** Holds the vibrator that key presses use; KeyView fills it in. */
class VibrationHelper {
    var vibrator: Vibrator? = null
}
