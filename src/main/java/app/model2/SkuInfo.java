/*
 * Turns a Play Billing ProductDetails into a SkuInfo value holding the product id, a feature
 * label, one SkuBasePlan per subscription offer and the source ProductDetails. The companion's
 * fromProductDetails drives the conversion: for each offer it asks four lookup helpers for period
 * text, benefits, a price string and a second string, then asks getFeatureDescription for the
 * product's label. Each helper first finds the EnumStoreProductId entry whose product id matches,
 * and all but getFeatureDescription then match an EnumSkuFullAccessBasePlanId by base plan id. An
 * unmatched id or a caught exception yields a fallback, "UNKNOWN" or an empty list, and exceptions
 * are also sent to Crashlytics.
 */
package app.model2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarybilling.LibraryBillingIAPHelper;
import za.co.elrebex.triplogbookandroid.models.EnumSkuFullAccessBasePlanId;
import za.co.elrebex.triplogbookandroid.models.EnumStoreProductId;

public final class SkuInfo {
   /**
    * A single shared companion; both the static fromProductDetails and direct SkuInfo.Companion
    * calls go through it.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public final String skuIdentifier;
   public final String skuFeatureDescription;
   /**
    * When built by fromProductDetails, there is one entry per subscription offer, in the order the
    * ProductDetails lists them, and the list is empty for a product without subscription offers.
    */
   public final List<SkuBasePlan> skuBasePlans;
   /**
    * The ProductDetails this value was built from. It is nullable, because the constructor does
    * not check it.
    */
   public final ProductDetails skuAttachedProductDetails;

   /**
    * The first three arguments must be non-null; the product details may be null.
    */
   public SkuInfo(String skuIdentifier, String skuFeatureDescription, List<SkuBasePlan> skuBasePlans, SkuDetails skuAttachedSkuDetails, ProductDetails skuAttachedProductDetails) {
      Intrinsics.checkNotNullParameter(skuIdentifier, "skuIdentifier");
      Intrinsics.checkNotNullParameter(skuFeatureDescription, "skuFeatureDescription");
      Intrinsics.checkNotNullParameter(skuBasePlans, "skuBasePlans");
      this.skuIdentifier = skuIdentifier;
      this.skuFeatureDescription = skuFeatureDescription;
      this.skuBasePlans = skuBasePlans;
      this.skuAttachedProductDetails = skuAttachedProductDetails;
   }

   /**
    * Static form of Companion.fromProductDetails for Kotlin callers.
    */
   public static final SkuInfo fromProductDetails(ProductDetails product) {
      return Companion.fromProductDetails(product);
   }

   public final ProductDetails getSkuAttachedProductDetails() {
      return this.skuAttachedProductDetails;
   }

   public final List<SkuBasePlan> getSkuBasePlans() {
      return this.skuBasePlans;
   }

   public final String getSkuFeatureDescription() {
      return this.skuFeatureDescription;
   }

   public final String getSkuIdentifier() {
      return this.skuIdentifier;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SkuInfo)) {
         return false;
      } else {
         SkuInfo that = (SkuInfo)other;
         if (!Intrinsics.areEqual(this.skuIdentifier, that.skuIdentifier)) {
            return false;
         } else if (!Intrinsics.areEqual(this.skuFeatureDescription, that.skuFeatureDescription)) {
            return false;
         } else if (!Intrinsics.areEqual(this.skuBasePlans, that.skuBasePlans)) {
            return false;
         } else if (!Intrinsics.areEqual((Object)null, (Object)null)) {
            // The attached SkuDetails is never stored, so it always compares as null.
            return false;
         } else {
            // ProductDetails is compared through its own equals, and two nulls count as equal.
            return Intrinsics.areEqual(this.skuAttachedProductDetails, that.skuAttachedProductDetails);
         }
      }
   }

   @Override
   public int hashCode() {
      // 961 is 31 times 31. The SkuDetails slot between the base plans and the product details
      // adds 0, so the running value is multiplied by 31 twice with nothing added in between.
      int result = ((this.skuIdentifier.hashCode() * 31 + this.skuFeatureDescription.hashCode()) * 31 + this.skuBasePlans.hashCode()) * 961;
      ProductDetails productDetails = this.skuAttachedProductDetails;
      // A null product details adds 0 to the final hash.
      return result + (productDetails == null ? 0 : productDetails.hashCode());
   }

   @Override
   public String toString() {
      String skuIdentifier = this.skuIdentifier;
      String skuFeatureDescription = this.skuFeatureDescription;
      List skuBasePlans = this.skuBasePlans;
      ProductDetails skuAttachedProductDetails = this.skuAttachedProductDetails;
      StringBuilder builder = new StringBuilder();
      builder.append("SkuInfo(skuIdentifier=");
      builder.append(skuIdentifier);
      builder.append(", skuFeatureDescription=");
      builder.append(skuFeatureDescription);
      builder.append(", skuBasePlans=");
      builder.append(skuBasePlans);
      builder.append(", skuAttachedSkuDetails=");
      // This slot prints literally as null on every call.
      builder.append((Object)null);
      builder.append(", skuAttachedProductDetails=");
      builder.append(skuAttachedProductDetails);
      builder.append(")");
      return builder.toString();
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Throws before any work if product is null. It builds the base plan list first, then the
       * feature label, and returns a SkuInfo with no SkuDetails and the given product attached.
       */
      public final SkuInfo fromProductDetails(ProductDetails product) {
         Intrinsics.checkNotNullParameter(product, "product");
         ArrayList<SkuBasePlan> basePlans = new ArrayList<>();
         // Null for products without subscription offers. In that case the loop is skipped and the
         // SkuInfo gets an empty base plan list.
         List offerDetailsList = product.getSubscriptionOfferDetails();
         if (offerDetailsList != null) {
            for (ProductDetails.SubscriptionOfferDetails offerDetails : (List<ProductDetails.SubscriptionOfferDetails>)offerDetailsList) {
               String basePlanId = offerDetails.getBasePlanId();
               // The Kotlin checks here throw if the billing library returns null for the base
               // plan id, offer token, product id or pricing phase list. Unlike the helpers,
               // fromProductDetails does not catch that.
               Intrinsics.checkNotNullExpressionValue(basePlanId, "getBasePlanId(...)");
               String offerToken = offerDetails.getOfferToken();
               Intrinsics.checkNotNullExpressionValue(offerToken, "getOfferToken(...)");
               // May be null and is passed on unchecked.
               String offerId = offerDetails.getOfferId();
               Companion companion = SkuInfo.Companion;
               String periodProductId = product.getProductId();
               Intrinsics.checkNotNullExpressionValue(periodProductId, "getProductId(...)");
               String periodBasePlanId = offerDetails.getBasePlanId();
               Intrinsics.checkNotNullExpressionValue(periodBasePlanId, "getBasePlanId(...)");
               // Each helper gets its own fetch of the product id, base plan id and pricing
               // phases, all read from the same product and offer.
               List periodPricingPhases = offerDetails.getPricingPhases().getPricingPhaseList();
               Intrinsics.checkNotNullExpressionValue(periodPricingPhases, "getPricingPhaseList(...)");
               String periodDescription = companion.getPeriodDescription(periodProductId, periodBasePlanId, periodPricingPhases);
               String benefitsProductId = product.getProductId();
               Intrinsics.checkNotNullExpressionValue(benefitsProductId, "getProductId(...)");
               String benefitsBasePlanId = offerDetails.getBasePlanId();
               Intrinsics.checkNotNullExpressionValue(benefitsBasePlanId, "getBasePlanId(...)");
               List benefits = companion.getBenefits(benefitsProductId, benefitsBasePlanId);
               String priceProductId = product.getProductId();
               Intrinsics.checkNotNullExpressionValue(priceProductId, "getProductId(...)");
               String priceBasePlanId = offerDetails.getBasePlanId();
               Intrinsics.checkNotNullExpressionValue(priceBasePlanId, "getBasePlanId(...)");
               List pricePricingPhases = offerDetails.getPricingPhases().getPricingPhaseList();
               Intrinsics.checkNotNullExpressionValue(pricePricingPhases, "getPricingPhaseList(...)");
               String formattedPrice = companion.getFormattedPrice(priceProductId, priceBasePlanId, pricePricingPhases);
               String conversionProductId = product.getProductId();
               Intrinsics.checkNotNullExpressionValue(conversionProductId, "getProductId(...)");
               String conversionBasePlanId = offerDetails.getBasePlanId();
               Intrinsics.checkNotNullExpressionValue(conversionBasePlanId, "getBasePlanId(...)");
               List conversionPricingPhases = offerDetails.getPricingPhases().getPricingPhaseList();
               Intrinsics.checkNotNullExpressionValue(conversionPricingPhases, "getPricingPhaseList(...)");
               String formattedPriceForDoubleConversion = companion.getFormattedPriceForDoubleConversion(conversionProductId, conversionBasePlanId, conversionPricingPhases);
               // Plans are appended in offer order, one per offer, even when every text field fell
               // back to "UNKNOWN".
               basePlans.add(new SkuBasePlan(basePlanId, offerToken, offerId, periodDescription, benefits, formattedPrice, formattedPriceForDoubleConversion));
            }
         }
         String productId = product.getProductId();
         Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
         String descriptionProductId = product.getProductId();
         Intrinsics.checkNotNullExpressionValue(descriptionProductId, "getProductId(...)");
         // The label falls back to "UNKNOWN" when the product id matches no EnumStoreProductId
         // entry.
         String featureDescription = getFeatureDescription(descriptionProductId);
         return new SkuInfo(productId, featureDescription, basePlans, null, product);
      }

      /**
       * Returns an empty list on every path: unmatched product, unmatched base plan, the
       * MonthlyAutoRenewing plan, and any exception caught below.
       */
      public final List getBenefits(String productId, String basePlanId) {
         List result;
         try {
            // Linear search for the first enum entry whose product id equals the given one;
            // productMatch stays null when the entries run out.
            Iterator productIterator = EnumStoreProductId.getEntries().iterator();
            Object productMatch;
            do {
               if (!productIterator.hasNext()) {
                  productMatch = null;
                  break;
               }
               productMatch = productIterator.next();
            } while (!Intrinsics.areEqual(((EnumStoreProductId)productMatch).getProductId(), productId));
            EnumStoreProductId storeProductId = (EnumStoreProductId)productMatch;
            if (storeProductId != null) {
               // Switching on the enum needs a non-null value, which the null check above ensures;
               // an unmatched product skips straight to the empty list below.
               switch (storeProductId) {
                  case SkuFullAccess: {
                     Object basePlanMatch = null;
                     // The same linear search, over the base plan entries, comparing each entry's
                     // base plan id with the given one.
                     Iterator basePlanIterator = EnumSkuFullAccessBasePlanId.getEntries().iterator();
                     while (basePlanIterator.hasNext()) {
                        Object candidate = basePlanIterator.next();
                        if (Intrinsics.areEqual(((EnumSkuFullAccessBasePlanId)candidate).getBasePlanId(), basePlanId)) {
                           basePlanMatch = candidate;
                           break;
                        }
                     }
                     EnumSkuFullAccessBasePlanId basePlan = (EnumSkuFullAccessBasePlanId)basePlanMatch;
                     // A base plan id that matches no entry skips the switch and falls through to
                     // the empty list.
                     if (basePlan != null) {
                        switch (basePlan) {
                           case MonthlyAutoRenewing:
                              return CollectionsKt.emptyList();
                           default:
                              // Reached only for a base plan entry other than MonthlyAutoRenewing.
                              // The exception is caught below, recorded, and turned into an empty
                              // list.
                              throw new NoWhenBranchMatchedException();
                        }
                     }
                     return CollectionsKt.emptyList();
                  }
                  default:
                     // The same applies to a product entry other than SkuFullAccess.
                     throw new NoWhenBranchMatchedException();
               }
            }
            return CollectionsKt.emptyList();
         } catch (Exception exception) {
            // Recording to Crashlytics keeps the failure visible while the caller still gets a
            // usable empty list.
            FirebaseCrashlytics.getInstance().recordException(exception);
            result = CollectionsKt.emptyList();
         }
         return result;
      }

      /**
       * Maps the product id to a label: "FULL ACCESS" for SkuFullAccess, or "UNKNOWN" when no
       * entry matches or an exception is caught.
       */
      public final String getFeatureDescription(String productId) {
         String result = "UNKNOWN";
         try {
            Iterator productIterator = EnumStoreProductId.getEntries().iterator();
            Object productMatch;
            do {
               if (!productIterator.hasNext()) {
                  productMatch = null;
                  break;
               }
               productMatch = productIterator.next();
            } while (!Intrinsics.areEqual(((EnumStoreProductId)productMatch).getProductId(), productId));
            EnumStoreProductId storeProductId = (EnumStoreProductId)productMatch;
            if (storeProductId != null) {
               switch (storeProductId) {
                  case SkuFullAccess:
                     return "FULL ACCESS";
                  default:
                     // Any other product entry lands here; the catch below records it and the
                     // method returns "UNKNOWN".
                     throw new NoWhenBranchMatchedException();
               }
            }
            // Reached when the product id matched nothing; result still holds "UNKNOWN".
            return result;
         } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
         }
         return result;
      }

      /**
       * Looks up the product and then the base plan. For MonthlyAutoRenewing, it turns the first
       * pricing phase's billing period into a name through LibraryBillingIAPHelper.getPeriodName.
       */
      public final String getPeriodDescription(String productId, String basePlanId, List pricingPhases) {
         String result = "UNKNOWN";
         try {
            Iterator productIterator = EnumStoreProductId.getEntries().iterator();
            Object productMatch;
            do {
               if (!productIterator.hasNext()) {
                  productMatch = null;
                  break;
               }
               productMatch = productIterator.next();
            } while (!Intrinsics.areEqual(((EnumStoreProductId)productMatch).getProductId(), productId));
            EnumStoreProductId storeProductId = (EnumStoreProductId)productMatch;
            if (storeProductId != null) {
               switch (storeProductId) {
                  case SkuFullAccess: {
                     Object basePlanMatch = null;
                     Iterator basePlanIterator = EnumSkuFullAccessBasePlanId.getEntries().iterator();
                     while (basePlanIterator.hasNext()) {
                        Object candidate = basePlanIterator.next();
                        if (Intrinsics.areEqual(((EnumSkuFullAccessBasePlanId)candidate).getBasePlanId(), basePlanId)) {
                           basePlanMatch = candidate;
                           break;
                        }
                     }
                     EnumSkuFullAccessBasePlanId basePlan = (EnumSkuFullAccessBasePlanId)basePlanMatch;
                     // An unmatched base plan id returns the "UNKNOWN" default without recording
                     // anything.
                     if (basePlan != null) {
                        switch (basePlan) {
                           case MonthlyAutoRenewing: {
                              LibraryBillingIAPHelper.Companion billingHelper = LibraryBillingIAPHelper.Companion;
                              // first throws on an empty phase list; the catch below records that
                              // and the method returns "UNKNOWN".
                              String billingPeriod = ((ProductDetails.PricingPhase)CollectionsKt.first(pricingPhases)).getBillingPeriod();
                              // A null billing period also throws here and ends in the same
                              // fallback.
                              Intrinsics.checkNotNullExpressionValue(billingPeriod, "getBillingPeriod(...)");
                              return billingHelper.getPeriodName(billingPeriod);
                           }
                           default:
                              throw new NoWhenBranchMatchedException();
                        }
                     }
                     return result;
                  }
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            }
            return result;
         } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
         }
         return result;
      }

      /**
       * Follows the same lookup. For MonthlyAutoRenewing, it returns the first pricing phase's
       * formatted price text as supplied by the billing library.
       */
      public final String getFormattedPrice(String productId, String basePlanId, List pricingPhases) {
         String result = "UNKNOWN";
         try {
            Iterator productIterator = EnumStoreProductId.getEntries().iterator();
            Object productMatch;
            do {
               if (!productIterator.hasNext()) {
                  productMatch = null;
                  break;
               }
               productMatch = productIterator.next();
            } while (!Intrinsics.areEqual(((EnumStoreProductId)productMatch).getProductId(), productId));
            EnumStoreProductId storeProductId = (EnumStoreProductId)productMatch;
            // An unmatched product skips to the default below without a Crashlytics record.
            if (storeProductId != null) {
               switch (storeProductId) {
                  case SkuFullAccess: {
                     Object basePlanMatch = null;
                     Iterator basePlanIterator = EnumSkuFullAccessBasePlanId.getEntries().iterator();
                     while (basePlanIterator.hasNext()) {
                        Object candidate = basePlanIterator.next();
                        if (Intrinsics.areEqual(((EnumSkuFullAccessBasePlanId)candidate).getBasePlanId(), basePlanId)) {
                           basePlanMatch = candidate;
                           break;
                        }
                     }
                     EnumSkuFullAccessBasePlanId basePlan = (EnumSkuFullAccessBasePlanId)basePlanMatch;
                     if (basePlan != null) {
                        switch (basePlan) {
                           case MonthlyAutoRenewing: {
                              // Unlike first in the period helper, firstOrNull returns null on an
                              // empty list, so no phases yields "UNKNOWN" without any Crashlytics
                              // record.
                              ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase)CollectionsKt.firstOrNull(pricingPhases);
                              if (pricingPhase != null) {
                                 String formattedPrice = pricingPhase.getFormattedPrice();
                                 // A null formatted price also keeps the "UNKNOWN" default.
                                 if (formattedPrice == null) {
                                    return result;
                                 }
                                 result = formattedPrice;
                              }
                              return result;
                           }
                           default:
                              throw new NoWhenBranchMatchedException();
                        }
                     }
                     return result;
                  }
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            }
            return result;
         } catch (Exception exception) {
            // Exceptions here include NoWhenBranchMatchedException from either default branch; the
            // method still returns "UNKNOWN".
            FirebaseCrashlytics.getInstance().recordException(exception);
         }
         return result;
      }

      /**
       * Follows the same lookup as getPeriodDescription and, for MonthlyAutoRenewing, computes its
       * result the same way: the period name of the first pricing phase's billing period, or
       * "UNKNOWN" on any fallback.
       */
      public final String getFormattedPriceForDoubleConversion(String productId, String basePlanId, List pricingPhases) {
         String result = "UNKNOWN";
         try {
            Iterator productIterator = EnumStoreProductId.getEntries().iterator();
            Object productMatch;
            do {
               if (!productIterator.hasNext()) {
                  productMatch = null;
                  break;
               }
               productMatch = productIterator.next();
            } while (!Intrinsics.areEqual(((EnumStoreProductId)productMatch).getProductId(), productId));
            EnumStoreProductId storeProductId = (EnumStoreProductId)productMatch;
            if (storeProductId != null) {
               switch (storeProductId) {
                  case SkuFullAccess: {
                     Object basePlanMatch = null;
                     Iterator basePlanIterator = EnumSkuFullAccessBasePlanId.getEntries().iterator();
                     while (basePlanIterator.hasNext()) {
                        Object candidate = basePlanIterator.next();
                        if (Intrinsics.areEqual(((EnumSkuFullAccessBasePlanId)candidate).getBasePlanId(), basePlanId)) {
                           basePlanMatch = candidate;
                           break;
                        }
                     }
                     EnumSkuFullAccessBasePlanId basePlan = (EnumSkuFullAccessBasePlanId)basePlanMatch;
                     if (basePlan != null) {
                        switch (basePlan) {
                           case MonthlyAutoRenewing: {
                              LibraryBillingIAPHelper.Companion billingHelper = LibraryBillingIAPHelper.Companion;
                              // As in getPeriodDescription, an empty phase list throws here and is
                              // recorded before "UNKNOWN" is returned.
                              String billingPeriod = ((ProductDetails.PricingPhase)CollectionsKt.first(pricingPhases)).getBillingPeriod();
                              Intrinsics.checkNotNullExpressionValue(billingPeriod, "getBillingPeriod(...)");
                              return billingHelper.getPeriodName(billingPeriod);
                           }
                           default:
                              throw new NoWhenBranchMatchedException();
                        }
                     }
                     return result;
                  }
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            }
            return result;
         } catch (Exception exception) {
            // As in the other helpers, a failure is recorded and the "UNKNOWN" default is
            // returned.
            FirebaseCrashlytics.getInstance().recordException(exception);
         }
         return result;
      }

      /**
       * Takes a marker argument that it ignores and delegates to the no-argument constructor; the
       * static Companion field is created through it.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
