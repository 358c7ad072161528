/*
 * Describes one named entry in SniProxyAllInfo's list: a numeric type, a list of rule strings and
 * a list of SniIpInfo servers, all mapped by Gson.
 */
package com.beldera.security.vpn.data.model.servers

import com.google.gson.annotations.SerializedName

data class SniProxyServerInfo(

    //标签服务的名字
    @SerializedName("name")
    var tagName : String?,

    // 这个标签服务代表的类型
    @SerializedName("type")
    var type : Int = 0,

    @SerializedName("rules")
    var ruleList : List<String>?,

    @SerializedName("servers")
    var serverList : List<SniIpInfo>?
){
    override fun toString(): String {
        return "SniProxyServerInfo(tagName=$tagName, type=$type, ruleList=$ruleList, serverList=$serverList)"
    }
}
