package app.ime

/** The keyboard session held in [SpeechController.session]. */
interface InputHost
