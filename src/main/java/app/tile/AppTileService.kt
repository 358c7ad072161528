/*
 * Runs a Quick Settings tile service whose lifecycle callbacks only log. A companion helper asks
 * the system to start listening for this tile. Exceptions from binding and from the listening
 * request are caught and logged instead of being thrown.
 */
package app.tile

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.service.quicksettings.TileService
import logging.Logger

class AppTileService : TileService() {

    companion object {

        /**
         * Builds the component name from the application context. Any exception from the request
         * is logged and swallowed.
         */
        fun requestListenState(context: Context) {
            try {
                requestListeningState(
                    context, ComponentName(
                        context.applicationContext, AppTileService::class.java
                    )
                )
            } catch (e: Exception) {
                Logger.e("requestListenState error:${e.message}")
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // On failure the method returns null, so the exception does not propagate to the caller of
        // onBind.
        return try {
            super.onBind(intent)
        } catch (e: Exception) {
            Logger.e("app tile service crash on bind error:${e.message}")
            null
        }
    }

    /**
     * This callback and the ones below call the superclass first, then log only their name at
     * error level. They change no tile state.
     */
    override fun onClick() {
        super.onClick()
        Logger.e("onClick")
    }

    override fun onCreate() {
        super.onCreate()
        Logger.e("onCreate")
    }

    override fun onStartListening() {
        super.onStartListening()
        Logger.e("onStartListening")

    }

    override fun onStopListening() {
        super.onStopListening()

        Logger.e("onStopListening")
    }

    override fun onTileAdded() {
        super.onTileAdded()
        Logger.e("onTileAdded")
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
        Logger.e("onTileRemoved")
    }

}
