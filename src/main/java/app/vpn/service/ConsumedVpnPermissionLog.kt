/*
 * Builds a log line from the milliseconds elapsed since startTime, measured when invoked, and the
 * permission names joined by single spaces.
 */
package app.vpn.service

class ConsumedVpnPermissionLog(private val startTime: Long, val permissionList: ArrayList<String>) :
    () -> String {
    override fun invoke(): String {
        return ">>>>consumed=${System.currentTimeMillis() - startTime} has vpn permission=${
            permissionList.joinToString(
                " ",
                transform = IdentityStringMapper
            )
        }"
    }
}
