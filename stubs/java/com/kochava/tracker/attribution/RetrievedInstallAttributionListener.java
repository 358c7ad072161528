/* Stand-in for the Kochava SDK's attribution callback (see com.kochava.tracker.Tracker). */
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttribution installAttribution);
}
