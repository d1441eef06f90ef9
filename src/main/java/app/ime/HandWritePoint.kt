/*
 * Holds a PointF together with a Long value ts in one immutable record.
 */
package app.ime

import android.graphics.PointF

data class HandWritePoint(val point: PointF, val ts: Long)
