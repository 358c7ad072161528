/*
 * Reports the id of the thread that invokes it, read at call time.
 */
package app.qos

internal object QosThreadLog : Function0<String> {
    override fun invoke(): String {
        return "current thread on getQos method is " + Thread.currentThread().id
    }
}
