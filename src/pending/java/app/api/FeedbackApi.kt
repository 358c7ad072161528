/*
 * Sends feedback text as a form-encoded POST and uploads files as a multipart POST, both to URLs
 * the caller passes in.
 */
package app.api

import app.feedback.FeedbackFileResponse
import app.feedback.FeedbackTextResponse
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Feedback submission API.
 */
interface FeedbackApi {
    @FormUrlEncoded
    @POST
    suspend fun submitFeedback(
        @Url url: String,
        @Field("email") email: String,
        @Field("suggestion") suggestion: String,
    ): FeedbackTextResponse

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part taskId: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): FeedbackFileResponse
}
