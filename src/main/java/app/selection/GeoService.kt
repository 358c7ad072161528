package app.selection

import android.content.Context
import android.net.VpnService
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.connect.ConnectSpec
import app.netutil.Peers
import app.vpn.VpnDelegate
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

/**
 * Smart server choice for VpnDelegate: VPN permission check, the user's geo lookup and the
 * two-round probe (FlowControlSearch) that picks the proxy to connect to.
 */
class GeoService(val vpnDelegate: VpnDelegate) {

    fun isPrepared(context: Context) = VpnService.prepare(context) == null

    suspend fun lookupUserGeo(): UserGeo = ProbeScopeLambda(this)()

    /** The probe results sent on chan, or none when they do not come within timeout ms. */
    suspend fun collectResults(chan: Channel<Any?>, timeout: Int): List<ProxyServerInfo> =
        withTimeoutOrNull(timeout.toLong()) { chan.receive() as? List<*> }
            ?.filterIsInstance<ProxyServerInfo>().orEmpty()

    /** The chosen candidate, or null with the stop event: 5 none qualified, 12 TCP but no UDP. */
    suspend fun getQualifierProxy(spec: ConnectSpec): Pair<ServerConfig?, Int> {
        val penalty = Ref.IntRef().apply { element = 5 }
        val best = FlowControlSearch(this, spec.candidates, spec, spec.priority == 1, penalty).search()
        val proxy = best?.let { b -> spec.candidates.firstOrNull { it.host == b.host && it.port == b.port } }
        return proxy to penalty.element
    }

    companion object {
        val gson = Gson()
        val providers = listOf(GeoProvider("ipwho.is", Peers.url("https://ipwho.is/")))

        fun jsonString(json: JsonObject, key: String): String =
            runCatching { json.get(key)?.takeIf { !it.isJsonNull }?.asString }.getOrNull().orEmpty()
    }
}
