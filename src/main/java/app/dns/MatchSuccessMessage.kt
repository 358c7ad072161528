/*
 * Builds the fixed log text for a successful DNS host match when invoked.
 */
package app.dns

object MatchSuccessMessage : () -> Any? {
    override fun invoke(): Any {
        return "DNS Host--" + "匹配" + "-" + "成功"
    }
}
