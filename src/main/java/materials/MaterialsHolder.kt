/*
 * Mutable slot for Materials, shared across the process and null until something assigns it.
 */
package materials

import com.evvelio.input.requester.model.Materials

/**
 * The materials of the last successful fetch, shared by the screens that show them.
 */
object MaterialsHolder {
    var materials: Materials? = null
}
