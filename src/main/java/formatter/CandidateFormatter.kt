/*
 * Converts to String, dropping any spans; line feeds are the only characters replaced.
 */
package formatter

/** Text shown for a key label or candidate: a line break shows as the return sign. */
object CandidateFormatter {
    fun format(text: CharSequence): CharSequence = text.toString().replace("\n", "↵")
}
