package proxy

/** One server's address (first) with its latest ping in ms (second). */
data class DataProviderProxy(var first: String, var second: Long)
