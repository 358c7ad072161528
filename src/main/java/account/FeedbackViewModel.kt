/*
 * Holds the feedback form's state and sends it to the server: the UI fills feedbackData and
 * reports three field validity flags that together drive the submit button. uploadFeedbackText
 * sends the text and posts the server's reply, and uploadFeedbackImage then sends images and the
 * VPN log under a task id. When a log upload fails, the text or task id is kept in FeedbackStore
 * and a retry flag is set in VpnDataStore. uploadFeedbackTextFromProtobuf reads that flag and
 * store later to resend whatever is still pending.
 */
package account

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.servers.FeedbackUploader
import app.servers.ImagePicker
import app.servers.VpnLogUtils
import app.settings.FeedbackStore
import com.beldera.security.vpn.data.FeedbackDataProto
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.feedback.FeedbackData
import com.beldera.security.vpn.data.model.feedback.FeedbackTextResponse
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import android.net.Uri
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class FeedbackViewModel(
    application: Application,
    private val feedbackRepository: FeedbackUploader,
    private val androidResourceRepository: ImagePicker
) : AndroidViewModel(application) {

    /**
     * Shared mutable state: the UI writes it, uploadFeedbackText reads it by default, and
     * uploadFeedbackImage empties its pictures after sending them.
     */
    val feedbackData = FeedbackData()

    /**
     * Capacity one, so at most one picked image Uri can wait in the buffer.
     */
    private val fetchPictureChannel: Channel<Uri?> = Channel(1)

    val uploadFeedbackTextResult = MutableLiveData<FeedbackTextResponse>()

    private val updateSubmitButtonLiveData = MutableLiveData(false)

    val updateSubmitButton: MutableLiveData<Boolean> get() = updateSubmitButtonLiveData

    /**
     * Email starts valid but log and other start invalid, so the button stays disabled until both
     * of those report true.
     */
    private var emailItemValid = true
    private var logItemValid = false
    private var otherItemValid = false

    private var submitJob: Job? = null

    fun fetchPicture(activity: Activity, requestCode: Int) {
        androidResourceRepository.getImage(activity, requestCode)
    }

    fun fetchPictureResult(): Channel<Uri?> {
        // Drops any leftover Uri before returning the channel, so the caller only receives a
        // result sent after this call.
        fetchPictureChannel.tryReceive().getOrNull()
        return fetchPictureChannel
    }

    fun saveSubmitInfo(taskId: String? = null) {
        // Uses a detached IO scope rather than viewModelScope, so the save is not cancelled when
        // the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // Null or empty taskId keeps email and suggestion so the text can be resent; otherwise
            // only the taskId is kept, so only the log is retried.
            if (TextUtils.isEmpty(taskId)) {
                FeedbackStore.put(feedbackData.email ?: "", feedbackData.suggestion ?: "", taskId ?: "", null)  //保存本地
            } else {
                FeedbackStore.put("", "", taskId ?: "", null)  //保存taskId
            }
            //保存成功，置上日志提交失败标记
            VpnDataStore.instance.needCheckSubmitLogFlg.set(true)
        }
    }

    fun setEmailItemValidation(valid: Boolean) {
        emailItemValid = valid
        // Example: email true, other true, log false gives false.
        updateSubmitButtonLiveData.value = valid && otherItemValid && logItemValid

    }

    fun setLogItemValidation(valid: Boolean) {
        logItemValid = valid
        updateSubmitButtonLiveData.value = valid && otherItemValid && emailItemValid
    }

    fun setOtherItemValidation(valid: Boolean) {
        otherItemValid = valid
        updateSubmitButtonLiveData.value = valid && emailItemValid && logItemValid
    }

    /**
     * startAction runs on the IO thread before anything is uploaded.
     */
    fun uploadFeedbackImage(taskId: String, startAction: suspend () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            startAction()
            if (feedbackData.pictures.isNotEmpty()) {
                val imageFiles = feedbackData.pictures
                for ((key, value) in imageFiles) {
                    Logger.e("feedbackData.pictures image taskId=$taskId")
                    // Each picture is sent with its map key.
                    feedbackRepository.uploadFeedbackPictureInternal(taskId, value, key)
                }
                feedbackData.pictures.clear()
            }
            val logFilePath: String = VpnLogUtils.instance.getVpnLogFilePath()
            val fileResponse = feedbackRepository.uploadVpnLogInternal(taskId, logFilePath)
            // Saves the taskId for retry only when the log upload failed and the log is still
            // allowed to be uploaded.
            if ((fileResponse == null || !fileResponse.isSuccessful()) && VpnLogUtils.instance.canUpLoadVpnLog()) {
                //上报失败，且日志需要上报的情况下
                saveSubmitInfo(taskId)
            }
        }
    }

    /**
     * 反馈信息上传
     */
    fun uploadFeedbackText(data: FeedbackData? = null) {
        // Falls back to feedbackData when no data is passed.
        viewModelScope.launch(Dispatchers.Main) {
            val paramData = if (data != null) data else feedbackData
            val response = feedbackRepository.uploadFeedbackTextInternal(paramData)
            uploadFeedbackTextResult.postValue(response)
        }
    }


    fun uploadFeedbackTextFromProtobuf() {
        Logger.e("统计日志上报:uploadFeedbackTextFromProtobuf,needCheckSubmitFlg:" + VpnDataStore.instance.needCheckSubmitLogFlg.get())
        if (!VpnDataStore.instance.needCheckSubmitLogFlg.get()) {
            return
        }
        // Stops a second resend while the previous one is still running.
        if (submitJob != null && submitJob?.isCompleted == false) {
            return
        }
        submitJob = viewModelScope.launch(Dispatchers.IO) {
            val feedbackDataInLocal = FeedbackStore.getFeedbackData()
            if (feedbackDataInLocal == null) {
                return@launch
            }
            val taskId = feedbackDataInLocal.taskId
            // A stored taskId means the text was already accepted, so only the log remains.
            if (!TextUtils.isEmpty(taskId)) {
                //补充日志信息
                uploadVpnLog(taskId!!, feedbackDataInLocal)
            } else {
                val email = feedbackDataInLocal.email
                if (TextUtils.isEmpty(email)) {
                    Logger.e("没有需要发送的反馈信息")
                    // Clears the flag, so later calls return at the first check.
                    VpnDataStore.instance.needCheckSubmitLogFlg.set(false)
                    return@launch
                }
                //上报本地保存的反馈信息
                val textResponse = feedbackRepository.uploadFeedbackTextInternal(FeedbackData(option = 11, email = email, suggestion = feedbackDataInLocal.suggestion))  //类型写死
                // On any failure the store and flag stay as they are, so the next call retries the
                // text.
                if (textResponse == null || !textResponse.isSuccessful() || TextUtils.isEmpty(textResponse.taskId)) {
                    return@launch
                }
                val currentTaskId = textResponse.taskId
                // Saved before the log upload, so if the log fails only the log is retried next
                // time.
                FeedbackStore.saveTaskId(textResponse.taskId!!)  //保存taskId
                //上传日志
                uploadVpnLog(currentTaskId!!, feedbackDataInLocal)
            }
        }

    }

    /**
     * 上传日志
     */
    private suspend fun uploadVpnLog(taskId: String, feedbackDataInLocal: FeedbackDataProto) {
        Logger.e("uploadFeedbackImageFromProtobuf")
        //上传日志
        val logging: String = VpnLogUtils.instance.getVpnLogFilePath()
        val fileResponse = feedbackRepository.uploadVpnLogInternal(taskId, logging)
        // Reads as (success) OR (log not uploadable): in either case the stored data and flag are
        // cleared; otherwise both remain for another attempt.
        if (fileResponse != null && fileResponse.isSuccessful() || !VpnLogUtils.instance.canUpLoadVpnLog()) {
            //上传成功，可以删除该文件
            FeedbackStore.delete()
            //去掉重试标记
            VpnDataStore.instance.needCheckSubmitLogFlg.set(false)
            Logger.e("失败的日志信息,重新发送成功")
        }
    }
}
