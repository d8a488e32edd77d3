// Stand-in for the store billing library's PurchasesUpdatedListener: the purchase-flow result callback
// (the real library is not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
