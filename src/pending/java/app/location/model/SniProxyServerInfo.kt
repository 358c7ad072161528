/*
 * A named, typed entry with optional rules and SniIpInfo servers; every field has a default, so
 * any argument may be omitted.
 */
package app.location.model

import json.JsonField

data class SniProxyServerInfo(
    @JsonField("name")
    var tagName: String? = null,

    @JsonField("type")
    var type: Int = 0,

    @JsonField("rules")
    var ruleList: List<String>? = null,

    @JsonField("servers")
    var serverList: List<SniIpInfo>? = null,
)
