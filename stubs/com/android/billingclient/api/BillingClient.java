/*
 * Plain stand-in for the Play billing library's client that answers unpaid: it connects, answers
 * details for every sku asked, and ends every purchase flow unpaid (USER_CANCELED, no purchases),
 * unless a test has called payNextFlow(). Answers come at once, on the caller's thread, and each
 * call is logged under the tag "BillingClient".
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static final String TAG = "BillingClient";
    private static boolean nextFlowPaid = false;
    private final PurchasesUpdatedListener listener;

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only (nothing else calls it): the next purchase flow ends paid, as if the user paid.
     */
    public static void payNextFlow() {
        nextFlowPaid = true;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        Log.d(TAG, "startConnection");
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Log.d(TAG, "querySkuDetailsAsync " + params.type + " " + params.skus);
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * Starts the flow and answers it through the client's PurchasesUpdatedListener: unpaid, or paid
     * with one purchase of the sku if a test asked for it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.sku;
        Log.d(TAG, "launchBillingFlow " + sku + " " + params.obfuscatedAccountId);
        if (nextFlowPaid) {
            nextFlowPaid = false;
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(sku, params.obfuscatedAccountId)));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Log.d(TAG, "consumeAsync " + params.purchaseToken);
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener responseListener) {
        Log.d(TAG, "acknowledgePurchase " + params.purchaseToken);
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
