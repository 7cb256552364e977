/*
 * Holds one formatted row of a trip report together with running totals across rows. A single
 * instance is fed trips one at a time through loadDraraRex. Each load overwrites the per-trip
 * texts but adds the trip's distance and rate amount into cumulativeDistance and cumulativeTotal.
 * refreshCumulativeTotals must be called afterwards to turn those sums into text, because loading
 * does not do it. headerLabel and reportTitle supply the header cells and title for the same
 * report, and neither reads any row state.
 */
package app.report;

import app.device.DeviceHelper;

import java.util.Locale;

import app.model2.RpduTrip;

import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired;
import za.co.brivevo.librarythemehelper.LibraryThemeHelper;
import za.co.elrebex.triplogbookandroid.models.ReportItem;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class DraraRexReportRow {
    public String dateText = "";
    public String endOdometerText = "";
    public double amount;
    public String startOdometerText = "";
    public String tripType = "";
    public double distance;
    public String distanceText = "";
    public String routeDescription = "";
    public String rateText = "";
    /**
     * Running sums kept across every loadDraraRex call on this instance. Nothing here resets them,
     * so reusing an instance for another report carries the old sums forward.
     */
    public double cumulativeDistance;
    public double cumulativeTotal;
    /**
     * These texts stay empty until refreshCumulativeTotals runs; loading a trip updates only the
     * numeric sums.
     */
    public String cumulativeDistanceText = "";
    public String cumulativeTotalText = "";

    public final String getStartOdometer() {
        return startOdometerText;
    }

    public final String getDateText() {
        return dateText;
    }

    public final String getEndOdometerText() {
        return endOdometerText;
    }

    public final String getStartOdometerText() {
        return startOdometerText;
    }

    public final String getTripType() {
        return tripType;
    }

    public final String getDistanceText() {
        return distanceText;
    }

    public final double getDistance() {
        return distance;
    }

    public final String getRouteDescription() {
        return routeDescription;
    }

    public final double getAmount() {
        return amount;
    }

    public final String getRateText() {
        return rateText;
    }

    public final String getCumulativeDistanceText() {
        return cumulativeDistanceText;
    }

    public final String getCumulativeTotalText() {
        return cumulativeTotalText;
    }

    public final void loadDraraRex(RpduTrip thisLog) {
        // Formats the trip time as a local date with no time part, after casting it to long
        // milliseconds.
        dateText = DeviceHelper.INSTANCE.formatMillisLocal((long) thisLog.getTripDateTimeUtc(), EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime);
        startOdometerText = ProjectConstants.INSTANCE.formatOdometerReading(thisLog.getTripOdoOpening());
        endOdometerText = ProjectConstants.INSTANCE.formatOdometerReading(thisLog.getTripOdoClosing());
        tripType = thisLog.getTripTypeDescription();
        // Distance is the closing reading minus the opening reading, so 1000 to 1150 gives 150,
        // which is then added to cumulativeDistance. A closing reading below the opening gives a
        // negative distance that lowers the sum.
        distance = thisLog.getTripOdoClosing() - thisLog.getTripOdoOpening();
        distanceText = ProjectConstants.INSTANCE.formatDifference(distance);
        cumulativeDistance += distance;

        //Route description.
        String description = "";
        String loopFrom = thisLog.getTripFrom();
        if (loopFrom != null) {
            description = "From " + loopFrom;
        }
        String loopTo = thisLog.getTripTo();
        if (loopTo != null) {
            // The length check uses the bare "To" prefix when no from part was written, so the
            // text never starts with a space.
            description = (description.length() > 0) ? (description + " To " + loopTo) : ("To " + loopTo);
        }
        String loopReason = thisLog.getTripReason();
        if (loopReason != null) {
            description = (description.length() > 0) ? (description + ": " + loopReason) : (loopReason);
        }
        routeDescription = description;

        //Rates and reimbursements.
        amount = thisLog.getTripRateAmount();
        // Rate text always shows two decimals. The amount also goes into cumulativeTotal, whose
        // text waits for refreshCumulativeTotals.
        rateText = LibraryThemeHelper.INSTANCE.formatNumber(amount, 2);
        cumulativeTotal += amount;
    }

    public final void refreshCumulativeTotals() {
        // The running distance uses the odometer formatter, not the difference formatter used for
        // the per-row distance text.
        cumulativeDistanceText = ProjectConstants.INSTANCE.formatOdometerReading(cumulativeDistance);
        cumulativeTotalText = LibraryThemeHelper.INSTANCE.formatNumber(cumulativeTotal, 2);
    }

    /**
     * Fills in defaults for the last three arguments from the mask. Bit 4 sets the allowance type
     * to 0, bit 8 blanks the distance unit and bit 16 blanks the currency symbol. Section and
     * column are always taken as passed. With allowance type 0, the two odometer columns of
     * section 3 come back blank.
     */
    public static /* synthetic */ String headerLabel$default(DraraRexReportRow draraRexReportRow, int section, int column, int iReimbursementAllowanceType, String distanceUnit, String currencySymbol, int mask, Object obj) {
        if ((mask & 4) != 0) {
            iReimbursementAllowanceType = 0;
        }
        if ((mask & 8) != 0) {
            distanceUnit = "";
        }
        if ((mask & 16) != 0) {
            currencySymbol = "";
        }
        return draraRexReportRow.headerLabel(section, column, iReimbursementAllowanceType, distanceUnit, currencySymbol);
    }

    /**
     * Sections 1, 2 and 4 ignore the column and return one fixed label each. In section 3, columns
     * 1 and 2 depend on the allowance type. Type 1 labels both "Odometer", type 2 with unit "km"
     * gives "Open km" and "Close km", and any other type gives blanks. Any unmatched section or
     * column yields an empty string.
     */
    public final String headerLabel(int section, int column, int iReimbursementAllowanceType, String distanceUnit, String currencySymbol) {
        switch (section) {
            case 0:
                // Each inner branch returns, so control never falls through into the next
                // section's case.
                switch (column) {
                    case 0:
                    case 1:
                        return "Input";
                    case 3:
                    case 4:
                        return "Rates";
                    default:
                        return "";
                }
            case 1:
                return "Rate Per KM Reimbursement";
            case 2:
                return "Employee Details";
            case 3:
                switch (column) {
                    case 0:
                        return "Date";
                    case 1:
                        switch (iReimbursementAllowanceType) {
                            case 1:
                                return "Odometer";
                            case 2:
                                return "Open " + distanceUnit;
                            default:
                                return "";
                        }
                    case 2:
                        switch (iReimbursementAllowanceType) {
                            case 1:
                                return "Odometer";
                            case 2:
                                return "Close " + distanceUnit;
                            default:
                                return "";
                        }
                    case 3:
                        return "Type";
                    case 4:
                        return "Total " + distanceUnit;
                    case 5:
                        return "Travel Details";
                    case 6:
                        // An empty currency symbol still gives "Rate ()".
                        return "Rate (" + currencySymbol + ")";
                    default:
                        return "";
                }
            case 4:
                return "SARS Rate Per KM Allowance";
            default:
                return "";
        }
    }

    public final String reportTitle(Vehicle forVehicle, String distanceUnit, Long startDate, Long endDate) {
        String fileName;
        String dateRange;

        // The date range is appended only when both bounds are given. If either bound is missing,
        // the whole range is dropped.
        dateRange = (startDate == null || endDate == null)
                ? ""
                : (" - "
                + DeviceHelper.INSTANCE.formatMillisLocal(startDate, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime)
                + " TO "
                + DeviceHelper.INSTANCE.formatMillisLocal(endDate, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime));

        // The label and vehicle name are upper-cased with the root locale, so the title does not
        // vary with device language. The registration is kept exactly as stored.
        fileName = ReportItem.Companion.labelFor(distanceUnit).toUpperCase(Locale.ROOT)
                + " REPORT FOR " + forVehicle.getDisplayName().toUpperCase(Locale.ROOT)
                + " (" + forVehicle.getRegistration() + ")"
                + dateRange;

        return fileName;
    }
}
