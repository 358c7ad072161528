/*
 * Gson-mapped server reply whose code field becomes errno and msg becomes message; isSuccessful
 * holds only for 200.
 */
package com.beldera.security.vpn.data.model.feedback

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class FeedbackFileResponse(
        @SerializedName("code")
        override var errno: Int,
        @SerializedName("msg")
        var message: String? = null
) : ApiResponse {

        fun isSuccessful() = errno == 200

}
