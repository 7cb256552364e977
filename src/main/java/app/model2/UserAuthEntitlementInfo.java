/*
 * Holds a user's entitlement and subscription status: whether access is granted and until when,
 * the stated reason, billing problems, trial and subscription history, trip count and charge
 * vendor details. Seventeen values are fixed at construction, and equals, hashCode and toString
 * cover exactly those seventeen in parameter order. A second constructor fills defaults for the
 * last eight parameters from a bit mask.
 */
package app.model2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserAuthEntitlementInfo {

    public final boolean isEntitled;
    /**
     * Boxed, so it may be null; equals compares it null-safely, so two null expiries are equal.
     */
    public final Long entitledExpiryDateUTCLong;
    public final boolean isEntitlementChargedFor;
    public final String entitlementReasonHeading;
    public final String entitlementReasonDescription;
    /**
     * Boxed and nullable like the expiry, and compared and hashed the same way.
     */
    public final Long entitlementReasonRelatedDateUTCLong;
    public final boolean isSyncingToCloud;
    public final boolean isNotEntitledBillingOrAccountProblem;
    /**
     * A raw ArrayList whose element type the code does not fix. The constructor stores the passed
     * list itself, so later changes to that list show through this object and change its hashCode
     * and equality.
     */
    public final ArrayList priceChangeConfirmationRequired;
    public final boolean isSubscriber;
    public final boolean isInFreeTrialPeriod;
    public final boolean hasSubscribedAtLeastOnce;
    /**
     * Unboxed, so it always holds a value; the defaulting constructor puts 0L here when its bit is
     * set.
     */
    public final long accountCreationDateUTCLong;
    public final Long freeTrialExtendedOnDateUTCLong;
    /**
     * Plain int with no range check; the defaulting constructor puts 0 here when its bit is set.
     */
    public final int tripsEverLogged;
    public final String entitlementChargeVendor;
    public final String entitlementChargeVendorChargeIdentifier;
    // IsGracePeriodEligible: an expired entitlement still counts for 48 hours.
    public boolean isGracePeriodEligible;

    /**
     * Stores every argument as given with no null checks, so any reference parameter may be null,
     * including the list and the vendor strings.
     */
    public UserAuthEntitlementInfo(boolean theIsEntitled, Long entitledExpiryDateUTCLong, boolean theIsEntitlementChargedFor, String entitlementReasonHeading, String entitlementReasonDescription, Long theEntitlementReasonRelatedDateUTCLong, boolean isSyncingToCloud, boolean isNotEntitledBillingOrAccountProblem, ArrayList priceChangeConfirmationRequired, boolean isSubscriber, boolean isInFreeTrialPeriod, boolean hasSubscribedAtLeastOnce, long accountCreationDateUTCLong, Long freeTrialExtendedOnDateUTCLong, int tripsEverLogged, String entitlementChargeVendor, String entitlementChargeVendorChargeIdentifier) {
        this.isEntitled = theIsEntitled;
        this.entitledExpiryDateUTCLong = entitledExpiryDateUTCLong;
        this.isEntitlementChargedFor = theIsEntitlementChargedFor;
        this.entitlementReasonHeading = entitlementReasonHeading;
        this.entitlementReasonDescription = entitlementReasonDescription;
        this.entitlementReasonRelatedDateUTCLong = theEntitlementReasonRelatedDateUTCLong;
        this.isSyncingToCloud = isSyncingToCloud;
        this.isNotEntitledBillingOrAccountProblem = isNotEntitledBillingOrAccountProblem;
        this.priceChangeConfirmationRequired = priceChangeConfirmationRequired;
        this.isSubscriber = isSubscriber;
        this.isInFreeTrialPeriod = isInFreeTrialPeriod;
        this.hasSubscribedAtLeastOnce = hasSubscribedAtLeastOnce;
        this.accountCreationDateUTCLong = accountCreationDateUTCLong;
        this.freeTrialExtendedOnDateUTCLong = freeTrialExtendedOnDateUTCLong;
        this.tripsEverLogged = tripsEverLogged;
        this.entitlementChargeVendor = entitlementChargeVendor;
        this.entitlementChargeVendorChargeIdentifier = entitlementChargeVendorChargeIdentifier;
    }

    public final long getAccountCreationDateUTCLong() {
        return this.accountCreationDateUTCLong;
    }

    public final String getEntitlementChargeVendor() {
        return this.entitlementChargeVendor;
    }

    public final String getEntitlementChargeVendorChargeIdentifier() {
        return this.entitlementChargeVendorChargeIdentifier;
    }

    public final String getEntitlementReasonDescription() {
        return this.entitlementReasonDescription;
    }

    public final String getEntitlementReasonHeading() {
        return this.entitlementReasonHeading;
    }

    public final Long getEntitledExpiryDateUTCLong() {
        return this.entitledExpiryDateUTCLong;
    }

    public final Long getEntitlementReasonRelatedDateUTCLong() {
        return this.entitlementReasonRelatedDateUTCLong;
    }

    public final Long getFreeTrialExtendedOnDateUTCLong() {
        return this.freeTrialExtendedOnDateUTCLong;
    }

    /**
     * Reads the same field as hasSubscribedAtLeastOnce() further down, so the two accessors always
     * agree.
     */
    public final boolean getHasSubscribedAtLeastOnce() {
        return this.hasSubscribedAtLeastOnce;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also changes this object's
     * equality and hash.
     */
    public final ArrayList getPriceChangeConfirmationRequired() {
        return this.priceChangeConfirmationRequired;
    }

    public final int getTripsEverLogged() {
        return this.tripsEverLogged;
    }

    public final boolean isEntitled() {
        return this.isEntitled;
    }

    public final boolean isEntitlementChargedFor() {
        return this.isEntitlementChargedFor;
    }

    public final boolean isInFreeTrialPeriod() {
        return this.isInFreeTrialPeriod;
    }

    /**
     * Stored independently of isEntitled; nothing in this class ties the two flags together.
     */
    public final boolean isNotEntitledBillingOrAccountProblem() {
        return this.isNotEntitledBillingOrAccountProblem;
    }

    public final boolean isSubscriber() {
        return this.isSubscriber;
    }

    public final boolean isSyncingToCloud() {
        return this.isSyncingToCloud;
    }

    public String toString() {
        boolean isEntitled = this.isEntitled;
        Long entitledExpiryDateUTCLong = this.entitledExpiryDateUTCLong;
        boolean isEntitlementChargedFor = this.isEntitlementChargedFor;
        String entitlementReasonHeading = this.entitlementReasonHeading;
        String entitlementReasonDescription = this.entitlementReasonDescription;
        Long entitlementReasonRelatedDateUTCLong = this.entitlementReasonRelatedDateUTCLong;
        boolean isSyncingToCloud = this.isSyncingToCloud;
        boolean isNotEntitledBillingOrAccountProblem = this.isNotEntitledBillingOrAccountProblem;
        ArrayList priceChangeConfirmationRequired = this.priceChangeConfirmationRequired;
        boolean isSubscriber = this.isSubscriber;
        boolean isInFreeTrialPeriod = this.isInFreeTrialPeriod;
        boolean hasSubscribedAtLeastOnce = this.hasSubscribedAtLeastOnce;
        long accountCreationDateUTCLong = this.accountCreationDateUTCLong;
        Long freeTrialExtendedOnDateUTCLong = this.freeTrialExtendedOnDateUTCLong;
        int tripsEverLogged = this.tripsEverLogged;
        String entitlementChargeVendor = this.entitlementChargeVendor;
        String entitlementChargeVendorChargeIdentifier = this.entitlementChargeVendorChargeIdentifier;
        StringBuilder sb = new StringBuilder();
        sb.append("UserAuthEntitlementInfo(");
        sb.append("isEntitled=");
        sb.append(isEntitled);
        // Labels the expiry as isEntitledExpiryDateUTCLong rather than the field name, so log
        // searches need that text.
        sb.append(", isEntitledExpiryDateUTCLong=");
        sb.append(entitledExpiryDateUTCLong);
        sb.append(", isEntitlementChargedFor=");
        sb.append(isEntitlementChargedFor);
        sb.append(", entitlementReasonHeading=");
        sb.append(entitlementReasonHeading);
        sb.append(", entitlementReasonDescription=");
        sb.append(entitlementReasonDescription);
        sb.append(", entitlementReasonRelatedDateUTCLong=");
        sb.append(entitlementReasonRelatedDateUTCLong);
        sb.append(", isSyncingToCloud=");
        sb.append(isSyncingToCloud);
        sb.append(", isNotEntitledBillingOrAccountProblem=");
        sb.append(isNotEntitledBillingOrAccountProblem);
        sb.append(", priceChangeConfirmationRequired=");
        sb.append(priceChangeConfirmationRequired);
        sb.append(", isSubscriber=");
        sb.append(isSubscriber);
        sb.append(", isInFreeTrialPeriod=");
        sb.append(isInFreeTrialPeriod);
        sb.append(", hasSubscribedAtLeastOnce=");
        sb.append(hasSubscribedAtLeastOnce);
        sb.append(", accountCreationDateUTCLong=");
        sb.append(accountCreationDateUTCLong);
        sb.append(", freeTrialExtendedOnDateUTCLong=");
        sb.append(freeTrialExtendedOnDateUTCLong);
        sb.append(", tripsEverLogged=");
        sb.append(tripsEverLogged);
        sb.append(", entitlementChargeVendor=");
        sb.append(entitlementChargeVendor);
        sb.append(", entitlementChargeVendorChargeIdentifier=");
        sb.append(entitlementChargeVendorChargeIdentifier);
        sb.append(")");
        return sb.toString();
    }

    public int hashCode() {
        // Chains all seventeen stored fields in constructor order, multiplying by 31 at each step.
        // Nulls add 0 and booleans add 1231 or 1237. For isEntitled true and a null expiry:
        // 1231*31 = 38161, plus 0, times 31 = 1182991, before the charged flag is added. Products
        // may overflow and wrap, which hashing tolerates.
        int isEntitledHash = Boolean.hashCode(this.isEntitled) * 31;
        Long expiryDate = this.entitledExpiryDateUTCLong;
        int chargedForHash = (((isEntitledHash + (expiryDate == null ? 0 : expiryDate.hashCode())) * 31) + Boolean.hashCode(this.isEntitlementChargedFor)) * 31;
        String heading = this.entitlementReasonHeading;
        int headingHash = (chargedForHash + (heading == null ? 0 : heading.hashCode())) * 31;
        String description = this.entitlementReasonDescription;
        int descriptionHash = (headingHash + (description == null ? 0 : description.hashCode())) * 31;
        Long relatedDate = this.entitlementReasonRelatedDateUTCLong;
        int billingProblemHash = (((((descriptionHash + (relatedDate == null ? 0 : relatedDate.hashCode())) * 31) + Boolean.hashCode(this.isSyncingToCloud)) * 31) + Boolean.hashCode(this.isNotEntitledBillingOrAccountProblem)) * 31;
        ArrayList priceChanges = this.priceChangeConfirmationRequired;
        int accountCreationHash = (((((((((billingProblemHash + (priceChanges == null ? 0 : priceChanges.hashCode())) * 31) + Boolean.hashCode(this.isSubscriber)) * 31) + Boolean.hashCode(this.isInFreeTrialPeriod)) * 31) + Boolean.hashCode(this.hasSubscribedAtLeastOnce)) * 31) + Long.hashCode(this.accountCreationDateUTCLong)) * 31;
        Long trialExtendedOn = this.freeTrialExtendedOnDateUTCLong;
        int tripsHash = (((accountCreationHash + (trialExtendedOn == null ? 0 : trialExtendedOn.hashCode())) * 31) + Integer.hashCode(this.tripsEverLogged)) * 31;
        String vendor = this.entitlementChargeVendor;
        int vendorHash = (tripsHash + (vendor == null ? 0 : vendor.hashCode())) * 31;
        String chargeIdentifier = this.entitlementChargeVendorChargeIdentifier;
        return vendorHash + (chargeIdentifier != null ? chargeIdentifier.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserAuthEntitlementInfo)) {
            return false;
        }
        UserAuthEntitlementInfo userAuthEntitlementInfo = (UserAuthEntitlementInfo) other;
        // Checks isEntitled first, then the other sixteen fields in constructor order, and returns
        // false at the first mismatch. Reference fields go through Intrinsics.areEqual, which
        // treats two nulls as equal and otherwise calls equals on this object's value.
        if (this.isEntitled != userAuthEntitlementInfo.isEntitled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entitledExpiryDateUTCLong, userAuthEntitlementInfo.entitledExpiryDateUTCLong) || this.isEntitlementChargedFor != userAuthEntitlementInfo.isEntitlementChargedFor || !Intrinsics.areEqual(this.entitlementReasonHeading, userAuthEntitlementInfo.entitlementReasonHeading) || !Intrinsics.areEqual(this.entitlementReasonDescription, userAuthEntitlementInfo.entitlementReasonDescription) || !Intrinsics.areEqual(this.entitlementReasonRelatedDateUTCLong, userAuthEntitlementInfo.entitlementReasonRelatedDateUTCLong) || this.isSyncingToCloud != userAuthEntitlementInfo.isSyncingToCloud || this.isNotEntitledBillingOrAccountProblem != userAuthEntitlementInfo.isNotEntitledBillingOrAccountProblem || !Intrinsics.areEqual(this.priceChangeConfirmationRequired, userAuthEntitlementInfo.priceChangeConfirmationRequired) || this.isSubscriber != userAuthEntitlementInfo.isSubscriber || this.isInFreeTrialPeriod != userAuthEntitlementInfo.isInFreeTrialPeriod || this.hasSubscribedAtLeastOnce != userAuthEntitlementInfo.hasSubscribedAtLeastOnce || this.accountCreationDateUTCLong != userAuthEntitlementInfo.accountCreationDateUTCLong || !Intrinsics.areEqual(this.freeTrialExtendedOnDateUTCLong, userAuthEntitlementInfo.freeTrialExtendedOnDateUTCLong) || this.tripsEverLogged != userAuthEntitlementInfo.tripsEverLogged || !Intrinsics.areEqual(this.entitlementChargeVendor, userAuthEntitlementInfo.entitlementChargeVendor) || !Intrinsics.areEqual(this.entitlementChargeVendorChargeIdentifier, userAuthEntitlementInfo.entitlementChargeVendorChargeIdentifier)) {
            return false;
        }
        return true;
    }

    // Bits 9 to 16 of defaultsMask select the default value for the trailing parameters
    public UserAuthEntitlementInfo(boolean isEntitled, Long entitledExpiryDateUTCLong, boolean isEntitlementChargedFor, String entitlementReasonHeading, String entitlementReasonDescription, Long entitlementReasonRelatedDateUTCLong, boolean isSyncingToCloud, boolean isNotEntitledBillingOrAccountProblem, ArrayList priceChangeConfirmationRequired, boolean isSubscriber, boolean isInFreeTrialPeriod, boolean hasSubscribedAtLeastOnce, long accountCreationDateUTCLong, Long freeTrialExtendedOnDateUTCLong, int tripsEverLogged, String entitlementChargeVendor, String entitlementChargeVendorChargeIdentifier, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 4608 (512 + 4096) makes isSubscriber false and accountCreationDateUTCLong 0L while
        // the rest pass through. The other defaults are false for the two remaining flags, null
        // for the trial date and both vendor strings, and 0 for trips. Bits below 512 change
        // nothing, so the first nine arguments are always used as given. marker is ignored.
        this(isEntitled, entitledExpiryDateUTCLong, isEntitlementChargedFor, entitlementReasonHeading, entitlementReasonDescription, entitlementReasonRelatedDateUTCLong, isSyncingToCloud, isNotEntitledBillingOrAccountProblem, priceChangeConfirmationRequired, (defaultsMask & 512) != 0 ? false : isSubscriber, (defaultsMask & 1024) != 0 ? false : isInFreeTrialPeriod, (defaultsMask & 2048) != 0 ? false : hasSubscribedAtLeastOnce, (defaultsMask & 4096) != 0 ? 0L : accountCreationDateUTCLong, (defaultsMask & 8192) != 0 ? null : freeTrialExtendedOnDateUTCLong, (defaultsMask & 16384) != 0 ? 0 : tripsEverLogged, (32768 & defaultsMask) != 0 ? null : entitlementChargeVendor, (defaultsMask & 65536) != 0 ? null : entitlementChargeVendorChargeIdentifier);
    }

    /**
     * A second accessor for the flag getHasSubscribedAtLeastOnce also returns; both read the same
     * field.
     */
    public final boolean hasSubscribedAtLeastOnce() {
        return this.hasSubscribedAtLeastOnce;
    }
}
