/*
 * Holds one feedback submission: option, email, suggestion and input streams keyed by string.
 * toSuggestionJson serializes only option and suggestion through the shared Gson instance.
 */
package com.beldera.security.vpn.data.model.feedback

import com.beldera.security.vpn.data.VpnDataStore
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

data class FeedbackData(
    var option : Int? = null,
    var email : String? = null,
    var suggestion : String? = null,
    var pictures: ConcurrentHashMap<String, InputStream> = ConcurrentHashMap()
) {

    fun toSuggestionJson(): String {
        return VpnDataStore
            .instance
            .gson
            .toJson(hashMapOf("option" to option, "suggestion" to suggestion))
    }

}
