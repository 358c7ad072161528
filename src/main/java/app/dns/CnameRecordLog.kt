/*
 * Produces, when invoked, a log line naming a CNAME record lookup.
 */
package app.dns

class CnameRecordLog(val name: String) : () -> String {
    override fun invoke(): String  {
                // CNAME记录查询日志
    return "DNS Host--CNAMERecord1111--name----${name}"
    }
}
