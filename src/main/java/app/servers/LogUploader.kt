/*
 * Records analytics and VPN session events as JSON rows in a local database, then a background
 * loop uploads them. The loop is started once when the single instance is built, encrypts each
 * row, sends it and deletes the rows the server accepts. Each database insert runs as a Deferred
 * held in pendingUploads, and the loop awaits up to ten of them per pass. The three overview
 * builders are cached in fields and cleared once they hand their finished text to the matching log
 * method. Custom analytics events bypass the database and go straight to AnalyticsLogger.
 */
package app.servers

import android.os.Build
import android.os.Bundle
import api.LogUploadApi
import app.common.SignUtil
import app.device.DeviceInfo
import app.device.ServiceLocator
import logging.Logger
import app.settings.AppSettings
import applog.LogEntity
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.db.ItsDatabase
import com.beldera.security.vpn.data.model.log.LogConnectionBuilder
import com.beldera.security.vpn.data.model.log.LogDiscBuilder
import com.beldera.security.vpn.data.model.log.LogOpenAPPBuilder
import com.beldera.security.vpn.data.model.log.LogSessionId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

class LogUploader private constructor(private val connectivityMonitor: ConnectivityMonitor) {
    private var enabled = true

    /**
     * Starts at the last slot, so the first idle wait is 1024 seconds; after a sending pass it is
     * 0, so the next idle wait is 32 seconds and each further idle pass moves one step up to 1024.
     */
    private var retryIndex = 6
    /**
     * Wait times in seconds, multiplied by 1000 before being passed to delay.
     */
    private val retryDelays = arrayListOf<Int>(1, 32, 64, 128, 256, 512, 1024)
    /**
     * An insert queued here keeps the loop out of its idle wait even when the table is still
     * empty.
     */
    private val pendingUploads = ConcurrentLinkedQueue<Deferred<Unit>>()
    private val apiLazy: Lazy<LogUploadApi> = lazy { createApi()}
    private val databaseLazy: Lazy<ItsDatabase> = lazy { createDatabase() }
    private var discBuilder: LogDiscBuilder? = null
    private var connBuilder: LogConnectionBuilder? = null
    private var openAppBuilder: LogOpenAPPBuilder?=null

    companion object {
        var TAG: String = LogUploader::class.java.simpleName
        @Volatile
        private var uploader: LogUploader? = null
        val instance: LogUploader @JvmName("instanceValue") get() = getInstance()

        fun getInstance() = uploader ?: synchronized(LogUploader::class.java) {
            uploader ?: LogUploader(ConnectivityMonitor.getInstance()).also {
                uploader = it
            }
        }

        /**
         * The app context must be available by the first database use; otherwise the !! throws
         * inside the calling coroutine.
         */
        private fun createDatabase() = ItsDatabase.getInstance(ItsApp.ctx()!!)

        private fun createApi() = ServiceLocator.provider.singleton(LogUploadApi::class.java)

        private fun createDispatcher() = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * The loop runs in GlobalScope and is marked NonCancellable, so it runs as long as enabled
     * stays true and is tied to no screen or service.
     */
    init {
        Logger.instance.e("上传日志init")
        (GlobalScope.launch(Dispatchers.IO + NonCancellable) { uploadPendingLogs() })
    }

    private val dispatcherLazy: Lazy<CoroutineDispatcher> = lazy { createDispatcher() }

    fun customEvent(eventName: String) {
        AnalyticsLogger.getInstance().customEventLog(eventName)
    }

    /**
     * Analytics failures are logged and swallowed, so callers never see them.
     */
    fun customEventParams(eventName: String, bundle: Bundle) {
        try {
            Logger.instance.i("start custom event Params:$eventName")
            AnalyticsLogger.getInstance().customEventParamLog(eventName, bundle)
        } catch (e: Exception) {
            Logger.instance.e("Error logging custom event: " + eventName + " " + e.message)
        }
    }

    fun customEventSource(eventName: String, sourceName: String, sourceValue: String) {
        val params = Bundle()
        params.putString(sourceName, sourceValue)

        try {
            Logger.instance.i("start custom event:")
            AnalyticsLogger.getInstance().customEventParamLog(eventName, params)
        } catch (e: Exception) {
            Logger.instance.e("Error logging custom event: " + eventName + " " + e.message)
        }
    }

    /**
     * Reuses the cached builder until it reports itself invalid. Unlike the other two builders,
     * replacing it does not end LogSessionId.
     */
    fun disConnBuilder(): LogDiscBuilder? {
        if (discBuilder != null && !discBuilder!!.isValid()) {
            discBuilder = null
        }
        if (discBuilder == null) {
            discBuilder = LogDiscBuilder(this@LogUploader::logDisconnect)
        }

        return discBuilder
    }

    /**
     * Builds a short-keyed map, stores its JSON as an uploadChannel row and sends nothing
     * directly. The uid is used only when it is non-empty, otherwise the device id is used; a
     * missing network type becomes 0 and a missing channel becomes "".
     */
    fun logChannel(bizcode: Int) {
        pendingUploads.add(GlobalScope.async {
            val uploadLogDao = database().logDao()
            val uid = VpnDataStore.instance.userInfo?.uid
            val userId = if (uid.isNullOrEmpty()) {
                VpnDataStore.instance.deviceId
            } else {
                VpnDataStore.instance.userInfo?.uid ?: ""
            }
            val packageName = ItsApp.ctx()?.packageName ?: "packageName is null"
            val simOperatorName = DeviceInfo.instance.networkOperator
            val display = DeviceInfo.instance.display
            val localeCountry = DeviceInfo.instance.localeCountry
            val startupLocale = VpnDataStore.instance.startupLocale
            val  network = ConnectivityMonitor.getInstance().mObservableNetworkTypeChanged.value
            val channel = VpnDataStore.instance.channel
            val map = hashMapOf<String, Any?>(
                ("u" to userId),
                ("v" to 30509),
                ("p" to packageName),
                ("s" to simOperatorName),
                ("d" to display),
                ("o" to Build.VERSION.SDK_INT),
                ("c" to localeCountry),
                ("l" to startupLocale),
                ("b" to Build.BRAND),
                ("m" to Build.MODEL),
                ("n" to (network ?: 0)),
                ("f" to (channel ?: ""))
            )
            val mapText = encodeParams(map)
            Logger.instance.e("logChannel  map  upload channel is $mapText")
            uploadLogDao.insertLog(LogEntity(type = "uploadChannel", block = mapText))

        })
    }
    /**
     * An invalid builder ends the current LogSessionId before a new builder is made. Its finished
     * text comes back through logConnectionOverview.
     */
    fun logConnOverviewBuilder(): LogConnectionBuilder? {
        if (connBuilder != null && !connBuilder!!.isValid()) {
            connBuilder = null
            LogSessionId.end()
        }
        if (connBuilder == null) {
            Logger.instance.e("new logConnOverviewBuilder created")
            connBuilder = LogConnectionBuilder(this@LogUploader::logConnectionOverview)
        }

        return connBuilder
    }


    fun logOpenAPPBuilder(): LogOpenAPPBuilder? {
        if (openAppBuilder != null && !openAppBuilder!!.isValid()) {
            openAppBuilder = null
            LogSessionId.end()
        }
        if (openAppBuilder == null) {
            Logger.instance.e("new LogOpenAPPBuilder created")
            openAppBuilder = LogOpenAPPBuilder(this@LogUploader::logOpenAppOverview)
        }

        return openAppBuilder
    }

    /**
     * Returns true only for a successful HTTP response. A null result or any exception counts as
     * failure, which leaves the row in the table for a later pass.
     */
    private suspend fun uploadLogEntry(url: String?, logtime: Long, logblock: String): Boolean {
        Logger.instance.e("日志上传:${url} 日志时间:$logtime")
        return try {
            val apiResult = api().uploadLog(url!!, logtime, logblock)
            return apiResult?.isSuccessful ?: false
        } catch (e: java.lang.Exception) {
            Logger.instance.e("uploadLog error: $e")
            false
        }
    }

    /**
     * ConcurrentLinkedQueue is unbounded, so add returns true. Clearing connBuilder makes the next
     * logConnOverviewBuilder call create a fresh builder.
     */
    fun logConnectionOverview(params: String) {
        val res = pendingUploads.add(GlobalScope.async {

            database().logDao().insertLog(LogEntity(type = "connOverview", block = params))
        }
        )
        Logger.instance.e("执行连接数据结果:${res} \n用于上报日志用数据:${params}")
        connBuilder = null


    }

    fun logDisconnect(params: String) {

        val res = pendingUploads.add(GlobalScope.async {
            database().logDao().insertLog(LogEntity(type = "discOverview", block = params))

        }
        )
        Logger.instance.e("执行连接数据结果:${res} \n用于上报日志用数据:${params}")
        discBuilder = null


    }

    /**
     * AppSettings decides whether this open is recorded. The time is saved only after the insert
     * is queued, and the builder is cleared in every case.
     */
    fun logOpenAppOverview(params: String) {

        val time = System.currentTimeMillis()
        if (AppSettings.instance.getPushOpenAppLogTime(time)) {
            val res = pendingUploads.add(GlobalScope.async {
                database().logDao().insertLog(LogEntity(type = "openApp", block = params))
            }
            )

            Logger.instance.e("执行连接数据结果:${res} \n用于上报日志数据:${params}")
            if (res) {
                AppSettings.instance.setPushOpenAppLogTime(time)
            }
        }

        openAppBuilder = null
    }

    fun encodeParams(map: HashMap<String, Any?>): String = VpnDataStore.instance.gson.toJson(map)

    private fun database() = databaseLazy.value
    private fun api() = apiLazy.value


    /**
     * Each pass loads up to ten rows, then waits or sends them. Rows inserted during the await
     * step were not part of this load, so they go out on the next pass.
     */
    private suspend fun uploadPendingLogs() {
        while (enabled) {
            Logger.instance.e("上传日志信息")
            //加载至多10条日志
            val availableLogs = database().logDao().safeSyncLoadAllLogs(10)

            var requestUploadTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
            // 无日志可传、无网络或正在连接VPN时按退避间隔等待
            if ((availableLogs != null && availableLogs.isEmpty() && pendingUploads.isEmpty()) || connectivityMonitor.mObservableNetworkStateChanged.value == false || VpnController.getInstance().isVpnConnecting) {
                retryIndex = if (retryIndex >= retryDelays.size - 1) retryDelays.size - 1 else ++retryIndex

                delay(retryDelays[retryIndex] * 1000L)
                continue
            }

            retryIndex = 0

            // Polls at most ten inserts; an empty queue gives null, which is skipped. A failed
            // insert is only logged, so the rest are still awaited.
            for (i in 0 until 10) {
                val deferred = pendingUploads.poll()

                try {
                    deferred?.await()
                } catch (e: java.lang.Exception) {
                    Logger.instance.e("pending log insert error: $e")
                }
            }

            // The sent time is the row's age: a row stamped 1,000,000 and sent at 1,045,000 goes
            // up as 45,000.
            availableLogs?.forEach { upload ->
                requestUploadTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
                Logger.instance.e("加密日志:${upload.block}")
                // The list holds exactly one encrypted copy of the row text.
                val cipherParams = arrayListOf<String>().apply {
                    add(SignUtil.instance.encodeString(upload.block))
                }

                var uploadOk = true

                cipherParams.forEach { params ->
                    delay(3000)
                    Logger.instance.e("log-apiUploadLog---url:${upload.url}-----uploadLog")
                    if (!uploadLogEntry(upload.url, requestUploadTime - upload.time, params)) uploadOk = false
                }

                // The row is deleted only when every request for it succeeded; a failed row stays
                // and is retried on a later pass.
                if (uploadOk) {
                    database().logDao().safeDelete(upload)
                    Logger.instance.e("log-apiUploadLog---url:${upload.url}--Result:${uploadOk}")
                }
            }
        }
    }

}
