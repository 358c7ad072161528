package app.account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.params.BaseUrlInterceptor
import app.params.EncryptedResponseInterceptor
import app.params.ResponseInterceptor
import app.tunnel.ProxyVpnService
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.ItsService
import com.beldera.security.vpn.view.index.activity.MainActivity
import config.AppConfig
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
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

    /** The OS's part: the app's VPN service is created and bindService answers with its binder. */
    fun vpnService(): ServiceController<ItsService> {
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ItsService::class.java).setAction(ProxyVpnService.SERVICE_BIND_ACTION)
        return Robolectric.buildService(ItsService::class.java, bind).create().also {
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ItsService::class.java), it.get().onBind(bind))
        }
    }

    /** [activity] opened the main screen, signed in as [email]. */
    fun onMainScreenAs(activity: Activity, email: String) {
        await("main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(email, VpnDataStore.userInfo!!.email)
    }
}
