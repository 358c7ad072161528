/*
 * Lambda object returning the fixed log text for the preparing callback.
 */
package app.vpn

internal object OnPreparingMessage : () -> String {
    override fun invoke(): String = "mCallback.onPreparing"
}
