/*
 * Holds a JSON-mapped list of SNI proxy entries from "data" and two Long update stamps from "cts"
 * and "rts", both defaulting to 0. Equality, hash and toString take in all three fields.
 */
package app.location.model

import app.serialization.JsonField

class SniProxyInfo {

    @JsonField("cts")
    var serverUpdateTime: Long = 0

    @JsonField("data")
    var sniProxyList: List<SniProxyServerInfo>? = null

    @JsonField("rts")
    var ruleUpdateTime = 0L


    /**
     * Two instances with null lists and equal stamps compare equal. For non-null lists, equality
     * depends on how SniProxyServerInfo implements equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SniProxyInfo) return false

        if (sniProxyList != other.sniProxyList) return false
        if (ruleUpdateTime != other.ruleUpdateTime) return false
        if (serverUpdateTime != other.serverUpdateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sniProxyList?.hashCode() ?: 0
        result = 31 * result + ruleUpdateTime.hashCode()
        result = 31 * result + serverUpdateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SniProxyAllInfo(sniProxyList=$sniProxyList, ruleUpdateTime=$ruleUpdateTime, serverUpdateTime=$serverUpdateTime)"
    }
}
