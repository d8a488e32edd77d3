// Stand-in for the store billing library's ProductDetailsResponseListener: the product-details query callback
// (the real library is not served here).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult,
            List<ProductDetails> productDetailsList);
}
