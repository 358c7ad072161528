/*
 * Declares Retrofit suspend calls that bind, check and restore purchases through Google and PayPal
 * flows, plus a fixed-URL fetch of a subscription list. The form-encoded POSTs all put their
 * payload in one form_data field and pass ts and sign through u2bf_2 parameters. All of them
 * except createPaypalPlan also pass a token. Paths under v2/ carry the base_type header mtr_app
 * and the rest carry mtr_pay, so the calls fall into two groups that differ only in that header
 * value.
 */
package app.api

import app.account.LoginResponse
import app.billing.CheckResponse
import app.billing.ItsGoogleSubListResponse
import app.billing.PaypalUrlResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import u490.u2bf_2

/**
 * Payment/subscription related API.
 */
interface PaymentApi {
    /**
     * Returns LoginResponse, as the restore calls and the order callback do, rather than
     * CheckResponse.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/google/bind")
    suspend fun bindGoogle(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/google/restore")
    suspend fun restoreGoogle(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    /**
     * This is the only call here without a token parameter; like createSubscription and
     * reviseSubscription, it returns a PaypalUrlResponse.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/paypal/create_plan")
    suspend fun createPaypalPlan(
        @u2bf_2("ts") utc: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): PaypalUrlResponse

    /**
     * checkGoogleV2 and checkGooglePayment both end in check/v2 but differ in path prefix, header
     * value and return type: this one returns LoginResponse, while the mtr_pay one returns
     * CheckResponse.
     */
    @FormUrlEncoded
    @Headers("base_type:mtr_app")
    @POST("v2/google/check/v2")
    suspend fun checkGoogleV2(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    @GET("https://service.example/conf/igoogle.conf")
    suspend fun fetchGoogleConfig(): ItsGoogleSubListResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("payment/google/check/v2")
    suspend fun checkGooglePayment(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): CheckResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/create_subs")
    suspend fun createSubscription(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): PaypalUrlResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/revise_subs")
    suspend fun reviseSubscription(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): PaypalUrlResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("paypal/check")
    suspend fun checkPaypal(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): CheckResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("payment/google/restore")
    suspend fun restorePayment(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse

    @FormUrlEncoded
    @Headers("base_type:mtr_pay")
    @POST("payment/google/order/callback")
    suspend fun sendGoogleOrderCallback(
        @u2bf_2("ts") utc: String,
        @u2bf_2("token") token: String,
        @u2bf_2("sign") sign: String,
        @Field("form_data") form_data: String,
    ): LoginResponse
}
