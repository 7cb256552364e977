/*
 * Holds the signed-in user's identity, API token, entitlement state and app settings as one
 * Parcelable value, and converts it to and from the stored LocalAuthentication record.
 * Factory.fromLocalModel decodes the stored identity strings through DeviceHelper, parses the
 * entitlement JSON from the user code and the settings JSON from the settings code, falling back
 * to a SharedPreferences entry when the record has no settings code, and passes every parsed value
 * to the main constructor. toLocalModel goes the other way and keeps only identity, the two codes
 * and the debug flag. writeToParcel and the Parcel constructor share one fixed field order, and
 * shouldBeReplacedBy relies on isDifferentFrom's field-by-field comparison.
 */
package za.co.elrebex.triplogbookandroid.models;

import app.data.ElreBexPreferences;

import app.device.DeviceHelper;

import app.parcel.ParcelableExtensionsKt;

import app.model.LocalAuthentication;

import app.model2.UserAuthEntitlementInfo;
import app.model2.UserAuthSettingsInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import prefs.SharedPreferenceEntry;
import prefs.SharedPreferenceStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * Authentication, entitlement and settings information of the local user.
 */
public final class UserAuthenticationInfo implements Parcelable {
    /**
     * One Factory instance with no state of its own, so any caller can use it. The field named
     * factory near the end of the class holds this same instance.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Held in plain decoded form. toLocalModel encodes it again through DeviceHelper before it is
     * stored, and fromLocalModel decodes it on the way back.
     */
    public String userId;
    public String apiToken;
    public String firstName;
    public String emailAddress;
    /**
     * The encoded entitlement string as stored in the local record. It is kept as is,
     * Factory.parseEntitlementInfo turns it into the entitlement fields below, and toLocalModel
     * stores it unchanged.
     */
    public String code;
    public boolean isEntitled;
    /**
     * Nullable on purpose: null means the entitlement has no expiry date. Both the parcel round
     * trip and equals keep null apart from any number.
     */
    public Long entitledExpiryDateUtc;
    public boolean isEntitlementChargedFor;
    public String entitlementReasonHeading;
    public String entitlementReasonDescription;
    public Long entitlementReasonRelatedDateUtc;
    public boolean isSyncToCloud;
    public boolean deviceInDebugMode;
    public boolean isNotEntitledBillingOrAccountProblem;
    /**
     * Never null in practice: fromLocalModel swaps a missing list for an empty one, and the Parcel
     * constructor always builds a new list. hashCode calls hashCode on it directly.
     */
    @NonNull
    public ArrayList<UserEntitlementPriceChangeConfirmationRequired> priceChangeConfirmationRequired;
    /**
     * The encoded settings string that Factory.parseTrialInfo reads. It is null only when neither
     * the local record nor the preference store supplies one, and in that case the settings fields
     * take parseTrialInfo's fixed fallback values.
     */
    public String settingsCode;
    public boolean hasConsentForUsageData;
    public boolean isEntitlementSubscriber;
    public boolean forceSubscriptionDecision;
    public boolean haveStats;
    /**
     * Primitive, so the Parcel constructor maps a missing value to 0 instead of null.
     */
    public long latestAppVersionCode;
    /**
     * Must stay non-null. The Parcel constructor turns a null read into "" to keep that rule.
     */
    @NonNull
    public String latestAppVersionName;
    public boolean isInFreeTrialPeriod;
    public boolean hasSubscribedAtLeastOnce;
    public long accountCreationDateUtc;
    public Long freeTrialExtendedOnDateUtc;
    public int tripsEverLogged;
    public boolean usesLegacyVehicleConnections;
    @Nullable
    public String chargeVendor;
    @Nullable
    public String chargeVendorChargeIdentifier;
    public boolean isEventsInDebugMode;
    public boolean canUsePlaceTrigger;
    // From the entitlement's IsGracePeriodEligible: an expired entitlement still counts for 48 hours.
    public boolean gracePeriodEligible;

    // WARNING!
    // Any changes here to the class need to be reflected in the [writeToParcel()], the [UserAuthenticationInfo(parcel)] constructor, and the [equals] method.

    public UserAuthenticationInfo(
            @NonNull String userAuthUserId,
            @NonNull String userAuthUserApiToken,
            @NonNull String userAuthUserFirstName,
            @NonNull String userAuthUserEmailAddress,
            @NonNull String userAuthCode,
            boolean userAuthIsEntitled,
            Long userAuthIsEntitledExpiryDateUTCLong,
            boolean userAuthIsEntitlementChargedFor,
            String userAuthEntitlementReasonHeading,
            String userAuthEntitlementReasonDescription,
            Long userAuthEntitlementReasonRelatedDateUTCLong,
            boolean userAuthIsSyncToCloud,
            boolean userAuthDeviceInDebugMode,
            boolean userAuthIsNotEntitledBillingOrAccountProblem,
            @NonNull ArrayList<UserEntitlementPriceChangeConfirmationRequired> userAuthEntitlementPriceChangeConfirmationRequired,
            String userAuthSettingsCode,
            boolean userAuthHasConsentForUsageData,
            boolean userAuthEntitlementIsSubscriber,
            boolean userAuthForceSubscriptionDecision,
            boolean userAuthHaveStats,
            long userAuthLatestAppVersionCode,
            @NonNull String userAuthLatestAppVersionName,
            boolean userAuthEntitlementIsInFreeTrialPeriod,
            boolean userAuthEntitlementHasSubscribedAtLeastOnce,
            long userAuthAccountCreationDateUTCLong,
            Long userAuthEntitlementFreeTrialExtendedOnDateUTCLong,
            int userAuthEntitlementTripsEverLogged,
            boolean userSettingUsesLegacyVehicleConnections,
            @Nullable String userAuthEntitlementChargeVendor,
            @Nullable String userAuthEntitlementChargeVendorChargeIdentifier,
            boolean userAuthEventsInDebugMode,
            boolean userAuthCanUsePlaceTrigger) {
        // Stores each argument by reference. The price change list is not copied, so later changes
        // to the caller's list show up here. gracePeriodEligible has no parameter and stays false
        // unless the Parcel constructor or fromLocalModel sets it afterwards.
        this.userId = userAuthUserId;
        this.apiToken = userAuthUserApiToken;
        this.firstName = userAuthUserFirstName;
        this.emailAddress = userAuthUserEmailAddress;
        this.code = userAuthCode;
        this.isEntitled = userAuthIsEntitled;
        this.entitledExpiryDateUtc = userAuthIsEntitledExpiryDateUTCLong;
        this.isEntitlementChargedFor = userAuthIsEntitlementChargedFor;
        this.entitlementReasonHeading = userAuthEntitlementReasonHeading;
        this.entitlementReasonDescription = userAuthEntitlementReasonDescription;
        this.entitlementReasonRelatedDateUtc = userAuthEntitlementReasonRelatedDateUTCLong;
        this.isSyncToCloud = userAuthIsSyncToCloud;
        this.deviceInDebugMode = userAuthDeviceInDebugMode;
        this.isNotEntitledBillingOrAccountProblem = userAuthIsNotEntitledBillingOrAccountProblem;
        this.priceChangeConfirmationRequired = userAuthEntitlementPriceChangeConfirmationRequired;
        this.settingsCode = userAuthSettingsCode;
        this.hasConsentForUsageData = userAuthHasConsentForUsageData;
        this.isEntitlementSubscriber = userAuthEntitlementIsSubscriber;
        this.forceSubscriptionDecision = userAuthForceSubscriptionDecision;
        this.haveStats = userAuthHaveStats;
        this.latestAppVersionCode = userAuthLatestAppVersionCode;
        this.latestAppVersionName = userAuthLatestAppVersionName;
        this.isInFreeTrialPeriod = userAuthEntitlementIsInFreeTrialPeriod;
        this.hasSubscribedAtLeastOnce = userAuthEntitlementHasSubscribedAtLeastOnce;
        this.accountCreationDateUtc = userAuthAccountCreationDateUTCLong;
        this.freeTrialExtendedOnDateUtc = userAuthEntitlementFreeTrialExtendedOnDateUTCLong;
        this.tripsEverLogged = userAuthEntitlementTripsEverLogged;
        this.usesLegacyVehicleConnections = userSettingUsesLegacyVehicleConnections;
        this.chargeVendor = userAuthEntitlementChargeVendor;
        this.chargeVendorChargeIdentifier = userAuthEntitlementChargeVendorChargeIdentifier;
        this.isEventsInDebugMode = userAuthEventsInDebugMode;
        this.canUsePlaceTrigger = userAuthCanUsePlaceTrigger;
    }

    /**
     * Android rebuilds instances from a Parcel through this field. createFromParcel hands the
     * whole parcel to the Parcel constructor, which reads the fields in writeToParcel's order.
     */
    public static final Creator<UserAuthenticationInfo> CREATOR = new Creator<UserAuthenticationInfo>() {
        @Override
        public UserAuthenticationInfo createFromParcel(Parcel in) {
            return new UserAuthenticationInfo(in);
        }

        @Override
        public UserAuthenticationInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, ready for the
            // framework to fill.
            return new UserAuthenticationInfo[size];
        }
    };

    /**
     * The getters below return the stored fields with no conversion or copying. The alias block
     * further down maps other names onto the same fields.
     */
    public String getUserId() {
        return userId;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getCode() {
        return code;
    }

    public boolean isEntitled() {
        return isEntitled;
    }

    public Long getEntitledExpiryDateUtc() {
        return entitledExpiryDateUtc;
    }

    public boolean isEntitlementChargedFor() {
        return isEntitlementChargedFor;
    }

    public String getEntitlementReasonHeading() {
        return entitlementReasonHeading;
    }

    public String getEntitlementReasonDescription() {
        return entitlementReasonDescription;
    }

    public Long getEntitlementReasonRelatedDateUtc() {
        return entitlementReasonRelatedDateUtc;
    }

    public boolean isSyncToCloud() {
        return isSyncToCloud;
    }

    public boolean isDeviceInDebugMode() {
        return deviceInDebugMode;
    }

    public boolean isNotEntitledBillingOrAccountProblem() {
        return isNotEntitledBillingOrAccountProblem;
    }

    @NonNull
    public ArrayList<UserEntitlementPriceChangeConfirmationRequired> getPriceChangeConfirmationRequired() {
        // Returns the live list, so changing it changes this object and the result of equals and
        // hashCode.
        return priceChangeConfirmationRequired;
    }

    public String getSettingsCode() {
        return settingsCode;
    }

    public boolean getHasConsentForUsageData() {
        return hasConsentForUsageData;
    }

    public boolean isEntitlementSubscriber() {
        return isEntitlementSubscriber;
    }

    public boolean getForceSubscriptionDecision() {
        return forceSubscriptionDecision;
    }

    public boolean getHaveStats() {
        return haveStats;
    }

    public long getLatestAppVersionCode() {
        return latestAppVersionCode;
    }

    @NonNull
    public String getLatestAppVersionName() {
        return latestAppVersionName;
    }

    public boolean isInFreeTrialPeriod() {
        return isInFreeTrialPeriod;
    }

    public boolean getHasSubscribedAtLeastOnce() {
        return hasSubscribedAtLeastOnce;
    }

    public Long getFreeTrialExtendedOnDateUtc() {
        return freeTrialExtendedOnDateUtc;
    }

    public int getTripsEverLogged() {
        return tripsEverLogged;
    }

    public boolean isEventsInDebugMode() {
        return isEventsInDebugMode;
    }

    public boolean getCanUsePlaceTrigger() {
        return canUsePlaceTrigger;
    }

    /* The names DataApi, the account screens and the JSON adapter read these values by. */
    public String getAuthUserId() { return userId; }
    public String getAuthToken() { return apiToken; }
    public String getAuthFirstName() { return firstName; }
    public String getAuthEmailAddress() { return emailAddress; }
    /**
     * Returns the raw encoded entitlement string, not a parsed object. Callers that need fields
     * should use Factory.parseEntitlementInfo or the entitlement getters.
     */
    public String getAuthEntitlementInfo() { return code; }
    public boolean getAuthDeviceInDebugMode() { return deviceInDebugMode; }
    /**
     * Returns the raw encoded settings string. Factory.parseTrialInfo is what reads it.
     */
    public String getAuthSettingsInfo() { return settingsCode; }
    public String getDisplayName() { return firstName; }
    public Long getEntitlementExpiryDate() { return entitledExpiryDateUtc; }
    /**
     * Reads isEntitled alone. It ignores both the expiry date and gracePeriodEligible, so any
     * grace handling has to combine these values itself.
     */
    public boolean getHasActiveEntitlement() { return isEntitled; }
    public boolean isGracePeriodEligible() { return gracePeriodEligible; }
    // The server's entitlement is the full access the add, edit and delete gates ask for.
    public boolean getHasFullAccess() { return isEntitled; }
    public boolean getHasAnalyticsConsent() { return hasConsentForUsageData; }
    public boolean isSubscribed() { return isEntitlementSubscriber; }
    // A signed-in user holds a token only after the email was verified.
    public boolean isVerified() { return apiToken != null && !apiToken.isEmpty(); }
    public boolean isReviewEnabled() { return haveStats; }
    public boolean canUsePlaceTrigger() { return canUsePlaceTrigger; }
    // The server sends no pause for DEED uploads, so they always sync.
    public boolean getDeedsSyncPaused() { return false; }
    /**
     * Delegates to isDifferentFrom. A new copy replaces this one when any field except the price
     * change list differs, gracePeriodEligible included.
     */
    public boolean shouldBeReplacedBy(@NonNull UserAuthenticationInfo newVersion) { return isDifferentFrom(newVersion); }

    /**
     * The form with a defaults mask: bit 31 set gives userAuthCanUsePlaceTrigger its default,
     * false. The marker is not read.
     */
    public UserAuthenticationInfo(String userAuthUserId, String userAuthUserApiToken, String userAuthUserFirstName, String userAuthUserEmailAddress, String userAuthCode, boolean userAuthIsEntitled, Long userAuthIsEntitledExpiryDateUTCLong, boolean userAuthIsEntitlementChargedFor, String userAuthEntitlementReasonHeading, String userAuthEntitlementReasonDescription, Long userAuthEntitlementReasonRelatedDateUTCLong, boolean userAuthIsSyncToCloud, boolean userAuthDeviceInDebugMode, boolean userAuthIsNotEntitledBillingOrAccountProblem, ArrayList<UserEntitlementPriceChangeConfirmationRequired> userAuthEntitlementPriceChangeConfirmationRequired, String userAuthSettingsCode, boolean userAuthHasConsentForUsageData, boolean userAuthEntitlementIsSubscriber, boolean userAuthForceSubscriptionDecision, boolean userAuthHaveStats, long userAuthLatestAppVersionCode, String userAuthLatestAppVersionName, boolean userAuthEntitlementIsInFreeTrialPeriod, boolean userAuthEntitlementHasSubscribedAtLeastOnce, long userAuthAccountCreationDateUTCLong, Long userAuthEntitlementFreeTrialExtendedOnDateUTCLong, int userAuthEntitlementTripsEverLogged, boolean userSettingUsesLegacyVehicleConnections, String userAuthEntitlementChargeVendor, String userAuthEntitlementChargeVendorChargeIdentifier, boolean userAuthEventsInDebugMode, boolean userAuthCanUsePlaceTrigger, int defaultsMask, Object marker) {
        // Only bit 31 of the mask is tested, through Integer.MIN_VALUE. For example, a mask of
        // 0x80000000 with true passed yields false, while a mask of 0 keeps the true. Every other
        // bit is ignored, and gracePeriodEligible is left false as in the main constructor.
        this(userAuthUserId, userAuthUserApiToken, userAuthUserFirstName, userAuthUserEmailAddress, userAuthCode, userAuthIsEntitled, userAuthIsEntitledExpiryDateUTCLong, userAuthIsEntitlementChargedFor, userAuthEntitlementReasonHeading, userAuthEntitlementReasonDescription, userAuthEntitlementReasonRelatedDateUTCLong, userAuthIsSyncToCloud, userAuthDeviceInDebugMode, userAuthIsNotEntitledBillingOrAccountProblem, userAuthEntitlementPriceChangeConfirmationRequired, userAuthSettingsCode, userAuthHasConsentForUsageData, userAuthEntitlementIsSubscriber, userAuthForceSubscriptionDecision, userAuthHaveStats, userAuthLatestAppVersionCode, userAuthLatestAppVersionName, userAuthEntitlementIsInFreeTrialPeriod, userAuthEntitlementHasSubscribedAtLeastOnce, userAuthAccountCreationDateUTCLong, userAuthEntitlementFreeTrialExtendedOnDateUTCLong, userAuthEntitlementTripsEverLogged, userSettingUsesLegacyVehicleConnections, userAuthEntitlementChargeVendor, userAuthEntitlementChargeVendorChargeIdentifier, userAuthEventsInDebugMode, (defaultsMask & Integer.MIN_VALUE) != 0 ? false : userAuthCanUsePlaceTrigger);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any mismatch shifts every
     * later field onto the wrong bytes. The first five strings go through requireNonNull, so a
     * null written for any of them throws NullPointerException here.
     */
    public UserAuthenticationInfo(Parcel in) {
        userId = Objects.requireNonNull(in.readString());
        apiToken = Objects.requireNonNull(in.readString());
        firstName = Objects.requireNonNull(in.readString());
        emailAddress = Objects.requireNonNull(in.readString());
        code = Objects.requireNonNull(in.readString());
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isEntitled = in.readByte() != 0;
        // readValue gives back the boxed Long that writeValue stored, or null when a null was
        // written. The instanceof check keeps null as null and unboxes anything else.
        Object entitledExpiryDateUtcValue = in.readValue(long.class.getClassLoader());
        entitledExpiryDateUtc = entitledExpiryDateUtcValue instanceof Long ? ((Long) entitledExpiryDateUtcValue).longValue() : null;
        isEntitlementChargedFor = in.readByte() != 0;
        entitlementReasonHeading = in.readString();
        entitlementReasonDescription = in.readString();
        Object entitlementReasonRelatedDateUtcValue = in.readValue(long.class.getClassLoader());
        entitlementReasonRelatedDateUtc = entitlementReasonRelatedDateUtcValue instanceof Long ? ((Long) entitlementReasonRelatedDateUtcValue).longValue() : null;
        isSyncToCloud = in.readByte() != 0;
        deviceInDebugMode = in.readByte() != 0;
        isNotEntitledBillingOrAccountProblem = in.readByte() != 0;
        {
            // Reads into a scratch list and copies it into a new list. The field therefore always
            // ends up as a non-null ArrayList, empty when nothing was written.
            ArrayList<UserEntitlementPriceChangeConfirmationRequired> tempUserAuthEntitlementPriceChangeConfirmationRequired = new ArrayList<>();

            ArrayList<UserEntitlementPriceChangeConfirmationRequired> ci = new ArrayList<>();
            in.readTypedList(ci, UserEntitlementPriceChangeConfirmationRequired.CREATOR);
            if (!ci.isEmpty()) {
                tempUserAuthEntitlementPriceChangeConfirmationRequired.addAll(ci);
            }

            priceChangeConfirmationRequired = tempUserAuthEntitlementPriceChangeConfirmationRequired;
        }
        settingsCode = in.readString();
        // These flags go through the ParcelableExtensionsKt helpers. Each read must line up with a
        // ParcelableExtensionsKt.writeBoolean call at the same position in writeToParcel.
        hasConsentForUsageData = ParcelableExtensionsKt.readBoolean(in);
        isEntitlementSubscriber = ParcelableExtensionsKt.readBoolean(in);
        forceSubscriptionDecision = ParcelableExtensionsKt.readBoolean(in);
        haveStats = ParcelableExtensionsKt.readBoolean(in);
        // writeToParcel boxes the primitive through writeValue, so a Long comes back here.
        // Anything else becomes null and then 0.
        Object latestAppVersionCodeValue = in.readValue(long.class.getClassLoader());
        @Nullable
        Long tempLatestAppVersionCode = latestAppVersionCodeValue instanceof Long ? ((Long) latestAppVersionCodeValue).longValue() : null;
        latestAppVersionCode = tempLatestAppVersionCode != null ? tempLatestAppVersionCode : 0L;
        String tempLatestAppVersionName = in.readString();
        // Turns a null name into "" so the @NonNull field holds. For example, if null was written,
        // the name reads as "" and equals against another "" succeeds.
        latestAppVersionName = tempLatestAppVersionName == null ? "" : tempLatestAppVersionName;
        isInFreeTrialPeriod = in.readByte() != 0;
        hasSubscribedAtLeastOnce = in.readByte() != 0;
        Object accountCreationDateUTCLongValue = in.readValue(long.class.getClassLoader());
        @Nullable
        Long tempAccountCreationDateUTCLong = accountCreationDateUTCLongValue instanceof Long ? ((Long) accountCreationDateUTCLongValue).longValue() : null;
        // Same rule as the version code: a missing or non-Long value becomes 0.
        accountCreationDateUtc = tempAccountCreationDateUTCLong != null ? tempAccountCreationDateUTCLong : 0L;
        Object freeTrialExtendedOnDateUTCLongValue = in.readValue(long.class.getClassLoader());
        freeTrialExtendedOnDateUtc = freeTrialExtendedOnDateUTCLongValue instanceof Long ? ((Long) freeTrialExtendedOnDateUTCLongValue).longValue() : null;
        tripsEverLogged = in.readInt();
        usesLegacyVehicleConnections = in.readByte() != 0;
        chargeVendor = in.readString();
        chargeVendorChargeIdentifier = in.readString();
        isEventsInDebugMode = ParcelableExtensionsKt.readBoolean(in);
        canUsePlaceTrigger = ParcelableExtensionsKt.readBoolean(in);
        // Read last because writeToParcel writes it last. This value has no constructor parameter,
        // so a parcel round trip is the only path besides fromLocalModel that keeps it.
        gracePeriodEligible = ParcelableExtensionsKt.readBoolean(in);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a fixed contract with the Parcel constructor. A new field has to be
        // added at the same position in both methods.
        dest.writeString(userId);
        dest.writeString(apiToken);
        dest.writeString(firstName);
        dest.writeString(emailAddress);
        dest.writeString(code);
        dest.writeByte((byte) (isEntitled ? 1 : 0));
        // writeValue is used for the nullable Long dates so that null survives the round trip
        // instead of becoming 0.
        dest.writeValue(entitledExpiryDateUtc);
        dest.writeByte((byte) (isEntitlementChargedFor ? 1 : 0));
        dest.writeString(entitlementReasonHeading);
        dest.writeString(entitlementReasonDescription);
        dest.writeValue(entitlementReasonRelatedDateUtc);
        dest.writeByte((byte) (isSyncToCloud ? 1 : 0));
        dest.writeByte((byte) (deviceInDebugMode ? 1 : 0));
        dest.writeByte((byte) (isNotEntitledBillingOrAccountProblem ? 1 : 0));
        // Writes each element through its own Parcelable code. The Parcel constructor reads them
        // back with UserEntitlementPriceChangeConfirmationRequired.CREATOR.
        dest.writeTypedList(priceChangeConfirmationRequired);
        dest.writeString(settingsCode);
        ParcelableExtensionsKt.writeBoolean(dest, hasConsentForUsageData);
        ParcelableExtensionsKt.writeBoolean(dest, isEntitlementSubscriber);
        ParcelableExtensionsKt.writeBoolean(dest, forceSubscriptionDecision);
        ParcelableExtensionsKt.writeBoolean(dest, haveStats);
        // writeValue autoboxes the primitive long, which is why the reader expects a Long for this
        // field.
        dest.writeValue(latestAppVersionCode);
        dest.writeString(latestAppVersionName);
        ParcelableExtensionsKt.writeBoolean(dest, isInFreeTrialPeriod);
        ParcelableExtensionsKt.writeBoolean(dest, hasSubscribedAtLeastOnce);
        dest.writeValue(accountCreationDateUtc);
        dest.writeValue(freeTrialExtendedOnDateUtc);
        dest.writeInt(tripsEverLogged);
        dest.writeByte((byte) (usesLegacyVehicleConnections ? 1 : 0));
        dest.writeString(chargeVendor);
        dest.writeString(chargeVendorChargeIdentifier);
        ParcelableExtensionsKt.writeBoolean(dest, isEventsInDebugMode);
        ParcelableExtensionsKt.writeBoolean(dest, canUsePlaceTrigger);
        // Written after canUsePlaceTrigger so that it is the final value read.
        ParcelableExtensionsKt.writeBoolean(dest, gracePeriodEligible);
    }

    @Override
    public boolean equals(Object o) {
        // Compares fields in constructor order and returns false at the first difference.
        // Objects.equals treats two nulls as equal and a null against any value as unequal.
        if (this == o) return true;
        if (!(o instanceof UserAuthenticationInfo))
            return false;

        UserAuthenticationInfo that = (UserAuthenticationInfo) o;

        if (!Objects.equals(userId, that.userId)) return false;
        if (!Objects.equals(apiToken, that.apiToken)) return false;
        if (!Objects.equals(firstName, that.firstName)) return false;
        if (!Objects.equals(emailAddress, that.emailAddress)) return false;
        if (!Objects.equals(code, that.code)) return false;
        if (isEntitled != that.isEntitled) return false;
        if (!Objects.equals(entitledExpiryDateUtc, that.entitledExpiryDateUtc))
            return false;
        if (isEntitlementChargedFor != that.isEntitlementChargedFor)
            return false;
        if (!Objects.equals(entitlementReasonHeading, that.entitlementReasonHeading))
            return false;
        if (!Objects.equals(entitlementReasonDescription, that.entitlementReasonDescription))
            return false;
        if (!Objects.equals(entitlementReasonRelatedDateUtc, that.entitlementReasonRelatedDateUtc))
            return false;
        if (isSyncToCloud != that.isSyncToCloud) return false;
        if (deviceInDebugMode != that.deviceInDebugMode) return false;
        if (isNotEntitledBillingOrAccountProblem != that.isNotEntitledBillingOrAccountProblem)
            return false;
        // ArrayList equality needs the same size, the same order and element-wise equals. The same
        // entries in a different order therefore count as different.
        if (!Objects.equals(priceChangeConfirmationRequired, that.priceChangeConfirmationRequired))
            return false;
        if (!Objects.equals(settingsCode, that.settingsCode)) return false;
        if (hasConsentForUsageData != that.hasConsentForUsageData) return false;
        if (isEntitlementSubscriber != that.isEntitlementSubscriber) return false;
        if (forceSubscriptionDecision != that.forceSubscriptionDecision) return false;
        if (haveStats != that.haveStats) return false;
        if (latestAppVersionCode != that.latestAppVersionCode) return false;
        if (!Objects.equals(latestAppVersionName, that.latestAppVersionName))
            return false;
        if (isInFreeTrialPeriod != that.isInFreeTrialPeriod) return false;
        if (hasSubscribedAtLeastOnce != that.hasSubscribedAtLeastOnce) return false;
        if (accountCreationDateUtc != that.accountCreationDateUtc) return false;
        if (!Objects.equals(freeTrialExtendedOnDateUtc, that.freeTrialExtendedOnDateUtc))
            return false;
        if (tripsEverLogged != that.tripsEverLogged) return false;
        if (usesLegacyVehicleConnections != that.usesLegacyVehicleConnections) return false;
        if (!Objects.equals(chargeVendor, that.chargeVendor))
            return false;
        if (!Objects.equals(chargeVendorChargeIdentifier, that.chargeVendorChargeIdentifier))
            return false;
        if (isEventsInDebugMode != that.isEventsInDebugMode) return false;
        // The last comparison's result is returned directly, so reaching it means every earlier
        // field matched.
        return canUsePlaceTrigger == that.canUsePlaceTrigger;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with the usual multiplier of 31. userId, apiToken, firstName,
        // emailAddress and code are dereferenced without a null check, so hashing needs them
        // non-null, which the main constructor's @NonNull and the Parcel constructor's
        // requireNonNull expect. The nullable fields add 0 when null.
        int result = userId.hashCode();
        result = 31 * result + apiToken.hashCode();
        result = 31 * result + firstName.hashCode();
        result = 31 * result + emailAddress.hashCode();
        result = 31 * result + code.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false. With an entitled user, the
        // running result r becomes 31*r+1231.
        result = 31 * result + Boolean.hashCode(isEntitled);
        result = 31 * result + (entitledExpiryDateUtc != null ? entitledExpiryDateUtc.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(isEntitlementChargedFor);
        result = 31 * result + (entitlementReasonHeading != null ? entitlementReasonHeading.hashCode() : 0);
        result = 31 * result +
                (entitlementReasonDescription != null ? entitlementReasonDescription.hashCode() : 0);
        result = 31 * result +
                (entitlementReasonRelatedDateUtc != null ? entitlementReasonRelatedDateUtc.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(isSyncToCloud);
        result = 31 * result + Boolean.hashCode(deviceInDebugMode);
        result = 31 * result + Boolean.hashCode(isNotEntitledBillingOrAccountProblem);
        // ArrayList.hashCode folds in each element's hash in order, matching the order-sensitive
        // equals above.
        result = 31 * result + priceChangeConfirmationRequired.hashCode();
        result = 31 * result + (settingsCode != null ? settingsCode.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(hasConsentForUsageData);
        result = 31 * result + Boolean.hashCode(isEntitlementSubscriber);
        result = 31 * result + Boolean.hashCode(forceSubscriptionDecision);
        result = 31 * result + Boolean.hashCode(haveStats);
        result = 31 * result + Long.hashCode(latestAppVersionCode);
        result = 31 * result + latestAppVersionName.hashCode();
        result = 31 * result + Boolean.hashCode(isInFreeTrialPeriod);
        result = 31 * result + Boolean.hashCode(hasSubscribedAtLeastOnce);
        result = 31 * result + Long.hashCode(accountCreationDateUtc);
        result = 31 * result + (freeTrialExtendedOnDateUtc != null ? freeTrialExtendedOnDateUtc.hashCode() : 0);
        result = 31 * result + Integer.hashCode(tripsEverLogged);
        result = 31 * result + Boolean.hashCode(usesLegacyVehicleConnections);
        result = 31 * result +
                (chargeVendor != null ? chargeVendor.hashCode() : 0);
        result = 31 * result +
                (chargeVendorChargeIdentifier != null ? chargeVendorChargeIdentifier.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(isEventsInDebugMode);
        result = 31 * result + Boolean.hashCode(canUsePlaceTrigger);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels each value with the matching constructor parameter name rather than the field
        // name, and prints the list through its own toString.
        return "UserAuthenticationInfo(userAuthUserId=" + (userId) + ", userAuthUserApiToken=" + (apiToken) + ", userAuthUserFirstName=" + (firstName) + ", userAuthUserEmailAddress=" + (emailAddress) + ", userAuthCode=" + (code) + ", userAuthIsEntitled=" + (isEntitled) + ", userAuthIsEntitledExpiryDateUTCLong=" + (entitledExpiryDateUtc) + ", userAuthIsEntitlementChargedFor=" + (isEntitlementChargedFor) + ", userAuthEntitlementReasonHeading=" + (entitlementReasonHeading) + ", userAuthEntitlementReasonDescription=" + (entitlementReasonDescription) + ", userAuthEntitlementReasonRelatedDateUTCLong=" + (entitlementReasonRelatedDateUtc) + ", userAuthIsSyncToCloud=" + (isSyncToCloud) + ", userAuthDeviceInDebugMode=" + (deviceInDebugMode) + ", userAuthIsNotEntitledBillingOrAccountProblem=" + (isNotEntitledBillingOrAccountProblem) + ", userAuthEntitlementPriceChangeConfirmationRequired=" + (priceChangeConfirmationRequired) + ", userAuthSettingsCode=" + (settingsCode) + ", userAuthHasConsentForUsageData=" + (hasConsentForUsageData) + ", userAuthEntitlementIsSubscriber=" + (isEntitlementSubscriber) + ", userAuthForceSubscriptionDecision=" + (forceSubscriptionDecision) + ", userAuthHaveStats=" + (haveStats) + ", userAuthLatestAppVersionCode=" + (latestAppVersionCode) + ", userAuthLatestAppVersionName=" + (latestAppVersionName) + ", userAuthEntitlementIsInFreeTrialPeriod=" + (isInFreeTrialPeriod) + ", userAuthEntitlementHasSubscribedAtLeastOnce=" + (hasSubscribedAtLeastOnce) + ", userAuthAccountCreationDateUTCLong=" + (accountCreationDateUtc) + ", userAuthEntitlementFreeTrialExtendedOnDateUTCLong=" + (freeTrialExtendedOnDateUtc) + ", userAuthEntitlementTripsEverLogged=" + (tripsEverLogged) + ", userSettingUsesLegacyVehicleConnections=" + (usesLegacyVehicleConnections) + ", userAuthEntitlementChargeVendor=" + (chargeVendor) + ", userAuthEntitlementChargeVendorChargeIdentifier=" + (chargeVendorChargeIdentifier) + ", userAuthEventsInDebugMode=" + (isEventsInDebugMode) + ", userAuthCanUsePlaceTrigger=" + (canUsePlaceTrigger) + ")";
    }

    /**
     * Returns true when any field other than the price change confirmation list differs from the other version.
     */
    public boolean isDifferentFrom(@NonNull UserAuthenticationInfo otherVersion) {
        // Short-circuits at the first differing field, using the same null rules as equals. It
        // leaves out the price change list and checks gracePeriodEligible. For example, two copies
        // that differ only in the list give false, and copies that differ only in
        // gracePeriodEligible give true.
        return (!Objects.equals(userId, otherVersion.userId) || !Objects.equals(apiToken, otherVersion.apiToken) || !Objects.equals(firstName, otherVersion.firstName) || !Objects.equals(emailAddress, otherVersion.emailAddress) || !Objects.equals(code, otherVersion.code) ||
                isEntitled != otherVersion.isEntitled || !Objects.equals(entitledExpiryDateUtc, otherVersion.entitledExpiryDateUtc)
                || isEntitlementChargedFor != otherVersion.isEntitlementChargedFor
                || !Objects.equals(entitlementReasonHeading, otherVersion.entitlementReasonHeading) || !Objects.equals(entitlementReasonDescription, otherVersion.entitlementReasonDescription)
                || !Objects.equals(entitlementReasonRelatedDateUtc, otherVersion.entitlementReasonRelatedDateUtc)
                || isSyncToCloud != otherVersion.isSyncToCloud || deviceInDebugMode != otherVersion.deviceInDebugMode || isNotEntitledBillingOrAccountProblem != otherVersion.isNotEntitledBillingOrAccountProblem
                || !Objects.equals(settingsCode, otherVersion.settingsCode)
                || hasConsentForUsageData != otherVersion.hasConsentForUsageData
                || isEntitlementSubscriber != otherVersion.isEntitlementSubscriber
                || forceSubscriptionDecision != otherVersion.forceSubscriptionDecision
                || haveStats != otherVersion.haveStats
                || latestAppVersionCode != otherVersion.latestAppVersionCode
                || !Objects.equals(latestAppVersionName, otherVersion.latestAppVersionName)
                || isInFreeTrialPeriod != otherVersion.isInFreeTrialPeriod
                || hasSubscribedAtLeastOnce != otherVersion.hasSubscribedAtLeastOnce
                || accountCreationDateUtc != otherVersion.accountCreationDateUtc
                || !Objects.equals(freeTrialExtendedOnDateUtc, otherVersion.freeTrialExtendedOnDateUtc)
                || tripsEverLogged != otherVersion.tripsEverLogged
                || usesLegacyVehicleConnections != otherVersion.usesLegacyVehicleConnections
                || !Objects.equals(chargeVendor, otherVersion.chargeVendor)
                || !Objects.equals(chargeVendorChargeIdentifier, otherVersion.chargeVendorChargeIdentifier)
                || isEventsInDebugMode != otherVersion.isEventsInDebugMode
                || canUsePlaceTrigger != otherVersion.canUsePlaceTrigger
                || gracePeriodEligible != otherVersion.gracePeriodEligible
        );
    }

    /**
     * Encodes the four identity strings through DeviceHelper.instance with the false flag, and
     * passes code, the debug flag and settingsCode through as they are. The entitlement and
     * settings fields are not stored one by one; fromLocalModel rebuilds them from the two codes.
     */
    public final LocalAuthentication toLocalModel() {
        DeviceHelper deviceHelper = DeviceHelper.instance;
        return new LocalAuthentication(deviceHelper.obfuscateString(this.userId, false), deviceHelper.obfuscateString(this.firstName, false), deviceHelper.obfuscateString(this.emailAddress, false), deviceHelper.obfuscateString(this.apiToken, false), this.code, this.deviceInDebugMode, this.settingsCode);
    }

    /**
     * Builds instances from the stored record and parses the two encoded JSON codes. It keeps no
     * state between calls.
     */
    public static final class Factory {
        public Factory() {
        }

        /**
         * For a non-null code, decodes it with DeviceHelper, parses the text as a JSON object and
         * lets Gson map it onto UserAuthEntitlementInfo. Decoded text that is not a JSON object
         * makes getAsJsonObject throw IllegalStateException, which propagates. A null code yields
         * a fixed not-entitled object instead.
         */
        public final UserAuthEntitlementInfo parseEntitlementInfo(String code, Gson gson) {
            if (code != null) {
                return gson.fromJson(JsonParser.parseString(DeviceHelper.instance.decodeObfuscatedBase64(code, false)).getAsJsonObject(), UserAuthEntitlementInfo.class);
            } else {
                // The fallback for a user with no entitlement code. Every flag is false, every
                // date and string is null, and the counts are 0. fromLocalModel later replaces the
                // null list with an empty one.
                return new UserAuthEntitlementInfo(
                        false,  // IS ENTITLED
                        null,  // IS ENTITLED EXPIRY DATE LONG
                        false,  // IS ENTITLED CHARGED FOR
                        null,  // ENTITLEMENT REASON HEADING
                        null,  // ENTITLEMENT REASON DESCRIPTION
                        null,  // ENTITLEMENT REASON RELATED DATE LONG
                        false,  // IS SYNCING TO CLOUD
                        false,  // IS NOT ENTITLED BILLING OR ACCOUNT PROBLEM
                        null,  // PRICE CHANGE CONFIRMATION REQUIRED
                        false,  // IS SUBSCRIBER
                        false,  // IS IN FREE TRIAL PERIOD
                        false,  // HAS SUBSCRIBED AT LEAST ONCE
                        0,  // ACCOUNT CREATION DATE
                        null,  // FREE TRIAL EXTENDED ON DATE
                        0,  // TRIPS EVER LOGGED
                        null,  // CHARGE VENDOR
                        null,  // CHARGE VENDOR CHARGE IDENTIFIER
                        130048,  // bit mask of the parameters left at their declared defaults
                        null
                );
            }
        }

        /**
         * Works like parseEntitlementInfo but targets UserAuthSettingsInfo. A null code produces a
         * fixed object built from literals with a defaults mask, so a missing settings code still
         * gives usable settings.
         */
        public final UserAuthSettingsInfo parseTrialInfo(String code, Gson gson) {
            if (code != null) {
                return gson.fromJson(JsonParser.parseString(DeviceHelper.instance.decodeObfuscatedBase64(code, false)).getAsJsonObject(), UserAuthSettingsInfo.class);
            } else {
                // bit mask of the parameters left at their declared defaults
                int defaultsMask = 254;
                return new UserAuthSettingsInfo(true, false, false, 0, null, false, false, false, defaultsMask, null);
            }
        }

        @NonNull
        public final UserAuthenticationInfo fromLocalModel(@NonNull LocalAuthentication localModel, @NonNull Gson gson, @NonNull Context context) {
            // The settings code comes from the local record first. Only when the record has none
            // does the method look up the settings preference.
            String code = localModel.getUserSettingsCode();
            if (code == null) {
                // Looks up the settings entry in the application context's preference store. The
                // application context is used so that the store is tied to the application rather
                // than to the calling component.
                ElreBexPreferences pref = ElreBexPreferences.instance;
                SharedPreferenceStore store = pref.getPreferenceStore(context.getApplicationContext());
                SharedPreferenceEntry key = pref.settingsInfoPref((String) null);
                SharedPreferences sharedPreferences = store.getPreferences();
                // exists is false when the store has no SharedPreferences object, so each branch
                // below falls back to the entry's default value.
                boolean exists = sharedPreferences != null ? sharedPreferences.contains(key.getKey()) : false;

                // The settings code is read as a String, so a stored value of any other type yields null.
                Object defaultValue;
                // Switches on the type the entry declares. Only the String branch can return a
                // stored value. The other branches return null when a value is found, or the
                // entry's default when it is missing.
                switch (key.getType()) {
                    case Boolean:
                        defaultValue = null;
                        // If the store does not classify the key as this type, the branch leaves
                        // defaultValue null.
                        if (!store.isBooleanEntry(key)) {
                            break;
                        } else {
                            if (exists) {
                                SharedPreferences sharedPreferencesL = store.getPreferences();

                                Boolean value = sharedPreferencesL != null ? sharedPreferencesL.getBoolean(key.getKey(), false) : null;
                                // A Boolean that was found maps to null. The default is used only
                                // when the SharedPreferences object is missing.
                                defaultValue = value != null ? null : key.getDefaultValue();
                                break;
                            }

                            defaultValue = key.getDefaultValue();
                            break;
                        }
                    case Double:
                        defaultValue = null;
                        if (!store.isDoubleEntry(key)) {
                            break;
                        } else {
                            if (exists) {
                                SharedPreferences sharedPreferencesL = store.getPreferences();

                                // Float.MIN_VALUE serves as the "not found" marker. A stored value
                                // that happens to equal it is also treated as missing and replaced
                                // by the default.
                                Float value = sharedPreferencesL != null ? sharedPreferencesL.getFloat(key.getKey(), Float.MIN_VALUE) : null;
                                defaultValue = value != null && value != Float.MIN_VALUE ? null : key.getDefaultValue();
                                break;
                            }

                            defaultValue = key.getDefaultValue();
                            break;
                        }
                    case Long:
                        defaultValue = null;
                        if (!store.isLongEntry(key)) {
                            break;
                        } else {
                            if (exists) {
                                SharedPreferences sharedPreferencesL = store.getPreferences();

                                // Long.MIN_VALUE plays the same marker role for long entries.
                                Long value = sharedPreferencesL != null ? sharedPreferencesL.getLong(key.getKey(), Long.MIN_VALUE) : null;
                                defaultValue = value != null && !value.equals(Long.MIN_VALUE) ? null : key.getDefaultValue();
                                break;
                            }

                            defaultValue = key.getDefaultValue();
                        }

                        break;
                    case String:
                        defaultValue = null;
                        if (!store.isStringEntry(key)) {
                            break;
                        } else {
                            if (exists) {
                                SharedPreferences sharedPreferencesL = store.getPreferences();

                                // The long sentinel string is passed as the default so that a
                                // missing value can be told apart from any real stored string. For
                                // example, a stored "abc" becomes the code, while the sentinel
                                // coming back, or a null SharedPreferences object, falls back to
                                // the entry's default.
                                String value = sharedPreferencesL != null ? sharedPreferencesL.getString(key.getKey(), "bubkisnullstringthisshouldneverbeeversavedasastring") : null;
                                defaultValue = value != null && !value.equals("bubkisnullstringthisshouldneverbeeversavedasastring") ? value : key.getDefaultValue();
                                break;
                            }

                            defaultValue = key.getDefaultValue();
                        }

                        break;
                    case Int:
                        defaultValue = null;
                        if (!store.isIntEntry(key)) {
                            break;
                        } else {
                            if (exists) {
                                SharedPreferences sharedPreferencesL = store.getPreferences();

                                // Integer.MIN_VALUE is the marker for int entries, with the same
                                // rule as for floats and longs.
                                Integer value = sharedPreferencesL != null ? sharedPreferencesL.getInt(key.getKey(), Integer.MIN_VALUE) : null;
                                defaultValue = value != null && !value.equals(Integer.MIN_VALUE) ? null : key.getDefaultValue();
                                break;
                            }

                            defaultValue = key.getDefaultValue();
                        }

                        break;
                    default:
                        // An entry type outside the five handled ones throws, so fromLocalModel
                        // fails instead of continuing without a settings code.
                        throw new NoWhenBranchMatchedException();
                }

                // Whatever the switch produced becomes the settings code. If it is null,
                // parseTrialInfo below supplies its fixed fallback settings.
                code = (String) defaultValue;
            }

            // Both codes are parsed before any field is read, because most constructor arguments
            // come from these two objects rather than from the record itself.
            UserAuthEntitlementInfo entitlementInfo = this.parseEntitlementInfo(localModel.getUserCode(), gson);
            UserAuthSettingsInfo userAuthSettingsInfo = this.parseTrialInfo(code, gson);
            DeviceHelper deviceHelper = DeviceHelper.instance;
            // Reverses toLocalModel by decoding the four identity strings with the same false flag
            // used when they were encoded.
            String userId = deviceHelper.decodeObfuscatedBase64(localModel.getUserId(), false);
            String firstName = deviceHelper.decodeObfuscatedBase64(localModel.getUserFirstName(), false);
            String emailAddress = deviceHelper.decodeObfuscatedBase64(localModel.getUserEmailAddress(), false);
            String apiToken = deviceHelper.decodeObfuscatedBase64(localModel.getUserApiToken(), false);
            // The entitlement code is kept in its encoded form so that toLocalModel can store it
            // back unchanged.
            String userCode = localModel.getUserCode();
            boolean isEntitled = entitlementInfo.isEntitled();
            Long entitledExpiryDateUTCLong = entitlementInfo.getEntitledExpiryDateUTCLong();
            boolean isEntitlementChargedFor = entitlementInfo.isEntitlementChargedFor();
            String entitlementReasonHeading = entitlementInfo.getEntitlementReasonHeading();
            String entitlementReasonDescription = entitlementInfo.getEntitlementReasonDescription();
            Long entitlementReasonRelatedDateUTCLong = entitlementInfo.getEntitlementReasonRelatedDateUTCLong();
            boolean isSyncingToCloud = entitlementInfo.isSyncingToCloud();
            boolean isUserInDebugMode = localModel.isUserInDebugMode();
            boolean isNotEntitledBillingOrAccountProblem = entitlementInfo.isNotEntitledBillingOrAccountProblem();
            // A null list from the parsed entitlement, such as in parseEntitlementInfo's fallback
            // object, becomes an empty list to satisfy the @NonNull field.
            ArrayList<UserEntitlementPriceChangeConfirmationRequired> priceChangeConfirmationRequired
                    = entitlementInfo.getPriceChangeConfirmationRequired() == null
                    ? new ArrayList<>()
                    : entitlementInfo.getPriceChangeConfirmationRequired();
            boolean hasConsentForCollectingUsageData = userAuthSettingsInfo.getHasConsentForCollectingUsageData();
            boolean isEntitlementSubscriber = entitlementInfo.isSubscriber();
            boolean isInFreeTrialPeriod = entitlementInfo.isInFreeTrialPeriod();
            boolean hasSubscribedAtLeastOnce = entitlementInfo.hasSubscribedAtLeastOnce();
            long accountCreationDateUTCLong = entitlementInfo.getAccountCreationDateUTCLong();
            Long freeTrialExtendedOnDateUTCLong = entitlementInfo.getFreeTrialExtendedOnDateUTCLong();
            int tempTripsEverLogged = entitlementInfo.getTripsEverLogged();
            String entitlementChargeVendor = entitlementInfo.getEntitlementChargeVendor();
            String entitlementChargeVendorChargeIdentifier = entitlementInfo.getEntitlementChargeVendorChargeIdentifier();
            boolean forceSubscriptionDecision = userAuthSettingsInfo.getForceSubscriptionDecision();
            boolean hasStats = userAuthSettingsInfo.getHaveStats();
            long latestAppVersionCode = userAuthSettingsInfo.getLatestAppVersionCode();
            String latestAppVersionName = userAuthSettingsInfo.getLatestAppVersionName();
            boolean usesLegacyVehicleConnections = userAuthSettingsInfo.getUsesLegacyVehicleConnections();
            boolean isEventsInDebugMode = userAuthSettingsInfo.getEventsInDebugMode();
            boolean canUsePlaceTrigger = userAuthSettingsInfo.getCanUsePlaceTrigger();

            // The resolved settings code, whether taken from the record or from the preference,
            // becomes settingsCode. A later toLocalModel therefore writes that value into the
            // record.
            UserAuthenticationInfo authInfo = new UserAuthenticationInfo(
                    userId,
                    apiToken,
                    firstName,
                    emailAddress,
                    userCode,
                    isEntitled,
                    entitledExpiryDateUTCLong,
                    isEntitlementChargedFor,
                    entitlementReasonHeading,
                    entitlementReasonDescription,
                    entitlementReasonRelatedDateUTCLong,
                    isSyncingToCloud,
                    isUserInDebugMode,
                    isNotEntitledBillingOrAccountProblem,
                    priceChangeConfirmationRequired,
                    code,
                    hasConsentForCollectingUsageData,
                    isEntitlementSubscriber,
                    forceSubscriptionDecision,
                    hasStats,
                    latestAppVersionCode,
                    latestAppVersionName,
                    isInFreeTrialPeriod,
                    hasSubscribedAtLeastOnce,
                    accountCreationDateUTCLong,
                    freeTrialExtendedOnDateUTCLong,
                    tempTripsEverLogged,
                    usesLegacyVehicleConnections,
                    entitlementChargeVendor,
                    entitlementChargeVendorChargeIdentifier,
                    isEventsInDebugMode,
                    canUsePlaceTrigger
            );
            // Set after construction because the constructor has no parameter for it. Without this
            // line the value would stay false even when the parsed entitlement allows a grace
            // period.
            authInfo.gracePeriodEligible = entitlementInfo.isGracePeriodEligible;
            return authInfo;
        }
    }

    /**
     * The shared factory under the name Kotlin callers reach it by.
     */
    public static final Factory factory = FACTORY;

    /**
     * Whether this device runs the app in debug mode (the stored debug flag), as the profile's
     * debug cell reads it.
     */
    public boolean isDebugMode() {
        // Reads the same field as isDeviceInDebugMode and getAuthDeviceInDebugMode. That flag
        // comes from the local record in fromLocalModel, not from the settings JSON.
        return deviceInDebugMode;
    }

    /**
     * Whether the user must decide between subscribing and exporting their data before going on.
     */
    public boolean isForceSubscriptionDecision() {
        // Returns the same field as getForceSubscriptionDecision. fromLocalModel fills it from the
        // parsed settings code.
        return forceSubscriptionDecision;
    }
}
