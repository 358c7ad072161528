/*
 * Supplies a fixed log message for a zero port.
 */
package app.qos

internal object ZeroPortLog : Function0<String> {
    override operator fun invoke(): String {
        return "端口为0，无法继续"
    }

}
