/*
 * Wraps a list of Google Play Billing ProductDetails as one immutable value. Its equality, hashing
 * and text are all built from that list alone.
 */
package app.model2;

import java.util.List;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

public final class BillingProductsRequest {
    public final List<ProductDetails> products;

    public BillingProductsRequest(List<ProductDetails> products) {
        this.products = products;
    }

    public final List<ProductDetails> getProducts() {
        return this.products;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BillingProductsRequest)) {
            return false;
        } else {
            BillingProductsRequest that = (BillingProductsRequest)other;
            // Intrinsics.areEqual is null-safe: two null lists count as equal. Otherwise it calls
            // List.equals, which compares elements in order, so the same products in a different
            // order are not equal.
            if (!Intrinsics.areEqual(this.products, that.products)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        List products = this.products;
        // A null list hashes to 0, which matches equals treating two nulls as equal.
        return products == null ? 0 : products.hashCode();
    }

    @Override
    public String toString() {
        return "BillingProductsRequest(products=" + this.products + ")";
    }
}
