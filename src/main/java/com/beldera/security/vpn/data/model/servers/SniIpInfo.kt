/*
 * Pairs a country, held as nation, with an ips string, both mapped from JSON by Gson.
 */
package com.beldera.security.vpn.data.model.servers

import com.google.gson.annotations.SerializedName

data class SniIpInfo (
    @SerializedName("country")
    var nation : String,

    @SerializedName("ips")
    var ips : String
){
    override fun toString(): String {
        return "SniIpInfo(nation=$nation, ips=$ips)"
    }
}
