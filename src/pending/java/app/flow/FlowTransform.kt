package app.flow

/**
 * Creates a new Flow which calls the [transform] function on each element of the source [Flow]
 * and then emits that element unchanged downstream.
 *
 * @param source The source [Flow].
 * @param transform The function called with each element of the [source] flow before it is emitted.
 * @return A new [Flow] which emits the elements of the [source] flow after calling [transform] on each.
 *
 * @see Flow
 */
fun <T> transform(source: Flow<T>, transform: suspend (T) -> Unit): Flow<T> {
    // Cold flow: each collect call collects the source again, so transform runs once per element
    // for every collector.
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(TransformCollector(collector, transform))
        }
    }
}
