/*
 * Gson-mapped server reply mapping code, msg and taskid onto errno, message and taskId;
 * isSuccessful holds only when errno equals 200.
 */
package com.beldera.security.vpn.data.model.feedback

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class FeedbackTextResponse(
        @SerializedName("code")
        override var errno: Int,
        @SerializedName("msg")
        var message: String? = null,
        @SerializedName("taskid") var taskId: String? = null
) : ApiResponse {

        fun isSuccessful() = errno == 200

}
