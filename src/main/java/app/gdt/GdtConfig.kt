package app.gdt

/** Marker that enables [app.ime.Committer] once SpeechController is set up. */
class GdtConfig
