/*
 * Builds one formatted row of an odometer gap or overlap report, along with its header labels and
 * title. Whether the row describes a gap or an overlap, and the distance unit shown in the header,
 * are fixed when the object is constructed. loadGapOverlap fills the date and reading texts from
 * one gap-or-overlap record. It also adds the size of the difference to a running total kept on
 * the instance, refreshing that total's text on every call.
 */
package app.report;

import app.device.DeviceHelper;

import java.util.Locale;

import app.model2.LocalDateComponents;
import app.model2.OdometerGapOrOverlap;

import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class GapOverlapReportRow {
    public final String distanceMetric;
    /**
     * Fixed at construction. It changes only the wording of the type label and of the title.
     */
    public final boolean isGap;
    public String startDate = "";
    public String endDate = "";
    public String startOdometer = "";
    public String endOdometer = "";
    public double difference;
    /**
     * Grows with every loadGapOverlap call on this instance and is never reset here.
     */
    public double cumulativeDifference;
    public String differenceText = "";
    public String cumulativeDifferenceText = "";

    public GapOverlapReportRow(String distanceMetric, boolean isGap) {
        this.distanceMetric = distanceMetric;
        this.isGap = isGap;
    }

    public final String getEndOdometer() {
        return endOdometer;
    }

    public final String dateRangeText(LocalDateComponents from, LocalDateComponents to) {
        // Both ends are required; if either is null the result is an empty string. Otherwise each
        // end is written as day, month name and year, and the two ends are joined by " to ".
        if (from != null && to != null) {
            int fromDay = from.getDay();
            DeviceHelper helper = DeviceHelper.INSTANCE;
            return fromDay + " " + helper.monthName(from.getMonth()) + " " + from.getYear() + " to " + to.getDay() + " " + helper.monthName(to.getMonth()) + " " + to.getYear();
        }
        return "";
    }

    public final double getDifference() {
        return difference;
    }

    public final String getDifferenceText() {
        return differenceText;
    }

    public final String getStartDateText() {
        return startDate;
    }

    public final String getEndDateText() {
        return endDate;
    }

    public final String getStartOdometerText() {
        return startOdometer;
    }

    public final String getEndOdometerText() {
        return endOdometer;
    }

    public final String getCumulativeDifferenceText() {
        return cumulativeDifferenceText;
    }

    public final void loadGapOverlap(OdometerGapOrOverlap thisGapOrOverlap) {
        DeviceHelper helper = DeviceHelper.INSTANCE;
        startDate = helper.formatMillisLocal(thisGapOrOverlap.getOpeningOdometerDateTimeUTCLong(), EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime);
        startOdometer = ProjectConstants.INSTANCE.formatOdometerValue(thisGapOrOverlap.getOpeningOdometer());
        endDate = helper.formatMillisLocal(thisGapOrOverlap.getClosingOdometerDateTimeUTCLong(), EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime);
        endOdometer = ProjectConstants.INSTANCE.formatOdometerValue(thisGapOrOverlap.getClosingOdometer());

        // The signed difference is stored, but the text and the running sum use its absolute
        // value. For example, opening 5000 and closing 4980 give a difference of -20, text for 20
        // and a cumulative increase of 20, so gaps and overlaps both add their size.
        difference = thisGapOrOverlap.getClosingOdometer() - thisGapOrOverlap.getOpeningOdometer();
        cumulativeDifference += Math.abs(difference);
        differenceText = ProjectConstants.INSTANCE.formatDistance(Math.abs(difference));
        // Unlike the trip report row, this row refreshes the cumulative text on every load.
        cumulativeDifferenceText = ProjectConstants.INSTANCE.formatDistance(cumulativeDifference);
    }


    public final String typeLabel(int reportType, int column) {
        // Column matters only for report types 0 and 2, while types 1 and 3 always give
        // "Odometer". Type 4 builds, for example, "Gap (km)" or "Overlap (km)" from the fields.
        // Every inner branch returns, so no outer case falls through, and unknown types give an
        // empty string.
        switch (reportType) {
            case 0:
                switch (column) {
                    case 2 ->
                        {
                            return "Closing";
                        }
                    case 3 ->
                        {
                            return "Date";
                        }
                    default ->
                        {
                            return "";
                        }
                }
            case 1:
            case 3:
                return "Odometer";
            case 2:
                switch (column) {
                    case 2 ->
                        {
                            return "Opening";
                        }
                    case 3 ->
                        {
                            return "Date";
                        }
                    default ->
                        {
                            return "";
                        }
                }
            case 4:
                return (isGap ? "Gap" : "Overlap") + " (" + distanceMetric + ")";
        }

        return "";
    }

    public final String reportTitle(Vehicle forVehicle) {
        String prefix;
        String reportType;

        // Produces for example "ODOMETER GAP REPORT FOR NAME - REG", with only the display name
        // upper-cased.
        prefix = isGap ? "GAP" : "OVERLAP";
        reportType = ("ODOMETER " + prefix + " REPORT FOR " + forVehicle.getDisplayName().toUpperCase(Locale.ROOT)) + " - " + forVehicle.getRegistration();

        return reportType;
    }
}
