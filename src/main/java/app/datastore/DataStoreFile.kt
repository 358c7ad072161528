package app.datastore

import android.content.Context
import java.io.File

/**
 * Returns the file for the given name in the "datastore" folder of the app's files directory.
 */
internal fun Context.getDataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
