/*
 * Hands the fetched subscription plan list to VpnSettings for saving.
 */
package app.account2

import app.billing.ItsGoogleSubListResponse
import app.prefs.VpnSettings

internal suspend fun saveGooglePlans(plans: ItsGoogleSubListResponse) {
  VpnSettings.saveGooglePlanList(plans)
}
