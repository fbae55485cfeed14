/*
 * Plain stand-in for the billing library (answers unpaid): listener for the answer of an acknowledge.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
