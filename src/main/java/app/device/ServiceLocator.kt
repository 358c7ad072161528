/*
 * Hands out process-wide instances of a view model factory, a Retrofit client and the API
 * interfaces built from it, chosen by the class the caller requests. Most entries are created
 * once, with double-checked locking on the class object, and each API is built from the cached
 * Retrofit, which NetworkModule makes on first use. An AuthApi request instead builds a new
 * Retrofit with instanceAsync(true) on every call and stores it over the shared one. Every
 * Retrofit build runs inside runBlocking, so the caller waits for it.
 */
package app.device

import android.app.Application
import api.AccountApi
import api.AuthApi
import api.FeedbackApi
import api.LogUploadApi
import api.PaymentApi
import api.ServersApi
import api.UpgradeApi
import app.params.NetworkModule
import app.settings.AppSettings
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import logging.Logger

/**
 * Process-wide lazy holders for the view model factory and network APIs; each API except AuthApi
 * is created once from the shared Retrofit.
 */
class ServiceLocator {

    companion object provider {
        private var viewModelFactory: ViewModelFactory? = null
        /**
         * Set by the Retrofit branch on first use or replaced by each AuthApi request; any API
         * created later is built from whichever value it holds at that moment.
         */
        private var retrofit: Retrofit? = null
        /**
         * Rewritten on every AuthApi request and never returned from an earlier call.
         */
        private var proxyApi:AuthApi? = null
        private var serversApi: ServersApi? = null
        private var accountApi: AccountApi? = null
        private var feedbackApi: FeedbackApi? = null
        private var upgradeApi: UpgradeApi? = null
        private var logUploadApi: LogUploadApi? = null
        private var paymentApi: PaymentApi? = null

        /**
         * Only the first call's application is used; later calls return the stored factory
         * whatever application they pass.
         */
        fun provideViewModelFactory(application: Application): ViewModelFactory {
            if (viewModelFactory == null) viewModelFactory = ViewModelFactory(application)
            return viewModelFactory!!
        }

        /**
         * The result is cast to T without a check, so a Retrofit or API instance comes back as
         * whatever type was requested.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> singleton(objectClass: Class<T>): T {
            // True for Retrofit or any of its supertypes, so a request for Any returns the
            // Retrofit; branch order settles shared supertypes.
            if (objectClass.isAssignableFrom(Retrofit::class.java)) {
                if (retrofit == null) synchronized(ServiceLocator::class.java) {
                    // runBlocking holds the calling thread, and the class lock, until
                    // NetworkModule produces the instance.
                    if (retrofit == null) retrofit = runBlocking { NetworkModule.instanceAsync().await() }
                }
                return retrofit as T
            }

            if (objectClass.isAssignableFrom(ServersApi::class.java)) {
                if (serversApi == null) synchronized(ServiceLocator::class.java) {
                    // The nested singleton call takes the same class lock again on the same
                    // thread; Java monitors are reentrant, so it does not deadlock.
                    if (serversApi == null) serversApi = singleton(Retrofit::class.java).create(ServersApi::class.java)
                }
                return serversApi as T
            }

            if (objectClass.isAssignableFrom(AccountApi::class.java)) {
                if (accountApi == null) synchronized(ServiceLocator::class.java) {
                    if (accountApi == null) accountApi = singleton(Retrofit::class.java).create(AccountApi::class.java)
                }
                return accountApi as T
            }

            if (objectClass.isAssignableFrom(PaymentApi::class.java)) {
                if (paymentApi == null) synchronized(ServiceLocator::class.java) {
                    if (paymentApi == null) paymentApi = singleton(Retrofit::class.java).create(PaymentApi::class.java)
                }
                return paymentApi as T
            }
            if (objectClass.isAssignableFrom(AuthApi::class.java)) {
                // 每次调用都重新创建 Retrofit 与 AuthApi
                synchronized(ServiceLocator::class.java) {
                    // The flag is only logged; instanceAsync below is always passed the literal
                    // true.
                    val proxyEnable = AppSettings.instance.proxyNetWork
                    Logger.e("proxyEnable:${proxyEnable}")
                    // Replaces the shared retrofit too, so later Retrofit requests get this
                    // instance; APIs already cached keep the one they were built from.
                    retrofit =  runBlocking {
                        NetworkModule.instanceAsync(true).await()
                    }
                    proxyApi = retrofit?.create(AuthApi::class.java)
                }
                return proxyApi as T

            }

            if (objectClass.isAssignableFrom(FeedbackApi::class.java)) {
                if (feedbackApi == null) synchronized(ServiceLocator::class.java) {
                    if (feedbackApi == null) feedbackApi = singleton(Retrofit::class.java).create(FeedbackApi::class.java)
                }
                return feedbackApi as T
            }

            if (objectClass.isAssignableFrom(UpgradeApi::class.java)) {
                if (upgradeApi == null) synchronized(ServiceLocator::class.java) {
                    if (upgradeApi == null) upgradeApi = singleton(Retrofit::class.java).create(UpgradeApi::class.java)
                }
                return upgradeApi as T
            }

            if (objectClass.isAssignableFrom(LogUploadApi::class.java)) {
                if (logUploadApi == null) synchronized(ServiceLocator::class.java) {
                    if (logUploadApi == null) logUploadApi = singleton(Retrofit::class.java).create(LogUploadApi::class.java)
                }
                return logUploadApi as T
            }

            // Reached only when the class is neither a supertype of Retrofit nor of any of the
            // seven API interfaces, for example String.
            throw IllegalArgumentException("Unknown Singleton class")
        }
    }
}
