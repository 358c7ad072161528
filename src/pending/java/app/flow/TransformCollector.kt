/*
 * Wraps a collector: each value goes to transform first and is emitted downstream unchanged only
 * after transform returns.
 */
package app.flow

class TransformCollector<T>(
    private val downstream: FlowCollector<T>,
    private val transform: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        transform(value)
        downstream.emit(value)
    }
}
