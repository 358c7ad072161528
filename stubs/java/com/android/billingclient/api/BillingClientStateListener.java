/*
 * Stand-in for Google Play Billing (com.android.billingclient), which no reachable registry serves.
 * Called members only. There is no Play Store on this machine: the client never connects, and so
 * it sells nothing and knows of no purchase.
 */
package com.android.billingclient.api;

import java.util.List;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
