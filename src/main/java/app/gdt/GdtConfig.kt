package app.gdt

/** Marker that enables [app.ime.Committer] once ImeController is set up. */
class GdtConfig
