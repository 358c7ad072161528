/*
 * Uploads user feedback to a server: text through a direct call, pictures through a background
 * retry queue, and a zipped VPN log folder in a single call. Each picture upload is queued as a
 * lazily started deferred result, paired with a factory that builds a new attempt. A worker loop
 * started in init takes entries from uploadTask, awaits them and re-queues failures with a higher
 * attempt count. The single shared instance comes from the companion, which builds it with a
 * FeedbackApi from ServiceLocator.
 */
package app.servers

import com.beldera.security.vpn.data.model.feedback.FeedbackData
import com.beldera.security.vpn.data.model.feedback.FeedbackFileResponse
import com.beldera.security.vpn.data.model.feedback.FeedbackTextResponse

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentLinkedQueue

import app.device.ServiceLocator
import app.common.ZipUtils
import api.FeedbackApi
import config.AppConfig
import util.IoUtils
import logging.Logger

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackUploader(private val api: FeedbackApi) {

  /**
   * Seconds to wait between polls while the queue is empty, indexed by retryIndex.
   */
  private val retryDelays = arrayListOf(1, 2, 4, 8)
  private var retryIndex = 0

  /**
   * Each entry pairs the number of failed attempts so far with the pending upload result, and
   * holds the call that makes a new attempt of the same upload.
   */
  val uploadTask = ConcurrentLinkedQueue<Triple<Int, Deferred<FeedbackFileResponse?>, () -> Deferred<FeedbackFileResponse?>>>()
  private var running = true

  private val feedbackUrl = AppConfig.instance.feedback() + "/feedback"
  private val uploadUrl = AppConfig.instance.feedback() + "/upload"

  init {
    // Worker loop: awaits queued uploads and re-queues a new attempt of each failed one with an
    // increased attempt count (it starts when awaited);
    // while the queue is empty the polling interval backs off.
    GlobalScope.launch(Dispatchers.IO) {
      while (running) {

        if (uploadTask.size == 0) {
          // retryIndex rises before it is used and stops at the last index, so an empty queue is
          // checked after 2, 4, 8, 8… seconds. Index 0 is only set again when an entry is found.
          retryIndex = if (retryIndex >= retryDelays.size - 1) retryDelays.size - 1 else retryIndex + 1
          val delayTime = retryDelays[retryIndex].toLong() * 1000
          delay(delayTime)
        } else {
          retryIndex = 0
          // next task
          val topTask = uploadTask.poll()
          topTask ?: continue
          // Attempts run with counts 0, 1 and 2, so each picture gets at most three attempts. An
          // entry with count 3 is not re-added, and the loop pauses 2 seconds before moving on.
          if (topTask.first >= 3) {
            delay(2000)
            continue
          }
          // Without outbound network the polled entry is not put back, so its result is neither
          // awaited nor retried.
          if (!ConnectivityMonitor.hasOutboundNetwork()) {
            continue
          }

          // await starts a lazy retry deferred. A null result counts as a failure, like an
          // unsuccessful response.
          val response = topTask.second.await()
          if (response?.isSuccessful() != true) {
            uploadTask.add(Triple(topTask.first + 1, topTask.third(), topTask.third))
            Logger.instance.e("response=$response")
          }

        }
      }
    }
  }


  suspend fun uploadFeedbackPictureInternal(taskId: String, inputStream: InputStream, imageName: String) {
    val baos = ByteArrayOutputStream()
    // Each call of upload builds a new LAZY deferred, and all of them share baos. The picture is
    // therefore decoded and compressed at most once across attempts.
    val upload = { GlobalScope.async(start = CoroutineStart.LAZY) {
      try {
        // decodeStream returns null for undecodable data. compress would then throw, the catch
        // below turns that into a null result. Only the first attempt reads the stream; a retry
        // sends the same bytes.
        if (baos.size() == 0) {
          val bmp = BitmapFactory.decodeStream(inputStream)
          bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        }
        val taskIdPart = MultipartBody.Part.createFormData("taskid", taskId)
        val part = MultipartBody.Part.createFormData("image", imageName, baos.toByteArray().toRequestBody())
        Logger.instance.e("上传图片参数uploadUrl=$uploadUrl taskIdPart=$taskIdPart ")
        val uploadResult = api.uploadFile(uploadUrl, taskIdPart, part)
        Logger.instance.e("上传图片结果code=${uploadResult?.isSuccessful()}")
        uploadResult
      } catch (e: Exception) {
        Logger.instance.e("uploadFeedbackPictureInternal error:${e.message}")
        null
      }
    } }
    // The first attempt starts at once instead of waiting for the worker, and the lambda itself is
    // stored as the retry factory. The method returns after queueing, not after the upload.
    uploadTask.add(Triple(0, upload().apply { start() }, upload))
  }


  suspend fun uploadFeedbackTextInternal(data: FeedbackData): FeedbackTextResponse? {
    try {
      // A null email is sent as an empty string. Any exception is logged and gives a null result.
      return api.uploadText(feedbackUrl, data.email ?: "", data.toSuggestionJson())
    } catch (e: Exception) {
      Logger.instance.e("uploadFeedbackTextInternal error:${e.message}")
    }
    return null
  }


  /**
   * Zips the folder at vpnlogPath into the path given by VpnLogUtils, reads the zip into memory
   * and uploads it with the task id. Returns null if the folder is missing, zipping fails, reading
   * fails or another exception occurs; otherwise returns the server response.
   */
  suspend fun uploadVpnLogInternal(taskId: String, vpnlogPath: String): FeedbackFileResponse? {


    try {
      val baos = ByteArrayOutputStream()
      val zipFile: File?
      val file = File(vpnlogPath)

      val pathZip = VpnLogUtils.instance.getVpnLogZipFilePath()
      zipFile = File(pathZip)
      if (!file.exists()) {
        return null
      }
      try {
        // A zip left from an earlier run is removed before zipping into the same path.
        if (zipFile.exists()) {
          zipFile.delete()
        }
        ZipUtils.ZipFolder(vpnlogPath, pathZip)
      } catch (e: Throwable) {
        Logger.instance.e("vpn-log-zip error:${e.message}")
        return null
      }

      Logger.instance.e("zip--压缩成功")

      var fis: FileInputStream? = null

      try {
        fis = FileInputStream(zipFile)
        val buffer = ByteArray(1024)
        var len = -1
        while (true) {
          len = fis.read(buffer)
          if (len == -1) break
          baos.write(buffer, 0, len)

        }
      } catch (e: IOException) {
        e.printStackTrace()
        return null

      } finally {
        try {
          if (fis != null) {
            IoUtils.closeQuietly(fis)
          }
          // Closing a ByteArrayOutputStream has no effect, so baos still yields its bytes below.
          IoUtils.closeQuietly(baos)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }


      val taskIdPart = MultipartBody.Part.createFormData("taskid", taskId)
      val fileName = VpnLogUtils.instance.getVpnLogFileNameByTime()
      // The form part is named "text/plain", and the file name is built by VpnLogUtils from the
      // current time.
      val part = MultipartBody.Part.createFormData("text/plain", fileName, baos.toByteArray().toRequestBody())
      val resultData = api.uploadFile(uploadUrl, taskIdPart, part)
      if (resultData?.isSuccessful() == true) {
        try {
          // The log folder and the zip are deleted only after a successful upload. Errors while
          // deleting are ignored, and the response is still returned.
          file?.deleteRecursively()
          zipFile?.delete()
        } catch (e: Exception) {
        }
        Logger.instance.e("vpn-log-上传VpnLog结果success}")
      }

      return resultData
    } catch (e: Exception) {
      Logger.instance.e("vpn-log-uploadVpnLogInternal error:${e.message}")
    }
    return null
  }


  companion object {

    var TAG: String = FeedbackUploader::class.java.simpleName

    @Volatile
    private var _instance: FeedbackUploader? = null

    /**
     * The volatile field and the second null check inside the lock let concurrent first calls
     * build only one instance. Building it also starts the worker loop.
     */
    val instance: FeedbackUploader
      get() {
        if (_instance == null) {
          synchronized(FeedbackUploader::class.java) {
            if (_instance == null) {
              val api = ServiceLocator.provider.singleton(FeedbackApi::class.java)
              _instance = FeedbackUploader(api)
            }
          }
        }
        return _instance!!
      }
  }


}
