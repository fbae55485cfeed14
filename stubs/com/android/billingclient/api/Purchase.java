/*
 * Plain stand-in for the Play billing library (answers unpaid): the purchase a paid flow ends
 * with. Its token, order id, original JSON and signature are made from the sku and the link id.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final String originalJson;
    private final String signature;

    Purchase(String sku, String obfuscatedAccountId) {
        this.sku = sku;
        purchaseToken = "token." + sku + "." + obfuscatedAccountId;
        orderId = "GPA." + Integer.toHexString(purchaseToken.hashCode());
        originalJson = "{\"orderId\":" + JSONObject.quote(orderId)
                + ",\"productId\":" + JSONObject.quote(sku)
                + ",\"purchaseToken\":" + JSONObject.quote(purchaseToken)
                + ",\"obfuscatedAccountId\":" + JSONObject.quote(obfuscatedAccountId) + "}";
        signature = Integer.toHexString(originalJson.hashCode());
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
