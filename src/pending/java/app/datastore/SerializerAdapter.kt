/*
 * Adapts a ConnectionInfo to DataSerializer, forwarding the default value, writes and reads while
 * unwrapping the writer's sink and the reader's source.
 */
package app.datastore

import datastore.ConnectionInfo
import fileio.DataReader
import fileio.DataWriter
import serialization.DataSerializer

internal class SerializerAdapter<T>(
    private val delegate: ConnectionInfo<T>
) : DataSerializer<T> {
    override val defaultValue: T
        get() = delegate.defaultValue

    override suspend fun writeTo(t: T, sink: DataWriter) {
        delegate.write(t, sink.sink)
    }

    override suspend fun readFrom(source: DataReader): T {
        return delegate.read(source.source)
    }
}
