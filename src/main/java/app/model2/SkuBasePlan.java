/*
 * Describes one subscription base plan of a store product: its ids, offer token, period text,
 * benefits and two display strings, as a value object. SkuInfo.Companion.fromProductDetails builds
 * one per subscription offer, filling the text fields with "UNKNOWN" when, for example, the
 * product or plan id is not recognised. Equality and hashing cover all seven fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SkuBasePlan {
   /**
    * Base plan id from the offer. It and the offer token are required, while offerId below may be
    * null.
    */
   public final String basePlanId;
   public final String offerToken;
   public final String offerId;
   public final String periodDescription;
   /**
    * Raw list, stored as given without copying and compared element by element in equals.
    */
   public final List benefits;
   public final String formattedPrice;
   public final String formattedPriceForDoubleConversion;

   /**
    * Only offerId skips the null check. Any other argument that is null makes construction throw,
    * with the checks running in argument order.
    */
   public SkuBasePlan(String skuBasePlanId, String skuBasePlanOfferToken, String offerId, String skuBasePlanPeriodDescription, List skuBasePlanBenefits, String skuBasePlanFormattedPrice, String skuBasePlanFormattedPriceForDoubleConversion) {
      Intrinsics.checkNotNullParameter(skuBasePlanId, "skuBasePlanId");
      Intrinsics.checkNotNullParameter(skuBasePlanOfferToken, "skuBasePlanOfferToken");
      Intrinsics.checkNotNullParameter(skuBasePlanPeriodDescription, "skuBasePlanPeriodDescription");
      Intrinsics.checkNotNullParameter(skuBasePlanBenefits, "skuBasePlanBenefits");
      Intrinsics.checkNotNullParameter(skuBasePlanFormattedPrice, "skuBasePlanFormattedPrice");
      Intrinsics.checkNotNullParameter(skuBasePlanFormattedPriceForDoubleConversion, "skuBasePlanFormattedPriceForDoubleConversion");
      this.basePlanId = skuBasePlanId;
      this.offerToken = skuBasePlanOfferToken;
      // Stored even when null; equals compares it null-safely.
      this.offerId = offerId;
      this.periodDescription = skuBasePlanPeriodDescription;
      this.benefits = skuBasePlanBenefits;
      this.formattedPrice = skuBasePlanFormattedPrice;
      this.formattedPriceForDoubleConversion = skuBasePlanFormattedPriceForDoubleConversion;
   }

   /**
    * Only four fields have getters; offerId, benefits and the double-conversion string are read
    * through the public fields.
    */
   public final String getFormattedPrice() {
      return this.formattedPrice;
   }

   public final String getBasePlanId() {
      return this.basePlanId;
   }

   public final String getOfferToken() {
      return this.offerToken;
   }

   public final String getPeriodDescription() {
      return this.periodDescription;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SkuBasePlan)) {
         return false;
      } else {
         SkuBasePlan that = (SkuBasePlan)other;
         if (!Intrinsics.areEqual(this.basePlanId, that.basePlanId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.offerToken, that.offerToken)) {
            return false;
         } else if (!Intrinsics.areEqual(this.offerId, that.offerId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.periodDescription, that.periodDescription)) {
            return false;
         } else if (!Intrinsics.areEqual(this.benefits, that.benefits)) {
            return false;
         } else if (!Intrinsics.areEqual(this.formattedPrice, that.formattedPrice)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.formattedPriceForDoubleConversion, that.formattedPriceForDoubleConversion);
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash chain starts with basePlanId and offerToken; the trailing times 31 makes room for
      // offerId.
      int result = (this.basePlanId.hashCode() * 31 + this.offerToken.hashCode()) * 31;
      String offerId = this.offerId;
      // A null offerId adds 0. Each of the remaining four fields folds in as the previous value
      // times 31 plus the field's hash, in declaration order.
      return ((((result + (offerId == null ? 0 : offerId.hashCode())) * 31 + this.periodDescription.hashCode()) * 31 + this.benefits.hashCode()) * 31 + this.formattedPrice.hashCode()) * 31 + this.formattedPriceForDoubleConversion.hashCode();
   }

   @Override
   public String toString() {
      String basePlanId = this.basePlanId;
      String offerToken = this.offerToken;
      String offerId = this.offerId;
      String periodDescription = this.periodDescription;
      List benefits = this.benefits;
      String formattedPrice = this.formattedPrice;
      String formattedPriceForDoubleConversion = this.formattedPriceForDoubleConversion;
      StringBuilder builder = new StringBuilder();
      // The labels carry the constructor's skuBasePlan prefix instead of the short field names,
      // and offerId is printed under skuBasePlanOfferId.
      builder.append("SkuBasePlan(skuBasePlanId=");
      builder.append(basePlanId);
      builder.append(", skuBasePlanOfferToken=");
      builder.append(offerToken);
      builder.append(", skuBasePlanOfferId=");
      builder.append(offerId);
      builder.append(", skuBasePlanPeriodDescription=");
      builder.append(periodDescription);
      builder.append(", skuBasePlanBenefits=");
      builder.append(benefits);
      builder.append(", skuBasePlanFormattedPrice=");
      builder.append(formattedPrice);
      builder.append(", skuBasePlanFormattedPriceForDoubleConversion=");
      builder.append(formattedPriceForDoubleConversion);
      builder.append(")");
      return builder.toString();
   }
}
