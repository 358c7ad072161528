/*
 * Keeps the app's single text log under filesDir/log and builds the paths for it and its archives.
 * rotateLog bounds vLog.txt by size, deleting it or using truncateFile to rewrite it in place.
 * writeFileString writes text to any URL-encoded path, and hasLogContent tells callers whether the
 * log exists and is non-empty.
 */
package app.billing2

import android.text.TextUtils
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import logging.Logger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URLDecoder
import java.text.SimpleDateFormat

object LogFileManager {


    /**
     * Reads every non-blank line into memory, drops a leading block, then rewrites the file from
     * the start. A lineNum from 1 to count-1 drops that many lines; otherwise half are dropped, so
     * 10 lines keep the last 5. With 3 lines, count/2 is 1, so nothing is dropped.
     */
    fun truncateFile(file: File, lineNum: Int = 0) {
        val list = mutableListOf<String>()

        val fis = FileInputStream(file)
        val bufferedReader = BufferedReader(InputStreamReader(fis))
        var str: String?
        while (true) {
            str = bufferedReader.readLine()
            if (str != null) {
                if (!TextUtils.isEmpty(str)) {
                    list.add(str)
                }
            } else break
        }
        bufferedReader.close()
        fis.close()
        val count = list.size
        Logger.log("vpn-log--一共行数:$count")
        val linenumber: Int
        if (lineNum in 1..<count) {
            linenumber = lineNum
            val subList = list.subList(0, linenumber)
            subList.clear()
        } else {
            linenumber = count / 2
            if (linenumber > 1)
                list.subList(0, linenumber).clear()
        }

        val fos = FileOutputStream(file)
        val fos_wr = OutputStreamWriter(fos)
        val bw = BufferedWriter(fos_wr)
        if (list.size != 0) {
            var i = 0
            while (i < list.size) {
                val line = list[i]
                bw.write(line)
                bw.newLine()
                i++
            }
        } else {
            // A file left with no lines gets one decoded string written instead of staying empty.
            bw.write(StringDecoder2.decode(-1184850477233999L))
        }
        bw.flush()
        bw.close()
    }

    fun getArchivePath(): String {
        // The name is stamped with the current time through a decoded date pattern, so calls at
        // different times give different zip names.
        val sdf = SimpleDateFormat(StringDecoder2.decode(-1184670088607567L))
        val timestamp = sdf.format(System.currentTimeMillis())
        return VpnRepository.appContext.filesDir.absolutePath +
                File.separator + "log/vLog_$timestamp.zip"
    }

    fun writeFileString(filePath: String, str: String, append: Boolean = true) {
        try {
            // The path is URL-decoded first, so callers may pass an encoded path; the charset name
            // argument is itself decoded.
            val decode = URLDecoder.decode(filePath, StringDecoder2.decode(-1184755987953487L))
            Logger.log("vpn-log---writeFileString-UTF path:$decode")
            val target = File(decode)
            val parentFile = target.parentFile
            if (!parentFile.exists()) parentFile.mkdirs()
            if (!target.exists()) target.createNewFile()
            // An unwritable target is skipped silently, and any other failure is printed rather
            // than thrown.
            if (target.canWrite()) {
                val fw = FileWriter(target, append)
                val bw = BufferedWriter(fw)
                bw.write(str)
                bw.flush()
                bw.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun getLogsZipPath(): String {
        return VpnRepository.appContext.filesDir.absolutePath+ File.separator+"log/vLogs.zip"
    }

    fun getLogPath(): String {
        return VpnRepository.appContext.filesDir.absolutePath+ File.separator+"log/vLog.txt"
    }

    suspend fun rotateLog() {
        val file = File(getLogPath())
        if (file.exists()) {
            // 超过1000KB删除文件，超过100KB删除前一半行
            val fileSize: Long = file.length()
            // Integer division floors the size. A file of 1000 KB plus 1023 bytes counts as 1000
            // and is halved rather than deleted, and a 153600-byte file counts as 150 KB and is
            // halved.
            val fileSizeInKB = fileSize / 1024
            when {
                fileSizeInKB > 1000L -> {
                    try {
                        file.delete()
                    } catch (e: Exception) {
                    }
                }
                fileSizeInKB > 100L -> {
                    try {
                        truncateFile(file)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    fun hasLogContent(): Boolean {
        val file = File(getLogPath())
        return file.run { exists() && length() > 0 }
    }

}
