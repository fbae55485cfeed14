/*
 * Plain stand-in for the billing library (answers unpaid): listener for the answer of the connection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
