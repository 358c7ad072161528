/*
 * Declares GET calls to URLs the caller supplies. Two of them pass a token and convert the body to
 * ServersAllInfo, and one time-sync call returns SniProxyInfo. Each returns a Response wrapper so
 * the caller can check the status first.
 */
package app.api

import app.text.StringDecoder2
import app.location.model.ServersAllInfo
import app.location.model.SniProxyInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import u490.u2b9_2
import u490.u2bf_2

interface ResourceApi {

    @GET
    suspend fun getResource(
        @u2bf_2("token") token: String,
        @Url url: String,
    ): Response<ServersAllInfo>

    @GET
    suspend fun getResourceStatus(
        @u2bf_2("token") token: String,
        @Url url: String,
    ): Response<ServersAllInfo>

    // The default endpoint is kept encoded and decoded at call time.
    @GET
    suspend fun syncTime(
        @Url url: String = StringDecoder2.decode(-339519309002575L),
        @u2b9_2("ts") ts: String,
    ): Response<SniProxyInfo>
}
