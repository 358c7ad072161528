/*
 * Returns the server-list response unchanged, as a suspend function value.
 */
package app.servers

import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import retrofit2.Response

internal class ResponseLambda() : suspend (Response<ServersAllInfo>) -> Response<ServersAllInfo> {
    override suspend operator fun invoke(it: Response<ServersAllInfo>): Response<ServersAllInfo> {
        return it
    }
}
