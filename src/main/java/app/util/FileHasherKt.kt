/*
 * Streams the file through MD5 in 1024-byte reads and returns the digest as 32 lowercase hex
 * characters; use closes the stream even when reading throws.
 */
package app.util

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

fun computeMd5(file: File): String {
    var hex: String
    FileInputStream(file).buffered().use { stream ->
        val md = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(1024)
        var bytesRead: Int
        md.reset()
        while (stream.read(buffer).also({ bytesRead = it }) != -1) md.update(buffer, 0, bytesRead)
        val digestBytes = md.digest()
        hex = digestBytes.joinToString(separator = "", transform = HexByteFormatter.HEX_FORMATTER)
    }
    return hex
}
