/*
 * Returns a fixed log message string when invoked without arguments.
 */
package vpn

object GetProxyQosLogMessage :() -> String{
    override fun invoke(): String {
        return "运行getProxyQos"
    }

}
