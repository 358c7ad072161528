package app.common

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * Writes the file, or every file below the folder, at srcPath into a new zip at zipPath. Entry
     * names are the paths relative to srcPath's parent folder.
     */
    fun ZipFolder(srcPath: String, zipPath: String) {
        val src = File(srcPath).absoluteFile
        ZipOutputStream(FileOutputStream(zipPath)).use { zip ->
            src.walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(src.parentFile).path))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
