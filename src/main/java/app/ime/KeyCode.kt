package app.ime

class KeyCode(
    /**
     * Raw key code value
     */
    val code: Int,
    /**
     * Actual text to be committed
     */
    val text: CharSequence,
) {
    // Key code with the 0xF000 bits cleared
    fun maskedCode(): Int {
        // Example: 0xF041 yields 0x41; higher bits stay, so 0x1F041 yields 0x10041.
        return (0xf000.inv() and code)
    }

    /** The exit key (group 4, code 1) closes the keyboard. */
    val isExit: Boolean get() = code == 0x4001

    override fun toString(): String {
        return "KeyCode(code=0x${code.toString(16)}, text=$text)"
    }
}
