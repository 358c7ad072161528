/*
 * Keeps one text log file at files/log/vLog.txt inside the app's files directory and provides
 * helpers around it. It appends text, checks whether a non-empty log exists, reads the log back
 * and builds the log and zip paths. checkLogSize bounds the file: above 1000 KB it is deleted, and
 * above 100 KB trimLogFile rewrites it without its older lines. formentFileSize renders byte
 * counts for display.
 */
package app.servers

import android.text.TextUtils
import com.beldera.security.vpn.data.VpnDataStore
import logging.Logger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URLDecoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList

object VpnLogUtils {
    /**
     * Returns the object itself, so instance.x and VpnLogUtils.x reach the same members.
     */
    val instance get() = this

    fun writeFileString(str_filePath: String, content: String, isAppend: Boolean = true) {
        try {
            // The path is URL-decoded first, so "%20" and "+" both become spaces before the file
            // is opened.
            val strFilePath = URLDecoder.decode(str_filePath, "utf-8")
            Logger.e("vpn-log---writeFileString-UTF path:$strFilePath")
            var file = File(strFilePath)

            // Missing directories are created first, because createNewFile fails when the parent
            // directory does not exist.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }

            if (!file.exists()) {
                file.createNewFile()
            }

            // Content is written only when the file is writable; otherwise, and on any exception,
            // it is dropped without reaching the caller.
            if (file.canWrite()) {
                // With isAppend true, content is added to the end; with false, the file is
                // replaced.
                var bufferWriter = BufferedWriter(FileWriter(file, isAppend))
                bufferWriter.write(content)
                bufferWriter.flush()
                bufferWriter.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //判断vpn日志是否存在
    fun canUpLoadVpnLog(): Boolean {
        val vpnLogFilePath = VpnLogUtils.getVpnLogFilePath()
        val osLogFile = File(vpnLogFilePath)
        if (osLogFile.exists() && osLogFile.length() > 0) {
            return true
        }
        return false
    }

    //日志超过1000KB删除,超过100KB裁剪
    suspend fun checkLogSize() {
        val vpnLogFilePath = VpnLogUtils.getVpnLogFilePath()
        val osLogFile = File(vpnLogFilePath)
        if (osLogFile.exists()) {
            // The size is cut down to whole KB, e.g. 1,025,000 bytes gives 1000, which is not
            // above 1000, so that file is trimmed rather than deleted.
            val filesSize = osLogFile.length() / 1024
            if (filesSize > 1000) {
                try {
                    // The whole log is removed with no copy kept; a delete that fails is ignored.
                    osLogFile.delete()
                } catch (e: Exception) {
                }
            } else if (filesSize > 100) {
                try {
                    trimLogFile(osLogFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun formentFileSize(l: Long): String {
        // "#.00" always prints two decimals but no leading zero, e.g. 1536 gives "1.50K", 500
        // gives "500.00B" and 0 gives ".00B".
        var decimal = DecimalFormat("#.00")
        return when {
            l < 1024 -> decimal.format(l.toDouble()) + "B"
            l < 1048576 -> decimal.format(l.toDouble() / 1024) + "K"
            l < 1073741824 -> decimal.format(l.toDouble() / 1048576) + "M"
            else -> decimal.format(l.toDouble() / 1073741824) + "G"
        }
    }

    fun getVpnLogFileNameByTime(): String {
        // The name changes only once per second, so two calls within the same second return the
        // same zip path.
        val dataFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
        val currentTimeMillis = System.currentTimeMillis()
        var dataTime = dataFormat.format(currentTimeMillis)
        return VpnDataStore.context.filesDir.absolutePath + File.separator + "log/vLog_${dataTime}.zip"
    }

    fun getVpnLogFilePath(): String {
        return VpnDataStore.context.filesDir.absolutePath + File.separator + "log/vLog.txt"
    }

    fun getVpnLogZipFilePath(): String {
        return VpnDataStore.context.filesDir.absolutePath + File.separator + "log/vLogs.zip"
    }

    /**
     * Blank lines are dropped while reading. If count is from 1 to length-1, that many leading
     * lines are removed; otherwise the first half is removed, but only when half is above 1. For
     * example, 10 lines with count 0 keep the last 5, and 3 lines keep all 3. The file is
     * rewritten in every case, so blank lines disappear even when nothing is cut.
     */
    fun trimLogFile(file: File, count: Int = 0) {
        val lines: ArrayList<String> = ArrayList()
        var fileInput = FileInputStream(file)
        var bufferReader = BufferedReader(InputStreamReader(fileInput))
        var str: String?
        do {
            str = bufferReader.readLine()
            if (str == null) {
                break
            }
            if (!TextUtils.isEmpty(str)) {
                lines.add(str)
            }
        } while (true)
        bufferReader.close()
        fileInput.close()
        val length = lines.size
        Logger.e("vpn-log--一共行数:$length")
        //删除开头的行
        if (count in 1..(length - 1)) {
            lines.subList(0, count).clear()
        } else {
            val preCount = length / 2
            if (preCount > 1) {
                lines.subList(0, preCount).clear()
            }
        }

        //清空文件并写回剩余的行

        var fileOut = FileOutputStream(file)
        var outWriter = OutputStreamWriter(fileOut)
        val bufferWriter = BufferedWriter(outWriter)
        if (lines.size != 0) {
            for (i in lines) {
                bufferWriter.write(i)
                bufferWriter.newLine()
            }
        } else {
            // If no lines are left, the result is an empty file.
            bufferWriter.write("")
        }
        bufferWriter.flush()
        bufferWriter.close()
    }

    /**
     * Returns null for an empty path or a missing file, and an empty string for a file that cannot
     * be read. If an IOException occurs partway through, it returns the text read before the
     * error. Reading uses 512-char chunks and the platform default charset.
     */
    fun readFileString(path: String): String? {
        val file = File(path)
        if (TextUtils.isEmpty(path) || !file.exists()) {
            return null
        }
        val chars = CharArray(512)
        val buff = StringBuilder()
        if (file.canRead()) {
            try {
                val bufferedReader = BufferedReader(FileReader(path))
                var len = bufferedReader.read(chars)
                while (len != -1) {
                    buff.append(chars, 0, len)
                    len = bufferedReader.read(chars)
                }
                bufferedReader.close()
                return buff.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return buff.toString()
    }

}
