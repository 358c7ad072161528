/*
 * Runs SubscriptionViewModel over BillingDataSource and the PaymentApi from Backend under
 * Robolectric, where the Play connection reports BILLING_UNAVAILABLE. In order it checks that no
 * product details arrive, that a purchase attempt ends in ITEM_UNAVAILABLE, that a purchase
 * refresh finds nothing, and that an order posted without a sign gets code 202.
 */
package app.account

import android.app.Activity
import android.app.Application
import api.PaymentApi
import app.servers.SubscriptionViewModel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.beldera.security.vpn.data.pay.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Google Play path as ItsApp's container joins it: Play answers unpaid, and so does the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePlayTest {
    @Test
    fun googlePlayPathAnswersUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        // SupervisorJob keeps one failed child from cancelling the scope that billing and the view
        // model share.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val billing = BillingDataSource.getInstance(app, scope, SubscriptionViewModel.SUBSCRIPTION_SKUS)
        val vm = SubscriptionViewModel(Backend.api(PaymentApi::class.java), billing, scope)
        // Waiting for any non-null status waits for the connection attempt to report, whatever its
        // result.
        Backend.await("billing status") { vm.billingStatusCode.value != null }
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, vm.billingStatusCode.value)
        assertNull(vm.productMap.values.firstNotNullOfOrNull { it.value })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.buyProduct(activity, SubscriptionViewModel.SUBSCRIPTION_SKUS[0], "", "")
        Backend.await("purchase refused") { vm.billingStatusCode.value == BillingResponseCode.ITEM_UNAVAILABLE }
        var bought = false
        // The callback runs only when a purchase is found, so bought staying false shows none was;
        // the trailing Unit makes the lambda return Unit.
        runBlocking { vm.refreshPurchases { bought = true; Unit } }
        assertFalse(bought)
        assertNull(vm.purchaseLiveData.value)

        // An order built by hand with purchase token token-1, sent through the unsigned submit
        // path.
        val order = PurchaseInfo("GPA.1", app.packageName, SubscriptionViewModel.SUBSCRIPTION_SKUS[0], 0L, 0, "token-1", 1, null, null, true, true)
        assertEquals(202, runBlocking { vm.submitOrderInfoToServerWithoutSign(order, 0) }!!.code)
    }
}
