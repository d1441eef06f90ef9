/*
 * Compares with Kotlin ==, so two nulls match and equals decides otherwise.
 */
package util

object Checks {
    fun matches(a: Any?, b: Any?) = a == b
}
