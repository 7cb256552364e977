/*
 * Supplies the cell value, column headers, title and usage-count footnote for a report listing
 * places.
 */
package app.report;

import java.util.Locale;

import za.co.elrebex.triplogbookandroid.models.Place;

public final class PlaceReport {
    public String placeName = "";

    public final String getPlaceName() {
        return placeName;
    }

    public final void loadPlace(Place thisPlace) {
        // The value shown as the place name is taken from the place's id.
        placeName = thisPlace.getPlaceId();
    }

    /**
     * Bit 2 of the mask defaults isMasterDetail to true, so callers that omit it get the
     * two-column master-detail headers.
     */
    public static /* synthetic */ String columnLabelFor$default(PlaceReport placeReport, int column, boolean isMasterDetail, int mask, Object obj) {
        if ((mask & 2) != 0) {
            isMasterDetail = true;
        }
        return placeReport.columnLabel(column, isMasterDetail);
    }

    /**
     * The master-detail layout has only name and address columns. The flat layout adds boundary,
     * latitude, longitude and usage count in columns 2 to 5. Out-of-range columns give an empty
     * string.
     */
    public final String columnLabel(int column, boolean isMasterDetail) {
        if (isMasterDetail) {
            switch (column) {
                case 0 -> {
                    return "Place Name";
                }
                case 1 -> {
                    return "Place Address";
                }
                default -> {
                    return "";
                }
            }
        } else {
            switch (column) {
                case 0 -> {
                    return "Place Name";
                }
                case 1 -> {
                    return "Place Address";
                }
                case 2 -> {
                    return "Boundary";
                }
                case 3 -> {
                    return "Latitude";
                }
                case 4 -> {
                    return "Longitude";
                }
                case 5 -> {
                    return "Usage Count";
                }
                default -> {
                    return "";
                }
            }
        }
    }

    public final String subtitle() {
        return "PLACE DETAILS";
    }

    public final String reportTitle() {
        return "Trip Logbook".toUpperCase(Locale.ROOT) + " PLACE DETAILS";
    }

    public final String usageCountNote() {
        // Quotes the flat layout's column 5 header, so renaming that header also changes the
        // note's wording.
        return "'" + columnLabel(5, false) + "' is the number of times a Place was used in either the From or To field of a trip. It does not indicate the number of trips presently connected to a Place. It indicates the popularity of a Place and the usage count will be retained even when the trips are subsequently deleted.";
    }
}
