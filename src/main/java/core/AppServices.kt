/*
 * A process-wide holder for the speech controller, null until something assigns it.
 */
package core

import app.speech.SpeechController

/** App-wide services; the app's start sets the read-aloud controller. */
object AppServices {
    var speechController: SpeechController? = null
}
