// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). It answers
// unpaid: setup succeeds, no purchase or product is known, a billing flow ends USER_CANCELED.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public final class BillingFlowParams {

    @NonNull
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(@NonNull List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList;

        private Builder() {
        }

        @NonNull
        public Builder setProductDetailsParamsList(@NonNull List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            return new BillingFlowParams(productDetailsParamsList);
        }
    }

    public static final class ProductDetailsParams {
        @NonNull
        private final ProductDetails productDetails;

        private ProductDetailsParams(@NonNull ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            private Builder() {
            }

            @NonNull
            public Builder setProductDetails(@NonNull ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            @NonNull
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
