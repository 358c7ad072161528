/*
 * Converts FeedbackDataProto values to and from protobuf bytes for an androidx DataStore.
 * DataStore calls readFrom to load the stored file and writeTo to persist an update. Every failure
 * is logged before it is wrapped or rethrown, so DataStore still sees the error.
 */
package com.beldera.security.vpn.data.datastore.serializer

import com.beldera.security.vpn.data.FeedbackDataProto
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import logging.Logger
import com.google.protobuf.InvalidProtocolBufferException

object FeedbackPreferencesSerializer : Serializer<FeedbackDataProto> {
    /**
     * DataStore falls back to this empty proto when no data has been stored yet, so readers get
     * unset fields rather than null.
     */
    override val defaultValue: FeedbackDataProto
        get() = FeedbackDataProto.getDefaultInstance()

    /**
     * Malformed bytes become a CorruptionException so DataStore can apply its corruption handling.
     * Any other read failure is logged and rethrown to the caller.
     */
    override suspend fun readFrom(input: InputStream): FeedbackDataProto {
        try {
            return FeedbackDataProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            Logger.e("反馈数据解析失败: ${exception.message}")
            throw CorruptionException("Error parsing feedback data.", exception)
        } catch (exception: Exception) {
            Logger.w("反馈数据读取异常: ${exception.message}")
            throw exception
        }
    }

    override suspend fun writeTo(t: FeedbackDataProto, output: OutputStream) {
        try {
            t.writeTo(output)
        } catch (exception: Exception) {
            // Rethrowing after logging lets DataStore fail the update instead of treating the
            // bytes as written.
            Logger.e("反馈数据写入失败: ${exception.message}")
            throw exception
        }
    }
}
