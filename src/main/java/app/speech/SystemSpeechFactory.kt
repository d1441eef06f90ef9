/*
 * Supplies a new SystemSpeech for SpeechManager's lazy systemSpeech property.
 */
package app.speech

internal val SystemSpeechFactory: () -> SystemSpeech = {
    SystemSpeech()
}
