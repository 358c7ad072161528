/*
 * Decides what the subscribe screen does once waiting ends. If fewer than 8000 ms have passed
 * since startTime, or there is no reward ad loader, it resets PaymentRepository's running flag and
 * then shows an error dialog when err is true or calls waitingForRespAndTryCheck otherwise. If
 * neither holds, it shows the loading view, shows the ad if ready and retries once after a delay.
 * The finally block resets the running flag on every exit, and any Exception is logged instead of
 * thrown.
 */
package app.subscription

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.billing2.PaymentRepository
import app.coroutines.AppDispatchers
import app.coroutines.CoroutineLauncher
import app.coroutines.Delays
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.BuildConfig
import xyz.security.vpn.android.metro.R

internal suspend fun SubscribeFragment.timeoutCheck(err: Boolean) {
    try {
        // Measured before switching context; for example, 7000 ms after start gives true and 9000
        // ms gives false.
        val inTime = ((System.currentTimeMillis() - ItsApp.accessors.startTime) <= 1000 * 8L)
        CoroutineLauncher.withContext(AppDispatchers.dispatcher()) {
            val rsl = inTime
            try {
                Logger.instance.d(StringDecoder2.decode(-200579297977167))
                val adLoader = ItsApp.accessors.rewardAdLive.value
                // The return@withContext below still runs the outer finally before leaving.
                if (rsl || adLoader == null) {
                    Logger.instance.d(StringDecoder2.decode(-200669492290383))
                    // Flips the flag only if it is currently true; the boolean result, logged in
                    // debug builds, shows whether it was set.
                    val check = PaymentRepository.getInstance().running.compareAndSet(true, false);
                    if (BuildConfig.DEBUG) {
                        Logger.instance.d(StringDecoder2.decode(-200742506734415) + check)
                    }
                    if (err) {
                        showStatusDialog(false, getString(R.string.ur));
                    } else {
                        waitingForRespAndTryCheck();
                    }
                    return@withContext
                }
                loading.visibility = View.VISIBLE;
                @Suppress("SpellCheckingInspection") if (adLoader?.isReady() == true) {
                    @Suppress("SpellCheckingInspection") adLoader?.showIfReady(
                        this@timeoutCheck.requireActivity()
                    )
                    // Runs in lifecycleScope, so the retry is cancelled if the fragment's
                    // lifecycle is destroyed before Delays.duration4 passes.
                    lifecycleScope.launch {
                        Delays.delay(Delays.duration4)
                        Logger.instance.d(StringDecoder2.decode(-200861265828175))
                        try {
                            if (adLoader?.isReady() == true) {
                                adLoader?.showIfReady(
                                    this@timeoutCheck.requireActivity()
                                )
                            } else {
                                rewardStrategy.autoFill = true
                            }
                        } finally {
                            // autoFill ends true whether the retry showed the ad, found none ready
                            // or threw.
                            rewardStrategy.autoFill = true
                        }
                    }
                }
            } finally {
                // Runs on every exit, so after the early path has already reset the flag this
                // compareAndSet returns false.
                val f = PaymentRepository.getInstance().running.compareAndSet(true, false);
                if (BuildConfig.DEBUG) {
                    Logger.instance.d(StringDecoder2.decode(-200844085958991) + f)
                }
            }
        }
    }
    catch (e: Exception){
        Logger.instance.e(e, StringDecoder2.decode(-200491217631055))
    }
}
