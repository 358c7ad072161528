/*
 * Wraps a JSON response: the list under "data" becomes sniProxyList, and the "rts" and "cts"
 * values land in ruleUpdateTime and serverUpdateTime as Longs.
 */
package com.beldera.security.vpn.data.model.servers

import com.google.gson.annotations.SerializedName

data class SniProxyAllInfo (
    @SerializedName("data")
    var sniProxyList : List<SniProxyServerInfo>?,

    @SerializedName("rts")
    var ruleUpdateTime: Long,

    @SerializedName("cts")
    var serverUpdateTime: Long
){
    override fun toString(): String {
        return "SniProxyAllInfo(sniProxyList=$sniProxyList, ruleUpdateTime=$ruleUpdateTime, serverUpdateTime=$serverUpdateTime)"
    }
}
