/*
 * Builds, when invoked, a log message for a DeadObjectException raised while delivering a QoS
 * result.
 */
package app.vpn.core

import android.os.DeadObjectException
import kotlin.jvm.functions.Function0

internal class QosDeadObjectLog(private val exception: DeadObjectException)  : Function0<Any>{
    override fun invoke(): Any {
        return "***** onQosGet onQosResult DeadObjectException:${exception.message}"
    }
}
