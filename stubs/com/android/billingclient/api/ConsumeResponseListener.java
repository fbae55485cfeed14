/*
 * Plain stand-in for the billing library (answers unpaid): listener for the answer of a consume.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
