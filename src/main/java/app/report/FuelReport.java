/*
 * Turns a sequence of fuel logs into per-row display strings and running totals for a nine-column
 * fuel report, then into averages, column labels and a title. The caller calls setPreviousStop
 * first so the first row has an odometer to measure distance from, then addLog once per row,
 * reading the row getters after each call because the next addLog overwrites the row strings.
 * previousOdometer links the rows: each addLog measures distance from it and then replaces it with
 * that row's closing odometer. computeAverages runs after the last row and divides each running
 * total by its own entry count.
 */
package app.report;

import app.device.DeviceHelper;

import java.util.Locale;

import app.model2.FuelLog;
import app.model2.LocalDateComponents;

import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants;
import za.co.brivevo.librarythemehelper.LibraryThemeHelper;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Accumulates all fuel log metrics and formatted string values needed by the fuel report.
 * All raw accumulators and display strings are computed in [addLog] and [computeAverages].
 */
public final class FuelReport {

    /**
     * Null until setPreviousStop or the first addLog sets it; while it is null, addLog leaves
     * latestDistance at its old value, which is 0 before any row.
     */
    public Double previousOdometer;
    /**
     * Running sums paired with the *Entries counters below; each counter counts only the rows that
     * added to its own sum, so an average skips rows where that value could not be computed.
     */
    public double totalFuel;
    public double totalCost;
    public double totalDistance;
    public double totalConsumption;
    /**
     * fuelPerUnitCost, distancePerUnitCost and fuelPerDistance hold the last computed row's
     * rounded ratio; the total* field beside each sums those rounded values.
     */
    public double fuelPerUnitCost;
    public double totalFuelPerUnitCost;
    public double distancePerUnitCost;
    public double totalDistancePerUnitCost;
    public double fuelPerDistance;
    public double totalFuelPerDistance;
    public int fuelEntries;
    public int costEntries;
    public int distanceEntries;
    public int consumptionEntries;
    public int fuelPerUnitCostEntries;
    public int distancePerUnitCostEntries;
    public int fuelPerDistanceEntries;

    /**
     * addLog always sets the date, odometer, fuel amount and distance texts, but costText,
     * consumptionText and the three ratio texts change only on rows whose block runs, so a skipped
     * row keeps the previous row's text in them.
     */
    public String dateLong = "";
    public String dateShort = "";
    public String odometerText = "";
    public String fuelAmountText = "";
    public String costText = "";
    public String distanceText = "";
    public String consumptionText = "";
    public String fuelPerUnitCostText = "";
    public String distancePerUnitCostText = "";
    public String fuelPerDistanceText = "";
    /**
     * Average texts stay empty when their total or entry count is zero; only the fuel, cost and
     * distance totals get a total text.
     */
    public String averageFuelText = "";
    public String totalFuelText = "";
    public String averageCostText = "";
    public String totalCostText = "";
    public String averageDistanceText = "";
    public String totalDistanceText = "";
    public String averageConsumptionText = "";
    public String averageFuelPerUnitCostText = "";
    public String averageDistancePerUnitCostText = "";
    public String averageFuelPerDistanceText = "";
    /**
     * Kept as the summary unless setPreviousStop receives both an odometer and a time.
     */
    public String fuelStopSummary = "* No previous fuel stop data available.";
    /**
     * latestCost holds the rounded converted quantity from the cost block; consumptionPer100 is
     * unrounded; consumptionPer100 and latestDistance keep their old values on rows that skip
     * them.
     */
    public double latestCost = 0;
    public double consumptionPer100 = 0;
    public double latestDistance = 0;

    /**
     * Fixed at construction; fuelUnit feeds both convertFuelToUnit in addLog and the column
     * labels, so row values and headings use the same unit.
     */
    public final String fuelUnit;
    public final String distanceMetric;
    public final String currencySymbol;

    public FuelReport(String fuelUnit, String distanceMetric, String currencySymbol) {
        this.fuelUnit = fuelUnit;
        this.distanceMetric = distanceMetric;
        this.currencySymbol = currencySymbol;
    }

    /**
     * Processes [thisLog] and populates all formatted string fields for the current row.
     * [entryIndex] 0 marks the odometer-derived [distanceText] with "* ".
     */
    public void addLog(int entryIndex, FuelLog thisLog) {
        // Formats the same UTC timestamp twice, a long form with the time and a short form without
        // it.
        dateLong = DeviceHelper.instance.formatMillisLocal(
                thisLog.getFuelDateTimeUtcLong(),
                LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime);
        dateShort = DeviceHelper.instance.formatMillisLocal(
                thisLog.getFuelDateTimeUtcLong(),
                LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearNoTime);
        odometerText = ProjectConstants.INSTANCE.formatOdometer(thisLog.getClosingOdo());

        // Rounding before the sum keeps totalFuel equal to the sum of the rounded row values
        // rather than of the raw amounts.
        double roundedFuelAmount = LibraryThemeHelper.INSTANCE.roundTo(thisLog.getFuelAmount(), 2);
        fuelAmountText = LibraryThemeHelper.INSTANCE.formatDecimals(roundedFuelAmount, 2);
        totalFuel = totalFuel + roundedFuelAmount;
        fuelEntries = fuelEntries + 1;

        // Rows with a null or zero quantity skip this block, so costText and latestCost keep the
        // previous row's values and costEntries does not grow.
        if (thisLog.getFuelQty() != null && thisLog.getFuelQty() != 0.0) {
            Double costInLocalUnit = LibraryThemeHelper.INSTANCE.roundTo(
                    ProjectConstants.INSTANCE.convertFuelToUnit(fuelUnit, thisLog.getFuelQty()),
                    2);
            // If roundTo returns null the row adds 0 to totalCost while costEntries still rises,
            // which lowers the average.
            double costValue = costInLocalUnit != null ? costInLocalUnit : 0.0;
            latestCost = costValue;
            costText = LibraryThemeHelper.INSTANCE.formatDecimals(costValue, 2);
            totalCost = totalCost + latestCost;
            costEntries = costEntries + 1;
        }

        if (previousOdometer != null) {
            // Distance is this closing odometer minus the previous one, e.g. 12500 minus 12000
            // gives 500; a lower reading gives a negative distance, which still counts because the
            // blocks below skip only zero.
            latestDistance = thisLog.getClosingOdo() - previousOdometer;
            totalDistance = totalDistance + latestDistance;
            distanceEntries = distanceEntries + 1;
        }
        // The first row (entryIndex 0) gets a "* " prefix, the same marker that starts
        // fuelStopSummary; every other row prints the distance alone.
        distanceText = entryIndex == 0 ? "* " + LibraryThemeHelper.INSTANCE.formatDecimals(latestDistance, 1) : LibraryThemeHelper.INSTANCE.formatDecimals(latestDistance, 1);

        // Needs a non-zero distance to divide by and a quantity to convert; e.g. a converted
        // quantity of 40 over a distance of 500 gives 40 / 500 * 100 = 8.00 per 100.
        if (latestDistance != 0.0 && thisLog.getFuelQty() != null && thisLog.getFuelQty() != 0.0) {
            consumptionPer100 = ProjectConstants.INSTANCE.convertFuelToUnit(fuelUnit, thisLog.getFuelQty()) / latestDistance * 100;
            double consumptionValue = LibraryThemeHelper.INSTANCE.roundTo(consumptionPer100, 2);
            consumptionText = LibraryThemeHelper.INSTANCE.formatDecimals(consumptionValue, 2);
            totalConsumption = totalConsumption + consumptionValue;
            consumptionEntries = consumptionEntries + 1;
        }

        // Divides the raw, unrounded fuel amount by the converted quantity, e.g. 800 over 40 gives
        // 20.00; rows without a quantity leave the previous ratio in place.
        if (thisLog.getFuelQty() != null && thisLog.getFuelQty() != 0.0) {
            double fuelInLocalUnit = ProjectConstants.INSTANCE.convertFuelToUnit(fuelUnit, thisLog.getFuelQty());
            double perUnitCost = thisLog.getFuelAmount() / fuelInLocalUnit;
            fuelPerUnitCost = LibraryThemeHelper.INSTANCE.roundTo(perUnitCost, 2);
            fuelPerUnitCostText = LibraryThemeHelper.INSTANCE.formatDecimals(fuelPerUnitCost, 2);
            totalFuelPerUnitCost = totalFuelPerUnitCost + fuelPerUnitCost;
            fuelPerUnitCostEntries = fuelPerUnitCostEntries + 1;
        }

        // Distance per converted quantity, e.g. 500 over 40 gives 12.50, stored in the
        // distancePerUnitCost fields.
        if (latestDistance != 0.0 && thisLog.getFuelQty() != null && thisLog.getFuelQty() != 0.0) {
            double fuelInLocalUnit = ProjectConstants.INSTANCE.convertFuelToUnit(fuelUnit, thisLog.getFuelQty());
            double perUnitDist = latestDistance / fuelInLocalUnit;
            distancePerUnitCost = LibraryThemeHelper.INSTANCE.roundTo(perUnitDist, 2);
            distancePerUnitCostText = LibraryThemeHelper.INSTANCE.formatDecimals(distancePerUnitCost, 2);
            totalDistancePerUnitCost = totalDistancePerUnitCost + distancePerUnitCost;
            distancePerUnitCostEntries = distancePerUnitCostEntries + 1;
        }

        // Amount per distance, e.g. 800 over 500 gives 1.60; a zero amount or zero distance skips
        // the row.
        if (thisLog.getFuelAmount() != 0.0 && latestDistance != 0.0) {
            double perDist = thisLog.getFuelAmount() / latestDistance;
            fuelPerDistance = LibraryThemeHelper.INSTANCE.roundTo(perDist, 2);
            fuelPerDistanceText = LibraryThemeHelper.INSTANCE.formatDecimals(fuelPerDistance, 2);
            totalFuelPerDistance = totalFuelPerDistance + fuelPerDistance;
            fuelPerDistanceEntries = fuelPerDistanceEntries + 1;
        }

        // Set last so every block above measured from the earlier reading; the next addLog then
        // measures from this row.
        previousOdometer = thisLog.getClosingOdo();
    }

    /** Sets the previous odometer and, when both values are given, builds [fuelStopSummary]. */
    public void setPreviousStop(Double stopOdo, Long stopDateTime) {
        // Replaces previousOdometer even with null, so calling it after rows were added breaks the
        // chain for the next row; the summary changes only when both values are present and
        // otherwise keeps its current text.
        previousOdometer = stopOdo;
        if (stopOdo != null && stopDateTime != null) {
            String stopDateFormatted = DeviceHelper.instance.formatMillisLocal(
                    stopDateTime,
                    LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime);
            fuelStopSummary = "* Previous fuel stop was on " + stopDateFormatted + " with odometer of " + ProjectConstants.INSTANCE.formatOdometer(stopOdo) + ".";
        }
    }

    /** Calculates and stores all formatted average and total strings. */
    public void computeAverages() {
        // Averages are means of per-row values, not ratios of the totals: rows with consumption
        // 8.00 and 10.00 average 9.00. The zero-total check also leaves the text empty when no row
        // counted or the values cancel out.
        if (totalFuel != 0.0 && fuelEntries != 0) {
            averageFuelText = LibraryThemeHelper.INSTANCE.formatDecimals(totalFuel / fuelEntries, 2);
        }
        // Total texts are formatted even when zero, unlike the averages.
        totalFuelText = LibraryThemeHelper.INSTANCE.formatDecimals(totalFuel, 2);

        if (totalCost != 0.0 && costEntries != 0) {
            averageCostText = LibraryThemeHelper.INSTANCE.formatDecimals(totalCost / costEntries, 2);
        }
        totalCostText = LibraryThemeHelper.INSTANCE.formatDecimals(totalCost, 2);

        if (totalDistance != 0.0 && distanceEntries != 0) {
            averageDistanceText = LibraryThemeHelper.INSTANCE.formatDecimals(totalDistance / distanceEntries, 2);
        }
        totalDistanceText = LibraryThemeHelper.INSTANCE.formatDecimals(totalDistance, 2);

        // Consumption and the three ratio metrics get averages only, with no total text.
        if (totalConsumption != 0.0 && consumptionEntries != 0) {
            averageConsumptionText = LibraryThemeHelper.INSTANCE.formatDecimals(totalConsumption / consumptionEntries, 2);
        }

        if (totalFuelPerUnitCost != 0.0 && fuelPerUnitCostEntries != 0) {
            averageFuelPerUnitCostText = LibraryThemeHelper.INSTANCE.formatDecimals(totalFuelPerUnitCost / fuelPerUnitCostEntries, 2);
        }

        if (totalDistancePerUnitCost != 0.0 && distancePerUnitCostEntries != 0) {
            averageDistancePerUnitCostText = LibraryThemeHelper.INSTANCE.formatDecimals(totalDistancePerUnitCost / distancePerUnitCostEntries, 2);
        }

        if (totalFuelPerDistance != 0.0 && fuelPerDistanceEntries != 0) {
            averageFuelPerDistanceText = LibraryThemeHelper.INSTANCE.formatDecimals(totalFuelPerDistance / fuelPerDistanceEntries, 2);
        }
    }

    /**
     * Returns the label for the column at [index] (0-based). Labels are resolved using the
     * [fuelUnit], [distanceMetric], and [currencySymbol] provided at construction time.
     */
    public String getColumnLabel(int index) {
        // Indexes 0 to 8 map to the nine columns; with fuelUnit Litre and distanceMetric km, index
        // 3 gives "Fuel (Litres)", index 5 "Litres/100km" and index 7 "km/Litre". Any other index
        // gives an empty label.
        switch (index) {
            case 0: return "Date";
            case 1: return "Odometer";
            case 2: return "Fuel Amount (" + currencySymbol + ")";
            case 3: return "Fuel (" + fuelUnit + "s)";
            case 4: return "Range (" + distanceMetric + ")";
            case 5: return fuelUnit + "s/100" + distanceMetric;
            case 6: return currencySymbol + "/" + fuelUnit;
            case 7: return distanceMetric + "/" + fuelUnit;
            case 8: return currencySymbol + "/" + distanceMetric;
            default: return "";
        }
    }

    /** Returns the report title string for [forVehicle]. */
    public String buildReportTitle(Vehicle forVehicle) {
        // Locale.ROOT keeps the upper-casing independent of the device language; a null display
        // name would throw here.
        return "FUEL REPORT FOR " + forVehicle.getDisplayName().toUpperCase(Locale.ROOT) + " - " + forVehicle.getRegistration();
    }

    /** Returns a human-readable date range label. Returns "" if either bound is null. */
    public String describeRange(LocalDateComponents start, LocalDateComponents end) {
        if (start == null || end == null) {
            return "";
        }
        // Day and year are concatenated as returned, around the month name from DeviceHelper, with
        // " to " between the two bounds.
        return start.getDay() + " " + DeviceHelper.instance.monthName(start.getMonth())
               + " " + start.getYear() + " to "
               + end.getDay() + " " + DeviceHelper.instance.monthName(end.getMonth())
               + " " + end.getYear();
    }

    public String getDateLong() {
        return dateLong;
    }

    public String getDateShort() {
        return dateShort;
    }

    /**
     * Raw value of the last computed distance, which stays from an earlier row when
     * previousOdometer was null.
     */
    public double getLatestDistance() {
        return latestDistance;
    }

    public String getTotalFuelText() {
        return totalFuelText;
    }

    public String getTotalCostText() {
        return totalCostText;
    }

    public double getFuelPerUnitCost() {
        return fuelPerUnitCost;
    }

    public String getFuelPerUnitCostText() {
        return fuelPerUnitCostText;
    }

    public double getFuelPerDistance() {
        return fuelPerDistance;
    }

    public String getFuelPerDistanceText() {
        return fuelPerDistanceText;
    }

    public String getFuelStopSummary() {
        return fuelStopSummary;
    }

    public String getAverageFuelPerDistanceText() {
        return averageFuelPerDistanceText;
    }

    public String getAverageFuelPerUnitCostText() {
        return averageFuelPerUnitCostText;
    }

    public String getAverageConsumptionText() {
        return averageConsumptionText;
    }

    public String getAverageFuelText() {
        return averageFuelText;
    }

    public String getAverageCostText() {
        return averageCostText;
    }

    public String getAverageDistanceText() {
        return averageDistanceText;
    }

    public String getAverageDistancePerUnitCostText() {
        return averageDistancePerUnitCostText;
    }

    public String getOdometerText() {
        return odometerText;
    }

    public double getConsumptionPer100() {
        return consumptionPer100;
    }

    public String getConsumptionText() {
        return consumptionText;
    }

    public String getFuelAmountText() {
        return fuelAmountText;
    }

    public double getLatestCost() {
        return latestCost;
    }

    public String getCostText() {
        return costText;
    }

    /**
     * Returns the same field as getOdometerText.
     */
    public String getClosingOdometerText() {
        return odometerText;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public double getDistancePerUnitCost() {
        return distancePerUnitCost;
    }

    public String getDistancePerUnitCostText() {
        return distancePerUnitCostText;
    }
}
