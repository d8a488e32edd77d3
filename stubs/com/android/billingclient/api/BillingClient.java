// Stand-in for the store billing library's BillingClient: an in-process store with no payment
// (the real client needs the store's billing service, absent here). Every answer is posted to
// the main thread, as the real client delivers them. A purchase flow always ends unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    /** Purchases held by this device; empty unless a test adds some. */
    private static final List<Purchase> HELD = new ArrayList<>();

    public static void addPurchaseForTest(Purchase purchase) {
        synchronized (HELD) {
            HELD.add(purchase);
        }
    }

    public static void clearPurchasesForTest() {
        synchronized (HELD) {
            HELD.clear();
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // Marks the client ready at once and always reports OK, unlike the Play Billing Library,
        // which binds to the store's billing service and can fail or disconnect.
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            // Describes every requested product without asking a store, whereas the real client
            // returns only products the store knows.
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(ok(), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params,
            PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (HELD) {
            for (Purchase purchase : HELD) {
                if (purchase.getProductType().equals(params.getProductType())) {
                    found.add(purchase);
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok(), found));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        Purchase match = null;
        synchronized (HELD) {
            for (Purchase purchase : HELD) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    match = purchase;
                    break;
                }
            }
            if (match != null) {
                match.markAcknowledged();
            }
        }
        BillingResult result = match != null ? ok()
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Shows no checkout, unlike the real client. It returns OK, but the listener always gets
        // USER_CANCELED and a null list, so no purchase is ever made.
        BillingResult unpaid = new BillingResult(BillingResponseCode.USER_CANCELED,
                "Purchase not paid");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(unpaid, null));
        return ok();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }
}
