/*
 * Picks the engine in ImeController.processKey: only CLICK reaches the per-type matcher.
 */
package app.ime

/**
 * How a key was touched.
 */
enum class KeyAction {
    CLICK,
    CLICK_ACTION_DOWN,
    SLIDE_UP,
    LONG_PRESS_START,
    LONG_PRESS_END,
    LONG_PRESS_SELECT,
}
