/*
 * Holds one set of eight nullable filter values and moves it through a Parcel. All fields are
 * final and set once by the constructor, and the getters return them unchanged. writeToParcel
 * writes the Strings with writeString and the boxed Long, Integer and Boolean values with
 * writeValue, which tags each one with its type. The Parcel constructor reads the values back in
 * the same order through typed helpers. hashCode, equals and toString cover all eight fields.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TripLogsFiltered implements Parcelable {
    /**
     * Every field is final and may be null, and a null is written and read back as null.
     */
    public final String selectedVehicleId;

    /**
     * The two Long bounds are stored as given. Nothing here checks that filterDateFrom is not
     * after filterDateTo.
     */
    public final Long filterDateFrom;

    public final Long filterDateTo;

    public final String filteredFromToPlaceId;

    public final Integer filteredTripTypeId;

    public final Boolean filteredConfirmed;

    public final String filteredSearchText;

    public final String filteredFuelOrRepairsAndMaintenance;


    /**
     * Stores its arguments unchanged. Their order is also the order in which the Parcel
     * constructor passes its reads.
     */
    public TripLogsFiltered(
            String selectedVehicleId,
            Long filterDateFrom,
            Long filterDateTo,
            String filteredFromToPlaceId,
            Integer filteredTripTypeId,
            Boolean filteredConfirmed,
            String filteredSearchText,
            String filteredFuelOrRepairsAndMaintenance
    ) {
        this.selectedVehicleId = selectedVehicleId;
        this.filterDateFrom = filterDateFrom;
        this.filterDateTo = filterDateTo;
        this.filteredFromToPlaceId = filteredFromToPlaceId;
        this.filteredTripTypeId = filteredTripTypeId;
        this.filteredConfirmed = filteredConfirmed;
        this.filteredSearchText = filteredSearchText;
        this.filteredFuelOrRepairsAndMaintenance = filteredFuelOrRepairsAndMaintenance;
    }


    public final Long getFilterDateFrom() {
        return filterDateFrom;
    }

    public final Long getFilterDateTo() {
        return filterDateTo;
    }

    public final Boolean getFilteredConfirmed() {
        return filteredConfirmed;
    }

    public final String getFilteredFromToPlaceId() {
        return filteredFromToPlaceId;
    }

    public final String getFilteredFuelOrRepairsAndMaintenance() {
        return filteredFuelOrRepairsAndMaintenance;
    }

    public final String getFilteredSearchText() {
        return filteredSearchText;
    }

    public final Integer getFilteredTripTypeId() {
        return filteredTripTypeId;
    }

    public final String getSelectedVehicleId() {
        return selectedVehicleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.selectedVehicleId);
        // writeValue writes a type tag before the value, so a null bound comes back as null
        // without a separate flag. The reader must call readValue at this same position.
        parcel.writeValue(this.filterDateFrom);
        parcel.writeValue(this.filterDateTo);
        parcel.writeString(this.filteredFromToPlaceId);
        parcel.writeValue(this.filteredTripTypeId);
        parcel.writeValue(this.filteredConfirmed);
        parcel.writeString(this.filteredSearchText);
        parcel.writeString(this.filteredFuelOrRepairsAndMaintenance);
    }

    /**
     * Android looks up this public static field by name to rebuild a TripLogsFiltered from a
     * parcel.
     */
    public static final TripLogsFilteredCreator CREATOR = new TripLogsFilteredCreator(null);

    public TripLogsFiltered(Parcel parcel) {
        // The arguments are evaluated left to right, which keeps the reads in writeToParcel's
        // order. The null check wraps the first argument because nothing may come before
        // this(...).
        this(
                checkedParcel(parcel).readString(),
                readFilterLong(parcel),
                readFilterLong(parcel),
                parcel.readString(),
                readFilterInteger(parcel),
                readFilterBoolean(parcel),
                parcel.readString(),
                parcel.readString());
    }

    // Null check on the parcel before anything is read from it
    private static Parcel checkedParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    /**
     * Reads one tagged value and keeps it only if it is a Long. A null, or a value of any other
     * type, becomes null instead of failing the cast.
     */
    private static Long readFilterLong(Parcel parcel) {
        Object value = parcel.readValue(Long.class.getClassLoader());
        return (Long) (value instanceof Long ? value : null);
    }

    /**
     * Same rule for Integer: anything else, including null, becomes null.
     */
    private static Integer readFilterInteger(Parcel parcel) {
        Object value = parcel.readValue(Integer.class.getClassLoader());
        return (Integer) (value instanceof Integer ? value : null);
    }

    /**
     * Same rule for Boolean, used for filteredConfirmed.
     */
    private static Boolean readFilterBoolean(Parcel parcel) {
        Object value = parcel.readValue(Boolean.class.getClassLoader());
        return (Boolean) (value instanceof Boolean ? value : null);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a multiply by 31 after each, and the last
        // field is added with no multiply. Example: with only filteredSearchText set to "a" (hash
        // 97), the result is 97 * 31 = 3007. With only filteredFuelOrRepairsAndMaintenance set to
        // "a", it is 97, and with every field null, it is 0.
        String selectedVehicleId = this.selectedVehicleId;
        int hashCode = (selectedVehicleId == null ? 0 : selectedVehicleId.hashCode()) * 31;
        Long filterDateFrom = this.filterDateFrom;
        int hashCode2 = (hashCode + (filterDateFrom == null ? 0 : filterDateFrom.hashCode())) * 31;
        Long filterDateTo = this.filterDateTo;
        int hashCode3 = (hashCode2 + (filterDateTo == null ? 0 : filterDateTo.hashCode())) * 31;
        String filteredFromToPlaceId = this.filteredFromToPlaceId;
        int hashCode4 = (hashCode3 + (filteredFromToPlaceId == null ? 0 : filteredFromToPlaceId.hashCode())) * 31;
        Integer filteredTripTypeId = this.filteredTripTypeId;
        int hashCode5 = (hashCode4 + (filteredTripTypeId == null ? 0 : filteredTripTypeId.hashCode())) * 31;
        Boolean filteredConfirmed = this.filteredConfirmed;
        int hashCode6 = (hashCode5 + (filteredConfirmed == null ? 0 : filteredConfirmed.hashCode())) * 31;
        String filteredSearchText = this.filteredSearchText;
        int hashCode7 = (hashCode6 + (filteredSearchText == null ? 0 : filteredSearchText.hashCode())) * 31;
        String filteredFuelOrRepairsAndMaintenance = this.filteredFuelOrRepairsAndMaintenance;
        return hashCode7 + (filteredFuelOrRepairsAndMaintenance == null ? 0 : filteredFuelOrRepairsAndMaintenance.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripLogsFiltered)) {
            return false;
        }
        TripLogsFiltered tripLogsFiltered = (TripLogsFiltered) other;
        // Every field compares through Intrinsics.areEqual, so two nulls match and a null never
        // matches a set value. The chain stops at the first difference.
        if (!Intrinsics.areEqual(this.selectedVehicleId, tripLogsFiltered.selectedVehicleId) || !Intrinsics.areEqual(this.filterDateFrom, tripLogsFiltered.filterDateFrom) || !Intrinsics.areEqual(this.filterDateTo, tripLogsFiltered.filterDateTo) || !Intrinsics.areEqual(this.filteredFromToPlaceId, tripLogsFiltered.filteredFromToPlaceId) || !Intrinsics.areEqual(this.filteredTripTypeId, tripLogsFiltered.filteredTripTypeId) || !Intrinsics.areEqual(this.filteredConfirmed, tripLogsFiltered.filteredConfirmed) || !Intrinsics.areEqual(this.filteredSearchText, tripLogsFiltered.filteredSearchText) || !Intrinsics.areEqual(this.filteredFuelOrRepairsAndMaintenance, tripLogsFiltered.filteredFuelOrRepairsAndMaintenance)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TripLogsFiltered(selectedVehicleId=" + this.selectedVehicleId + ", filterDateFrom=" + this.filterDateFrom + ", filterDateTo=" + this.filterDateTo + ", filteredFromToPlaceId=" + this.filteredFromToPlaceId + ", filteredTripTypeId=" + this.filteredTripTypeId + ", filteredConfirmed=" + this.filteredConfirmed + ", filteredSearchText=" + this.filteredSearchText + ", filteredFuelOrRepairsAndMaintenance=" + this.filteredFuelOrRepairsAndMaintenance + ')';
    }

    /**
     * Creator held by CREATOR. The DefaultConstructorMarker constructor only forwards to the no-argument one.
     */
    public static final class TripLogsFilteredCreator implements Parcelable.Creator<TripLogsFiltered> {
        public TripLogsFilteredCreator() {
        }

        @Override
        public TripLogsFiltered createFromParcel(Parcel in) {
            // The null check uses the label "parcel" although the parameter is named in, and the
            // constructor it calls checks again.
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new TripLogsFiltered(in);
        }

        @Override
        public TripLogsFiltered[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TripLogsFiltered[size];
        }

        public TripLogsFilteredCreator(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
