/*
 * Uploads feedback text, feedback images and a zipped VPN log through one shared FeedbackUploader
 * obtained from getInstance. Each image upload starts at once as an async job and goes into
 * pendingTasks paired with a counter. A background IO loop started in init polls that queue,
 * awaits each job and puts failed results back with the counter raised. Text and log uploads run
 * in the caller's coroutine and return their response, or null on any exception. The loop's idle
 * backoff and its queue branch share retryIndex, and the queue branch resets it.
 */
package app.billing2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.ads.ZipUtils
import app.api.FeedbackApi
import app.config.EndpointConfig
import app.device.ServiceLocator
import app.feedback.FeedbackData
import app.feedback.FeedbackFileResponse
import app.feedback.FeedbackTextResponse
import app.text.StringDecoder2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import util.IoUtils

/**
 * 可靠的反馈上传器
 * 任务会一直重试，直到成功或达到最大重试次数
 */
class FeedbackUploader(private val api: FeedbackApi) {

    companion object {
        private val TAG = FeedbackUploader::class.java.simpleName
        private var instance: FeedbackUploader? = null

        /**
         * Double-checked locking: the instance is built once with the FeedbackApi from
         * ServiceLocator, and later calls skip the lock.
         */
        fun getInstance(): FeedbackUploader {
            if (instance == null) {
                synchronized(FeedbackUploader::class.java) {
                    if (instance == null) {
                        val api = ServiceLocator.getService(FeedbackApi::class.java)
                        instance = FeedbackUploader(api)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Nothing in this class sets running to false, so the loop in init never ends on its own.
     */
    private var running = true
    private var retryIndex = 0
    /**
     * Idle wait times in seconds, indexed by retryIndex.
     */
    private val retryDelays = arrayListOf(1, 2, 4, 8)

    private val feedbackUrl = EndpointConfig.getEndpoint09() + "/feedback"
    private val uploadUrl = EndpointConfig.getEndpoint09() + "/upload"

    // 待处理任务队列：<重试次数，Deferred<响应>>
    val pendingTasks: ConcurrentLinkedQueue<Pair<Int, Deferred<FeedbackFileResponse?>>> = ConcurrentLinkedQueue()

    init {
        // 启动后台协程处理重试队列
        GlobalScope.launch(Dispatchers.IO) {
            while (running) {
                // 空闲时延迟等待，避免高频轮询
                if (pendingTasks.size == 0) {
                    // The index is advanced before it is used and capped at the last slot. From 0,
                    // the first idle wait is 2 s, then 4 s, then 8 s on every further idle pass,
                    // until a queued task resets it to 0.
                    retryIndex = if (retryIndex >= retryDelays.size - 1) {
                        retryDelays.size - 1
                    } else {
                        retryIndex + 1
                    }
                    delay(retryDelays[retryIndex].toLong() * 1000L)
                } else {
                    retryIndex = 0
                    // poll can still return null if the queue emptied after the size check, so the
                    // loop simply goes round again.
                    val task = pendingTasks.poll() ?: continue
                    // A task whose counter has reached 3 is not put back, so after a 2-second
                    // pause it leaves the queue for good.
                    if (task.first >= 3) {
                        delay(2000)
                    } else {
                        // When the probe reports no connection, the polled task is not re-added.
                        val network = NetworkMonitor.probe
                        if (network.isConnected.not()) {
                            continue
                        }
                        // await suspends until the upload job finishes; the job catches its own
                        // exceptions and yields null instead.
                        val response = task.second.await()
                        if (response == null || !response.isSuccess) {
                            // The same Deferred is queued again with the counter raised by one, so
                            // a task that keeps failing is seen at counts 0, 1 and 2, then dropped
                            // at 3.
                            pendingTasks.add(Pair(task.first + 1, task.second))
                            Logger.log("response=$response")
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传反馈图片（使用可靠重试机制）
     */
    suspend fun uploadPicture(taskId: String, file: InputStream, fileName: String) {
        // The job starts at once in GlobalScope, apart from the caller; this function only queues
        // it and does not wait for the result.
        val task = GlobalScope.async {
            try {
                val outputStream = ByteArrayOutputStream()
                // The image is re-encoded in memory as JPEG at quality 50. If BitmapFactory cannot
                // decode the stream, it returns null, the compress call throws, and the job
                // returns null.
                BitmapFactory.decodeStream(file).compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                val taskIdPart = MultipartBody.Part.createFormData(StringDecoder2.decode(-1207192897107791L), taskId)
                val filePart = MultipartBody.Part.createFormData(
                    StringDecoder2.decode(-1207222961878863L),
                    fileName,
                    outputStream.toByteArray().toRequestBody()
                )
                Logger.log("上传图片参数uploadUrl=$uploadUrl taskId2=$taskIdPart ")
                val response = api.uploadFile(uploadUrl, taskIdPart, filePart)
                Logger.log("上传图片结果code=" + response?.isSuccess)
                return@async response
            } catch (e: Exception) {
                Logger.log("uploadFeedbackPictureInternal error:" + e.message)
                return@async null
            }
        }
        // New tasks enter the queue with a counter of 0.
        pendingTasks.add(Pair(0, task))
    }

    /**
     * 上传反馈文本
     */
    suspend fun uploadFeedbackText(feedbackData: FeedbackData): FeedbackTextResponse? {
        // Any exception from the API call is logged and turned into a null result.
        return try {
            return api.submitFeedback(feedbackUrl, feedbackData.email, feedbackData.toJson())
        } catch (e: Exception) {
            Logger.log("uploadFeedbackTextInternal error:" + e.message)
            null
        }
    }

    /**
     * 上传VPN日志
     */
    suspend fun uploadVpnLog(
            taskId: String,
            fileName: String
    ): FeedbackFileResponse? {
        return try {
            val file = File(fileName)
            val zipPath = LogFileManager.getLogsZipPath()
            val zipFile = File(zipPath)
            // Returns null before zipping when the log file does not exist.
            if (!file.exists()) {
                return null
            }
            try {
                // Any existing archive at the zip path is deleted first, so the zip holds only the
                // current log; any failure while zipping returns null.
                if (zipFile.exists()) zipFile.delete()
                ZipUtils.zip(fileName, zipPath)
            } catch (e: Throwable) {
                return null
            }
            Logger.log(StringDecoder2.decode(-1216173673723727L))

            var fis: FileInputStream? = null
            val bos = ByteArrayOutputStream()
            try {
                fis = FileInputStream(zipFile)
                val b = ByteArray(1024)
                var n: Int
                // Copies the archive into memory in 1024-byte chunks; read returns -1 at end of
                // file.
                while (fis.read(b).also { n = it } != -1) {
                    bos.write(b, 0, n)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                try {
                    if (fis != null) {
                        IoUtils.closeQuietly(fis)
                    }
                    IoUtils.closeQuietly(bos)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The file part is named with LogFileManager's archive path, not with the local zip
            // path.
            val taskId2 = MultipartBody.Part.createFormData(StringDecoder2.decode(-1216216623396687L), taskId)
            val file2 = MultipartBody.Part.createFormData(
                StringDecoder2.decode(-1216246688167759L),
                LogFileManager.getArchivePath(),
                bos.toByteArray().toRequestBody()
            )

            val response = api.uploadFile(uploadUrl, taskId2, file2)

            // Both the source log and the zip are deleted only after a successful upload; on
            // failure they stay for a later call.
            if (response != null && response.isSuccess) {
                // 删除已上传的日志文件
                try {
                    file.delete()
                    zipFile.delete()
                } catch (e: Exception) { }
                Logger.log(StringDecoder2.decode(-1216371242219343L))
            }

            return response
        } catch (e: Exception) {
            // Exceptions outside the inner handlers are logged, and the call returns null.
            Logger.log("vpn-log-uploadVpnLogInternal error:" + e.message)
            null
        }
    }
}
