package app.dordavik.ui;

import billing.Product;

/**
 * str is the offer token set by SkuProductView.bind.
 */
public interface ProductViewDelegate {
    void onProductSelected(Product product, String str);
}
