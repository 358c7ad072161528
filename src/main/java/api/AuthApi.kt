/*
 * Declares Retrofit suspend endpoints for login, registration, email code handling, password reset
 * and device removal. Each is a form-encoded POST carrying its payload in a single form_data
 * field, with the timestamp and signature in the ts and sign headers, plus a static base_type
 * header. Only getEmailCode and emailConfirm send a token header, and the rest are sent without
 * one.
 */
package api

import com.beldera.security.vpn.data.model.user.LoginInfo
import com.beldera.security.vpn.data.model.user.NormalInfo

import retrofit2.http.Field
import retrofit2.http.Header
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Login and register decode into LoginInfo, and the code and password calls decode into
 * NormalInfo. deviceDelete decodes into LoginInfo for the same path that AccountApi.deviceDelete
 * maps to LoginResponse. Because every method returns a body type rather than Response, a non-2xx
 * status surfaces as an exception thrown from the suspend call. getEmailResetCode and
 * emailResetConfirm take no token, unlike getEmailCode and emailConfirm, and they hit different
 * paths.
 */
interface AuthApi {
    /**
     *登陆
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/login")
    suspend fun loginByEncode(@Header("ts") utc: String,
                              @Header("sign") sign: String,
                              @Field("form_data") form_data: String): LoginInfo

    /**
     * 获取邮箱验证码
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("email/resend")
    suspend fun getEmailCode(@Header("ts") utc: String,
                             @Header("token") token: String,
                             @Header("sign") sign: String,
                             @Field("form_data") form_data: String): NormalInfo

    /**
     * 确认邮箱验证码
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("email/code/confirm")
    suspend fun emailConfirm(@Header("ts") utc: String,
                             @Header("token") token: String,
                             @Header("sign") sign: String,
                             @Field("form_data") form_data: String): NormalInfo

    /**
     * 注册
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/register")
    suspend fun register(@Header("ts") utc: String,
                         @Header("sign") sign: String,
                         @Field("form_data") form_data: String): LoginInfo

    /**
     * 获取邮箱状态（验证码）
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/verify")
    suspend fun getEmailStatus(@Header("ts") utc: String,
                               @Header("sign") sign: String,
                               @Field("form_data") form_data: String): NormalInfo
    /**
     * 获取邮箱验证码
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/reset/code")
    suspend fun getEmailResetCode(@Header("ts") utc: String,
                                  @Header("sign") sign: String,
                                  @Field("form_data") form_data: String): NormalInfo

    /**
     * 确认邮箱验证码
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/check/code")
    suspend fun emailResetConfirm(@Header("ts") utc: String,
                                  @Header("sign") sign: String,
                                  @Field("form_data") form_data: String): NormalInfo

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("auth/reset/password")
    suspend fun changePassword(@Header("ts") utc: String,
                               @Header("sign") sign: String,
                               @Field("form_data") form_data: String): NormalInfo

    /**
     * 删除设备
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("user/device/delete")
    suspend fun deviceDelete(@Header("ts") utc: String,
                             @Header("sign") sign: String,
                             @Field("form_data") form_data: String): LoginInfo


}
