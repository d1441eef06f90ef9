/*
 * Turns letter or digit keys into pinyin and offers the characters read as the leading syllable.
 * Typed keys collect in keys and picked syllables in fixed. Every change goes through show, which
 * recomputes the syllable list, the leading syllable and its words, and sends them to the
 * Committer as one MatchResult. Picking a word takes its syllable off the front and leaves the
 * rest composing, so a phrase is entered one syllable at a time. All words come from the shared
 * readings table.
 */
package app.ime

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sourceforge.pinyin4j.PinyinHelper
import java.nio.charset.Charset
import java.util.TreeMap

/**
 * Types 2 and 4: the letter keys (2) or the digit keys (4) build the pinyin; the words are the
 * characters read as its first syllable. Type 4 also lists the syllables its digits can spell.
 */
class PinyinModule : ImeModule, ImeLifecycle {
    private var type = 2
    /** Keys typed and not yet fixed: letters (type 2), or digits and separators (type 4). */
    private var keys = ""
    /** Syllables picked from the 9-key syllable list. */
    private val fixed = ArrayList<String>()
    /**
     * Holds the syllable whose words are listed: the first fixed one, else the longest one that
     * matches. When it is null, words is empty.
     */
    private var first: String? = null
    private var syllables: List<String> = emptyList()
    private var words: List<Candidate> = emptyList()

    override val lifecycle: ImeLifecycle
        get() = this

    override fun init(context: Context) {}
    override fun destroy(context: Context) {}
    override fun reset() {
        keys = ""
        fixed.clear()
        show(null)
    }

    /** The readings table takes a moment to build, so it is built before the first key. */
    override fun activate(type: Int, context: Context) {
        ImeController.serviceScope.launch(Dispatchers.Default) { readings.size }
    }

    override suspend fun matchKey(type: Int, committer: Committer, key: KeyCode): Boolean {
        this.type = type
        val composing = fixed.joinToString("") + keys
        // Order matters here. A typing key is always taken, but any other key is consumed only
        // while something is composing; with nothing composing, the key goes on as raw input.
        when {
            (if (type == 4) key.code in 0x32..0x39 else key.code in 0x61..0x7a) -> keys += key.text
            composing.isEmpty() -> return false
            // The separator ends the digits of one syllable.
            key.code == 0x27 -> if (keys.lastOrNull()?.isDigit() == true) keys += key.text
            key.code == 0x4000 -> {
                // An emptied fixed syllable goes back to its digits, then loses its last one.
                if (keys.isEmpty()) keys = spell(fixed.removeAt(fixed.lastIndex))
                keys = keys.dropLast(1)
            }
            // With words listed, space picks the first one. With none, it falls to the next
            // branch, which commits the raw input as typed.
            key.code == 0x20 && words.isNotEmpty() -> {
                commitCandidateFor(type, 0, committer)
                return true
            }
            key.code == 0x20 || key.code == 0x4002 -> {
                committer.commitText(composing)
                keys = ""
                fixed.clear()
            }
            else -> return false
        }
        show(committer)
        return true
    }

    /** A word pick commits it and takes its syllable off the input; the rest stays composing. */
    override suspend fun commitCandidateFor(type: Int, index: Int, committer: Committer) {
        val word = words.getOrNull(index) ?: return
        // Because words is non-empty here, first is set. When fixed is non-empty, first came from
        // fixed, so that syllable alone is removed; otherwise first is a prefix of keys. Example
        // in type 2: keys "nihao" with first "ni" leaves "hao".
        if (fixed.isNotEmpty()) fixed.removeAt(0) else keys = keys.drop(first!!.length).removePrefix("'")
        committer.commitText(word.value)
        show(committer)
    }

    /** A syllable pick (type 4) fixes that syllable in place of the digits that spell it. */
    override suspend fun commitCandidate(index: Int, committer: Committer) {
        val syllable = syllables.getOrNull(index) ?: return
        fixed.add(syllable)
        // A syllable spells one digit per letter, so its length is the number of digits to drop.
        // Example: keys "64426" with "ni" picked leaves "426".
        keys = keys.drop(syllable.length).removePrefix("'")
        show(committer)
    }

    private fun show(committer: Committer?) {
        val head = keys.substringBefore('\'')
        // Longest first; sortedByDescending keeps the table's order among syllables of one length.
        syllables = if (type != 4 || head.isEmpty()) emptyList()
        else readings.keys.filter { it.length <= head.length && head.startsWith(spell(it)) }.sortedByDescending { it.length }
        first = fixed.firstOrNull() ?: if (type == 4) syllables.firstOrNull()
        else (keys.length downTo 1).map { keys.take(it) }.firstOrNull { it in readings }
        words = first?.let { readings[it] }.orEmpty().mapIndexed { i, word -> Candidate(word, i) }
        // With a null committer, as from reset, the lists are recomputed but nothing is sent.
        committer?.onMatchResult(MatchResult(fixed.joinToString("") + keys, syllables.mapIndexed { i, s -> Candidate(s, i) }, words))
    }

    override fun commitCandidates(items: List<*>, committer: Committer) {}
    override fun startVoice(committer: Committer, callback: RecognitionCallback) {}
    override fun stopVoice(committer: Committer) {}
    override fun setAccent(accent: String) {}
    override fun setSpeed(speed: String) {}

    companion object {
        /** The digit keys of the letters a to z. */
        private const val DIGITS = "22233344455566677778889999"

        /**
         * Example: "ni" gives "64", since n and i sit on the digits 6 and 4. Only the letters a to
         * z can be spelled.
         */
        private fun spell(syllable: String) = syllable.map { DIGITS[it - 'a'] }.joinToString("")

        /**
         * Syllable -> characters read so, from pinyin4j's readings (tone dropped, ü written v):
         * GB2312's first level (the common characters, which the charset tells) first, then the rest
         * of the CJK block.
         */
        private val readings: Map<String, List<String>> by lazy {
            val gb = ByteArray(40 * 94 * 2) { i -> (if (i % 2 == 0) 0xB0 + i / 188 else 0xA1 + i / 2 % 94).toByte() }
            // TreeMap keeps the syllables in alphabetical order, the order that show's sort keeps
            // among syllables of one length. LinkedHashSet keeps characters in the order they were
            // first seen and drops repeats, so the characters decoded from the GB2312 bytes lead
            // each list and the CJK range only appends the rest.
            val table = TreeMap<String, LinkedHashSet<String>>()
            for (c in String(gb, Charset.forName("GB2312")) + ('\u4e00'..'\u9fa5').joinToString("")) {
                PinyinHelper.toHanyuPinyinStringArray(c)?.forEach {
                    // A reading with anything but a to z left after this step is skipped, so every
                    // key is plain letters, as spell needs.
                    val syllable = it.trimEnd { d -> d.isDigit() }.replace("u:", "v")
                    if (syllable.all { l -> l in 'a'..'z' }) table.getOrPut(syllable) { LinkedHashSet() }.add(c.toString())
                }
            }
            table.mapValues { it.value.toList() }
        }
    }
}
