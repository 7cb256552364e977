/*
 * Carries twelve values through a Parcel. These are the passedIn inputs, the required
 * mDraraRexState, the two user flags, an optional DraraRexPlaceCoordsWithInfo with its
 * description, and the id of the trip place being edited. writeToParcel and the Parcel constructor
 * share one fixed field order, and CREATOR connects that constructor to the Android framework.
 * Nested parcelables are written with writeParcelable and read back with their own class's loader,
 * through the typed readParcelable overload on API 33 and later. equals, hashCode and toString
 * cover all twelve fields in that same order.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Saved state for the trip log add/edit flow. Only mDraraRexState is required; every other
 * reference field may be null. The fields are public and mutable, so changing one after the object
 * is used as a hash key changes its hashCode.
 */
public final class StateDraraRexAddEdit implements Parcelable {

    /**
     * Must keep the name CREATOR for the framework to find it; its declared type is the nested
     * creator class, which implements Parcelable.Creator.
     */
    public static final StateDraraRexAddEditCreator CREATOR = new StateDraraRexAddEditCreator();

    /**
     * The passedIn fields are only stored, parcelled and returned here; nothing in this class
     * derives or checks them.
     */
    public String passedInTripId;
    public String passedInDefaultToVehicleAsSuggestionId;
    public boolean passedInManualWithTripEndPlace;
    public String passedInManualWithTripEndPlaceId;
    /**
     * Boxed so it can be null. writeLong cannot carry null, so it is parcelled with writeValue,
     * which writes a type tag first.
     */
    public Long passedInManualWithTripEndDateTimeUTCLong;
    public String passedInManualWithPossibleFromPlaceId;
    /**
     * Equality and hashing of this field come from DraraRexState's own equals and hashCode.
     */
    public DraraRexState mDraraRexState;
    public boolean mUserMadeChangesFlagged;
    public DraraRexPlaceCoordsWithInfo tripInfoForGeoToPlace;
    public String tripInfoForGeoToPlaceDescription;
    public String mTripPlaceIdToEdit;
    public boolean mUserIsEditingPrePopulatedInformation;

    public StateDraraRexAddEdit(String passedInTripId, String passedInDefaultToVehicleAsSuggestionId, boolean passedInManualWithTripEndPlace, String passedInManualWithTripEndPlaceId, Long passedInManualWithTripEndDateTimeUTCLong, String passedInManualWithPossibleFromPlaceId, DraraRexState mDraraRexState, boolean mUserMadeChangesFlagged, DraraRexPlaceCoordsWithInfo tripInfoForGeoToPlace, String tripInfoForGeoToPlaceDescription, String mTripPlaceIdToEdit, boolean mUserIsEditingPrePopulatedInformation) {
        // A null mDraraRexState throws here. This is what lets hashCode call
        // mDraraRexState.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(mDraraRexState, "mDraraRexState");
        this.passedInTripId = passedInTripId;
        this.passedInDefaultToVehicleAsSuggestionId = passedInDefaultToVehicleAsSuggestionId;
        this.passedInManualWithTripEndPlace = passedInManualWithTripEndPlace;
        this.passedInManualWithTripEndPlaceId = passedInManualWithTripEndPlaceId;
        this.passedInManualWithTripEndDateTimeUTCLong = passedInManualWithTripEndDateTimeUTCLong;
        this.passedInManualWithPossibleFromPlaceId = passedInManualWithPossibleFromPlaceId;
        this.mDraraRexState = mDraraRexState;
        this.mUserMadeChangesFlagged = mUserMadeChangesFlagged;
        this.tripInfoForGeoToPlace = tripInfoForGeoToPlace;
        this.tripInfoForGeoToPlaceDescription = tripInfoForGeoToPlaceDescription;
        this.mTripPlaceIdToEdit = mTripPlaceIdToEdit;
        this.mUserIsEditingPrePopulatedInformation = mUserIsEditingPrePopulatedInformation;
    }

    public final DraraRexState getDraraRexState() {
        return mDraraRexState;
    }

    public final String getTripPlaceIdToEdit() {
        return mTripPlaceIdToEdit;
    }

    public final boolean getUserIsEditingPrePopulatedInformation() {
        return mUserIsEditingPrePopulatedInformation;
    }

    public final boolean getUserMadeChangesFlagged() {
        return mUserMadeChangesFlagged;
    }

    public final String getPassedInDefaultToVehicleAsSuggestionId() {
        return passedInDefaultToVehicleAsSuggestionId;
    }

    public final String getPassedInManualWithPossibleFromPlaceId() {
        return passedInManualWithPossibleFromPlaceId;
    }

    public final Long getPassedInManualWithTripEndDateTimeUTCLong() {
        return passedInManualWithTripEndDateTimeUTCLong;
    }

    public final boolean getPassedInManualWithTripEndPlace() {
        return passedInManualWithTripEndPlace;
    }

    public final String getPassedInManualWithTripEndPlaceId() {
        return passedInManualWithTripEndPlaceId;
    }

    public final String getPassedInTripId() {
        return passedInTripId;
    }

    public final DraraRexPlaceCoordsWithInfo getTripInfoForGeoToPlace() {
        return tripInfoForGeoToPlace;
    }

    public final String getTripInfoForGeoToPlaceDescription() {
        return tripInfoForGeoToPlaceDescription;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(passedInTripId);
        parcel.writeString(passedInDefaultToVehicleAsSuggestionId);
        parcel.writeByte((byte) (passedInManualWithTripEndPlace ? 1 : 0));
        parcel.writeString(passedInManualWithTripEndPlaceId);
        parcel.writeValue(passedInManualWithTripEndDateTimeUTCLong);
        parcel.writeString(passedInManualWithPossibleFromPlaceId);
        // writeParcelable stores the object's class name ahead of its contents, and a null marker
        // for null. That is why the reader passes a class loader able to resolve DraraRexState.
        parcel.writeParcelable(mDraraRexState, flags);
        parcel.writeByte((byte) (mUserMadeChangesFlagged ? 1 : 0));
        parcel.writeParcelable(tripInfoForGeoToPlace, flags);
        parcel.writeString(tripInfoForGeoToPlaceDescription);
        parcel.writeString(mTripPlaceIdToEdit);
        parcel.writeByte((byte) (mUserIsEditingPrePopulatedInformation ? 1 : 0));
    }

    public StateDraraRexAddEdit(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // readString gives back null where null was written, so the nullable String fields
        // round-trip unchanged.
        this.passedInTripId = parcel.readString();
        this.passedInDefaultToVehicleAsSuggestionId = parcel.readString();
        this.passedInManualWithTripEndPlace = parcel.readByte() != 0;
        this.passedInManualWithTripEndPlaceId = parcel.readString();
        // Long.TYPE.getClassLoader() is null, the boot loader, which resolves java.lang.Long; a
        // null or non-Long value leaves the field null.
        Object readValue = parcel.readValue(Long.TYPE.getClassLoader());
        this.passedInManualWithTripEndDateTimeUTCLong = readValue instanceof Long ? (Long) readValue : null;
        this.passedInManualWithPossibleFromPlaceId = parcel.readString();
        // On API 33 (TIRAMISU) and later, the typed overload also checks the stored class against
        // DraraRexState; earlier versions use the untyped call and cast the result.
        DraraRexState draraRexState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? parcel.readParcelable(DraraRexState.class.getClassLoader(), DraraRexState.class)
                : (DraraRexState) parcel.readParcelable(DraraRexState.class.getClassLoader());
        // A null state in the parcel throws here, so a restored object has mDraraRexState set,
        // just as the main constructor requires.
        Intrinsics.checkNotNull(draraRexState);
        Intrinsics.checkNotNullParameter(draraRexState, "mDraraRexState");
        this.mDraraRexState = draraRexState;
        this.mUserMadeChangesFlagged = parcel.readByte() != 0;
        // Unlike the state, tripInfoForGeoToPlace may be null here and is not checked.
        this.tripInfoForGeoToPlace = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? parcel.readParcelable(DraraRexPlaceCoordsWithInfo.class.getClassLoader(), DraraRexPlaceCoordsWithInfo.class)
                : (DraraRexPlaceCoordsWithInfo) parcel.readParcelable(DraraRexPlaceCoordsWithInfo.class.getClassLoader());
        this.tripInfoForGeoToPlaceDescription = parcel.readString();
        this.mTripPlaceIdToEdit = parcel.readString();
        // This read must stay last to match the final write in writeToParcel.
        this.mUserIsEditingPrePopulatedInformation = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateDraraRexAddEdit)) {
            return false;
        }
        StateDraraRexAddEdit that = (StateDraraRexAddEdit) other;

        if (!Intrinsics.areEqual(this.passedInTripId, that.passedInTripId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInDefaultToVehicleAsSuggestionId, that.passedInDefaultToVehicleAsSuggestionId)) {
            return false;
        }
        if (this.passedInManualWithTripEndPlace != that.passedInManualWithTripEndPlace) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInManualWithTripEndPlaceId, that.passedInManualWithTripEndPlaceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInManualWithTripEndDateTimeUTCLong, that.passedInManualWithTripEndDateTimeUTCLong)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInManualWithPossibleFromPlaceId, that.passedInManualWithPossibleFromPlaceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mDraraRexState, that.mDraraRexState)) {
            return false;
        }
        if (this.mUserMadeChangesFlagged != that.mUserMadeChangesFlagged) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripInfoForGeoToPlace, that.tripInfoForGeoToPlace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripInfoForGeoToPlaceDescription, that.tripInfoForGeoToPlaceDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mTripPlaceIdToEdit, that.mTripPlaceIdToEdit)) {
            return false;
        }
        return this.mUserIsEditingPrePopulatedInformation == that.mUserIsEditingPrePopulatedInformation;
    }

    @Override
    public int hashCode() {
        int result = this.passedInTripId == null ? 0 : this.passedInTripId.hashCode();
        result = 31 * result + (this.passedInDefaultToVehicleAsSuggestionId == null ? 0
                : this.passedInDefaultToVehicleAsSuggestionId.hashCode());
        result = 31 * result + Boolean.hashCode(this.passedInManualWithTripEndPlace);
        result = 31 * result + (this.passedInManualWithTripEndPlaceId == null ? 0
                : this.passedInManualWithTripEndPlaceId.hashCode());
        result = 31 * result + (this.passedInManualWithTripEndDateTimeUTCLong == null ? 0
                : this.passedInManualWithTripEndDateTimeUTCLong.hashCode());
        result = 31 * result + (this.passedInManualWithPossibleFromPlaceId == null ? 0
                : this.passedInManualWithPossibleFromPlaceId.hashCode());
        result = 31 * result + this.mDraraRexState.hashCode();
        result = 31 * result + Boolean.hashCode(this.mUserMadeChangesFlagged);
        result = 31 * result + (this.tripInfoForGeoToPlace == null ? 0 : this.tripInfoForGeoToPlace.hashCode());
        result = 31 * result + (this.tripInfoForGeoToPlaceDescription == null ? 0
                : this.tripInfoForGeoToPlaceDescription.hashCode());
        result = 31 * result + (this.mTripPlaceIdToEdit == null ? 0 : this.mTripPlaceIdToEdit.hashCode());
        result = 31 * result + Boolean.hashCode(this.mUserIsEditingPrePopulatedInformation);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, with the nested state and place shown through their own toString and
        // null fields shown as null.
        return "StateDraraRexAddEdit(passedInTripId=" + this.passedInTripId + ", passedInDefaultToVehicleAsSuggestionId=" + this.passedInDefaultToVehicleAsSuggestionId + ", passedInManualWithTripEndPlace=" + this.passedInManualWithTripEndPlace + ", passedInManualWithTripEndPlaceId=" + this.passedInManualWithTripEndPlaceId + ", passedInManualWithTripEndDateTimeUTCLong=" + this.passedInManualWithTripEndDateTimeUTCLong + ", passedInManualWithPossibleFromPlaceId=" + this.passedInManualWithPossibleFromPlaceId + ", mDraraRexState=" + this.mDraraRexState + ", mUserMadeChangesFlagged=" + this.mUserMadeChangesFlagged + ", tripInfoForGeoToPlace=" + this.tripInfoForGeoToPlace + ", tripInfoForGeoToPlaceDescription=" + this.tripInfoForGeoToPlaceDescription + ", mTripPlaceIdToEdit=" + this.mTripPlaceIdToEdit + ", mUserIsEditingPrePopulatedInformation=" + this.mUserIsEditingPrePopulatedInformation + ")";
    }

    /**
     * Reached by the framework through CREATOR; createFromParcel hands the parcel to the Parcel
     * constructor.
     */
    public static final class StateDraraRexAddEditCreator implements Parcelable.Creator<StateDraraRexAddEdit> {
        @Override
        public StateDraraRexAddEdit createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new StateDraraRexAddEdit(parcel);
        }

        @Override
        public StateDraraRexAddEdit[] newArray(int size) {
            return new StateDraraRexAddEdit[size];
        }
    }
}
