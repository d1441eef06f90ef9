/*
 * Formats a byte as two lowercase hex digits; -1 gives ff.
 */
package app.util

class HexByteFormatter {
    companion object {
        val HEX_FORMATTER: (Byte) -> String = { b: Byte -> "%02x".format(b) }
    }
}
