/*
 * Immutable holder of an optional Place, optional coordinates and name, and two flags, each flag
 * readable through two getters.
 */
package app.navigation;

import za.co.elrebex.triplogbookandroid.models.Place;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceSelection {
    public final boolean isConfirmed;
    public final boolean isSelected;
    public final Double latitude;
    public final Double longitude;
    public final String name;
    public final Place place;
    public static final Companion Companion = new Companion(null);

    public PlaceSelection(Place place, Double latitude, Double longitude, String name, boolean selected, boolean confirmed) {
        this.place = place;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.isSelected = selected;
        this.isConfirmed = confirmed;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final Place getPlace() {
        return this.place;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final boolean isConfirmed() {
        return this.isConfirmed;
    }

    // What the place add/edit screen is opened for: a new place, and whether it is a favourite
    public final boolean isNewPlace() {
        // Reads the same field as isSelected, so the selected argument true in createNew is what
        // marks the place new.
        return this.isSelected;
    }

    public final boolean isFavourite() {
        // Reads the same field as isConfirmed.
        return this.isConfirmed;
    }

    // A new place, at the position the add/edit screen finds
    public static PlaceSelection createNew() {
        // Place, coordinates and name are all null; only the selected flag is true.
        return new PlaceSelection(null, null, null, null, true, false);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both flags false and every reference null, so isNewPlace and isFavourite both return
         * false.
         */
        public final PlaceSelection empty() {
            return new PlaceSelection(null, null, null, null, false, false);
        }
    }
}
