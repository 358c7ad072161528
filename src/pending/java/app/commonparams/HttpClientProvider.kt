/*
 * Builds OkHttp clients and Retrofit instances. getOkHttpClient lazily creates one shared plain
 * client without interceptors, using double-checked locking on a volatile field.
 * fetchRetrofitAsync instead builds a fresh Retrofit on each call, backed by a new client that is
 * either direct or routed through the proxy set in VpnSettings, and stores it in retrofit. Both
 * kinds of API client chain BaseUrlInterceptor, ParamsInterceptor, EncryptedResponseInterceptor
 * and LogInterceptor in that order on the request, and in reverse order on the response.
 */
package app.commonparams

import app.config.EndpointConfig
import logging.Logger
import app.prefs.VpnSettings
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import u1e8d.u1508_2
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

object HttpClientProvider {

    private val TAG = retrofit2.Retrofit::class.java.simpleName

    @Volatile
    private var retrofit: retrofit2.Retrofit? = null

    @Volatile
    private var okHttpClient: OkHttpClient? = null

    fun getOkHttpClient(): OkHttpClient {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two clients.
        return okHttpClient ?: synchronized(this) {
            okHttpClient ?: createClient().also {
                okHttpClient = it
            }
        }
    }

    private fun logHttp(message: String) {
        Logger.instance.log("HttpLoggingInterceptor: $message")
    }

    private fun logHttpWithProxy(message: String) {
        Logger.instance.log("HttpLoggingInterceptor: $message")
    }

    private fun proxyAuthenticate(
        proxyUsername: String,
        proxyPassword: String,
        route: Route?,
        response: Response
    ): Request {
        // Called for each proxy challenge, it resends the challenged request with Basic
        // credentials in Proxy-Authorization.
        val credential = Credentials.basic(proxyUsername, proxyPassword)
        return response.request.newBuilder().header("Proxy-Authorization", credential).build()
    }

    private fun createProxiedClient(): OkHttpClient {
        val paramsInterceptor = ParamsInterceptor()
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            logHttpWithProxy(message)
        }
        // Level NONE makes this interceptor log nothing, so raise it to see traffic in
        // logHttpWithProxy.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        // LogInterceptor is added last, so it sees the raw response first and re-buffers its body,
        // and EncryptedResponseInterceptor then decrypts that copy. The network logger runs after
        // every application interceptor.
        val builder = OkHttpClient.Builder()
            .dns(VpnAwareDns())
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(paramsInterceptor)
            .addInterceptor(EncryptedResponseInterceptor())
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(LogInterceptor())
            .retryOnConnectionFailure(true)

        if (VpnSettings.isProxyEnabled) {
            Logger.instance.log("proxy参数")
            // Any type other than exactly SOCKS5 is treated as an HTTP proxy.
            val protocolType =
                if (VpnSettings.proxyType() == "SOCKS5") Proxy.Type.SOCKS else Proxy.Type.HTTP
            val host = VpnSettings.proxyHost()
            val port = VpnSettings.proxyPort().toInt()
            val username = VpnSettings.proxyUsername()
            val password = VpnSettings.proxyPassword()

            Logger.instance.log("proxy参数:$host $port $username $protocolType")
            // If building the address or the proxy throws, for example on a port outside 0..65535,
            // the error is logged and the client is built without a proxy.
            try {
                val proxy = Proxy(protocolType, InetSocketAddress(host, port))
                val proxyAuthenticator = Authenticator { route, response ->
                    proxyAuthenticate(
                        username,
                        password,
                        route,
                        response
                    )
                }
                builder.proxy(proxy).proxyAuthenticator(proxyAuthenticator)
            } catch (e: Exception) {
                Logger.instance.log("proxy error:$e")
            }
        }
        Logger.instance.log("proxy build")
        return builder.build()
    }

    private fun createRetrofit(useProxy: Boolean): retrofit2.Retrofit {
        val builder = retrofit2.Retrofit.Builder()
        builder.client(clientFor(useProxy))
        // Every Retrofit uses EndpointConfig.frpUrl as its base, and BaseUrlInterceptor may then
        // swap the first path segment per request.
        return builder.addConverterFactory(GsonConverterFactory.create(VpnRepository.instance.gson))
            .baseUrl(EndpointConfig.frpUrl)
            .build()
    }

    private fun clientFor(useProxy: Boolean): OkHttpClient {
        return if (useProxy) {
            Logger.instance.log("使用proxy")
            createProxiedClient()
        } else {
            Logger.instance.log("未使用使用proxy")
            createDirectClient()
        }
    }

    /**
     * Unlike the API clients, this one has a 12-second connect timeout, no custom DNS and no
     * interceptors.
     */
    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private fun createDirectClient(): OkHttpClient {
        val paramsInterceptor = ParamsInterceptor()
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            logHttp(message)
        }
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        return OkHttpClient.Builder()
            .dns(VpnAwareDns())
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(paramsInterceptor)
            .addInterceptor(EncryptedResponseInterceptor())
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(LogInterceptor())
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Each call builds a new client and Retrofit inside a coroutine in a scope over the
     * u1508_2.ᐝ() context. The last one to finish is the one left in retrofit.
     */
    fun fetchRetrofitAsync(useProxy: Boolean = false): Deferred<retrofit2.Retrofit> {
        return CoroutineScope(u1508_2.ᐝ()).async {
            createRetrofit(useProxy).also { retrofit = it }
        }
    }
}
