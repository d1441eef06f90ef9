package app.ime

/** The keyboard session held in [ImeController.session]. */
interface InputHost
