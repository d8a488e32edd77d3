// Stand-in for the store billing library's AcknowledgePurchaseResponseListener: the acknowledge callback
// (the real library is not served here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
