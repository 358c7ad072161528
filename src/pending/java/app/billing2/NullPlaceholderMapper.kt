/*
 * Maps a nullable string to itself, or to a fixed decoded placeholder when it is null.
 */
package app.billing2

import app.text.StringDecoder2

object NullPlaceholderMapper : (String?) -> CharSequence {
    override fun invoke(p1: String?): CharSequence = p1 ?: StringDecoder2.decode(-1169105127126863L)
}
