/*
 * Receives the product, and the offer token, that a SkuProductView row was tapped for.
 */
package app.dordavik.ui;

import com.android.billingclient.api.ProductDetails;

public interface ProductViewDelegate {
    void onProductSelected(ProductDetails product, String str);
}
