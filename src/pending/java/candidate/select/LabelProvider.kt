/*
 * Singleton function object; each invocation decodes the same constant afresh.
 */
package candidate.select

import app.text.EncodedText
import app.text.StringDecoder

/** 無狀態的 lambda：回傳解碼後的字串。 */
object LabelProvider : () -> String {
    override fun invoke(): String {
        return StringDecoder.decode(-101739130751409L, EncodedText.strings)
    }
}
