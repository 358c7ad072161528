/*
 * Stores device and connection records in a local database table and sends them from a loop that
 * the constructor starts, posting each stored row to a report endpoint. A row is deleted once its
 * post succeeds. The singleton's getters build connection-log, sender and client objects whose
 * callbacks wrap a database insert into a job on pendingJobs; the loop polls up to ten of those
 * jobs per pass and then reads up to ten stored rows. When nothing is waiting, the network state
 * is false, or a VPN connection is in progress, the loop moves uploadIndex along retryDelays
 * instead. Analytics events go straight to AnalyticsHelper.
 */
package app.billing2

import android.os.Build
import android.os.Bundle
import app.ads.ProxyApi
import app.api.BlockReportApi
import app.connectionlog.ConnectionClient
import app.connectionlog.ConnectionOverviewLog
import app.connectionlog.ConnectionSender
import app.connectionlog.SessionManager
import app.device.DeviceInfo
import app.device.ServiceLocator
import app.entity.LogEntity
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.data.db.ItsDatabase
import u1e8d.u1508_2
import u1e8d.u1d55_2
import u1e8d.u2bf_2
import u1e8d.u2e4_2
import u1e8d.u6e6_2
import u1e8d.ue40_2
import u1e8d.ufb39_2
import u1fd0.u2cf_2
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

class LogUploader private constructor(val network: NetworkMonitor) {


    private var logChannel: ConnectionOverviewLog? = null

    private var sender: ConnectionSender? = null

    private var client: ConnectionClient? = null

    /**
     * Starts at 6, the last index of retryDelays, so the first idle pass stays at 1024. Any pass
     * that does work resets it to 0; after that it grows by one per idle pass and is clamped to
     * the last index.
     */
    private var uploadIndex: Int = 6

    /**
     * Each value is multiplied by 1000 before it is passed to ˏ in the loop; for example, index 2
     * gives 64000.
     */
    private val retryDelays = arrayListOf<Int>(1, 32, 64, 128, 256, 512, 1024)

    /**
     * Filled by sendDeviceInfo and the report callbacks, and polled only by the loop in init, at
     * most ten per pass.
     */
    private val pendingJobs = ConcurrentLinkedQueue<u1d55_2<Unit>>()

    /**
     * Nothing in this class sets it to false, so this flag gives the loop in init no way out.
     */
    private var enabled = true


    private val clientLazy = lazy {
        ServiceLocator.create(BlockReportApi::class.java)
    }


    private val databaseLazy = lazy {
        // ItsApp.getAppContext() must be non-null when database is first read, otherwise the !!
        // throws.
        ItsDatabase.getDatabase(ItsApp.getAppContext()!!)
    }

    private val executorLazy = lazy {
        u6e6_2.ᐝ(Executors.newSingleThreadExecutor())
    }

    val database: ItsDatabase by databaseLazy
    val blockReportApi: BlockReportApi by clientLazy

    companion object {
        private var instance: LogUploader? = null
        /**
         * Creates the single instance on the first call, using the monitor from
         * NetworkMonitor.probe; because the constructor starts the upload loop, that loop begins
         * with the first getInstance call.
         */
        fun getInstance(): LogUploader {
            if (instance == null) {
                synchronized(LogUploader::class.java) { // 双重检查锁
                    if (instance == null) {
                        instance = LogUploader(NetworkMonitor.probe.getInstance())
                    }
                }
            }
            return instance!!
        }

        private val TAG = LogUploader::class.java.simpleName
    }


    init {
        //加载数据时候的日志
        Logger.d(StringDecoder2.decode(-1200295179630415L))

        u2bf_2.ʼ(ue40_2.ˑ, u1508_2.ᐝ().plus(u2e4_2.ˑ)) {
            while (enabled) {
                Logger.d(StringDecoder2.decode(-1176677154469711L))
                val da = database.getServerDao().getLogs(10)
                val currentTime =
                    Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-1176707219240783L))).time.time
                // The loop goes idle when there are no stored rows and no queued jobs, when the
                // network value is false, or while VpnManager reports connecting. A null row list
                // does not count as empty, because da?.isEmpty() is then null rather than true; a
                // null network value also does not trigger idling.
                if ((da?.isEmpty() == true && pendingJobs.isEmpty()) || network.getNetworkState().value == false || VpnManager.getInstance()
                        .isConnecting()
                ) {

                    // For example, from 6 it stays at 6, giving 1024 * 1000; from 0 it moves to 1,
                    // giving 32 * 1000.
                    uploadIndex = if (uploadIndex >= retryDelays.size - 1) {
                        retryDelays.size - 1
                    } else {
                        uploadIndex + 1
                    }
                    //当没有需要上报的日志，无网络，起飞状态时执行
                    ufb39_2.ˏ(retryDelays[uploadIndex] * 1000L)

                } else {
                    uploadIndex = 0
                    // Once the queue is empty, poll returns null, so the remaining iterations skip
                    // the ᵢ call.
                    repeat(10) {
                        val job = pendingJobs.poll()
                        job?.ᵢ()

                    }
                    // Each row's content is encoded with ProxyApi.encodeForm and posted along with
                    // its age, currentTime minus row time. Only rows whose upload returned true
                    // are deleted, so failed rows are read again on a later pass.
                    da?.forEach {
                        val currentTime =
                            Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-1176806003488591L))).time.time
                        val filePaths = mutableListOf<String>()
                        Logger.d("加密日志:" + it.content)
                        filePaths.add(ProxyApi.encodeForm(it.content))
                        // filePaths always holds exactly one entry here, so isFinish reflects that
                        // single upload.
                        var isFinish = true
                        filePaths.forEach { file ->
                            //开始执行上报逻辑
                            ufb39_2.ˏ(3000L)
                            Logger.d("log-apiUploadLog---url:${it.url}-----uploadLog")
                            if (!uploadLog(it.url, currentTime - it.time, file)) {
                                isFinish = false
                            }
                        }

                        if (isFinish) {
                            database.getServerDao().delete(it)
                            Logger.d("log-apiUploadLog---url:${it.url}${"--Result:"}${isFinish}")
                        }
                    }


                }

            }
        }

    }

    /**
     * Builds a map containing the user or device id, the fixed value 473, the package name,
     * Android id, language, SDK level, country, system version, brand, model, network type (0 when
     * null) and channel. It serialises the map with toJson3 and inserts it as a LogEntity under a
     * decoded url. This method only builds and queues the job; the loop in init polls it later.
     */
    fun sendDeviceInfo(type: Int) {
        val job = u2bf_2.ᐝ(ue40_2.ˑ) {
            val serverDao = database.getServerDao()
            val url = StringDecoder2.decode(-1209653913368399L)
            val json = toJson3(
                hashMapOf(
                    StringDecoder2.decode(-1209714042910543L) to (if (VpnRepository.getUser()?.getUserId().isNullOrEmpty()) {
                        VpnRepository.getDeviceId()
                    } else {
                        VpnRepository.getUser()?.getUserId() ?: StringDecoder2.decode(-1209722632845135L)
                    }),
                    StringDecoder2.decode(-1209726927812431L) to 473,
                    StringDecoder2.decode(-1209735517747023L) to (ItsApp.getAppContext()?.packageName
                        ?: ItsApp.getAppContext()?.packageName
                        ?: StringDecoder2.decode(-1209744107681615L)),
                    StringDecoder2.decode(-1209830007027535L) to DeviceInfo.getAndroidId(),
                    StringDecoder2.decode(-1209838596962127L) to DeviceInfo.getLanguage(),
                    StringDecoder2.decode(-1209847186896719L) to Build.VERSION.SDK_INT,
                    StringDecoder2.decode(-1209855776831311L) to DeviceInfo.getCountry(),
                    StringDecoder2.decode(-1209864366765903L) to VpnRepository.getSystemVersion(),
                    StringDecoder2.decode(-1209872956700495L) to Build.BRAND,// 手机厂商
                    StringDecoder2.decode(-1209881546635087L) to Build.MODEL,// 手机型号
                    StringDecoder2.decode(-1209890136569679L) to (NetworkMonitor.probe.getInstance()
                        .getNetworkType().value ?: 0),
                    StringDecoder2.decode(-1209898726504271L) to (VpnRepository.getChannel()
                        ?: StringDecoder2.decode(-1209907316438863L)),
                ) as HashMap<String, Any>
            )
            Logger.d("logChannel  map  upload channel is " + json)
            serverDao.insert(LogEntity(url, json))
        }
        pendingJobs.add(job)
    }

    /**
     * Passes Gson the Type taken from an anonymous u2cf_2 subclass, so the map is serialised as
     * HashMap<String, Any>.
     */
    fun toJson3(maps: HashMap<String, Any>): String {
        val json = VpnRepository.getGson().toJson(
            maps, object : u2cf_2<HashMap<String, Any>>() {}.type
        )
        return json
    }

    /**
     * 上报日志
     */
    suspend fun uploadLog(url: String, time: Long, block: String): Boolean {
        Logger.d("日志上传:${url}${" "}${"日志时间:"}${time}")
        // Returns false for a null response, an unsuccessful response or any Exception; since
        // CancellationException is an Exception, it is caught here as well.
        return try {
            val response = blockReportApi.reportBlock(url, time, block)
            response?.isSuccess() ?: false  // response 为空或未成功则返回 false
        } catch (e: Exception) {
            Logger.d("uploadLog error: $e")
            false  // 异常时返回 false
        }
    }


    /**
     * Keeps returning the current channel while it is active. An inactive channel is dropped and
     * SessionManager.renewSession runs before a new one is built with reportChannelData as its
     * callback.
     */
    fun getLogChannel(): ConnectionOverviewLog {
        //空闲回收
        if (logChannel?.isActive() == false) {
            logChannel = null
            SessionManager.renewSession()
        }
        if (logChannel == null) {
            Logger.d(StringDecoder2.decode(-1201231482500943L))
            logChannel = ConnectionOverviewLog(::reportChannelData)
        }
        return logChannel!!
    }

    fun logEvent(eventName: String){
        //数据埋点使用
        AnalyticsHelper.getInstance().logEvent(eventName)
    }

    fun logEventWithBundle(eventName: String, bundle: Bundle){
        try {
            Logger.i("start custom event Params:${eventName}")
            AnalyticsHelper.getInstance().logEventWithParams(eventName, bundle)
        } catch (e: Exception) {
            Logger.d("Error logging custom event: ${eventName} ${e.message }")
        }
    }

    /**
     * Queues an insert of data under a decoded url, then clears logChannel so the next
     * getLogChannel builds a new channel; this path does not call renewSession, unlike the
     * inactive-channel path.
     */
    fun reportChannelData(data: String) {
        val job = u2bf_2.ᐝ(ue40_2.ˑ) {
            database.getServerDao()
                .insert(LogEntity(StringDecoder2.decode(-1183403073255247L), data))
        }
        val res = pendingJobs.add(job)
        Logger.d("执行连接数据结果:${res} ${"\n用于上报日志用数据:"}${data}")
        logChannel = null
    }

    /**
     * Same pattern as reportChannelData but for the sender, and getSender never renews the
     * session.
     */
    fun reportSenderData(data: String) {
        val job = u2bf_2.ᐝ(ue40_2.ˑ) {
            database.getServerDao()
                .insert(LogEntity(StringDecoder2.decode(-1210358288004943L), data))
        }
        val res = pendingJobs.add(job)
        Logger.d("执行连接数据结果:${res} ${"\n用于上报日志用数据:"}${data}")
        sender = null
    }

    fun getSender(): ConnectionSender {
        if (sender?.isActive() == false) {
            sender = null
        }
        if (sender == null) {
            sender = ConnectionSender(::reportSenderData)
        }
        return sender!!
    }

    /**
     * The bundle holds a single string pair; any exception from AnalyticsHelper is logged and not
     * rethrown.
     */
    fun logEventWithSource(eventName: String, sourceName: String, sourceValue: String){
        val bundle = Bundle().apply {
            putString(sourceName, sourceValue)
        }
        try {
            Logger.i(StringDecoder2.decode(-1200681726687055L))
            AnalyticsHelper.getInstance().logEventWithParams(eventName, bundle)
        } catch (e: Exception) {
            Logger.d("Error logging custom event: ${eventName} ${e.message }")
        }
    }

    /**
     * Same reuse rule as getLogChannel: an inactive client triggers renewSession, and the new one
     * reports through reportThrottledData.
     */
    fun getClientInstance(): ConnectionClient {
        if (client?.isActive() == false) {
            client = null
            SessionManager.renewSession()
        }
        if (client == null) {
            Logger.d(StringDecoder2.decode(-1201102633482063L))
            client = ConnectionClient(::reportThrottledData)
        }
        return client!!
    }

    /**
     * Queues only when VpnSettings.canReport accepts the current time. The last report time is
     * recorded only when add returns true, which ConcurrentLinkedQueue always does, and client is
     * cleared in every case.
     */
    fun reportThrottledData(data: String) {
        val currentTimeMillis = System.currentTimeMillis()
        if (VpnSettings.canReport(currentTimeMillis)) {
            val job = u2bf_2.ᐝ(ue40_2.ˑ) {
                database.getServerDao()
                    .insert(LogEntity(StringDecoder2.decode(-1217316135024463L), data))
            }
            val res = pendingJobs.add(job)
            Logger.d("执行连接数据结果:${res} ${"\n用于上报日志数据:"}${data}")
            if (res) VpnSettings.setLastReportTime(currentTimeMillis)
        }
        client = null
    }
}
