/*
 * Saves the setting that closes the free gift icon, and does nothing else.
 */
package app.index

import app.settings.AppSettings

class FreeGiftIconCoroutine {

    suspend operator fun invoke() {
        AppSettings.setCloseFreeGiftIcon()
    }
}
