/*
 * Declares Retrofit suspend endpoints for account work: setting a password, email verification,
 * PayPal restore, account cancellation, user info, logout and device removal. Every call is a
 * form-encoded POST. Its whole payload travels in one form_data field, with the timestamp and
 * signature in the ts and sign headers. The caller must build all three values itself, and eight
 * of the ten calls also carry a token header. A static base_type header is attached to each
 * request.
 */
package api

import com.beldera.security.vpn.data.model.user.LoginResponse

import retrofit2.Response
import retrofit2.http.Header

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST


/**
 * 用户接口
 */
interface AccountApi {


    /**
     * Body-typed returns such as LoginResponse make Retrofit throw on a non-2xx status, so callers
     * of these methods must catch failures rather than check a code.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/user/setPassword")
    suspend fun setPassword(@Header("ts") utc: String,
                            @Header("token") token: String,
                            @Header("sign") sign: String,
                            @Field("form_data") form_data: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/email/verify")
    suspend fun checkEmail(@Header("ts") utc: String,
                           @Header("token") token: String,
                           @Header("sign") sign: String,
                           @Field("form_data") form_data: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/email/active")
    suspend fun checkVerCode(@Header("ts") utc: String,
                             @Header("token") token: String,
                             @Header("sign") sign: String,
                             @Field("form_data") form_data: String
    ): LoginResponse

    /**
     * Unlike the calls around it, sends no token header, only ts, sign and form_data.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/paypal/restore")
    suspend fun restoreByPaypal(@Header("ts") utc: String,
                                @Header("sign") sign: String,
                                @Field("form_data") form_data: String
    ): LoginResponse

    /**
     * The only call here with base_type mtr_pay and a path without the v2 prefix. It also sends
     * the token header that restoreByPaypal leaves out.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/restore/subscribe")
    suspend fun restoreByPaypalWithToken(@Header("ts") utc: String,
                                         @Header("token") token: String,
                                         @Header("sign") sign: String,
                                         @Field("form_data") form_data: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/email/send")
    suspend fun getVerCode(@Header("ts") utc: String,
                           @Header("token") token: String,
                           @Header("sign") sign: String,
                           @Field("form_data") form_data: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/user/cancel")
    suspend fun deleteUser(@Header("ts") utc: String,
                           @Header("token") token: String,
                           @Header("sign") sign: String,
                           @Field("form_data") form_data: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("user/info")
    suspend fun getUserInfo(@Header("ts") utc: String,
                            @Header("token") token: String,
                            @Header("sign") sign: String,
                            @Field("form_data") form_data: String
    ): LoginResponse

    /**
     * Returns the raw Response, so the caller can read the HTTP status and a possibly null body
     * instead of catching an exception on failure.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("user/logout")
    suspend fun logOut(@Header("ts") utc: String,
                       @Header("token") token: String,
                       @Header("sign") sign: String,
                       @Field("form_data") form_data: String
    ): Response<LoginResponse?>

    /**
     * Same path as AuthApi.deviceDelete but decoded into LoginResponse, and no token header is
     * sent.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("user/device/delete")
    suspend fun deviceDelete(@Header("ts") utc: String,
                             @Header("sign") sign: String,
                             @Field("form_data") form_data: String
    ): LoginResponse



}
