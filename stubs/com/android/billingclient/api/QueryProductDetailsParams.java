// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). It answers
// unpaid: setup succeeds, no purchase or product is known, a billing flow ends USER_CANCELED.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public final class QueryProductDetailsParams {

    private QueryProductDetailsParams() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * setProductList, setProductId and setProductType drop their arguments here, unlike Play
         * Billing, whose builders keep them to name the products being queried.
         */
        @NonNull
        public Builder setProductList(@NonNull List<Product> productList) {
            return this;
        }

        @NonNull
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams();
        }
    }

    public static final class Product {
        private Product() {
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private Builder() {
            }

            @NonNull
            public Builder setProductId(@NonNull String productId) {
                return this;
            }

            /** One of BillingClient.ProductType. */
            @NonNull
            public Builder setProductType(@NonNull String productType) {
                return this;
            }

            @NonNull
            public Product build() {
                return new Product();
            }
        }
    }
}
