/*
 * Each keyboard engine fulfils this contract. ImeController.processKey calls matchKey with the
 * shared Committer and, on false, passes the key on as raw input. The candidate methods commit a
 * picked entry through that same Committer.
 */
package app.ime

import android.content.Context

/** A keyboard engine, registered in [ImeController.registerMatcher] under its type bits. */
interface ImeModule {
    val lifecycle: ImeLifecycle?
    fun activate(type: Int, context: Context)
    /** True when the engine consumed the key. */
    suspend fun matchKey(type: Int, committer: Committer, key: KeyCode): Boolean
    suspend fun commitCandidateFor(type: Int, index: Int, committer: Committer)
    suspend fun commitCandidate(index: Int, committer: Committer)
    fun commitCandidates(items: List<*>, committer: Committer)
    fun startVoice(committer: Committer, callback: RecognitionCallback)
    fun stopVoice(committer: Committer)
    fun setAccent(accent: String)
    fun setSpeed(speed: String)
}
