/*
 * Wraps one billing client shared through getInstance. The caller sets the sku lists and all
 * listeners first, because every callback except the acknowledge one calls its listener without a
 * null check; then build connects and queries both sku lists. A purchase goes from purchaseInApp
 * or purchaseSubs through purchase to launchBillingFlow, and the store answers in
 * onPurchasesUpdated. That method records each order id by purchase token in mOrderIds, and
 * consumeAsync later removes it and passes it on. getSkuType, which decides auto-consume, reads
 * the same static sku lists as the set-up queries.
 */
package org.cocos2dx.javascript.inAppPurchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The billing client behind InAppPurchase: connects, looks up the skus given to setSkus, starts
 * purchase flows, consumes and acknowledges, and hands every answer to the listener set for it.
 */
public class GoogleBillingUtil implements PurchasesUpdatedListener {

    private static final String TAG = "GoogleBillingUtil";
    /**
     * The success response code; each callback compares its result against it.
     */
    private static final int OK = BillingClient.BillingResponseCode.OK;
    /**
     * Both lists start empty, so getSkuType returns null for every sku until setSkus is called.
     */
    private static String[] inAppSKUS = new String[]{};
    private static String[] subsSKUS = new String[]{};
    private static GoogleBillingUtil mInstance = null;

    private BillingClient mBillingClient;
    private OnPurchaseFinishedListener mOnPurchaseFinishedListener;
    private OnQueryFinishedListener mOnQueryFinishedListener;
    private OnStartSetupFinishedListener mOnStartSetupFinishedListener;
    private OnConsumeResponseListener mOnConsumeResponseListener;
    /**
     * When true, onPurchasesUpdated consumes in-app purchases itself; subscriptions are never
     * consumed there.
     */
    private boolean isAutoConsumeAsync = true;
    /** Order ids of the purchases that arrived, by purchase token, for the consume answer. */
    private final HashMap<String, String> mOrderIds = new HashMap<>();

    /**
     * Replaces both lists; the arrays are stored as given, not copied. They are read by build's
     * set-up queries and by getSkuType, so call this before build.
     */
    public static void setSkus(String[] inAppSkus, String[] subsSkus) {
        inAppSKUS = inAppSkus;
        subsSKUS = subsSkus;
    }

    /**
     * build must still be called on the instance before any query or purchase, since
     * mBillingClient stays null until then.
     */
    public static GoogleBillingUtil getInstance() {
        if (mInstance == null) {
            mInstance = new GoogleBillingUtil();
        }
        return mInstance;
    }

    /**
     * Each setter returns this, so the listeners and build can be chained in one expression.
     */
    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        mOnPurchaseFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        mOnQueryFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        mOnStartSetupFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnConsumeResponseListener(OnConsumeResponseListener listener) {
        mOnConsumeResponseListener = listener;
        return this;
    }

    public void setIsAutoConsumeAsync(boolean isAutoConsumeAsync) {
        this.isAutoConsumeAsync = isAutoConsumeAsync;
    }

    /**
     * Connects the billing client. Once connected, set-up success is reported and the details of
     * both sku lists are queried; a failed connection reports its response code.
     */
    public GoogleBillingUtil build(Context context) {
        // Registering this object as the listener makes the client deliver purchase-flow results
        // to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a failed connection only onSetupFail runs, and no inventory is queried.
                if (billingResult.getResponseCode() != OK) {
                    mOnStartSetupFinishedListener.onSetupFail(billingResult.getResponseCode());
                    return;
                }
                mOnStartSetupFinishedListener.onSetupSuccess();
                // These are two separate async queries, so onQuerySuccess can be called twice,
                // once per sku type, in whichever order the answers arrive.
                queryInventory(BillingClient.SkuType.INAPP, inAppSKUS);
                queryInventory(BillingClient.SkuType.SUBS, subsSKUS);
            }
        });
        return this;
    }

    /**
     * skuType is final so the callback can hand it back with the list, which lets the listener
     * tell in-app details from subscription details.
     */
    private void queryInventory(final String skuType, String[] skus) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(skus)).setType(skuType).build();
        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() == OK) {
                    mOnQueryFinishedListener.onQuerySuccess(skuType, list);
                } else {
                    mOnQueryFinishedListener.onQueryFail(billingResult.getResponseCode());
                }
            }
        });
    }

    public void purchaseInApp(Activity activity, String skuId, String linkid) {
        purchase(activity, skuId, linkid, BillingClient.SkuType.INAPP);
    }

    public void purchaseSubs(Activity activity, String skuId, String linkid) {
        purchase(activity, skuId, linkid, BillingClient.SkuType.SUBS);
    }

    /**
     * Looks up the sku's details and starts its purchase flow with the link id as the account id.
     * If the details are missing or the flow does not start, onPurchaseError is reported; the
     * flow's own answer arrives in onPurchasesUpdated.
     */
    private void purchase(final Activity activity, String skuId, final String linkid, String skuType) {
        Log.d(TAG, "purchase " + skuType + " " + skuId + " " + linkid);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(skuId)).setType(skuType).build();
        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // An OK answer with an empty list means the sku was not found; both that case and
                // a failed query report onPurchaseError. Only the first detail is used, since the
                // query asked for a single sku.
                if (billingResult.getResponseCode() != OK || list.isEmpty()) {
                    mOnPurchaseFinishedListener.onPurchaseError();
                    return;
                }
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0)).setObfuscatedAccountId(linkid).build();
                // Only a failed launch is reported here; a successful launch reports nothing until
                // the flow ends.
                if (mBillingClient.launchBillingFlow(activity, flowParams).getResponseCode() != OK) {
                    mOnPurchaseFinishedListener.onPurchaseError();
                }
            }
        });
    }

    /**
     * A purchase flow's answer. With auto-consume on, in-app purchases are consumed here before
     * the listener hears of them.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // If the code is OK but purchases is null, onPurchaseFail still runs, and the code it
        // receives is OK itself.
        if (billingResult.getResponseCode() != OK || purchases == null) {
            mOnPurchaseFinishedListener.onPurchaseFail(billingResult.getResponseCode());
            return;
        }
        for (Purchase purchase : purchases) {
            // The order id is recorded for every purchase, consumed or not, so that consumeAsync
            // can report it. Entries for purchases that are never consumed stay in the map.
            mOrderIds.put(purchase.getPurchaseToken(), purchase.getOrderId());
            // Only the first sku of each purchase decides its type. A sku that is in neither list
            // gets null from getSkuType and so is not consumed.
            if (isAutoConsumeAsync
                    && BillingClient.SkuType.INAPP.equals(getSkuType(purchase.getSkus().get(0)))) {
                consumeAsync(ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build());
            }
        }
        // The consumes above are started but not awaited; their results come later through
        // onConsumeResponse.
        mOnPurchaseFinishedListener.onPurchaseSuccess(purchases);
    }

    /** INAPP or SUBS by the lists given to setSkus; null for a sku in neither. */
    public String getSkuType(String sku) {
        // The in-app list is checked first, so a sku listed in both lists is reported as INAPP.
        if (Arrays.asList(inAppSKUS).contains(sku)) {
            return BillingClient.SkuType.INAPP;
        }
        if (Arrays.asList(subsSKUS).contains(sku)) {
            return BillingClient.SkuType.SUBS;
        }
        return null;
    }

    /**
     * This can also be called from outside for purchases that were not auto-consumed. The order id
     * is found only if onPurchasesUpdated recorded that token; otherwise null is passed on.
     */
    public void consumeAsync(ConsumeParams consumeParams) {
        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == OK) {
                    // remove reads the token's entry and clears it in one step, so a second
                    // success for the same token would pass null.
                    mOnConsumeResponseListener.onConsumeSuccess(purchaseToken, mOrderIds.remove(purchaseToken));
                } else {
                    mOnConsumeResponseListener.onConsumeFail(billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * The result is only logged and no listener hears of it, so a caller cannot learn whether the
     * acknowledgement succeeded.
     */
    public void acknowledgePurchase(final String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken).build();
        mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.d(TAG, "acknowledgePurchase " + purchaseToken + ": " + billingResult.getResponseCode());
            }
        });
    }

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<SkuDetails> list);

        void onQueryFail(int responseCode);

        void onQueryError();
    }

    /**
     * onPurchaseFail carries the response code of a flow that finished. onPurchaseError carries no
     * code, because it covers lookup and launch failures that happen before any flow.
     */
    public interface OnPurchaseFinishedListener {
        void onPurchaseSuccess(List<Purchase> list);

        void onPurchaseFail(int responseCode);

        /** The purchase flow could not be started. */
        void onPurchaseError();
    }

    /**
     * orderId is null when onPurchasesUpdated never recorded the token.
     */
    public interface OnConsumeResponseListener {
        void onConsumeSuccess(String purchaseToken, String orderId);

        void onConsumeFail(int responseCode);
    }
}
