/*
 * Creates the app's view models for a ViewModelProvider and hands each one its Application plus
 * the repositories or helpers it needs. The create method tests the requested class against each
 * supported view model in a fixed order and builds the first match. Dependencies come from each
 * class's getInstance() or instance accessor, except billing, which takes its dependency from the
 * application's appContainer.
 */
package app.device

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.beldera.security.vpn.ItsApp
import account.AccountViewModel
import account.AppsPreloadViewModel
import account.AuthViewModel
import account.BillingViewModel
import account.FeedbackViewModel
import account.LocationViewModel
import account.PaymentViewModel
import account.ProxyAppsViewModel
import app.servers.AppListManager
import app.servers.FeedbackUploader
import app.servers.HomeRepository
import app.servers.ImagePicker
import app.servers.PaymentRepository
import app.servers.ServerManager
import app.servers.SignRepository
import app.servers.UpgradeChecker

class ViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {
    /**
     * isAssignableFrom is true when modelClass is the listed class or one of its supertypes, so a
     * request for a shared base type is served by the first branch that matches; the order of the
     * checks decides the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AppsPreloadViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AppsPreloadViewModel(application) as T
        }
        if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AuthViewModel(application,
                    SignRepository.getInstance(),) as T
        }
        if (modelClass.isAssignableFrom(LocationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocationViewModel(application,
                    ServerManager.getInstance(),) as T
        }
        if (modelClass.isAssignableFrom(AccountViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AccountViewModel(application,
                    AppListManager.getInstance(),
                    HomeRepository.instance,
                    UpgradeChecker.getInstance()) as T
        }
        if (modelClass.isAssignableFrom(ProxyAppsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProxyAppsViewModel(application, AppListManager.getInstance()) as T
        }
        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentViewModel(application,
                    PaymentRepository.getInstance()) as T
        }
        if (modelClass.isAssignableFrom(BillingViewModel::class.java)) {
            // Requires the application to be an ItsApp; with any other Application the cast throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            return BillingViewModel(application, (application as ItsApp).appContainer.rsp) as T
        }
        if (modelClass.isAssignableFrom(FeedbackViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FeedbackViewModel(application,
                FeedbackUploader.instance,
                ImagePicker.getInstance()
            ) as T
        }
        // Reached only when no branch matched, so an unsupported class fails here instead of
        // yielding a null view model.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
