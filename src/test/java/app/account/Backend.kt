package app.account

import android.os.Looper
import app.params.BaseUrlInterceptor
import app.params.EncryptedResponseInterceptor
import app.params.ResponseInterceptor
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.VpnDataStore
import config.AppConfig
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.BackendServer

/**
 * The backend stand-in, started once for the test JVM on a free loopback port, with the app's
 * endpoint setting pointed at it before any request is built.
 */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { AppConfig.baseUrl = it.baseUrl() + "/" }
    }

    /** An API of the app on the interceptors that route and decode its calls, as NetworkModule builds them. */
    fun <T> api(type: Class<T>): T = Retrofit.Builder().also { VpnDataStore.context = RuntimeEnvironment.getApplication() }
        .client(OkHttpClient.Builder().addInterceptor(BaseUrlInterceptor()).addInterceptor(EncryptedResponseInterceptor()).addInterceptor(ResponseInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create(ItsGsonFactory.provideGson()))
        .baseUrl(server.let { AppConfig.frp })
        .build()
        .create(type)

    /** Runs the main looper until [done] holds: answers come back on IO threads. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
