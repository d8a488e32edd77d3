// Stand-in for the store billing library's PurchasesResponseListener: the held-purchases query callback
// (the real library is not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
