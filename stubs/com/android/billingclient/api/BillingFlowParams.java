// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). It answers
// unpaid: setup succeeds, no purchase or product is known, a billing flow ends USER_CANCELED.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public final class BillingFlowParams {

    private BillingFlowParams() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The list is dropped here, unlike Play Billing, whose builder keeps it so that the
         * billing flow knows which products to offer.
         */
        @NonNull
        public Builder setProductDetailsParamsList(@NonNull List<ProductDetailsParams> productDetailsParamsList) {
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static final class ProductDetailsParams {
        private ProductDetailsParams() {
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private Builder() {
            }

            @NonNull
            public Builder setProductDetails(@NonNull ProductDetails productDetails) {
                return this;
            }

            @NonNull
            public ProductDetailsParams build() {
                return new ProductDetailsParams();
            }
        }
    }
}
