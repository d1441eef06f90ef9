/*
 * Formats epoch-millisecond times in the default locale and time zone, building a new
 * SimpleDateFormat on each call.
 */
package device

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date texts shown for VIP and reward times. */
object DeviceUtils {

    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))

    fun formatDateTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
