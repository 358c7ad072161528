package api

import com.beldera.security.vpn.data.model.user.LoginResponse

import retrofit2.Response

import u26b.u2bb_2
import u26b.u2bd_2
import u26b.u2bf_2
import u26b.u2c9_2
import u26b.u640_2

import u51ab.uff70_2

/**
 * 用户接口
 */
interface AccountApi {


    /**
     * Most calls here send ts, token, sign and form_data under the same keys. The ones without
     * token are marked below.
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("v2/user/setPassword")
    suspend fun setPassword(@u2bf_2("ts") utc: String,
                            @u2bf_2("token") token: String,
                            @u2bf_2("sign") sign: String,
                            @u2bb_2("form_data") form_data: String
    ): LoginResponse

    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("v2/email/verify")
    suspend fun checkEmail(@u2bf_2("ts") utc: String,
                           @u2bf_2("token") token: String,
                           @u2bf_2("sign") sign: String,
                           @u2bb_2("form_data") form_data: String
    ): LoginResponse

    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("v2/email/active")
    suspend fun checkVerCode(@u2bf_2("ts") utc: String,
                             @u2bf_2("token") token: String,
                             @u2bf_2("sign") sign: String,
                             @u2bb_2("form_data") form_data: String
    ): LoginResponse

    /**
     * Sends no token, unlike restoreByPaypalWithToken below.
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("v2/paypal/restore")
    suspend fun restoreByPaypal(@u2bf_2("ts") utc: String,
                                @u2bf_2("sign") sign: String,
                                @u2bb_2("form_data") form_data: String
    ): LoginResponse

    /**
     * Uses base_type mtr_pay instead of mtr_app, and its path has no v2 prefix.
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_pay")
    @u640_2("paypal/restore/subscribe")
    suspend fun restoreByPaypalWithToken(@u2bf_2("ts") utc: String,
                                         @u2bf_2("token") token: String,
                                         @u2bf_2("sign") sign: String,
                                         @u2bb_2("form_data") form_data: String
    ): LoginResponse

    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("v2/email/send")
    suspend fun getVerCode(@u2bf_2("ts") utc: String,
                           @u2bf_2("token") token: String,
                           @u2bf_2("sign") sign: String,
                           @u2bb_2("form_data") form_data: String
    ): LoginResponse

    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("v2/user/cancel")
    suspend fun deleteUser(@u2bf_2("ts") utc: String,
                           @u2bf_2("token") token: String,
                           @u2bf_2("sign") sign: String,
                           @u2bb_2("form_data") form_data: String
    ): LoginResponse

    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("user/info")
    suspend fun getUserInfo(@u2bf_2("ts") utc: String,
                            @u2bf_2("token") token: String,
                            @u2bf_2("sign") sign: String,
                            @u2bb_2("form_data") form_data: String
    ): LoginResponse

    /**
     * Only this call returns a Response wrapper, so a non-2xx status comes back to the caller
     * instead of being thrown.
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("user/logout")
    suspend fun logOut(@u2bf_2("ts") utc: String,
                       @u2bf_2("token") token: String,
                       @u2bf_2("sign") sign: String,
                       @u2bb_2("form_data") form_data: String
    ): Response<uff70_2>

    /**
     * Sends no token. AuthApi declares the same path with the same parameters but reads the reply
     * as LoginInfo.
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("user/device/delete")
    suspend fun deviceDelete(@u2bf_2("ts") utc: String,
                             @u2bf_2("sign") sign: String,
                             @u2bb_2("form_data") form_data: String
    ): LoginResponse



}
