/*
 * Stand-in for Google Play Billing (com.android.billingclient), which no reachable registry serves.
 * Called members only. There is no Play Store on this machine: the client never connects, and so
 * it sells nothing and knows of no purchase.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int code) {
            result.responseCode = code;
            return this;
        }

        public Builder setDebugMessage(String message) {
            result.debugMessage = message;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }
}
