/*
 * Builds a label from two decoded fragments, the context's string form, and the simple class name
 * of a newly constructed serviceClass instance.
 */
package app.service

import android.content.Context
import app.text.EncodedText
import app.text.StringDecoder

class ServiceLabelProvider(val context: Context, val service: VpnClient) : () -> String {

    override fun invoke() =
            StringDecoder.decode(-104706953152945L, EncodedText.encodedStrings) +
                    context +
                    StringDecoder.decode(-105359788181937L, EncodedText.encodedStrings) +
                    service.serviceClass.newInstance().javaClass.simpleName

}
