/*
 * Builds a one-line log message from one running process's name and importance, but only when the
 * function is invoked.
 */
package app.vpn.core

import android.app.ActivityManager

/**
 * 单条 RunningAppProcessInfo 的 "processName:$processName  importance:$importance" 日志
 */
internal class ProcessInfoLog(
    private val info: ActivityManager.RunningAppProcessInfo,
) : () -> String {
    override fun invoke(): String = "processName:${info.processName}  importance:${info.importance}"
}
