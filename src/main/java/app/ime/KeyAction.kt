package app.ime

/**
 * How a key was touched. KeyEventHandler reads ordinal 3 as LONG_PRESS_START and 4 as LONG_PRESS_END.
 */
enum class KeyAction {
    CLICK,
    CLICK_ACTION_DOWN,
    SLIDE_UP,
    LONG_PRESS_START,
    LONG_PRESS_END,
    LONG_PRESS_SELECT,
}
