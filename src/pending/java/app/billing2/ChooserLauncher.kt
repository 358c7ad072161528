/*
 * Builds an implicit intent from encoded type and action values, wraps it in a system chooser
 * titled by a string resource, and starts it for a result. Callers reach a lazily created shared
 * instance through getInstance.
 */
package app.billing2

import android.app.Activity
import android.content.Intent
import app.text.StringDecoder2
import xyz.security.vpn.android.metro.R

class ChooserLauncher {
        fun startChooser(context: Activity?, requestCode: Int) {
            val intent = Intent()
            intent.type = StringDecoder2.decode(-1184880542005071L)
            intent.action = StringDecoder2.decode(-1184914901743439L)
            // With a null activity nothing launches, so no result callback ever arrives.
            if (context != null)
                context.startActivityForResult(Intent.createChooser(intent, context.getString(R.string.eb)), requestCode)
        }

    companion object {

        private var instance: ChooserLauncher? = null
        fun getInstance(): ChooserLauncher {
            if (instance == null) {
                synchronized(ChooserLauncher::class.java) {
                    if (instance == null) {
                        instance = ChooserLauncher()
                    }
                }
            }
            return instance!!
        }
        private var tag = ChooserLauncher::class.java.simpleName
    }
}
