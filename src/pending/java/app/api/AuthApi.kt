/*
 * Declares Retrofit suspend calls for logging in, verifying, resending email and resetting a
 * password, each sent as a form-encoded POST. Each method puts its payload in a single form_data
 * field and passes ts and sign values through u2bf_2-annotated parameters. All six set the static
 * base_type header to mtr_app. Retrofit builds the implementation, and each declared return type
 * decides how the response body is converted.
 */
package app.api

import app.account.LoginInfo
import app.account.NormalInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import u490.u2bf_2

/**
 * Authentication and account lifecycle API.
 */
interface AuthApi {
    /**
     * Login is the only call here whose body converts to LoginInfo; the other five return
     * NormalInfo.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/login")
    suspend fun login(
        @u2bf_2("ts") utc: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginInfo

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/verify")
    suspend fun verifyAuth(
        @u2bf_2("ts") utc: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): NormalInfo

    /**
     * resendEmail is the only call in this interface that also takes a token.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("email/resend")
    suspend fun resendEmail(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): NormalInfo

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/reset/code")
    suspend fun requestResetCode(
        @u2bf_2("ts") utc: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): NormalInfo

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/reset/password")
    suspend fun resetPassword(
        @u2bf_2("ts") utc: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): NormalInfo

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/check/code")
    suspend fun checkCode(
        @u2bf_2("ts") utc: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): NormalInfo
}
