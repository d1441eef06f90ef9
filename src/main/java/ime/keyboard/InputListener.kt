/*
 * Forwards view events by kind to listener properties read from the owner at call time, so
 * listeners set after createView still receive events.
 */
package ime.keyboard

import app.ime.Candidate

/**
 * KeyboardController 使用的键盘视图回调。
 * 把手写输入、候选词点击、音节点击转发给 KeyboardController 中设置的监听器
 */
class InputListener(
    private val owner: KeyboardController,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> { /* HANDWRITING */
                @Suppress("UNCHECKED_CAST")
                val candidates = any as List<Candidate>
                // The list cast is unchecked, and a null listener drops the event.
                owner.onCandidatesChanged?.invoke(candidates)
            }
            1 -> { /* ON_CANDIDATE_CLICK */
                owner.onCandidateClick?.invoke(any as Candidate)
            }
            else -> { /* ON_SYLLABLE_CLICK */
                owner.onSyllableClick?.invoke(any as Candidate)
            }
        }
    }
}
