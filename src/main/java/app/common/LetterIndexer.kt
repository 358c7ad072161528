/*
 * Picks an index letter from a name's first character. It uses the first letter of its first
 * pinyin reading from pinyin4j, else the character itself for ASCII letters, else "#".
 */
package app.common

import net.sourceforge.pinyin4j.PinyinHelper

object LetterIndexer {
    fun getLetterFirstWord(name: String): String {
        val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(name[0])
        // Pinyin letters come out lowercase here while ASCII letters come out uppercase. An empty
        // name throws on name[0].
        return pinyinArray?.get(0)?.get(0)?.toString()?.lowercase() ?: if (name[0].code in 97..122 || name[0].code in 65..90) name[0].toString().uppercase() else "#"
    }

    fun getUpperFirstWord(name: String): String {
        val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(name[0])
        return pinyinArray?.get(0)?.get(0)?.toString()?.uppercase()
            ?: if (name[0].code in 97..122 || name[0].code in 65..90) name[0].toString()
                .uppercase() else "#"
    }

}
