package com.beldera.security.vpn.data.model.sub

import com.google.gson.annotations.SerializedName

/**
 * The PayPal plans the backend sells.
 */
data class PayPalProductResponse(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("data")
    var data: List<ItsPaypalSubListStoreProducts>?
)
