/*
 * Supplies the same decoded message string each time it is invoked.
 */
package app.service

import app.text.EncodedText
import app.text.StringDecoder

object ServiceStatusMessage : () -> String {

    override fun invoke() = StringDecoder.decode(-92363217144241L, EncodedText.encodedStrings)

}
