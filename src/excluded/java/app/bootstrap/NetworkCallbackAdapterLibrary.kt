// NetworkCallbackAdapter's branches for library targets that no caller constructs (kinds 1, 2, 6);
// moved unchanged out of src/main/java/app/bootstrap/NetworkCallbackAdapter.kt, out of the build.
import candidate.CandidateSpacing
import download.ThemeDownloadHost
import monitor.NetworkMonitor
import watcher.NetworkWatcher

// onAvailable
            BOOT_TEXTIN -> {
                // super.onAvailable runs before the flag is set, and the target must be a
                // NetworkMonitor.
                super.onAvailable(network)
                (target as NetworkMonitor).isAvailable = true
            }

            BOOT_TEXT_ANALYSIS -> {
                // Posted to the main handler rather than run on the callback thread; the boolean
                // is true here and false in onLost.
                CandidateSpacing.mainHandler().post(ThemeDownloadHost(this, 0, true))
            }

            else -> {
                // Any kind without its own branch, BOOT_DAILY included, lands here, so its target
                // must be a NetworkWatcher.
                super.onAvailable(network)
                (target as NetworkWatcher).isAvailable = true
            }

// onLost
            BOOT_TEXTIN -> {
                // Mirrors the BOOT_TEXTIN branch of onAvailable by clearing the same monitor's
                // flag after super.onLost.
                super.onLost(network)
                (target as NetworkMonitor).isAvailable = false
            }

            BOOT_TEXT_ANALYSIS -> {
                // This matches the posting in onAvailable except that the task receives false.
                CandidateSpacing.mainHandler().post(ThemeDownloadHost(this, 0, false))
            }

            // This pairs with the else branch of onAvailable, which sets the same flag to true.
            BOOT_DAILY -> {
                // super.onLost runs first, and only then is the watcher's flag cleared.
                super.onLost(network)
                (target as NetworkWatcher).isAvailable = false
            }

