/*
 * Describes a product by an immutable, non-null id and a mutable repurchasable flag, with value
 * equality over both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LocalProduct {

    public final String productId;
    public boolean productIsRepurchasable;

    public LocalProduct(String productId, boolean productIsRepurchasable) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.productId = productId;
        this.productIsRepurchasable = productIsRepurchasable;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final boolean isProductRepurchasable() {
        return this.productIsRepurchasable;
    }

    /**
     * The flag takes part in equality, so the same product id with different repurchasable values
     * compares unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalProduct)) {
            return false;
        }
        LocalProduct localProduct = (LocalProduct) obj;
        if (!Intrinsics.areEqual(this.productId, localProduct.productId)) {
            return false;
        }
        if (this.productIsRepurchasable != localProduct.productIsRepurchasable) {
            return false;
        }
        return true;
    }

    /**
     * Boolean.hashCode yields 1231 for true and 1237 for false; e.g. id "a" with true gives 97*31
     * + 1231 = 4238.
     */
    public int hashCode() {
        int repurchasableHash = Boolean.hashCode(this.productIsRepurchasable);
        int result = (this.productId.hashCode() * 31) + repurchasableHash;
        return result;
    }

    public String toString() {
        return "LocalProduct(productId=" + this.productId + ", productIsRepurchasable=" + this.productIsRepurchasable + ')';
    }
}
