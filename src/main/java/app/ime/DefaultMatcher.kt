package app.ime

import android.content.Context

/**
 * Fallback module: every hook is a no-op except matchKey.
 */
class DefaultMatcher : ImeModule {
    override fun prepare(committer: Committer) {}
    override fun getState(): ImeLifecycle? = null
    override fun setSpeed(speed: String) {}
    override fun setAccent(accent: String) {}
    override fun init(sessionType: Int, context: Context) {}
    /**
     * Commits the key's text directly. Empty text returns false, so processKey sends the raw key
     * through ImeKeyCoroutine instead.
     */
    override suspend fun matchKey(sessionType: Int, committer: Committer, key: KeyCode): Boolean {
        return if (key.text.isNotEmpty()) {
            committer.commitText(key.text)
            true
        } else {
            false
        }
    }
    override suspend fun flushPending(sessionType: Int, committer: Committer) {}
    override suspend fun matchRange(start: Int, end: Int, committer: Committer) {}
    override fun commitCandidates(items: List<Any>, committer: Committer) {}
    override fun attach(committer: Committer, callback: RecognitionCallback) {}
}
