/*
 * Bundles what a purchase call needs: the billing library's product details, the offer token to
 * buy, and for a plan change the old purchase token and an upgrade or downgrade type. Product and
 * offer token are null-checked at construction; the other two may be null. Instances are immutable
 * and compared by all four fields.
 */
package app.model2;

import com.android.billingclient.api.ProductDetails;
import za.co.brivevo.librarybilling.EnumLibraryBillingIAPHelperDowngradeUpgradeType;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseProduct
{
  public final ProductDetails product;
  public final String productOfferToken;
  public final String oldPurchaseToken;
  public final EnumLibraryBillingIAPHelperDowngradeUpgradeType upgradeType;

  /**
   * @param product The product to buy
   * @param oldPurchaseToken The purchase token of the old purchase when upgrading or downgrading, else null
   */
  public PurchaseProduct(final ProductDetails product, final String productOfferToken, final String oldPurchaseToken, final EnumLibraryBillingIAPHelperDowngradeUpgradeType upgradeType) {
    Intrinsics.checkNotNullParameter(product, "product");
    // oldPurchaseToken and upgradeType get no null check, so either can be null independently of
    // the other.
    Intrinsics.checkNotNullParameter(productOfferToken, "productOfferToken");

    this.product = product;
    this.productOfferToken = productOfferToken;
    this.oldPurchaseToken = oldPurchaseToken;
    this.upgradeType = upgradeType;
  }

  public final String getOldPurchaseToken() {
    return this.oldPurchaseToken;
  }

  public final ProductDetails getProduct() {
    return this.product;
  }

  public final String getProductOfferToken() {
    return this.productOfferToken;
  }

  public final EnumLibraryBillingIAPHelperDowngradeUpgradeType getUpgradeType() {
    return this.upgradeType;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PurchaseProduct)) return false;
    PurchaseProduct that = (PurchaseProduct)other;
    if (!Intrinsics.areEqual(this.product, that.product)) return false;
    if (!Intrinsics.areEqual(this.productOfferToken, that.productOfferToken)) return false;
    if (!Intrinsics.areEqual(this.oldPurchaseToken, that.oldPurchaseToken)) return false;
    // Uses == rather than equals, so only the identical upgradeType instance, or two nulls, match.
    return this.upgradeType == that.upgradeType;
  }

  @Override
  public int hashCode() {
    int productHash = this.product.hashCode();
    int offerTokenHash = this.productOfferToken.hashCode();
    // A null token and a null upgrade type each contribute 0 to the hash.
    int oldTokenHash = this.oldPurchaseToken == null ? 0 : this.oldPurchaseToken.hashCode();
    int upgradeTypeHash = this.upgradeType == null ? 0 : this.upgradeType.hashCode();
    return ((productHash * 31 + offerTokenHash) * 31 + oldTokenHash) * 31 + upgradeTypeHash;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("PurchaseProduct(product=").append(this.product).append(", productOfferToken=").append(this.productOfferToken).append(", oldPurchaseToken=").append(this.oldPurchaseToken).append(", upgradeType=").append(this.upgradeType).append(')').toString();
  }
}
