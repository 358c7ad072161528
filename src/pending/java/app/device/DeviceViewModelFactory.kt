/*
 * Builds view models for the account, billing and feedback screens by matching the requested class
 * against a fixed list of classes. Each view model gets the Application plus the collaborators it
 * needs. Most collaborators come from a getInstance call on their class. The subscription model's
 * purchase manager comes from the application's components instead.
 */
package app.device

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account2.FilterViewModel
import app.account2.PayViewModel
import app.account2.PayViewModelBase
import app.account2.ProxyViewModel
import app.account2.SignViewModel
import app.account2.SubscriptionViewModel
import app.account2.AccountViewModel
import app.account2.FeedbackViewModel
import app.billing2.AuthRepository
import app.billing2.ChooserLauncher
import app.billing2.FeedbackUploader
import app.billing2.PaymentRepository
import app.billing2.ProxyAppListManager
import app.billing2.ServerManager
import app.billing2.UpgradeRepository
import app.billing2.UserManager
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp

/**
 * The same Application instance is passed as the first constructor argument to every view model
 * this factory creates.
 */
class DeviceViewModelFactory(
    val application: Application
) : ViewModelProvider.Factory {

    /**
     * Branches are tried from top to bottom, and the first match wins. isAssignableFrom is true
     * when modelClass is the listed class or one of its supertypes, so a request for ViewModel
     * itself returns a PayViewModelBase. The casts to T are unchecked because of type erasure.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(PayViewModelBase::class.java) -> PayViewModelBase(application) as T

            modelClass.isAssignableFrom(SignViewModel::class.java) -> {
                val repository = AuthRepository.getInstance()
                SignViewModel(application, repository) as T
            }

            modelClass.isAssignableFrom(FilterViewModel::class.java) -> {
                val serverManager = ServerManager.getInstance()
                FilterViewModel(application, serverManager) as T
            }

            // AccountViewModel needs three collaborators, and each is fetched before the
            // constructor call.
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> {
                val proxyAppListManager = ProxyAppListManager.getInstance()
                val userManager = UserManager.getInstance()
                val upgradeRepository = UpgradeRepository.getInstance()
                AccountViewModel(
                    application,
                    proxyAppListManager,
                    userManager,
                    upgradeRepository
                ) as T
            }

            modelClass.isAssignableFrom(ProxyViewModel::class.java) -> {
                val proxyAppListManager = ProxyAppListManager.getInstance()
                ProxyViewModel(application, proxyAppListManager) as T
            }

            modelClass.isAssignableFrom(PayViewModel::class.java) -> {
                val paymentRepository = PaymentRepository.getInstance()
                PayViewModel(application, paymentRepository) as T
            }

            modelClass.isAssignableFrom(SubscriptionViewModel::class.java) -> {
                // This cast throws ClassCastException unless the factory was built with an ItsApp.
                // No other branch requires a specific Application subclass.
                val itsApp = application as ItsApp
                val purchaseManager = itsApp.components.purchaseManager()
                SubscriptionViewModel(application, purchaseManager) as T
            }

            // A class that matches no branch falls through to the else case, which throws
            // IllegalArgumentException with a message from StringDecoder2.
            modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> {
                val feedbackUploader = FeedbackUploader.getInstance()
                val chooserLauncher = ChooserLauncher.getInstance()
                FeedbackViewModel(application, feedbackUploader, chooserLauncher) as T
            }

            else -> throw IllegalArgumentException(StringDecoder2.decode(-646360362563407L))
        }
    }
}
