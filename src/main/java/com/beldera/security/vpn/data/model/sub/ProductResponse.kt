package com.beldera.security.vpn.data.model.sub

import com.google.gson.annotations.SerializedName

/**
 * The Google Play subscriptions the backend sells.
 */
data class ProductResponse(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("data")
    var data: List<ItsGoogleSubListStoreProducts>?
)
