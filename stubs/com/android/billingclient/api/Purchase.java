// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). It answers
// unpaid: setup succeeds, no purchase or product is known, a billing flow ends USER_CANCELED.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

/** A purchase. This service never reports one, so none is ever created. */
public final class Purchase {

    @NonNull
    private final List<String> products;
    private final int purchaseState;
    @NonNull
    private final String purchaseToken;
    private final boolean acknowledged;

    private Purchase(@NonNull List<String> products, int purchaseState, @NonNull String purchaseToken,
            boolean acknowledged) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    @NonNull
    public List<String> getProducts() {
        return products;
    }

    /** One of PurchaseState. */
    public int getPurchaseState() {
        return purchaseState;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
