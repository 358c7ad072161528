/*
 * Lazily logs the milliseconds elapsed since startTm and the app list, each item formatted through
 * AppItemTransform.instance.
 */
package app.vpn

class VpnPermissionLogFunction(val startTm: Long, val apps: ArrayList<String>) : () -> Any? {
    override fun invoke(): Any? = ">>>>consumed=${System.currentTimeMillis() - startTm} has vpn permission=${apps.joinToString(" ", transform = AppItemTransform.instance)}"
}
