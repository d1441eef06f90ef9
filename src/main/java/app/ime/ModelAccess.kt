package app.ime

/** An entry of the read-aloud controller's playbackListeners. */
interface ModelAccess
