/*
 * Models a selectable place category as an integer id and a non-null description. The description
 * is the list label through ItemLabelProvider and is also mapped, by exact text match, to a
 * map-library fence location type. Equality and hashing use both fields.
 */
package app.model2;

import app.listpopup.ItemLabelProvider;
import za.co.brivevo.librarymaps.LibraryMapConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceType implements ItemLabelProvider {
    /**
     * Public and mutable, and hashCode reads it, so changing it after the object is stored in a
     * hash-based collection changes its hash there.
     */
    public String placeTypeDescription;
    public int placeTypeId;

    public static final Companion Companion = new Companion(null);
    public PlaceType(int placeTypeId, String placeTypeDescription) {
        // Rejects a null description at construction, because getLibraryFenceType switches on it
        // and hashCode calls its hashCode directly.
        Intrinsics.checkNotNullParameter(placeTypeDescription, "placeTypeDescription");
        this.placeTypeId = placeTypeId;
        this.placeTypeDescription = placeTypeDescription;
    }

    public final LibraryMapConstants.LibraryMapFenceLocationType getLibraryFenceType() {
        // The match is exact and case-sensitive, so "park" or "Park " falls to Default. "Service
        // or Parts" is the one label whose enum constant, ServiceCenter, has a different name.
        switch (this.placeTypeDescription) {
            case "Park":
                return LibraryMapConstants.LibraryMapFenceLocationType.Park;
            case "Home":
                return LibraryMapConstants.LibraryMapFenceLocationType.Home;
            case "Office":
                return LibraryMapConstants.LibraryMapFenceLocationType.Office;
            case "Client":
                return LibraryMapConstants.LibraryMapFenceLocationType.Client;
            case "Shop":
                return LibraryMapConstants.LibraryMapFenceLocationType.Shop;
            case "Service or Parts":
                return LibraryMapConstants.LibraryMapFenceLocationType.ServiceCenter;
            case "Gym":
                return LibraryMapConstants.LibraryMapFenceLocationType.Gym;
            case "Fuel":
                return LibraryMapConstants.LibraryMapFenceLocationType.Fuel;
            case "School":
                return LibraryMapConstants.LibraryMapFenceLocationType.School;
            default:
                return LibraryMapConstants.LibraryMapFenceLocationType.Default;
        }
    }

    public final String getPlaceTypeDescription() {
        return this.placeTypeDescription;
    }

    public final int getPlaceTypeId() {
        return this.placeTypeId;
    }

    @Override
    public String getLabel() {
        return this.placeTypeDescription;
    }

    public int hashCode() {
        return (Integer.hashCode(this.placeTypeId) * 31) + this.placeTypeDescription.hashCode();
    }

    public String toString() {
        return "PlaceType(placeTypeId=" + this.placeTypeId + ", placeTypeDescription=" + this.placeTypeDescription + ")";
    }

    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof PlaceType)) {
            return false;
        }
        PlaceType placeType = (PlaceType) that;
        if (this.placeTypeId != placeType.placeTypeId || !Intrinsics.areEqual(this.placeTypeDescription, placeType.placeTypeDescription)) {
            return false;
        }
        return true;
    }

    /**
     * Has no members beyond its two constructors; the marker constructor only delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
