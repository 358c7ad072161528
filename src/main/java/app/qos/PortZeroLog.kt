/*
 * A no-argument function that returns one fixed message string on each call.
 */
package app.qos

object PortZeroLog : () -> Any {
    override fun invoke(): Any = "\u7aef\u53e3\u4e3a0\uff0c\u65e0\u6cd5\u7ee7\u7eed"
}
