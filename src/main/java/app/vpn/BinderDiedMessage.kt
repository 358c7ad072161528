/*
 * Supplies the fixed text "binderDied" through a no-argument function object.
 */
package app.vpn

internal object BinderDiedMessage : () -> String {
    override operator fun invoke(): String {
        return "binderDied"
    }
}
