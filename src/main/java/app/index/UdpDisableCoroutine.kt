/*
 * Saves UDP as disabled first, then triggers the progress bar's click on the main binding.
 */
package app.index

import app.databinding.FragmentMainBinding
import app.settings.AppSettings

class UdpDisableCoroutine(private val homeFragment: HomeFragment) {

    suspend operator fun invoke() {
        AppSettings.setUdpEnable(false)
        (homeFragment.binding as FragmentMainBinding).progressBar.callOnClick()
    }
}
