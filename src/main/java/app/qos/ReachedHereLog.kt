/*
 * A no-argument function that returns one fixed marker message string on each call.
 */
package app.qos

object ReachedHereLog : () -> Any {
    override fun invoke(): Any = ">>>>>>>\u5230\u8fd9\u91cc\u4e86########"
}
