/*
 * Supplies the fixed log text recorded when the user cancels connecting.
 */
package app.vpn

object UserCancelLogLambda : Function0<String> {

    override fun invoke(): String {
        return "userCancelConnecting"
    }
}
