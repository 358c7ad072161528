/*
 * Exposes PayPal subscription calls to the UI. Each non-suspend method starts a coroutine on
 * GlobalScope with the IO dispatcher, awaits a PaymentRepository call and reports the outcome
 * through MutableLiveData fields that observers watch. Because results arrive off the main thread,
 * every update uses postValue. The URL and check methods report a null repository result as true
 * on getPaypalUrlError, while getSkuIdListFromMetroByPayPal ignores it. Only getPaymentDetailList
 * returns its result directly, so it must be called from a coroutine.
 */
package account

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.beldera.security.vpn.data.model.sub.OrderListInfoResponse

import app.servers.PaymentRepository
import app.settings.AppSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import logging.Logger

class PaymentViewModel(application: Application, private val payRepository: PaymentRepository) :
    AndroidViewModel(application) {
    /**
     * Set to true only after a newer PayPal subscription list has been saved to AppSettings.
     */
    val paypalSubList = MutableLiveData<Boolean>()
    val paymentListId = MutableLiveData<String>()
    val paypalUrl = MutableLiveData<String>()
    /**
     * Receives the response code from subCheck and from getPaypalUrlWithChange.
     */
    val checkPaypal = MutableLiveData<Int>()
    /**
     * Posted true on a null response, and also on code 265 in the token and plain URL requests.
     */
    val getPaypalUrlError = MutableLiveData<Boolean>()
    val timeOut = MutableLiveData<Boolean>()

    /**
     * Suspends instead of launching, so the caller picks the scope; a null id is sent as an empty
     * string.
     */
    suspend fun getPaymentDetailList(id: String?): OrderListInfoResponse? {
        return payRepository.getPaymentList(id ?: "")
    }

    fun getPaypalUrlWithChange(planId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = payRepository.getPaypalUrlWithChange(planId)
            result.also {
                if (it != null) {
                    Logger.e("PayPalUrl:${it.url}")
                    // Both the URL and the code are posted whatever the code is, unlike the token
                    // and plain URL requests.
                    paypalUrl.postValue(it.url!!)
                    checkPaypal.postValue(it.code)
                } else {
                    getPaypalUrlError.postValue(true)
                }
            }
        }
    }

    fun getPaypalUrlWithToken(planId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = payRepository.getPayPalUrlWithToken(planId)
            result.also {
                if (it != null) {
                    // Only 200 and 265 are handled; any other code posts nothing, so observers see
                    // no change.
                    when (it.code) {
                        200 -> {
                            Logger.e("PayPalUrl:${it.url}")
                            paypalUrl.postValue(it.url!!)
                        }
                        265 -> {
                            getPaypalUrlError.postValue(true)
                        }
                    }
                } else {
                    getPaypalUrlError.postValue(true)
                }
            }
        }
    }

    fun getSkuIdListFromMetroByPayPal() {
        GlobalScope.launch(Dispatchers.IO) {
            payRepository.getSkuIdListFromMetroByPayPal().also {
                if (it != null) {
                    // Only store the list when the server sends a newer version
                    if (it.version > AppSettings.getSubListByPaypal().version) {
                        AppSettings.saveSubListByPaypal(it)
                        paypalSubList.postValue(true)
                    }
                }
            }
        }
    }

    fun subCheck(planId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = payRepository.subCheck(planId)
            result.also {
                if (it != null) {
                    Logger.e("PayPalCheck:${it.code}")
                    checkPaypal.postValue(it.code)
                } else {
                    getPaypalUrlError.postValue(true)
                }
            }
        }
    }

    fun getPaypalUrl(planId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            payRepository.getPayPalUrl(planId).also {
                if (it != null) {
                    // Same 200/265 handling as getPaypalUrlWithToken; only the repository call
                    // differs.
                    when (it.code) {
                        200 -> {
                            Logger.e("PayPalUrl:${it.url}")
                            paypalUrl.postValue(it.url!!)
                        }
                        265 -> {
                            getPaypalUrlError.postValue(true)
                        }
                    }
                } else {
                    getPaypalUrlError.postValue(true)
                }
            }
        }
    }
}
