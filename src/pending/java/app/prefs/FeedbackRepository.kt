/*
 * Keeps a single feedback record in a proto DataStore file, reached through the shared app
 * context. Writes merge the email, the suggestion, an optional task id and image URIs into the
 * stored record. Reads return the current record, or clear it and return null when the read fails.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import app.datastore.dataStore
import com.beldera.security.vpn.data.FeedbackDataProto
import com.beldera.security.vpn.data.VpnRepository
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

object FeedbackRepository {

    val Context.proDataStore: DataStore<FeedbackDataProto> by dataStore(
        fileName = "feedback_prefs.pb",
        serializer = FeedbackDataSerializer
    )

    suspend fun submitFeedback(
        email: String,
        suggestion: String,
        taskId: String?,
        imageUriMap: Map<String, String>?
    ) {
        VpnRepository.instance.appContext.proDataStore.updateData { currentData ->
            val b = currentData.toBuilder()
                .setEmail2(email)
                .setSuggestion2(suggestion)
            // A null task id keeps whatever id was stored before.
            taskId?.let {
                b.setTaskId(it)
            }
            imageUriMap?.let {
                // New entries join the existing map, and values are replaced only where a key
                // repeats.
                b.putAllImageUri(it)
            }
            b.build()
        }
    }

    suspend fun updateTaskId(taskId: String) {
        VpnRepository.instance.appContext.proDataStore.updateData { proDataProto ->
            proDataProto.toBuilder().setTaskId(taskId).build()
        }
    }

    suspend fun clearFeedback() {
        // Calling clear() resets every field, so the stored record becomes the default instance.
        VpnRepository.instance.appContext.proDataStore.updateData { proDataProto ->
            proDataProto.toBuilder().clear().build()
        }
    }

    // On failure the stored feedback is cleared and null is returned
    suspend fun loadFeedbackData(): FeedbackDataProto? {
        return try {
            VpnRepository.instance.appContext.proDataStore.data.catch {
                // Read errors become an empty default record, and any other error reaches the
                // outer catch below.
                if (it is IOException) {
                    emit(FeedbackDataProto.getDefaultInstance())
                } else {
                    throw it
                }
            }.first()
        } catch (e: Exception) {
            // If clearFeedback throws here, that exception leaves this method uncaught.
            clearFeedback()
            null
        }
    }
}
