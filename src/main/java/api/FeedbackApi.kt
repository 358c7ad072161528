/*
 * Declares two Retrofit calls that send feedback to a URL the caller supplies. One posts a
 * form-encoded text submission, and the other is a multipart upload whose parts the caller builds
 * beforehand.
 */
package api

import com.beldera.security.vpn.data.model.feedback.FeedbackFileResponse
import com.beldera.security.vpn.data.model.feedback.FeedbackTextResponse

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface FeedbackApi {

    /**
     * Email and suggestion are sent as URL-encoded form fields.
     */
    @FormUrlEncoded
    @POST
    suspend fun uploadText(
        @Url url: String,
        @Field("email") email: String,
        @Field("suggestion") suggestion: String
    ): FeedbackTextResponse

    /**
     * The taskId and file values are sent as two separate parts of one multipart body.
     */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part taskId: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): FeedbackFileResponse
}
