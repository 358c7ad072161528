/*
 * Returns a one-character index label for a non-empty name. If ConnectionMonitor has a result for
 * the first character, it uses that result lowercased. Otherwise it returns an uppercased ASCII
 * letter, or "#" for anything else.
 */
package app.ads

import app.util.ConnectionMonitor

object AlphabetIndexer {
    fun indexLetter(name: String): String {
        // 병음이 있으면 첫 글자(소문자), 영문자는 대문자, 그 외는 '#'.
        val pinyin = ConnectionMonitor.toPinyinArray(name[0])
            ?: return if (name[0] in 'a'..'z' || name[0] in 'A'..'Z') {
                name[0].toString().uppercase()
            } else {
                "#"
            }

        // This takes the first character of the first array entry.
        return pinyin[0][0].toString().lowercase()
    }
}
