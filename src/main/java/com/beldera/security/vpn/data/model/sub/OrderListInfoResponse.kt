package com.beldera.security.vpn.data.model.sub

import com.google.gson.annotations.SerializedName

/**
 * The paid orders of the signed-in account, one page of them.
 */
data class OrderListInfoResponse(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("data")
    var data: List<OrderInfo>?
)
