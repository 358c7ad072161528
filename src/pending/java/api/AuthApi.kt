package api

import com.beldera.security.vpn.data.model.user.LoginInfo
import com.beldera.security.vpn.data.model.user.NormalInfo

import u26b.u2bb_2
import u26b.u2bd_2
import u26b.u2bf_2
import u26b.u2c9_2
import u26b.u640_2

/**
 * Calls for login, registration, email codes and password reset. Only getEmailCode and
 * emailConfirm send a token. The rest send just ts, sign and form_data. Each returns the parsed
 * body directly, so a non-2xx status is thrown rather than returned. getEmailCode and
 * getEmailResetCode share a description but hit different paths, email/resend and auth/reset/code.
 * The same goes for emailConfirm and emailResetConfirm. deviceDelete matches the AccountApi call
 * of that name but reads the reply as LoginInfo.
 */
interface AuthApi {
    /**
     *登陆
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("auth/login")
    suspend fun loginByEncode(@u2bf_2("ts") utc: String,
                              @u2bf_2("sign") sign: String,
                              @u2bb_2("form_data") form_data: String): LoginInfo

    /**
     * 获取邮箱验证码
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("email/resend")
    suspend fun getEmailCode(@u2bf_2("ts") utc: String,
                             @u2bf_2("token") token: String,
                             @u2bf_2("sign") sign: String,
                             @u2bb_2("form_data") form_data: String): NormalInfo

    /**
     * 确认邮箱验证码
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("email/code/confirm")
    suspend fun emailConfirm(@u2bf_2("ts") utc: String,
                             @u2bf_2("token") token: String,
                             @u2bf_2("sign") sign: String,
                             @u2bb_2("form_data") form_data: String): NormalInfo

    /**
     * 注册
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("auth/register")
    suspend fun register(@u2bf_2("ts") utc: String,
                         @u2bf_2("sign") sign: String,
                         @u2bb_2("form_data") form_data: String): LoginInfo

    /**
     * 获取邮箱状态（验证码）
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("auth/verify")
    suspend fun getEmailStatus(@u2bf_2("ts") utc: String,
                               @u2bf_2("sign") sign: String,
                               @u2bb_2("form_data") form_data: String): NormalInfo
    /**
     * 获取邮箱验证码
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("auth/reset/code")
    suspend fun getEmailResetCode(@u2bf_2("ts") utc: String,
                                  @u2bf_2("sign") sign: String,
                                  @u2bb_2("form_data") form_data: String): NormalInfo

    /**
     * 确认邮箱验证码
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("auth/check/code")
    suspend fun emailResetConfirm(@u2bf_2("ts") utc: String,
                                  @u2bf_2("sign") sign: String,
                                  @u2bb_2("form_data") form_data: String): NormalInfo

    /**
     * 重置密码
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("auth/reset/password")
    suspend fun changePassword(@u2bf_2("ts") utc: String,
                               @u2bf_2("sign") sign: String,
                               @u2bb_2("form_data") form_data: String): NormalInfo

    /**
     * 删除设备
     */
    @u2bd_2
    @u2c9_2("base_type:mtr_app")
    @u640_2("user/device/delete")
    suspend fun deviceDelete(@u2bf_2("ts") utc: String,
                             @u2bf_2("sign") sign: String,
                             @u2bb_2("form_data") form_data: String): LoginInfo


}
