/*
 * Singleton supplier that returns a fixed network-error log line when invoked.
 */
package app.qos

import kotlin.jvm.functions.Function0

internal object TestQosNetworkErrorLog : Function0<Any?> {
    override fun invoke(): Any = "testQos network error"
}
