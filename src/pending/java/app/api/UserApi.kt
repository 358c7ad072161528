/*
 * Declares form-encoded POST calls for the user's session, email verification, password and
 * subscription restore. Each puts its payload in form_data and passes ts and sign through u2bf_2
 * parameters, and every call except restorePaypal also passes a token. All calls except logout
 * convert the body to LoginResponse.
 */
package app.api

import app.account.LoginResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import u490.u2bf_2

/**
 * User-centric account/session API.
 */
interface UserApi {
    /**
     * Response<ResponseBody> leaves the raw body unconverted and exposes the HTTP status, so the
     * caller must close the body to release the connection.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("user/logout")
    suspend fun logout(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): Response<ResponseBody>

    /**
     * sendEmail, verifyEmail and activateEmail share one signature, and only their paths differ.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/email/send")
    suspend fun sendEmail(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/email/verify")
    suspend fun verifyEmail(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/email/active")
    suspend fun activateEmail(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/user/setPassword")
    suspend fun setPassword(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    /**
     * This call declares no token parameter, unlike every other call in this interface.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/paypal/restore")
    suspend fun restorePaypal(
        @u2bf_2("ts") utc: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    /**
     * This is the only call in this interface that sends base_type mtr_pay; all the others send
     * mtr_app.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/restore/subscribe")
    suspend fun restoreSubscription(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("user/info")
    suspend fun getUserInfo(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse
}
