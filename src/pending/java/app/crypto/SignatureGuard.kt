/*
 * Keeps one cached PackageInfo, fetched with signing signatures, and passes it with the context to
 * the E routines for the integrity check and for encoding and decoding. verifySignature ends every
 * process of the app when E.repp does not return 1. decryptAsync and encrypt run their E calls
 * through a dispatcher built on one shared single-thread executor. decryptAsync hands back a
 * Deferred at once, while encrypt suspends until the encoded string is ready.
 */
package app.crypto

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Process
import com.beldera.security.vpn.encrypt.E
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import app.coroutines.AppScopes
import app.coroutines.CoroutineLauncher
import app.coroutines.Deferred
import app.coroutines.DefaultDispatcher
import app.coroutines.DispatcherFactory

object SignatureGuard {

    @SuppressLint("PackageManagerGetSignatures")
    fun getPackageInfo(context: Context?): PackageInfo? {
        // The first non-null result is kept for the life of the process, so later calls ignore
        // their context. A null context before any success returns null, and the next call tries
        // again.
        if(packageInfo == null) {
            packageInfo = if (context != null)
                context.packageManager?.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            else null
        }
        return packageInfo
    }

    // Kills every other process of the app, then the current one.
    fun killAppProcesses(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Every pid except the current one is killed here, so the calling process is still alive
        // to finish the loop.
        for (procInfo in am.runningAppProcesses) {
            if (procInfo.pid != Process.myPid()) {
                Process.killProcess(procInfo.pid)
            }
        }

        Process.killProcess(Process.myPid())
        // Stops the JVM with status 0 if the process is still running after killProcess.
        exitProcess(0)
    }

    // The native check must return 1, otherwise the app is killed.
    fun verifySignature(context: Context, assetManager: Any, processName: String?, signatures: List<Int>) {
        if (E.repp(context, getPackageInfo(context), assetManager) != 1) {
            killAppProcesses(context)
        }
    }

    var packageInfo: PackageInfo? = null

    val dispatcher = DispatcherFactory.create(Executors.newSingleThreadExecutor())

    fun decryptAsync(context: Context?, rnd: String?, aesKey: String?): Deferred<String> =
            CoroutineLauncher.async(AppScopes.IO, dispatcher + DefaultDispatcher.Default) {
                E.decode(context, getPackageInfo(context), rnd, aesKey)
    }
    suspend fun encrypt(context: Context?, json: String?, aesKey: String?, withHead: Boolean): String =
            CoroutineLauncher.withContext(dispatcher + DefaultDispatcher.Default) {
                E.encode(context, getPackageInfo(context), json, aesKey, withHead)
    }
}
