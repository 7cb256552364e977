/*
 * One purchasable product row. bind fills its title and price from billing details and plan info.
 * A tap on the row shows a spinner and passes the product and offer token to a weakly held
 * delegate. The spinner stays visible until hideProgress is called.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.Locale;

import com.android.billingclient.api.ProductDetails;
import app.model2.SkuBasePlan;
import app.model2.SkuInfo;
import za.co.elrebex.triplogbookandroid.R;

public final class SkuProductView extends ConstraintLayout {
    /**
     * Held weakly so the row does not keep its delegate alive; setDelegate(null) sets it to null.
     */
    public WeakReference<ProductViewDelegate> delegateRef;
    public TextView titleText;
    public TextView priceText;
    public ProgressBar progressBar;
    public ConstraintLayout clickArea;
    public ProductDetails product;
    public String skuCode;

    public SkuProductView(Context context) { this(context, null, 0); }
    public SkuProductView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SkuProductView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_sku_product, this);
        this.clickArea = (ConstraintLayout) findViewById(R.id.clickArea);
        this.titleText = (TextView) findViewById(R.id.productName);
        this.priceText = (TextView) findViewById(R.id.productPrice);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);

        this.clickArea.setOnClickListener(view -> onRowClicked(this, view));
    }

    /**
     * Taps before bind, while product or skuCode is still null, do nothing and show no spinner.
     */
    public static final void onRowClicked(SkuProductView this$0, View it) {
        ProductDetails product = this$0.product;
        String str = this$0.skuCode;
        if (product == null || str == null) {
            return;
        }
        // 0 is View.VISIBLE; the spinner shows even when no delegate is set or the delegate has
        // been collected.
        this$0.progressBar.setVisibility(0);
        WeakReference<ProductViewDelegate> weakReference = this$0.delegateRef;
        if (weakReference != null) {
            ProductViewDelegate productViewDelegate = weakReference.get();
            if (productViewDelegate != null) {
                productViewDelegate.onProductSelected(product, str);
            }
        }
    }

    public final void hideProgress() { this.progressBar.setVisibility(View.GONE); }

    public final void bind(ProductDetails product, SkuInfo skuInfo, SkuBasePlan skuBasePlan) {
        this.product = product;
        // The offer token, not a product id, is what the delegate receives as its second argument.
        this.skuCode = skuBasePlan.getOfferToken();
        // The title has two lines: the feature description, then the plan's period text in upper
        // case. The root locale keeps the upper-casing independent of the device language.
        this.titleText.setText(skuInfo.getSkuFeatureDescription() + "\n" + skuBasePlan.getPeriodDescription().toUpperCase(Locale.ROOT));
        this.priceText.setText(skuBasePlan.getFormattedPrice());
    }

    public final void setDelegate(ProductViewDelegate productViewDelegate) {
        this.delegateRef = productViewDelegate != null ? new WeakReference<>(productViewDelegate) : null;
    }
}
