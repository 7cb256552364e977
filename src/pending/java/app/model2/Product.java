package app.model2;

import app.model.LocalProduct;
import za.co.brivevo.libraryhttp.models.LibraryHttpJsonSerializationError;

/**
 * Purchasable product id, with a flag for whether it can be bought again.
 */
public final class Product {
    public String productId;
    public boolean productIsRepurchasable;

    public static final Companion Companion = new Companion(null);
    public static final String jsonMissingFieldsMessage = "Json Missing Product Model Fields";

    public Product(String productId, boolean productIsRepurchasable) {
        y4.j_2.k(productId, "productId");
        this.productId = productId;
        this.productIsRepurchasable = productIsRepurchasable;
    }

    public static final String getJsonMissingFieldsMessage() {
        return jsonMissingFieldsMessage;
    }

    public final String getProductId() {
        return this.productId;
    }

    /**
     * Passes both fields to LocalProduct in the same order.
     */
    public final LocalProduct toProductModel() {
        return new LocalProduct(this.productId, this.productIsRepurchasable);
    }

    public int hashCode() {
        // productId is dereferenced here, so it must be non-null.
        return (this.productId.hashCode() * 31) + Boolean.hashCode(this.productIsRepurchasable);
    }

    public String toString() {
        return "Product(productId=" + this.productId + ", productIsRepurchasable=" + this.productIsRepurchasable + ")";
    }

    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof Product)) {
            return false;
        }
        Product product = (Product) that;
        if (!y4.j_2.f(this.productId, product.productId) || this.productIsRepurchasable != product.productIsRepurchasable) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(y4.f_2 marker) {
            this();
        }

        public final Product fromJson(M3.j_2 passedInJson, M3.c_2 gson) {
            try {
                y4.j_2.k(passedInJson, "passedInJson");
                y4.j_2.k(gson, "gson");
                // The JSON keys are productId and isRepurchasable; the second differs from the
                // field name productIsRepurchasable. If either check fails, JsonMissing is thrown
                // with jsonMissingFieldsMessage before any value is read.
                if (!passedInJson.J("productId") || !passedInJson.J("isRepurchasable")) {
                    throw new LibraryHttpJsonSerializationError.JsonMissing(Product.getJsonMissingFieldsMessage());
                }
                Object productIdValue = gson.h(passedInJson.I("productId"), String.class);
                Boolean isRepurchasable = (Boolean) gson.h(passedInJson.I("isRepurchasable"), Boolean.TYPE);
                y4.j_2.h(productIdValue);
                String productId = (String) productIdValue;
                y4.j_2.h(isRepurchasable);
                return new Product(productId, isRepurchasable.booleanValue());
            } catch (Throwable thrown) {
                // Every throwable, including the JsonMissing above, is rethrown unchanged. Callers
                // see the original exception type, not a wrapper.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any exception, checked or not, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
