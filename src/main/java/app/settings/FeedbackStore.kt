/*
 * Keeps one feedback record (email, suggestion, task id and image URIs) in a proto DataStore file,
 * reached through the context that VpnDataStore holds. Each writer copies the current record into
 * a builder inside updateData and changes only some of its fields. getFeedbackData reads the first
 * value the store emits. On an I/O error it gets the default record. On any other failure it
 * returns null and starts a background delete, which clears every field.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.beldera.security.vpn.data.FeedbackDataProto
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.datastore.serializer.FeedbackPreferencesSerializer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger
import java.io.IOException

object FeedbackStore {

    /**
     * The dataStore delegate gives one instance for this file name, and all access in this object
     * goes through VpnDataStore.context.
     */
    private val Context.proDataStore: DataStore<FeedbackDataProto> by dataStore(
        fileName = "feedback_prefs.pb",
        serializer = FeedbackPreferencesSerializer
    )

    /**
     * The builder starts from currentData, so email, suggestion and image URIs keep their stored
     * values.
     */
    suspend fun saveTaskId(taskId: String) {
        VpnDataStore.context.proDataStore.updateData { currentData ->
            currentData.toBuilder()
                .setTaskId(taskId)
                .build()
        }
    }

    /**
     * Email and suggestion are always overwritten. A null taskId or imagesUri leaves that stored
     * value unchanged.
     */
    suspend fun put(
        email: String,
        suggestion: String,
        taskId: String? = null,
        imagesUri: Map<String, String>? = null
    ) {
        VpnDataStore.context.proDataStore.updateData { currentData ->
            currentData.toBuilder()
                .setEmail(email)
                .setSuggestion(suggestion)
                .apply {
                    taskId?.let { setTaskId(it) }
                    // putAll merges into the stored map. For example, stored keys {a, b} plus a
                    // passed {b} leaves a as it was and replaces b.
                    imagesUri?.let { putAllImageUri(it) }
                }
                .build()
        }
    }

    /**
     * Returns null if the flow ends without emitting, or if the read fails with an exception that
     * is neither I/O nor cancellation.
     */
    suspend fun getFeedbackData(): FeedbackDataProto? {
        return try {
            VpnDataStore.context.proDataStore.data
                .catch { exception ->
                    if (exception is IOException) {
                        // An I/O error becomes the empty default record, not null, so callers see
                        // no feedback instead of a failure.
                        emit(FeedbackDataProto.getDefaultInstance())
                    } else {
                        throw exception
                    }
                }
                .firstOrNull()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine stops, rather than the read being
            // treated as corrupt data.
            throw exception
        } catch (exception: Exception) {
            // The stored data could not be read; wipe it in the background
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    delete()
                    Logger.d("已清理损坏的 FeedbackData")
                } catch (e: Exception) {
                    Logger.e("清理 FeedbackData 失败: ${e.message}")
                }
            }
            null
        }
    }

    suspend fun delete() {
        VpnDataStore.context.proDataStore.updateData {
            it.toBuilder().clear().build()
        }
    }
}
