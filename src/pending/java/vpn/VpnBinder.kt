/*
 * Exposes ProxyVpnService through the RemoteService IPC stub and forwards each call to that
 * service. Most calls launch a coroutine in this scope and return to the caller at once.
 * getPageCount and getVersion instead block the binder thread with runBlocking until the service
 * value is ready. setDebug calls the service inline.
 */
package vpn

import android.os.RemoteCallbackList
import com.google.gson.Gson
import app.ipc.IServiceCallback
import app.ipc.RemoteService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.proxy.model.ProxyConfig2
import u1e8d.u1508_2
import u1e8d.ufbe8_2
import app.vpn.VpnSpec
import kotlin.coroutines.CoroutineContext

class VpnBinder(val service: ProxyVpnService) : RemoteService.Stub(), CoroutineScope by
CoroutineScope(
	ufbe8_2.ᐝ(null)) {
	/**
	 * This getter is read on each access, so launched coroutines use this context rather than the
	 * one given to the delegated CoroutineScope.
	 */
	override val coroutineContext: CoroutineContext get() = u1508_2.ʻ().ʵ()
	private val gson = Gson()
	private val callbacks = RemoteCallbackList<IServiceCallback>()
	override fun registerCallback(cb: IServiceCallback?) {
		launch {
			callbacks.register(cb)
		}
	}

	override fun unregisterCallback(cb: IServiceCallback?) {
		launch {
			callbacks.unregister(cb)
		}
	}

	override fun getPageCount(): Int {
		return runBlocking(u1508_2.ʻ().ʵ()) {
			service.pageCount
		}
	}

	override fun setPrefetch(enable: Boolean) {
		launch {
			service.updateProxyLimit(enable)
		}
	}

	override fun savePages(urlList: MutableList<String>?, proxyJson: String?) {



		launch {
			ConnectVpnLogMessage()
			// A null urlList yields null proxies rather than an empty list, and each string is
			// parsed as one ProxyConfig2.
			val proxies = urlList?.map { gson.fromJson(it, ProxyConfig2::class.java) }?.toMutableList()
			val json = gson.fromJson(proxyJson, VpnSpec::class.java)
			service.startVpn(proxies, json)
		}
	}
	override fun setDebug(enable: Boolean) {
		// Runs on the calling binder thread, unlike the launched calls around it.
		service.stopConnecting(enable)
	}
	override fun setTimeout(seconds: Int) {
		launch {
			service.reportStatus(seconds)
			StopVpnEndLogMessage()
		}
	}

	override fun setVerbose(enable: Boolean) {
		launch {
			service.setNotificationShown(enable)
		}
	}

	override fun loadPages(key: String, url: MutableList<String>?, autoSwitch: Boolean) {
		GetProxyQosLogMessage()
		launch {
			// A parse or start failure is caught here, so it does not escape the launched
			// coroutine.
			try {
				val proxies = url?.map { gson.fromJson(it, ProxyConfig2::class.java) }?.toMutableList()
				service.startConnection(key, proxies, autoSwitch)
			} catch (e: Exception) {
				SaveProxyQosErrorMessage(e)
			}
		}
	}

	override fun getVersion(): String {
		return runBlocking(u1508_2.ʻ().ʵ()) {
			service.drainLog()
		}
	}

	override fun sendMessage(key: String, content: String?, autoSwitch: Boolean) {
		launch {
			val proxy = gson.fromJson(content, ProxyConfig2::class.java)
			service.fetchProxyQos(key, proxy, autoSwitch)
		}
	}
}
