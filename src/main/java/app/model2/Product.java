/*
 * Represents a product as a non-null id and a repurchasable flag. The companion's fromJson builds
 * it from a JSON object, and toProductModel converts it to the app's LocalProduct. fromJson needs
 * both keys present with non-null values; otherwise it throws.
 */
package app.model2;

import app.model.LocalProduct;
import za.co.brivevo.libraryhttp.models.LibraryHttpJsonSerializationError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class Product {
    public String productId;
    public boolean productIsRepurchasable;

    public static final Companion Companion = new Companion(null);
    /**
     * Message carried by the JsonMissing error that fromJson throws when either required key is
     * absent.
     */
    public static final String jsonMissingFieldsMessage = "Json Missing Product Model Fields";

    public Product(String productId, boolean productIsRepurchasable) {
        Intrinsics.checkNotNullParameter(productId, "productId");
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
     * Passes both fields straight into LocalProduct's constructor, id first, then the flag.
     */
    public final LocalProduct toProductModel() {
        return new LocalProduct(this.productId, this.productIsRepurchasable);
    }

    public int hashCode() {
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
        if (!Intrinsics.areEqual(this.productId, product.productId) || this.productIsRepurchasable != product.productIsRepurchasable) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For {"productId":"a1","isRepurchasable":true} this returns Product("a1", true). A
         * missing key throws JsonMissing. A JSON null for either value passes the has check and
         * Gson returns null for it, so it fails at the checkNotNull that follows.
         */
        public final Product fromJson(JsonObject passedInJson, Gson gson) {
            try {
                Intrinsics.checkNotNullParameter(passedInJson, "passedInJson");
                Intrinsics.checkNotNullParameter(gson, "gson");
                // JsonObject.has is true even when the value is a JSON null, so this check only
                // catches absent keys.
                if (!passedInJson.has("productId") || !passedInJson.has("isRepurchasable")) {
                    throw new LibraryHttpJsonSerializationError.JsonMissing(Product.getJsonMissingFieldsMessage());
                }
                Object productIdValue = gson.fromJson(passedInJson.get("productId"), String.class);
                // Boolean.TYPE still yields a boxed Boolean here, which can be null; it is unboxed
                // only after checkNotNull.
                Boolean isRepurchasable = gson.fromJson(passedInJson.get("isRepurchasable"), Boolean.TYPE);
                Intrinsics.checkNotNull(productIdValue);
                String productId = (String) productIdValue;
                Intrinsics.checkNotNull(isRepurchasable);
                return new Product(productId, isRepurchasable.booleanValue());
            } catch (Throwable thrown) {
                // Every throwable from the block leaves as it is, neither wrapped nor declared.
                // That includes the parameter checks, JsonMissing and Gson parse errors.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any exception, checked or not, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so no cast happens at run time and the original throwable
            // propagates. The RuntimeException return type exists only so callers can write throw
            // in front of the call.
            throw (T) thrown;
        }
    }
}
