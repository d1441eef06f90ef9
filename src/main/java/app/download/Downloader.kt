/*
 * WHATS_NEW_THEME is a compile-time constant, so its uses inline the folder name.
 */
package app.download

/** Folders under the app's files dir that downloads go to. */
object Downloader {
    const val WHATS_NEW_THEME = "theme"
}
