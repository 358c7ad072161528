/*
 * Declares the Retrofit calls for Google and PayPal subscription work: binding, checking and
 * restoring purchases, listing products and orders, and creating or revising PayPal subscriptions.
 * Most POSTs send a single form_data field plus ts, token and sign headers, so the caller must
 * compute those values before the call. Every call except the two config fetches carries a fixed
 * base_type header of either mtr_app or mtr_pay. These are suspend functions returning a body
 * type, so a non-success HTTP status throws instead of returning a value.
 */
package api

import com.beldera.security.vpn.data.model.sub.CheckResponse
import com.beldera.security.vpn.data.model.sub.ItsGoogleSubListResponse
import com.beldera.security.vpn.data.model.sub.ItsPaypalSubListResponse
import com.beldera.security.vpn.data.model.sub.OrderListInfoResponse
import com.beldera.security.vpn.data.model.sub.PayPalProductResponse
import com.beldera.security.vpn.data.model.sub.PaypalUrlResponse
import com.beldera.security.vpn.data.model.sub.ProductResponse
import com.beldera.security.vpn.data.model.user.LoginResponse

import retrofit2.http.Field
import retrofit2.http.Header
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface PaymentApi {

    /**
     * This is the mtr_app counterpart of orderCallbackByPub. Both use the same headers and form
     * field and both return LoginResponse; only the path and base_type value differ.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/google/bind")
    suspend fun orderCallbackWithoutSign(
        @Header("ts") utcTime: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") formData: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("payment/google/order/callback")
    suspend fun orderCallbackByPub(
        @Header("ts") utcTime: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") formData: String
    ): LoginResponse

    /**
     * Unlike check below, this mtr_app variant is parsed as LoginResponse.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/google/check/v2")
    suspend fun checkWithoutSign(
        @Header("ts") utc: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") form_data: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("payment/google/check/v2")
    suspend fun check(
        @Header("ts") utc: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") form_data: String
    ): CheckResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/google/restore")
    suspend fun restoreWithoutSign(
        @Header("ts") utcTime: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") formData: String
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("payment/google/restore")
    suspend fun restoreWithSign(
        @Header("ts") utcTime: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") formData: String
    ): LoginResponse

    /**
     * It takes no arguments and no headers beyond base_type, so no signing values are needed.
     */
    @Headers("base_type:mtr_pay")
    @GET("paypal/subs_info")
    suspend fun subInfoListFromPaypal(): PayPalProductResponse

    /**
     * This absolute URL replaces the Retrofit base URL, and no base_type header is sent.
     */
    @GET("https://service.example/conf/igoogle.conf")
    suspend fun subInfoListFromMetroByGoogle(): ItsGoogleSubListResponse

    @GET("https://service.example/conf/ipaypal.conf")
    suspend fun subInfoListFromMetroByPayPal(): ItsPaypalSubListResponse

    @Headers("base_type:mtr_pay")
    @GET("google/subs_info")
    suspend fun subInfoList(): ProductResponse

    /**
     * This is the only signed POST here without a token header; it sends just ts and sign
     * alongside form_data.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/paypal/create_plan")
    suspend fun getPaypalUrl(
        @Header("ts") utc: String,
        @Header("sign") sign: String,
        @Field("form_data") form_data: String
    ): PaypalUrlResponse

    /**
     * It shares getPaypalUrl's return type, but runs under mtr_pay and adds a token header.
     * getPaypalUrlWithChange below differs from it only by path.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/create_subs")
    suspend fun getPaypalUrlWithToken(
        @Header("ts") utc: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") form_data: String
    ): PaypalUrlResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/revise_subs")
    suspend fun getPaypalUrlWithChange(
        @Header("ts") utc: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") form_data: String
    ): PaypalUrlResponse

    /**
     * Returns the same CheckResponse type as the Google check call.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/check")
    suspend fun checkPaypal(
        @Header("ts") utc: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") form_data: String
    ): CheckResponse

    /**
     * Signed like the other mtr_pay POSTs; the orders come back as OrderListInfoResponse.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/order/list")
    suspend fun orderListBySign(
        @Header("ts") utc: String,
        @Header("token") token: String,
        @Header("sign") sign: String,
        @Field("form_data") form_data: String
    ): OrderListInfoResponse
}
