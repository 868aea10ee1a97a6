// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). It answers
// unpaid: setup succeeds, no purchase or product is known, a billing flow ends USER_CANCELED.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class PendingPurchasesParams {

    private PendingPurchasesParams() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        @NonNull
        public Builder enableOneTimeProducts() {
            return this;
        }

        @NonNull
        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
