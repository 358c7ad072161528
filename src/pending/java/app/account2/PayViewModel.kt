/*
 * Exposes payment results to observers through LiveData fields, each filled by a PaymentRepository
 * call run in a coroutine. Every method launches on AppScopes.scope with
 * AppDispatchers.dispatcher() and returns at once. Results arrive later through postValue, which
 * hands them to the main thread. A null repository response always sets failed to true.
 */
package app.account2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.billing2.PaymentRepository
import app.coroutines.AppDispatchers
import app.coroutines.AppScopes
import app.coroutines.CoroutineLauncher
import logging.Logger

class PayViewModel(application: Application, private val repository: PaymentRepository): AndroidViewModel(application) {

    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    val url = MutableLiveData<String>()
    /**
     * Holds the raw response code from checkPayStatus and fetchPayUrlWithStatus, unfiltered.
     */
    val statusCode = MutableLiveData<Int>()

    /**
     * Set true on a null response, or when fetchPayUrl or fetchPayResult see code 265; nothing
     * here resets it to false.
     */
    val failed = MutableLiveData<Boolean>()

    val completed = MutableLiveData<Boolean>()

    fun fetchPayUrl(token: String){
        CoroutineLauncher.launch(AppScopes.scope, AppDispatchers.dispatcher()){
            // The url is read from the checkStatusList response; only code 200 posts it, and codes
            // other than 200 and 265 post nothing.
            val response = repository.checkStatusList(token)
            response?.let{
                if(it.code==200){
                    Logger.instance.log("PayPalUrl:"+it.url)
                    // A null url on a 200 response throws inside the coroutine instead of posting.
                    url.postValue(it.url!!)
                }
                if(it.code==265 && it.code==265){
                    failed.postValue(true)
                }
            }?:run {
                failed.postValue(true)
            }
        }

    }


    fun checkPayStatus(token: String){
        CoroutineLauncher.launch(AppScopes.scope, AppDispatchers.dispatcher()){
            val response = repository.getSubCheckStatus(token)
            response?.let{
                Logger.instance.log("PayPalCheck:"+it.code)
                statusCode.postValue(it.code)
            }?:run {
                failed.postValue(true)
            }
        }
    }

    fun fetchPayUrlWithStatus(token: String){
        CoroutineLauncher.launch(AppScopes.scope, AppDispatchers.dispatcher()){
            val response = repository.getPayPalUrlWithToken(token )
            response?.let{
                Logger.instance.log("PayPalUrl:"+it.url)
                // Posts url and statusCode for any code with no 200 check, so observers judge the
                // url by statusCode.
                url.postValue(it.url!!)
                statusCode.postValue(it.code)
            }?:run {
                failed.postValue(true)
            }
        }
    }


    /**
     * Handles codes the same way as fetchPayUrl, but the response comes from getPayPalUrl.
     */
    fun fetchPayResult(token: String){
        CoroutineLauncher.launch(AppScopes.scope, AppDispatchers.dispatcher()){
            val response = repository.getPayPalUrl(token )
            response?.let{
                if(it.code==200){
                    Logger.instance.log("PayPalUrl:"+it.url)
                    url.postValue(it.url!!)
                }
                if(it.code==265 && it.code==265){
                    failed.postValue(true)
                }
            }?:run {
                failed.postValue(true)
            }
        }
    }



}
