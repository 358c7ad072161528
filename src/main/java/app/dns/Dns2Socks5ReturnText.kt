/*
 * A singleton function object that returns a fixed log text when invoked.
 */
package app.dns

object Dns2Socks5ReturnText : () ->  String {
    const val ZERO_INDEX = 0

    override fun invoke(): String = "Dns2Socks5Client RETURN 1 / 5"
}
