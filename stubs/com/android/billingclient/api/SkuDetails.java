/*
 * Plain stand-in for the Play billing library (answers unpaid): the details of one sku.
 */
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
