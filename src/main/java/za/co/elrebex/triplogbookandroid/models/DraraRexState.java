/*
 * Carries one trip log's values between Android components by flattening them into a Parcel and
 * rebuilding them from it. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order, turning each enum's string back into a constant
 * through a reader helper. CREATOR is the entry point Android uses to reach that constructor.
 * Boxed values go through paired nullable write and read helpers, and nested objects go through
 * writeParcelable and readParcelable. hashCode, equals and toString each cover every field, so two
 * instances with the same values behave as equal keys.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripInProgressStartedBy;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDraraRexType;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteInsertSource;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteViewSource;

/**
 * Parcelable holder of one trip log's values. Every field is public and mutable, and the getters
 * return the same references without checks. tripStartedBy, tripRouteInsertSource, routeViewSource
 * and draraRexType are the only fields that writeToParcel, hashCode and equals use without a null
 * test, so they must stay set for the object's whole life.
 */
public final class DraraRexState implements Parcelable {
    /**
     * Nullable. Like every String field here, it goes through writeString and readString, which
     * carry null across as null.
     */
    public String tripId;

    /**
     * Primitive, so it has no null state. It is one of the two primitive fields, with
     * talkToUserAboutLongRunningTrip, and it is written with plain writeLong and read with
     * readLong.
     */
    public long tripDateTimeUTCLong;

    public String tripVehicleId;

    /**
     * Boxed and nullable. A null here survives a parcel round trip only because writeNullableInt
     * and readNullableInt are used as a pair.
     */
    public Integer tripTypeId;

    /**
     * Each opening, closing and distance value sits next to a nullable Boolean flag. The two are
     * separate fields, written and compared independently, so nothing here keeps them consistent
     * with each other.
     */
    public Double tripODOOpening;
    public Boolean tripODOOpeningManuallyInputted;

    public Double tripODOClosing;
    public Boolean tripODOClosingManuallyInputted;

    public Double tripDistance;
    public Boolean tripDistanceManuallyInputted;
    /**
     * Nullable free-form String. Nothing here restricts which values it may take.
     */
    public String tripDistanceSourcedFrom;

    public String tripTravelFromPlaceId;
    public String tripTravelFromDescriptionManual;
    /**
     * Nested Parcelable that may be null. writeParcelable records its class name ahead of its
     * contents so the reader can rebuild it, and a null is written and read back as null.
     */
    public DraraRexPlaceCoordsWithInfo tripTravelFromPlaceCoordsWithInfo;

    public String tripTravelToPlaceId;
    public String tripTravelToDescriptionManual;
    public DraraRexPlaceCoordsWithInfo tripTravelToPlaceCoordsWithInfo;

    /**
     * tripReasonId and tripReasonOwnDescription are independent nullable Strings. No code here
     * requires either one to be set.
     */
    public String tripReasonId;
    public String tripReasonOwnDescription;

    /**
     * The three amounts below are nullable and stored as given, with no sign or range check on
     * construction or when read from a parcel.
     */
    public Double tripFuelAmount;

    public Double tripFuelQuantityMilliliters;

    public Double tripRepairMaintenanceAmount;

    /**
     * Read back from a parcel as Manual when the stored string is null.
     */
    public EnumTripInProgressStartedBy tripStartedBy;

    public Boolean tripIsLiveTracked;
    /**
     * Read back as None when the stored string is null. routeViewSource below uses the same
     * fallback.
     */
    public EnumTripRouteInsertSource tripRouteInsertSource;
    public EnumTripRouteViewSource routeViewSource;
    /**
     * The first and last waypoints are nested Parcelables handled like the place coordinates
     * above: nullable, and parcelled together with their class name.
     */
    public TripRouteWaypoint tripRouteFirstWaypoint;
    public TripRouteWaypoint tripRouteLastWaypoint;
    /**
     * Nullable route totals stored as given. Nothing here checks them against the first and last
     * waypoints.
     */
    public Double tripRouteTravelDistanceInMeters;
    public Integer tripRouteNumberOfWaypoints;
    public Boolean removeTripRoute;
    /**
     * Boxed and nullable, unlike the primitive tripDateTimeUTCLong, and parcelled with
     * writeNullableLong and readNullableLong.
     */
    public Long tripStartDateTimeUTCLong;

    public EnumDraraRexType draraRexType;
    public Long lastTimeNotifiedUserAboutLongRunningTrip;
    /**
     * Primitive flag. equals compares it with !=, and hashCode adds Boolean.hashCode of it.
     */
    public boolean talkToUserAboutLongRunningTrip;

    /**
     * The parameter order is the parcel layout. The Parcel constructor passes its reads into this
     * list by position, so inserting or reordering a parameter must be mirrored there and in
     * writeToParcel. The view-source argument is named theRouteViewSource but is stored in
     * routeViewSource.
     */
    public DraraRexState(String tripId,
                        long tripDateTimeUTCLong,
                        String tripVehicleId,
                        Integer tripTypeId,
                        Double tripODOOpening,
                        Boolean tripODOOpeningManuallyInputted,
                        Double tripODOClosing,
                        Boolean tripODOClosingManuallyInputted,
                        Double tripDistance,
                        Boolean tripDistanceManuallyInputted,
                        String tripDistanceSourcedFrom,
                        String tripTravelFromPlaceId,
                        String tripTravelFromDescriptionManual,
                        DraraRexPlaceCoordsWithInfo tripTravelFromPlaceCoordsWithInfo,
                        String tripTravelToPlaceId,
                        String tripTravelToDescriptionManual,
                        DraraRexPlaceCoordsWithInfo tripTravelToPlaceCoordsWithInfo,
                        String tripReasonId,
                        String tripReasonOwnDescription,
                        Double tripFuelAmount,
                        Double tripFuelQuantityMilliliters,
                        Double tripRepairMaintenanceAmount,
                        EnumTripInProgressStartedBy tripStartedBy,
                        Boolean tripIsLiveTracked,
                        EnumTripRouteInsertSource tripRouteInsertSource,
                        EnumTripRouteViewSource theRouteViewSource,
                        TripRouteWaypoint tripRouteFirstWaypoint,
                        TripRouteWaypoint tripRouteLastWaypoint,
                        Double tripRouteTravelDistanceInMeters,
                        Integer tripRouteNumberOfWaypoints,
                        Boolean removeTripRoute,
                        Long tripStartDateTimeUTCLong,
                        EnumDraraRexType draraRexType,
                        Long lastTimeNotifiedUserAboutLongRunningTrip,
                        boolean talkToUserAboutLongRunningTrip
    ) {
        // The four enum arguments go to Intrinsics.checkNotNullParameter with their parameter names before any field is
        // assigned. Later code dereferences these four without testing for null.
        Intrinsics.checkNotNullParameter(tripStartedBy, "tripStartedBy");
        Intrinsics.checkNotNullParameter(tripRouteInsertSource, "tripRouteInsertSource");
        Intrinsics.checkNotNullParameter(theRouteViewSource, "theRouteViewSource");
        Intrinsics.checkNotNullParameter(draraRexType, "draraRexType");
        // Each field takes its argument directly, with no copy and no range check, so nested
        // Parcelables and boxed values are shared with the caller.
        this.tripId = tripId;
        this.tripDateTimeUTCLong = tripDateTimeUTCLong;
        this.tripVehicleId = tripVehicleId;
        this.tripTypeId = tripTypeId;
        this.tripODOOpening = tripODOOpening;
        this.tripODOOpeningManuallyInputted = tripODOOpeningManuallyInputted;
        this.tripODOClosing = tripODOClosing;
        this.tripODOClosingManuallyInputted = tripODOClosingManuallyInputted;
        this.tripDistance = tripDistance;
        this.tripDistanceManuallyInputted = tripDistanceManuallyInputted;
        this.tripDistanceSourcedFrom = tripDistanceSourcedFrom;
        this.tripTravelFromPlaceId = tripTravelFromPlaceId;
        this.tripTravelFromDescriptionManual = tripTravelFromDescriptionManual;
        this.tripTravelFromPlaceCoordsWithInfo = tripTravelFromPlaceCoordsWithInfo;
        this.tripTravelToPlaceId = tripTravelToPlaceId;
        this.tripTravelToDescriptionManual = tripTravelToDescriptionManual;
        this.tripTravelToPlaceCoordsWithInfo = tripTravelToPlaceCoordsWithInfo;
        this.tripReasonId = tripReasonId;
        this.tripReasonOwnDescription = tripReasonOwnDescription;
        this.tripFuelAmount = tripFuelAmount;
        this.tripFuelQuantityMilliliters = tripFuelQuantityMilliliters;
        this.tripRepairMaintenanceAmount = tripRepairMaintenanceAmount;
        this.tripStartedBy = tripStartedBy;
        this.tripIsLiveTracked = tripIsLiveTracked;
        this.tripRouteInsertSource = tripRouteInsertSource;
        this.routeViewSource = theRouteViewSource;
        this.tripRouteFirstWaypoint = tripRouteFirstWaypoint;
        this.tripRouteLastWaypoint = tripRouteLastWaypoint;
        this.tripRouteTravelDistanceInMeters = tripRouteTravelDistanceInMeters;
        this.tripRouteNumberOfWaypoints = tripRouteNumberOfWaypoints;
        this.removeTripRoute = removeTripRoute;
        this.tripStartDateTimeUTCLong = tripStartDateTimeUTCLong;
        this.draraRexType = draraRexType;
        this.lastTimeNotifiedUserAboutLongRunningTrip = lastTimeNotifiedUserAboutLongRunningTrip;
        this.talkToUserAboutLongRunningTrip = talkToUserAboutLongRunningTrip;
    }

    public final Double getTripRouteTravelDistanceInMeters() {
        return tripRouteTravelDistanceInMeters;
    }

    public final Long getTripStartDateTimeUTCLong() {
        return tripStartDateTimeUTCLong;
    }

    public final ProjectConstants.EnumTripInProgressStartedBy getTripStartedBy() {
        return tripStartedBy;
    }

    public final String getTripTravelFromDescriptionManual() {
        return tripTravelFromDescriptionManual;
    }

    public final DraraRexPlaceCoordsWithInfo getTripTravelFromPlaceCoordsWithInfo() {
        return tripTravelFromPlaceCoordsWithInfo;
    }

    public final String getTripTravelFromPlaceId() {
        return tripTravelFromPlaceId;
    }

    public final String getTripTravelToDescriptionManual() {
        return tripTravelToDescriptionManual;
    }

    public final DraraRexPlaceCoordsWithInfo getTripTravelToPlaceCoordsWithInfo() {
        return tripTravelToPlaceCoordsWithInfo;
    }

    public final String getTripTravelToPlaceId() {
        return tripTravelToPlaceId;
    }

    public final Integer getTripTypeId() {
        return tripTypeId;
    }

    public final String getTripVehicleId() {
        return tripVehicleId;
    }

    public final Long getLastTimeNotifiedUserAboutLongRunningTrip() {
        return lastTimeNotifiedUserAboutLongRunningTrip;
    }

    public final Boolean getRemoveTripRoute() {
        return removeTripRoute;
    }

    public final boolean getTalkToUserAboutLongRunningTrip() {
        return talkToUserAboutLongRunningTrip;
    }

    public final EnumTripRouteViewSource getRouteViewSource() {
        return routeViewSource;
    }

    public final long getTripDateTimeUTCLong() {
        return tripDateTimeUTCLong;
    }

    public final Double getTripDistance() {
        return tripDistance;
    }

    public final Boolean getTripDistanceManuallyInputted() {
        return tripDistanceManuallyInputted;
    }

    public final String getTripDistanceSourcedFrom() {
        return tripDistanceSourcedFrom;
    }

    public final Double getTripFuelAmount() {
        return tripFuelAmount;
    }

    public final Double getTripFuelQuantityMilliliters() {
        return tripFuelQuantityMilliliters;
    }

    public final String getTripId() {
        return tripId;
    }

    public final Boolean getTripIsLiveTracked() {
        return tripIsLiveTracked;
    }

    public final EnumDraraRexType getDraraRexType() {
        return draraRexType;
    }

    public final Double getTripODOClosing() {
        return tripODOClosing;
    }

    public final Boolean getTripODOClosingManuallyInputted() {
        return tripODOClosingManuallyInputted;
    }

    public final Double getTripODOOpening() {
        return tripODOOpening;
    }

    public final Boolean getTripODOOpeningManuallyInputted() {
        return tripODOOpeningManuallyInputted;
    }

    public final String getTripReasonId() {
        return tripReasonId;
    }

    public final String getTripReasonOwnDescription() {
        return tripReasonOwnDescription;
    }

    public final Double getTripRepairMaintenanceAmount() {
        return tripRepairMaintenanceAmount;
    }

    public final TripRouteWaypoint getTripRouteFirstWaypoint() {
        return tripRouteFirstWaypoint;
    }

    public final EnumTripRouteInsertSource getTripRouteInsertSource() {
        return tripRouteInsertSource;
    }

    public final TripRouteWaypoint getTripRouteLastWaypoint() {
        return tripRouteLastWaypoint;
    }

    public final Integer getTripRouteNumberOfWaypoints() {
        return tripRouteNumberOfWaypoints;
    }

    /**
     * Returns 0, so the parcel is not flagged as carrying file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // From here the writes form the whole wire layout, one entry per field in declaration
        // order. Parcel stores no field names or lengths, so the Parcel constructor must read in
        // exactly this sequence. One extra or missing write shifts every later read onto the wrong
        // bytes.
        parcel.writeString(this.tripId);
        // Goes out as a raw long with no null marker, matching readLong in the Parcel constructor.
        parcel.writeLong(this.tripDateTimeUTCLong);
        parcel.writeString(this.tripVehicleId);
        // Boxed numbers and flags use the nullable helpers so that null can be told apart on the
        // reading side. Each writer must match the reader of the same type at the same position.
        ParcelableExtensionsKt.writeNullableInt(parcel, this.tripTypeId);
        ParcelableExtensionsKt.writeNullableDouble(parcel, this.tripODOOpening);
        ParcelableExtensionsKt.writeNullableBoolean(parcel, this.tripODOOpeningManuallyInputted);
        ParcelableExtensionsKt.writeNullableDouble(parcel, this.tripODOClosing);
        ParcelableExtensionsKt.writeNullableBoolean(parcel, this.tripODOClosingManuallyInputted);
        ParcelableExtensionsKt.writeNullableDouble(parcel, this.tripDistance);
        ParcelableExtensionsKt.writeNullableBoolean(parcel, this.tripDistanceManuallyInputted);
        parcel.writeString(this.tripDistanceSourcedFrom);
        parcel.writeString(this.tripTravelFromPlaceId);
        parcel.writeString(this.tripTravelFromDescriptionManual);
        // flags is passed on to the nested object's own writeToParcel.
        parcel.writeParcelable(this.tripTravelFromPlaceCoordsWithInfo, flags);
        parcel.writeString(this.tripTravelToPlaceId);
        parcel.writeString(this.tripTravelToDescriptionManual);
        parcel.writeParcelable(this.tripTravelToPlaceCoordsWithInfo, flags);
        parcel.writeString(this.tripReasonId);
        parcel.writeString(this.tripReasonOwnDescription);
        ParcelableExtensionsKt.writeNullableDouble(parcel, this.tripFuelAmount);
        ParcelableExtensionsKt.writeNullableDouble(parcel, this.tripFuelQuantityMilliliters);
        ParcelableExtensionsKt.writeNullableDouble(parcel, this.tripRepairMaintenanceAmount);
        // Enums travel as the string from getValue. The reader helpers turn it back with valueOf,
        // which matches only declared constant names, so a round trip holds only while getValue
        // returns the constant's name.
        parcel.writeString(this.tripStartedBy.getValue());
        ParcelableExtensionsKt.writeNullableBoolean(parcel, this.tripIsLiveTracked);
        parcel.writeString(this.tripRouteInsertSource.getValue());
        parcel.writeString(this.routeViewSource.getValue());
        // Both waypoints are written in full through their own writeToParcel, and a null one is
        // read back as null.
        parcel.writeParcelable(this.tripRouteFirstWaypoint, flags);
        parcel.writeParcelable(this.tripRouteLastWaypoint, flags);
        ParcelableExtensionsKt.writeNullableDouble(parcel, this.tripRouteTravelDistanceInMeters);
        ParcelableExtensionsKt.writeNullableInt(parcel, this.tripRouteNumberOfWaypoints);
        ParcelableExtensionsKt.writeNullableBoolean(parcel, this.removeTripRoute);
        // The two boxed Longs use the nullable long helpers, unlike tripDateTimeUTCLong above.
        ParcelableExtensionsKt.writeNullableLong(parcel, this.tripStartDateTimeUTCLong);
        parcel.writeString(this.draraRexType.getValue());
        ParcelableExtensionsKt.writeNullableLong(parcel, this.lastTimeNotifiedUserAboutLongRunningTrip);
        // This is the one non-nullable helper pair. The Parcel constructor reads this value last,
        // with readBoolean.
        ParcelableExtensionsKt.writeBoolean(parcel, this.talkToUserAboutLongRunningTrip);
    }

    /**
     * Android looks up this public static field by name when it rebuilds a DraraRexState from a
     * parcel.
     */
    public static final DraraRexStateCreator CREATOR = new DraraRexStateCreator(null);

    public DraraRexState(Parcel parcel) {
        // Java evaluates the arguments left to right, so the reads run in writeToParcel's order.
        // The null check wraps the first argument because no statement may come before this(...),
        // and the check must run before the first read. On API 33 (TIRAMISU) and above, the typed
        // readParcelable(ClassLoader, Class) overload is used; below that, the older untyped
        // overload plus a cast. Both read what writeParcelable wrote.
        this(
                checkedParcel(parcel).readString(),
                parcel.readLong(),
                parcel.readString(),
                ParcelableExtensionsKt.readNullableInt(parcel),
                ParcelableExtensionsKt.readNullableDouble(parcel),
                ParcelableExtensionsKt.readNullableBoolean(parcel),
                ParcelableExtensionsKt.readNullableDouble(parcel),
                ParcelableExtensionsKt.readNullableBoolean(parcel),
                ParcelableExtensionsKt.readNullableDouble(parcel),
                ParcelableExtensionsKt.readNullableBoolean(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? parcel.readParcelable(DraraRexPlaceCoordsWithInfo.class.getClassLoader(), DraraRexPlaceCoordsWithInfo.class) : (DraraRexPlaceCoordsWithInfo) parcel.readParcelable(DraraRexPlaceCoordsWithInfo.class.getClassLoader()),
                parcel.readString(),
                parcel.readString(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? parcel.readParcelable(DraraRexPlaceCoordsWithInfo.class.getClassLoader(), DraraRexPlaceCoordsWithInfo.class) : (DraraRexPlaceCoordsWithInfo) parcel.readParcelable(DraraRexPlaceCoordsWithInfo.class.getClassLoader()),
                parcel.readString(),
                parcel.readString(),
                ParcelableExtensionsKt.readNullableDouble(parcel),
                ParcelableExtensionsKt.readNullableDouble(parcel),
                ParcelableExtensionsKt.readNullableDouble(parcel),
                readStartedBy(parcel),
                ParcelableExtensionsKt.readNullableBoolean(parcel),
                readInsertSource(parcel),
                readViewSource(parcel),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? parcel.readParcelable(TripRouteWaypoint.class.getClassLoader(), TripRouteWaypoint.class) : (TripRouteWaypoint) parcel.readParcelable(TripRouteWaypoint.class.getClassLoader()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? parcel.readParcelable(TripRouteWaypoint.class.getClassLoader(), TripRouteWaypoint.class) : (TripRouteWaypoint) parcel.readParcelable(TripRouteWaypoint.class.getClassLoader()),
                ParcelableExtensionsKt.readNullableDouble(parcel),
                ParcelableExtensionsKt.readNullableInt(parcel),
                ParcelableExtensionsKt.readNullableBoolean(parcel),
                ParcelableExtensionsKt.readNullableLong(parcel),
                readDraraRexType(parcel),
                ParcelableExtensionsKt.readNullableLong(parcel),
                ParcelableExtensionsKt.readBoolean(parcel));
    }

    // Null check on the parcel before anything is read from it
    private static Parcel checkedParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    /**
     * Turns the stored name back into a constant. valueOf either returns a constant or throws, so
     * the Manual fallback is reached only when the string read is null. A stored null gives
     * Manual, while a non-null name that matches no constant raises IllegalArgumentException.
     */
    private static EnumTripInProgressStartedBy readStartedBy(Parcel parcel) {
        String value = parcel.readString();
        EnumTripInProgressStartedBy enumTripInProgressStartedBy;
        if (value != null && (enumTripInProgressStartedBy = EnumTripInProgressStartedBy.valueOf(value)) != null) {
            return enumTripInProgressStartedBy;
        }
        return EnumTripInProgressStartedBy.Manual;
    }

    /**
     * Same shape as readStartedBy, with None as the fallback for a null string. An unknown
     * non-null name still makes valueOf throw IllegalArgumentException.
     */
    private static EnumTripRouteInsertSource readInsertSource(Parcel parcel) {
        String value = parcel.readString();
        EnumTripRouteInsertSource enumTripRouteInsertSource;
        if (value != null && (enumTripRouteInsertSource = EnumTripRouteInsertSource.valueOf(value)) != null) {
            return enumTripRouteInsertSource;
        }
        return EnumTripRouteInsertSource.None;
    }

    /**
     * Same rule again for routeViewSource: a null string gives None, and an unknown name throws.
     */
    private static EnumTripRouteViewSource readViewSource(Parcel parcel) {
        String value = parcel.readString();
        EnumTripRouteViewSource enumTripRouteViewSource;
        if (value != null && (enumTripRouteViewSource = EnumTripRouteViewSource.valueOf(value)) != null) {
            return enumTripRouteViewSource;
        }
        return EnumTripRouteViewSource.None;
    }

    /**
     * Unlike the other three enum readers, this one has no fallback. The string goes to Intrinsics.checkNotNull and
     * then straight to valueOf, so an unknown name throws IllegalArgumentException and no default
     * is substituted.
     */
    private static EnumDraraRexType readDraraRexType(Parcel parcel) {
        String value = parcel.readString();
        Intrinsics.checkNotNull(value);
        return EnumDraraRexType.valueOf(value);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: add the field's hash, or 0 for null, then
        // multiply the running total by 31, with int overflow wrapping silently. Example: with
        // tripId null and tripDateTimeUTCLong 5, Long.hashCode(5) is 5, so this step yields (0 *
        // 31 + 5) * 31 = 155.
        String tripId = this.tripId;
        int hashCode = (((tripId == null ? 0 : tripId.hashCode()) * 31) + Long.hashCode(this.tripDateTimeUTCLong)) * 31;
        String tripVehicleId = this.tripVehicleId;
        int hashCode1 = (hashCode + (tripVehicleId == null ? 0 : tripVehicleId.hashCode())) * 31;
        Integer tripTypeId = this.tripTypeId;
        int hashCode2 = (hashCode1 + (tripTypeId == null ? 0 : tripTypeId.hashCode())) * 31;
        Double tripODOOpening = this.tripODOOpening;
        int hashCode3 = (hashCode2 + (tripODOOpening == null ? 0 : tripODOOpening.hashCode())) * 31;
        Boolean tripODOOpeningManuallyInputted = this.tripODOOpeningManuallyInputted;
        int hashCode4 = (hashCode3 + (tripODOOpeningManuallyInputted == null ? 0 : tripODOOpeningManuallyInputted.hashCode())) * 31;
        Double tripODOClosing = this.tripODOClosing;
        int hashCode5 = (hashCode4 + (tripODOClosing == null ? 0 : tripODOClosing.hashCode())) * 31;
        Boolean tripODOClosingManuallyInputted = this.tripODOClosingManuallyInputted;
        int hashCode6 = (hashCode5 + (tripODOClosingManuallyInputted == null ? 0 : tripODOClosingManuallyInputted.hashCode())) * 31;
        Double tripDistance = this.tripDistance;
        int hashCode7 = (hashCode6 + (tripDistance == null ? 0 : tripDistance.hashCode())) * 31;
        Boolean tripDistanceManuallyInputted = this.tripDistanceManuallyInputted;
        int hashCode8 = (hashCode7 + (tripDistanceManuallyInputted == null ? 0 : tripDistanceManuallyInputted.hashCode())) * 31;
        String tripDistanceSourcedFrom = this.tripDistanceSourcedFrom;
        int hashCode9 = (hashCode8 + (tripDistanceSourcedFrom == null ? 0 : tripDistanceSourcedFrom.hashCode())) * 31;
        String tripTravelFromPlaceId = this.tripTravelFromPlaceId;
        int hashCode10 = (hashCode9 + (tripTravelFromPlaceId == null ? 0 : tripTravelFromPlaceId.hashCode())) * 31;
        String tripTravelFromDescriptionManual = this.tripTravelFromDescriptionManual;
        int hashCode11 = (hashCode10 + (tripTravelFromDescriptionManual == null ? 0 : tripTravelFromDescriptionManual.hashCode())) * 31;
        DraraRexPlaceCoordsWithInfo tripTravelFromPlaceCoordsWithInfo = this.tripTravelFromPlaceCoordsWithInfo;
        int hashCode12 = (hashCode11 + (tripTravelFromPlaceCoordsWithInfo == null ? 0 : tripTravelFromPlaceCoordsWithInfo.hashCode())) * 31;
        String tripTravelToPlaceId = this.tripTravelToPlaceId;
        int hashCode13 = (hashCode12 + (tripTravelToPlaceId == null ? 0 : tripTravelToPlaceId.hashCode())) * 31;
        String tripTravelToDescriptionManual = this.tripTravelToDescriptionManual;
        int hashCode14 = (hashCode13 + (tripTravelToDescriptionManual == null ? 0 : tripTravelToDescriptionManual.hashCode())) * 31;
        DraraRexPlaceCoordsWithInfo tripTravelToPlaceCoordsWithInfo = this.tripTravelToPlaceCoordsWithInfo;
        int hashCode15 = (hashCode14 + (tripTravelToPlaceCoordsWithInfo == null ? 0 : tripTravelToPlaceCoordsWithInfo.hashCode())) * 31;
        String tripReasonId = this.tripReasonId;
        int hashCode16 = (hashCode15 + (tripReasonId == null ? 0 : tripReasonId.hashCode())) * 31;
        String tripReasonOwnDescription = this.tripReasonOwnDescription;
        int hashCode17 = (hashCode16 + (tripReasonOwnDescription == null ? 0 : tripReasonOwnDescription.hashCode())) * 31;
        Double tripFuelAmount = this.tripFuelAmount;
        int hashCode18 = (hashCode17 + (tripFuelAmount == null ? 0 : tripFuelAmount.hashCode())) * 31;
        Double tripFuelQuantityMilliliters = this.tripFuelQuantityMilliliters;
        int hashCode19 = (hashCode18 + (tripFuelQuantityMilliliters == null ? 0 : tripFuelQuantityMilliliters.hashCode())) * 31;
        Double tripRepairMaintenanceAmount = this.tripRepairMaintenanceAmount;
        // tripStartedBy is hashed with no null test. Enum hashCode is identity-based, so the total
        // can differ between process runs; hash values must not be stored or compared across
        // processes.
        int hashCode20 = (((hashCode19 + (tripRepairMaintenanceAmount == null ? 0 : tripRepairMaintenanceAmount.hashCode())) * 31) + this.tripStartedBy.hashCode()) * 31;
        Boolean tripIsLiveTracked = this.tripIsLiveTracked;
        // The insert and view sources are folded back to back, each followed by a multiply by 31,
        // also without null tests.
        int hashCode21 = (((((hashCode20 + (tripIsLiveTracked == null ? 0 : tripIsLiveTracked.hashCode())) * 31) + this.tripRouteInsertSource.hashCode()) * 31) + this.routeViewSource.hashCode()) * 31;
        TripRouteWaypoint tripRouteFirstWaypoint = this.tripRouteFirstWaypoint;
        int hashCode22 = (hashCode21 + (tripRouteFirstWaypoint == null ? 0 : tripRouteFirstWaypoint.hashCode())) * 31;
        TripRouteWaypoint tripRouteLastWaypoint = this.tripRouteLastWaypoint;
        int hashCode23 = (hashCode22 + (tripRouteLastWaypoint == null ? 0 : tripRouteLastWaypoint.hashCode())) * 31;
        Double tripRouteTravelDistanceInMeters = this.tripRouteTravelDistanceInMeters;
        int hashCode24 = (hashCode23 + (tripRouteTravelDistanceInMeters == null ? 0 : tripRouteTravelDistanceInMeters.hashCode())) * 31;
        Integer tripRouteNumberOfWaypoints = this.tripRouteNumberOfWaypoints;
        int hashCode25 = (hashCode24 + (tripRouteNumberOfWaypoints == null ? 0 : tripRouteNumberOfWaypoints.hashCode())) * 31;
        Boolean removeTripRoute = this.removeTripRoute;
        int hashCode26 = (hashCode25 + (removeTripRoute == null ? 0 : removeTripRoute.hashCode())) * 31;
        Long tripStartDateTimeUTCLong = this.tripStartDateTimeUTCLong;
        // draraRexType is hashed directly too. The final field, added at the end, gets no trailing
        // multiply.
        int hashCode27 = (((hashCode26 + (tripStartDateTimeUTCLong == null ? 0 : tripStartDateTimeUTCLong.hashCode())) * 31) + this.draraRexType.hashCode()) * 31;
        Long lastTimeNotifiedUserAboutLongRunningTrip = this.lastTimeNotifiedUserAboutLongRunningTrip;
        // Boolean.hashCode adds 1231 for true and 1237 for false.
        return ((hashCode27 + (lastTimeNotifiedUserAboutLongRunningTrip == null ? 0 : lastTimeNotifiedUserAboutLongRunningTrip.hashCode())) * 31) + Boolean.hashCode(this.talkToUserAboutLongRunningTrip);
    }

    /**
     * Compares the same fields hashCode folds in, so a field added to one must be added to the
     * other. Enums compare with ==, which is exact because each constant is a single instance.
     * Every other field goes through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference is equal without any field being read.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can make this check asymmetric.
        if (!(other instanceof DraraRexState)) {
            return false;
        }
        DraraRexState draraRexSelectedRecapViewModel = (DraraRexState) other;
        // The || chain stops at the first field that differs. The two primitives use != and the
        // enums compare by identity. Intrinsics.areEqual treats two nulls as equal and otherwise
        // calls equals, so two NaN Doubles count as equal while 0.0 and -0.0 do not.
        if (!Intrinsics.areEqual(this.tripId, draraRexSelectedRecapViewModel.tripId) || this.tripDateTimeUTCLong != draraRexSelectedRecapViewModel.tripDateTimeUTCLong || !Intrinsics.areEqual(this.tripVehicleId, draraRexSelectedRecapViewModel.tripVehicleId) || !Intrinsics.areEqual(this.tripTypeId, draraRexSelectedRecapViewModel.tripTypeId) || !Intrinsics.areEqual(this.tripODOOpening, draraRexSelectedRecapViewModel.tripODOOpening) || !Intrinsics.areEqual(this.tripODOOpeningManuallyInputted, draraRexSelectedRecapViewModel.tripODOOpeningManuallyInputted) || !Intrinsics.areEqual(this.tripODOClosing, draraRexSelectedRecapViewModel.tripODOClosing) || !Intrinsics.areEqual(this.tripODOClosingManuallyInputted, draraRexSelectedRecapViewModel.tripODOClosingManuallyInputted) || !Intrinsics.areEqual(this.tripDistance, draraRexSelectedRecapViewModel.tripDistance) || !Intrinsics.areEqual(this.tripDistanceManuallyInputted, draraRexSelectedRecapViewModel.tripDistanceManuallyInputted) || !Intrinsics.areEqual(this.tripDistanceSourcedFrom, draraRexSelectedRecapViewModel.tripDistanceSourcedFrom) || !Intrinsics.areEqual(this.tripTravelFromPlaceId, draraRexSelectedRecapViewModel.tripTravelFromPlaceId) || !Intrinsics.areEqual(this.tripTravelFromDescriptionManual, draraRexSelectedRecapViewModel.tripTravelFromDescriptionManual) || !Intrinsics.areEqual(this.tripTravelFromPlaceCoordsWithInfo, draraRexSelectedRecapViewModel.tripTravelFromPlaceCoordsWithInfo) || !Intrinsics.areEqual(this.tripTravelToPlaceId, draraRexSelectedRecapViewModel.tripTravelToPlaceId) || !Intrinsics.areEqual(this.tripTravelToDescriptionManual, draraRexSelectedRecapViewModel.tripTravelToDescriptionManual) || !Intrinsics.areEqual(this.tripTravelToPlaceCoordsWithInfo, draraRexSelectedRecapViewModel.tripTravelToPlaceCoordsWithInfo) || !Intrinsics.areEqual(this.tripReasonId, draraRexSelectedRecapViewModel.tripReasonId) || !Intrinsics.areEqual(this.tripReasonOwnDescription, draraRexSelectedRecapViewModel.tripReasonOwnDescription) || !Intrinsics.areEqual(this.tripFuelAmount, draraRexSelectedRecapViewModel.tripFuelAmount) || !Intrinsics.areEqual(this.tripFuelQuantityMilliliters, draraRexSelectedRecapViewModel.tripFuelQuantityMilliliters) || !Intrinsics.areEqual(this.tripRepairMaintenanceAmount, draraRexSelectedRecapViewModel.tripRepairMaintenanceAmount) || this.tripStartedBy != draraRexSelectedRecapViewModel.tripStartedBy || !Intrinsics.areEqual(this.tripIsLiveTracked, draraRexSelectedRecapViewModel.tripIsLiveTracked) || this.tripRouteInsertSource != draraRexSelectedRecapViewModel.tripRouteInsertSource || this.routeViewSource != draraRexSelectedRecapViewModel.routeViewSource || !Intrinsics.areEqual(this.tripRouteFirstWaypoint, draraRexSelectedRecapViewModel.tripRouteFirstWaypoint) || !Intrinsics.areEqual(this.tripRouteLastWaypoint, draraRexSelectedRecapViewModel.tripRouteLastWaypoint) || !Intrinsics.areEqual(this.tripRouteTravelDistanceInMeters, draraRexSelectedRecapViewModel.tripRouteTravelDistanceInMeters) || !Intrinsics.areEqual(this.tripRouteNumberOfWaypoints, draraRexSelectedRecapViewModel.tripRouteNumberOfWaypoints) || !Intrinsics.areEqual(this.removeTripRoute, draraRexSelectedRecapViewModel.removeTripRoute) || !Intrinsics.areEqual(this.tripStartDateTimeUTCLong, draraRexSelectedRecapViewModel.tripStartDateTimeUTCLong) || this.draraRexType != draraRexSelectedRecapViewModel.draraRexType || !Intrinsics.areEqual(this.lastTimeNotifiedUserAboutLongRunningTrip, draraRexSelectedRecapViewModel.lastTimeNotifiedUserAboutLongRunningTrip) || this.talkToUserAboutLongRunningTrip != draraRexSelectedRecapViewModel.talkToUserAboutLongRunningTrip) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // routeViewSource is printed under the label theRouteViewSource, the constructor
        // parameter's name, so any text matched against this output must use that label. Nested
        // objects print through their own toString.
        return "DraraRexState(tripId=" + this.tripId + ", tripDateTimeUTCLong=" + this.tripDateTimeUTCLong + ", tripVehicleId=" + this.tripVehicleId + ", tripTypeId=" + this.tripTypeId + ", tripODOOpening=" + this.tripODOOpening + ", tripODOOpeningManuallyInputted=" + this.tripODOOpeningManuallyInputted + ", tripODOClosing=" + this.tripODOClosing + ", tripODOClosingManuallyInputted=" + this.tripODOClosingManuallyInputted + ", tripDistance=" + this.tripDistance + ", tripDistanceManuallyInputted=" + this.tripDistanceManuallyInputted + ", tripDistanceSourcedFrom=" + this.tripDistanceSourcedFrom + ", tripTravelFromPlaceId=" + this.tripTravelFromPlaceId + ", tripTravelFromDescriptionManual=" + this.tripTravelFromDescriptionManual + ", tripTravelFromPlaceCoordsWithInfo=" + this.tripTravelFromPlaceCoordsWithInfo + ", tripTravelToPlaceId=" + this.tripTravelToPlaceId + ", tripTravelToDescriptionManual=" + this.tripTravelToDescriptionManual + ", tripTravelToPlaceCoordsWithInfo=" + this.tripTravelToPlaceCoordsWithInfo + ", tripReasonId=" + this.tripReasonId + ", tripReasonOwnDescription=" + this.tripReasonOwnDescription + ", tripFuelAmount=" + this.tripFuelAmount + ", tripFuelQuantityMilliliters=" + this.tripFuelQuantityMilliliters + ", tripRepairMaintenanceAmount=" + this.tripRepairMaintenanceAmount + ", tripStartedBy=" + this.tripStartedBy + ", tripIsLiveTracked=" + this.tripIsLiveTracked + ", tripRouteInsertSource=" + this.tripRouteInsertSource + ", theRouteViewSource=" + this.routeViewSource + ", tripRouteFirstWaypoint=" + this.tripRouteFirstWaypoint + ", tripRouteLastWaypoint=" + this.tripRouteLastWaypoint + ", tripRouteTravelDistanceInMeters=" + this.tripRouteTravelDistanceInMeters + ", tripRouteNumberOfWaypoints=" + this.tripRouteNumberOfWaypoints + ", removeTripRoute=" + this.removeTripRoute + ", tripStartDateTimeUTCLong=" + this.tripStartDateTimeUTCLong + ", draraRexType=" + this.draraRexType + ", lastTimeNotifiedUserAboutLongRunningTrip=" + this.lastTimeNotifiedUserAboutLongRunningTrip + ", talkToUserAboutLongRunningTrip=" + this.talkToUserAboutLongRunningTrip + ')';
    }

    /**
     * Parcelable.Creator held in CREATOR. It keeps no state of its own.
     */
    public static final class DraraRexStateCreator implements Parcelable.Creator<DraraRexState> {
        public DraraRexStateCreator() {
        }

        @Override
        public DraraRexState createFromParcel(Parcel in) {
            // The null check uses the label "parcel" even though the parameter is named in, and
            // the constructor it calls checks again.
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new DraraRexState(in);
        }

        @Override
        public DraraRexState[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel to fill when
            // it reads arrays of this type.
            return new DraraRexState[size];
        }

        /**
         * Only forwards to the no-argument constructor. CREATOR passes null for the DefaultConstructorMarker argument.
         */
        public DraraRexStateCreator(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
