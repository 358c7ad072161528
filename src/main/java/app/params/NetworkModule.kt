/*
 * Builds the Retrofit instance and OkHttp clients for API calls, plus a separate lazily created
 * client for images. instanceAsync runs createRetrofit on an IO coroutine, stores the result in
 * the retrofit field and hands it back as a Deferred. createRetrofit picks a plain or proxy client
 * through selectClient, then uses AppConfig.frp as the base URL and VpnDataStore.gson for
 * conversion. Both API clients share the same timeouts, VpnDns and interceptor chain. The proxy
 * client also reads AppSettings every time it is built, and every instanceAsync call builds a
 * fresh client.
 */
package app.params

import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import logging.Logger
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

object NetworkModule {
    @Volatile
    var retrofit: Retrofit? = null
    private val TAG = Retrofit::class.java.simpleName
    private fun logMessage(message: String) {
        Logger.e("HttpLoggingInterceptor: " + message)
    }

    private fun logProxyMessage(message: String) {
        Logger.e("HttpLoggingInterceptor: " + message)
    }

    /**
     * The work runs in a new CoroutineScope that belongs to no caller's lifecycle, and callers
     * await the Deferred to get the instance.
     */
    fun instanceAsync(useProxy: Boolean = false): Deferred<Retrofit> {
        return CoroutineScope(Dispatchers.IO).async {
            createRetrofit(useProxy).also {
                retrofit = it
            }
        }
    }


    /**
     * The route is not used, and the credential comes only from username and password, encoded as
     * HTTP Basic by Credentials.basic.
     */
    fun authenticateProxy(
        username: String,
        password: String,
        route: Route?,
        response: Response
    ): Request {
        val credential = Credentials.basic(username, password)
        // The challenged request is retried with a Proxy-Authorization header, which replaces any
        // header of that name already present.
        return response.request.newBuilder()
            .header("Proxy-Authorization", credential)
            .build()
    }

    private fun selectClient(useProxy: Boolean = false): OkHttpClient {
        if (useProxy) {
            Logger.e("使用proxy")
            return createProxyClient()
        } else {
            Logger.e("未使用使用proxy")
            return createClient()
        }
    }

    private fun createProxyClient(): OkHttpClient {
        val commonParamsInterceptor = CommonParamsInterceptor()
        val loggingInterceptor = HttpLoggingInterceptor(::logProxyMessage).apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        // Application interceptors run in the order added, so BaseUrlInterceptor runs first on
        // requests. Responses travel back in reverse, so ResponseInterceptor sees a response
        // before EncryptedResponseInterceptor decodes it. The logging interceptor is a network
        // interceptor and sits below all of them, and at level NONE it logs nothing.
        val builder = OkHttpClient.Builder()
            .dns(VpnDns())
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(commonParamsInterceptor)
            .addInterceptor(EncryptedResponseInterceptor())
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(ResponseInterceptor())
            .retryOnConnectionFailure(true)

        if (AppSettings.proxyNetWork) {
            Logger.e("proxy参数")
            // Any value other than exactly "SOCKS5", including an empty one, selects an HTTP
            // proxy.
            var proxyType = if (AppSettings.proxyType == "SOCKS5") {
                Proxy.Type.SOCKS
            } else {
                Proxy.Type.HTTP
            }
            var proxyServer = AppSettings.proxyServer
            // A non-numeric or empty port leaves the client without a proxy.
            var proxyPort = AppSettings.proxyPort.toIntOrNull() ?: return builder.build()
            var proxyUsername = AppSettings.proxyUsername
            var proxyPassword = AppSettings.proxyPassword
            Logger.e(
                "proxy参数:" + proxyServer + " " +
                        "" + proxyPort + " " + proxyUsername + " " + "***" + " " + proxyType
            )
            // If building the Proxy or the InetSocketAddress throws, for example because the port
            // is outside 0..65535, the error is logged and the client is built without a proxy.
            try {
                val proxy = Proxy(
                    proxyType,
                    InetSocketAddress(proxyServer, proxyPort)
                )

                // Returning null once the request already carries Proxy-Authorization stops OkHttp
                // from retrying endlessly after the proxy rejects the credentials.
                val authenticator = Authenticator { route, response ->
                    if (response.request.header("Proxy-Authorization") != null) {
                        return@Authenticator null
                    }
                    authenticateProxy(proxyUsername, proxyPassword, route, response)
                }
                builder
                    .proxy(proxy)
                    .proxyAuthenticator(authenticator)

            } catch (e: Exception) {
                Logger.e("proxy error:" + e)
            }
        }
        Logger.e("proxy build")

        return builder.build()
    }

    /**
     * This client has the same timeouts, DNS and interceptor order as the proxy client, but it
     * never sets a proxy or proxy authenticator.
     */
    private fun createClient(): OkHttpClient {
        val commonParamsInterceptor = CommonParamsInterceptor()
        val loggingInterceptor = HttpLoggingInterceptor(::logMessage).apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        return OkHttpClient.Builder()
            .dns(VpnDns())
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(commonParamsInterceptor)
            .addInterceptor(EncryptedResponseInterceptor())
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(ResponseInterceptor())
            .retryOnConnectionFailure(true)
            .build()
    }

    private fun createRetrofit(useProxy: Boolean = false): Retrofit {
        return Retrofit.Builder()
            .client(selectClient(useProxy))
            .addConverterFactory(
                GsonConverterFactory.create(
                    VpnDataStore.gson
                )
            )
            .baseUrl(AppConfig.frp)
            .build()
    }

    // -------- 图片 OkHttp 客户端 --------
    @Volatile private var imageOkHttpClient: OkHttpClient? = null
    /**
     * The volatile read avoids taking the lock once the client exists. The second check inside
     * synchronized ensures only one client is created when threads race.
     */
    fun getImageOkHttpClient(): OkHttpClient =
        imageOkHttpClient ?: synchronized(this) {
            imageOkHttpClient ?: createImageClient().also { imageOkHttpClient = it }
        }

    /**
     * This client has no interceptors or custom DNS, so image requests skip VpnDns, common
     * parameters and response decoding.
     */
    private fun createImageClient(): OkHttpClient {
        // 图片下载的超时与重试设置
        return OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }
}
