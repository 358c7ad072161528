/*
 * A no-argument function returning fixed text marking the end of internalStart.
 */
package app.qos

object QosInternalEndLog : () -> Any {
    override fun invoke(): Any = "QosTest internalStart end"
}
