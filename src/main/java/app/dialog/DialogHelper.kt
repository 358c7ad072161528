package app.dialog

import bottomdialog.BottomDialogBuilder

/** Section helpers for Java-style callers of [BottomDialogBuilder]. */
object DialogHelper {
    /** The proxy details form (type, server, port, user, password) as the sheet's content. */
    fun proxyDetailsBody(builder: BottomDialogBuilder, ob: CharSequence?): BottomDialogBuilder {
        builder.setContentBuilder(ProxyDetailsSheet(ob))
        return builder
    }
}
