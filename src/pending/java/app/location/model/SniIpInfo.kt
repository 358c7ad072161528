/*
 * Pairs a nation with an ips string, each mapped from its JSON key.
 */
package app.location.model

import json.JsonField

data class SniIpInfo(
    @JsonField("country")
    var nation: String,

    @JsonField("ips")
    var ips: String
)
