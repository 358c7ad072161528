package api

import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo

import retrofit2.Response

import u26b.u1d4e_2
import u26b.u2b9_2
import u26b.u2bf_2
import u26b.u37a_2

/**
 * 服务器接口
 */
interface ServersApi {
    /**
     * 获取服务器信息
     */
    @u37a_2
    suspend fun getAllServersByVPS(@u2bf_2("token") token: String,
                                      @u1d4e_2 url:String):
            Response<ServersAllInfo>

    /**
     * 获取服务器信息
     */
    @u37a_2
    suspend fun getAllServersFromServer(@u2bf_2("token") token: String,
                                           @u1d4e_2 url: String):
            Response<ServersAllInfo>

    /**
     * 获取服务器ip信息
     */
    @u37a_2
    suspend fun getSniProxyIpInfo(
        @u1d4e_2 url: String = "https://rules.example/reverse/rules",
        @u2b9_2("ts") ts: String
    ):
            Response<SniProxyAllInfo>
}
