package api

import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo
import config.AppConfig

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Query

import retrofit2.http.Url
import retrofit2.http.GET

/**
 * 服务器接口
 */
interface ServersApi {
    /**
     * 获取服务器信息
     */
    @GET
    suspend fun getAllServersByVPS(@Header("token") token: String,
                                      @Url url:String):
            Response<ServersAllInfo>

    /**
     * 获取服务器信息
     */
    @GET
    suspend fun getAllServersFromServer(@Header("token") token: String,
                                           @Url url: String):
            Response<ServersAllInfo>

    /**
     * 获取服务器ip信息
     */
    @GET
    suspend fun getSniProxyIpInfo(
        @Url url: String = AppConfig.sniProxyRules,
        @Query("ts") ts: String
    ):
            Response<SniProxyAllInfo>
}
