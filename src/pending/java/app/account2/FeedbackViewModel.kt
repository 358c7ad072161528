/*
 * Collects a feedback form, sends it, and then uploads attached pictures and a VPN log under the
 * task id the server returns. Three validity flags drive submitEnabled, and submitFeedback posts
 * the text response to taskStatus so the screen can call uploadPicturesThen with its id. When the
 * log upload fails while the log still has content, reportTaskResult stores the feedback and
 * raises VpnRepository.readyFlag. uploadPendingFeedback checks that flag and retries from the
 * stored record: it resends the text first if no task id was stored, then uploads the log.
 */
package app.account2

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing2.ChooserLauncher
import app.billing2.FeedbackUploader
import app.billing2.LogFileManager
import app.feedback.FeedbackData
import app.feedback.FeedbackTextResponse
import logging.Logger
import app.prefs.FeedbackRepository
import app.text.StringDecoder2
import com.beldera.security.vpn.data.FeedbackDataProto
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class FeedbackViewModel(private val application: Application, private val feedbackRepository: FeedbackUploader, private val androidResourceRepository: ChooserLauncher) : AndroidViewModel(application) {
    /**
     * Capacity 1 means at most one picked image Uri waits here until a reader takes it.
     */
    private val uriChannel = Channel<Uri>(1)

    val pictureChannel: Channel<Uri>
        get() {
            // drop a stale pending picture before handing out the channel
            uriChannel.tryReceive().getOrNull()
            return uriChannel
        }

    fun pickImage(context: Activity, requestCode: Int) {
        androidResourceRepository.startChooser(context, requestCode)
    }

    val taskStatus = MutableLiveData<FeedbackTextResponse>()
    /**
     * Holds the AND of the three flags and is recomputed by each setter; email starts valid, so
     * only name and suggestion must be confirmed first.
     */
    val submitEnabled = MutableLiveData(false)

    private var nameValid = false
    private var emailValid = true
    private var suggestionValid = false

    val feedbackDraft = FeedbackData()

    fun setEmailValid(validation: Boolean) {
        emailValid = validation
        submitEnabled.value = nameValid && emailValid && suggestionValid
    }

    fun setSuggestionValid(validation: Boolean) {
        suggestionValid = validation
        submitEnabled.value = nameValid && emailValid && suggestionValid
    }

    fun setNameValid(validation: Boolean) {
        nameValid = validation
        submitEnabled.value = nameValid && emailValid && suggestionValid
    }


    fun reportTaskResult(taskId: String? = null) {
        // Runs in its own scope rather than viewModelScope, so the save is not cancelled when the
        // ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // Without a task id the draft's email and suggestion are stored; with one, fixed
            // decoded values are stored along with that id.
            if (TextUtils.isEmpty(taskId)) {
                FeedbackRepository.submitFeedback(
                    feedbackDraft.email ?: StringDecoder2.decode(-315957118416719L),
                    feedbackDraft.suggestion ?: StringDecoder2.decode(-315961413384015L),
                    taskId ?: StringDecoder2.decode(-315965708351311L) , null
                )
            } else
                FeedbackRepository.submitFeedback(  StringDecoder2.decode(-315970003318607L), StringDecoder2.decode(-315974298285903L),
                    taskId ?: StringDecoder2.decode(-315978593253199L) , null
                )

            // Marks stored feedback as pending so uploadPendingFeedback will act on it.
            VpnRepository.readyFlag.set(true)
        }
    }


    fun uploadPicturesThen(taskId: String, startAction : suspend () -> Unit = {} ) {
        viewModelScope.launch(Dispatchers.IO) {

            // Runs before any upload, on the IO dispatcher.
            startAction()

            if (feedbackDraft.pictures.isNotEmpty()) {
                for ((index, picture) in feedbackDraft.pictures) {
                    Logger.write("feedbackData.pictures image taskId=$taskId")
                    // Each entry's index goes with its picture, so the server can order them under
                    // the same task id.
                    feedbackRepository.uploadPicture(taskId, picture, index)
                }
                // Clearing prevents a later call from uploading the same pictures again.
                feedbackDraft.pictures.clear()
            }

            val vpnResponse = feedbackRepository.uploadVpnLog(taskId, LogFileManager.getLogPath())
            if (vpnResponse != null && vpnResponse.isSuccess) {
            } else {
                if (LogFileManager.hasLogContent())
                    // The log upload failed but there is still something to send, so the task is
                    // stored for a later retry.
                    reportTaskResult(taskId)
            }
        }
    }


    private suspend fun sendFeedbackTask(taskId: String, feedbackDataProto: FeedbackDataProto) {
        Logger.write(StringDecoder2.decode(-328584322266959L))

        // Stored feedback is kept unless the log was delivered or there was no log content to
        // deliver.
        var shouldClearStatus = false
        val vpnResponse = feedbackRepository.uploadVpnLog(taskId, LogFileManager.getLogPath())
        if (vpnResponse != null && vpnResponse.isSuccess) {
            shouldClearStatus = true
        } else {
            if (!LogFileManager.hasLogContent())
                shouldClearStatus = true
        }

        if (shouldClearStatus) {
            FeedbackRepository.clearFeedback()
            VpnRepository.readyFlag.set(false)
            Logger.write(StringDecoder2.decode(-328721761220431L))
        }
    }


    private var uploadJob : Job? = null
    /**
     * The explicit feedback argument wins over feedbackDraft when given.
     */
    fun submitFeedback(feedback: FeedbackData? = null) {
        viewModelScope.launch(Dispatchers.Main) {

            val sendResult = feedbackRepository.sendFeedback(feedback ?: feedbackDraft)

            // postValue is used, so observers receive the result on the main thread.
            taskStatus.postValue(sendResult)
        }
    }


    fun uploadPendingFeedback() {
        Logger.write("\u7edf\u8ba1\u65e5\u5fd7\u4e0a\u62a5:uploadFeedbackTextFromProtobuf,needCheckSubmitFlg:${VpnRepository.readyFlag.get()}")
        // Nothing is stored for retry unless readyFlag was set.
        if (!VpnRepository.readyFlag.get())
            return
        // Avoids running two retries at once; a finished job does not block a new one.
        if (uploadJob != null && uploadJob!!.isActive) return

        uploadJob = viewModelScope.launch(Dispatchers.IO) {

            val feedbackData = FeedbackRepository.loadFeedbackData()
            if (feedbackData == null) {
                return@launch
            }
            val taskId = feedbackData.taskId
            // A stored task id means the text was already accepted, so only the log upload
            // remains.
            if (!TextUtils.isEmpty(taskId)) {
                sendFeedbackTask(taskId!!, feedbackData)
                return@launch
            }

            val email = feedbackData.email
            if (TextUtils.isEmpty(email)) {
                Logger.write(StringDecoder2.decode(-332071835711311L))
                // Without an email the record cannot be resent, so the pending flag is dropped.
                VpnRepository.readyFlag.set(false)
                return@launch
            }

            val response: FeedbackTextResponse? = feedbackRepository.sendFeedback(
                FeedbackData(11, email, feedbackData.suggestion)
            )
            // The task id is saved before the log upload, so if that fails the next retry takes
            // the task-id branch and skips resending the text.
            if ((response != null) && (response.isSuccess && !TextUtils.isEmpty(response.taskId))) {
                FeedbackRepository.updateTaskId(response.taskId!!)
                sendFeedbackTask(response.taskId!!, feedbackData)
            }
        }
    }
}
