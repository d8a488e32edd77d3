// Stand-in for the store billing library's BillingClientStateListener: the setup result and disconnect callbacks
// (the real library is not served here).
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
