/*
 * Opens the system chooser so the user can pick an image through ACTION_GET_CONTENT, using one
 * lazily created shared instance. The picked image goes back to the calling activity's
 * onActivityResult under the requestCode the caller passed in.
 */
package app.servers

import android.app.Activity
import android.content.Intent
import xyz.security.vpn.android.metro.R

class ImagePicker private constructor() {

    companion object {
        var TAG: String = ImagePicker::class.java.simpleName

        @Volatile
        private var instance: ImagePicker? = null
        fun getInstance(): ImagePicker {
            if (instance == null) {
                // Double-checked locking: the second null check inside the lock keeps concurrent
                // first callers from each creating an instance.
                synchronized(ImagePicker::class.java) {
                    if (instance == null) {
                        instance = ImagePicker();
                    }
                }

            }
            return instance!!
        }
    }

    fun getImage(activity: Activity?, requestCode: Int) {

        val photoIntent = Intent().apply {
            // The wildcard subtype accepts any image MIME type.
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }

        // A null activity means nothing is launched and the caller gets no result.
        if (activity != null) {
            activity.startActivityForResult(
                Intent.createChooser(
                    photoIntent,
                    activity.getString(R.string.feedback_select_picture)
                ),
                requestCode
            )

        }

    }
}
