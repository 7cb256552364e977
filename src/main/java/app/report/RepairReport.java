/*
 * Builds the rows and totals of a maintenance report table whose last three columns change with
 * two flags: detailed adds a details column, showAmount adds a parts or provider column, and the
 * amount column is always present. The constructor fixes the flags and calls applyHeaderLayout,
 * which picks the labels, widths and cell types of the three dynamic columns once. Each addLog
 * formats one log and calls applyRowLayout to route its texts and amount into the same column
 * slots, and computeTotals, called after the last log, routes the summed amount into the total
 * row. The first, second and third fields name positions, not contents.
 */
package app.report;

import app.device.DeviceHelper;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

import app.model2.MaintenanceLog;
import app.model2.LocalDateComponents;

import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants;
import za.co.brivevo.librarythemehelper.LibraryThemeHelper;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Accumulates all maintenance log metrics and formatted string values needed by the repair report.
 * All raw accumulators and display strings are computed in [addLog] and [computeTotals].
 */
public final class RepairReport {

    /**
     * Unrounded sum of every log's maintenance amount; only computeTotals formats it.
     */
    public double totalAmount = 0;

    public String odometerText = "";
    public String dateText = "";
    /**
     * detailsValue, partsValue and amountText hold the current log's texts; applyRowLayout copies
     * them into firstRowText, secondRowText and thirdRowText according to the layout.
     */
    public String detailsValue = "";
    public String partsValue = "";
    public String amountText = "";
    public String totalAmountText = "";
    public String firstRowText = "";
    public String secondRowText = "";
    public String thirdRowText = "";
    /**
     * Total-row texts per dynamic column, filled by applyTotalLayout.
     */
    public String totalFirstCell = "";
    public String totalSecondCell = "";
    public String totalThirdCell = "";
    /**
     * Labels of the first, second and third dynamic columns (report columns 2 to 4); they hold
     * whichever title the layout puts in that slot, e.g. detailsLabel holds the amount title when
     * neither flag is set.
     */
    public String detailsLabel = "";
    public String partsLabel = "";
    public String amountLabel = "";
    /**
     * The current log's amount narrowed to float for the numeric cell; totalAmount keeps summing
     * the double.
     */
    public float amountValue = 0;

    /**
     * Final, so the layout chosen in the constructor holds for the report's whole life and every
     * layout method picks the same branch on each call.
     */
    public final boolean detailed;
    public final boolean showAmount;
    public final boolean semicolonSeparators;
    /**
     * The large and medium widths are both 0.25 and the small one 0.08; every layout uses each
     * exactly once, so the three dynamic columns always sum to 0.58.
     */
    public final float largeWidth;
    public final float mediumWidth;
    public final float smallWidth;
    /**
     * Titles handed to the label slots; amountTitle embeds the currency symbol, e.g. "Amount ($)".
     */
    public final String detailsTitle;
    public final String partsTitle;
    public final String amountTitle;
    /**
     * The single entry placed in whichever of wideCells, rightCells or plainCells the layout uses.
     */
    public final String memCalcLabel;

    /** Cell types for the first, second and third dynamic columns. */
    public ProjectConstants.EnumReportExportDetailDynamicCellType firstDetailCellType;
    public ProjectConstants.EnumReportExportDetailDynamicCellType secondDetailCellType;
    public ProjectConstants.EnumReportExportDetailDynamicCellType thirdDetailCellType;
    public ProjectConstants.EnumReportExportHeaderDynamicCellType firstHeaderCellType;
    public ProjectConstants.EnumReportExportHeaderDynamicCellType secondHeaderCellType;
    public ProjectConstants.EnumReportExportHeaderDynamicCellType thirdHeaderCellType;
    public ProjectConstants.EnumReportExportTotalDynamicCellType firstTotalCellType;
    public ProjectConstants.EnumReportExportTotalDynamicCellType secondTotalCellType;
    public ProjectConstants.EnumReportExportTotalDynamicCellType thirdTotalCellType;

    /** Pre-calc float amount per column; null means that column has no float value. */
    public Float wideAmount;
    /**
     * After applyRowLayout exactly one of wideAmount, splitAmount and plainAmount is non-null,
     * together with the cell list of the same position; all are null before the first addLog.
     */
    public Float splitAmount;
    public Float plainAmount;

    /** Pre-calc mem-calc comment per column; null means that column has no mem-calc. */
    public ArrayList wideCells;
    public ArrayList rightCells;
    public ArrayList plainCells;

    /**
     * Chosen by applyHeaderLayout; they would stay 0 without it, which is why the constructor
     * calls it.
     */
    public float firstColumnWidth;
    public float secondColumnWidth;
    public float thirdColumnWidth;

    /**
     * The cell types set here are starting values: applyHeaderLayout at the end overwrites all six
     * header and detail types, while the total types stay at these values until applyTotalLayout
     * runs.
     */
    public RepairReport(String currencySymbol, String repairAmountMemCalc, boolean detailed, boolean showAmount, boolean semicolonSeparators) {
        this.memCalcLabel = repairAmountMemCalc;
        this.detailed = detailed;
        this.showAmount = showAmount;
        this.semicolonSeparators = semicolonSeparators;
        this.largeWidth = 0.25f;
        this.mediumWidth = 0.25f;
        this.smallWidth = 0.08f;
        this.detailsTitle = "Details";
        this.partsTitle = "Parts or Service Provider";
        this.amountTitle = "Amount (" + currencySymbol + ")";
        this.detailsLabel = "";
        this.partsLabel = "";
        this.amountLabel = "";
        this.firstDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetail;
        this.secondDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetail;
        this.thirdDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetail;
        this.firstHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
        this.secondHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
        this.thirdHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
        this.firstTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
        this.secondTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
        this.thirdTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
        // Must come after the widths and titles above are assigned, since every branch copies them
        // into the slot fields.
        applyHeaderLayout();
    }

    /** Sets up column headers, widths, and cell types for every layout combination. */
    public void applyHeaderLayout() {
        // detailed and showAmount: Details / Parts / Amount
        if (detailed && showAmount) {
            // Exactly one branch runs because the four conditions cover every flag pair; each sets
            // all three widths, labels, header types and detail types, and the amount column's
            // detail cells align right.
            this.firstColumnWidth = this.largeWidth;
            this.detailsLabel = this.detailsTitle;
            this.firstHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.firstDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetail;
            this.secondColumnWidth = this.mediumWidth;
            this.partsLabel = this.partsTitle;
            this.secondHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.secondDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetail;
            this.thirdColumnWidth = this.smallWidth;
            this.amountLabel = this.amountTitle;
            this.thirdHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.thirdDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRight;
        }

        // not detailed, showAmount: Parts / Amount / blank Details
        if (!detailed && showAmount) {
            // Unused slots still receive a leftover title and width, but the Blank header and
            // TextDetailBlank detail types hide them; here the details title sits in the blanked
            // third slot.
            this.firstColumnWidth = this.mediumWidth;
            this.detailsLabel = this.partsTitle;
            this.firstHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.firstDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetail;
            this.secondColumnWidth = this.smallWidth;
            this.partsLabel = this.amountTitle;
            this.secondHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.secondDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRight;
            this.thirdColumnWidth = this.largeWidth;
            this.amountLabel = this.detailsTitle;
            this.thirdHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.Blank;
            this.thirdDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlank;
        }

        // detailed, not showAmount: Details / Amount / blank Parts
        if (detailed && !showAmount) {
            // The parts title goes to the blanked third slot, and the amount takes the small width
            // in the second.
            this.firstColumnWidth = this.largeWidth;
            this.detailsLabel = this.detailsTitle;
            this.firstHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.firstDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetail;
            this.secondColumnWidth = this.smallWidth;
            this.partsLabel = this.amountTitle;
            this.secondHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.secondDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRight;
            this.thirdColumnWidth = this.mediumWidth;
            this.amountLabel = this.partsTitle;
            this.thirdHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.Blank;
            this.thirdDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlank;
        }

        // neither: Amount / blank Details / blank Parts
        if (!detailed && !showAmount) {
            // The amount moves to the first slot with the small width; both remaining slots are
            // blank.
            this.firstColumnWidth = this.smallWidth;
            this.detailsLabel = this.amountTitle;
            this.firstHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.HeaderColoured;
            this.firstDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailAlignRight;
            this.secondColumnWidth = this.largeWidth;
            this.partsLabel = this.detailsTitle;
            this.secondHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.Blank;
            this.secondDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlank;
            this.thirdColumnWidth = this.mediumWidth;
            this.amountLabel = this.partsTitle;
            this.thirdHeaderCellType = ProjectConstants.EnumReportExportHeaderDynamicCellType.Blank;
            this.thirdDetailCellType = ProjectConstants.EnumReportExportDetailDynamicCellType.TextDetailBlank;
        }

    }

    /** Routes the formatted values into the correct column slots for every layout combination. */
    public void applyRowLayout() {
        // detailed and showAmount: Details / Parts / Amount
        if (detailed && showAmount) {
            // A fresh one-element list is built on every call, so each row gets its own list; a
            // null memCalcLabel gives a list holding one null. The pair set in each branch follows
            // the amount's column: wide for the third, split with rightCells for the second, plain
            // for the first.
            this.wideCells = new ArrayList<>(java.util.Arrays.asList(memCalcLabel));
            this.wideAmount = amountValue;
            this.splitAmount = null;
            this.rightCells = null;
            this.plainAmount = null;
            this.plainCells = null;
            // Slot texts follow the same order as the header labels chosen by applyHeaderLayout.
            firstRowText = detailsValue;
            secondRowText = partsValue;
            thirdRowText = amountText;
        }

        // not detailed, showAmount: Parts / Amount / blank
        if (!detailed && showAmount) {
            this.wideCells = null;
            this.wideAmount = null;
            this.splitAmount = amountValue;
            this.rightCells = new ArrayList<>(java.util.Arrays.asList(memCalcLabel));
            this.plainAmount = null;
            this.plainCells = null;
            firstRowText = partsValue;
            secondRowText = amountText;
            // The blank third slot gets an empty text to match its TextDetailBlank type.
            thirdRowText = "";
        }

        // detailed, not showAmount: Details / Amount / blank
        if (detailed && !showAmount) {
            this.wideCells = null;
            this.wideAmount = null;
            this.splitAmount = amountValue;
            this.rightCells = new ArrayList<>(java.util.Arrays.asList(memCalcLabel));
            this.plainAmount = null;
            this.plainCells = null;
            firstRowText = detailsValue;
            secondRowText = amountText;
            thirdRowText = "";
        }

        // neither: Amount / blank / blank
        if (!detailed && !showAmount) {
            this.wideCells = null;
            this.wideAmount = null;
            this.splitAmount = null;
            this.rightCells = null;
            this.plainAmount = amountValue;
            this.plainCells = new ArrayList<>(java.util.Arrays.asList(memCalcLabel));
            // With neither flag set only the amount is shown, in the first slot.
            firstRowText = amountText;
            secondRowText = "";
            thirdRowText = "";
        }

    }

    /**
     * Processes [thisLog] and populates all formatted string fields for the current row.
     */
    public void addLog(MaintenanceLog thisLog) {
        // Date and odometer always change, so they are never carried over from the previous log.
        dateText = DeviceHelper.instance.formatMillisLocal(
                thisLog.getMaintenanceDateTimeUTCLong(),
                LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime);
        odometerText = ProjectConstants.INSTANCE.formatOdometer(thisLog.getClosingOdo());

        // A null reason or description leaves that field empty, not the previous log's text.
        detailsValue = "";
        partsValue = "";
        if (thisLog.getMaintenanceReason() != null) {
            // With semicolonSeparators on, each comma becomes a semicolon, e.g. "Oil, filter"
            // becomes "Oil; filter", so the value holds no comma.
            detailsValue = semicolonSeparators
                    ? StringsKt.replace(thisLog.getMaintenanceReason(), ",", ";", true)
                    : thisLog.getMaintenanceReason();
        }

        if (thisLog.getMaintenanceTravelToDescription() != null) {
            partsValue = semicolonSeparators
                    ? StringsKt.replace(thisLog.getMaintenanceTravelToDescription(), ",", ";", true)
                    : thisLog.getMaintenanceTravelToDescription();
        }

        // The formatted text and the float come from the same amount; totalAmount adds the
        // unrounded double rather than the formatted text.
        amountText = LibraryThemeHelper.INSTANCE.formatDecimals(thisLog.getMaintenanceAmount(), 2);
        double maintenanceAmount = thisLog.getMaintenanceAmount();
        amountValue = (float) maintenanceAmount;
        totalAmount = totalAmount + thisLog.getMaintenanceAmount();
        // Must run after the texts above are set, since it copies them into the slot fields.
        applyRowLayout();
    }

    /**
     * Formats the total amount when it is non-zero and populates the per-column total cell
     * content and types.
     */
    public void computeTotals() {
        // A zero total, as with no logs or amounts that cancel like 50 and -50, leaves
        // totalAmountText at its current value, which is empty unless an earlier call set it;
        // applyTotalLayout then places that text.
        if (totalAmount != 0.0) {
            totalAmountText = LibraryThemeHelper.INSTANCE.formatDecimals(totalAmount, 2);
        }
        // Runs after the text is settled so the total cell receives the latest formatted value.
        applyTotalLayout();
    }

    /** Routes totalAmount into the correct column slot for every layout combination. */
    public void applyTotalLayout() {
        // detailed and showAmount: amount in column 3
        if (detailed && showAmount) {
            // Only the column holding the amount gets totalAmountText, matching the header layout;
            // in this layout the third total type is not assigned and keeps the constructor's
            // value.
            totalFirstCell = "";
            this.firstTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
            totalSecondCell = "";
            this.secondTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
            totalThirdCell = totalAmountText;
        }

        // not detailed, showAmount: amount in column 2; column 3 blank
        if (!detailed && showAmount) {
            // The third column is blank in this layout, so its total cell uses TotalBlank.
            totalFirstCell = "";
            this.firstTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
            totalSecondCell = totalAmountText;
            this.secondTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
            totalThirdCell = "";
            this.thirdTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalBlank;
        }

        // detailed, not showAmount: amount in column 2; column 3 blank
        if (detailed && !showAmount) {
            totalFirstCell = "";
            this.firstTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
            totalSecondCell = totalAmountText;
            this.secondTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
            totalThirdCell = "";
            this.thirdTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalBlank;
        }

        // neither: amount in column 1; columns 2 and 3 blank
        if (!detailed && !showAmount) {
            // The first column holds the amount here, so both other total cells use TotalBlank.
            totalFirstCell = totalAmountText;
            this.firstTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalAlignRightStandardFontGreyBackground;
            totalSecondCell = "";
            this.secondTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalBlank;
            totalThirdCell = "";
            this.thirdTotalCellType = ProjectConstants.EnumReportExportTotalDynamicCellType.TotalBlank;
        }

    }

    /**
     * Returns the column label for index 0–4: "Date", "Odometer", then the three dynamic
     * labels set by [applyHeaderLayout]; "" for any other index.
     */
    public String getColumnLabel(int index) {
        // With detailed off and showAmount on, indexes 2 to 4 give the parts title, the amount
        // title and the details title in that order.
        switch (index) {
            case 0: return "Date";
            case 1: return "Odometer";
            case 2: return detailsLabel;
            case 3: return partsLabel;
            case 4: return amountLabel;
            default: return "";
        }
    }

    /** Returns the report title string for [forVehicle]. */
    public String buildReportTitle(Vehicle forVehicle) {
        // Locale.ROOT keeps the upper-casing independent of the device language; a null display
        // name would throw here.
        return "REPAIR AND MAINTENANCE REPORT FOR " + forVehicle.getDisplayName().toUpperCase(Locale.ROOT) + " - " + forVehicle.getRegistration();
    }

    /** Returns a human-readable date range label. Returns "" if either bound is null. */
    public String describeRange(LocalDateComponents start, LocalDateComponents end) {
        if (start == null || end == null) {
            return "";
        }
        // Day and year are concatenated as returned, around the month name from DeviceHelper, with
        // " to " between the bounds.
        return start.getDay() + " " + DeviceHelper.instance.monthName(start.getMonth())
               + " " + start.getYear() + " to "
               + end.getDay() + " " + DeviceHelper.instance.monthName(end.getMonth())
               + " " + end.getYear();
    }

    public String getOdometerText() {
        return odometerText;
    }

    public String getDateText() {
        return dateText;
    }

    /**
     * Returns the same field as getOdometerText.
     */
    public String getClosingOdometerText() {
        return odometerText;
    }

    /**
     * Non-null only in the layout with both flags set, and only after the first addLog.
     */
    public ArrayList getWideCells() {
        return wideCells;
    }

    public ProjectConstants.EnumReportExportDetailDynamicCellType getThirdDetailCellType() {
        return thirdDetailCellType;
    }

    public ProjectConstants.EnumReportExportHeaderDynamicCellType getThirdHeaderCellType() {
        return thirdHeaderCellType;
    }

    public ProjectConstants.EnumReportExportTotalDynamicCellType getThirdTotalCellType() {
        return thirdTotalCellType;
    }

    public Float getWideAmount() {
        return wideAmount;
    }

    /**
     * Set during construction by applyHeaderLayout and never changed afterwards.
     */
    public float getThirdColumnWidth() {
        return thirdColumnWidth;
    }

    public String getThirdRowText() {
        return thirdRowText;
    }

    /**
     * Empty until computeTotals places the amount in this column.
     */
    public String getTotalThirdCell() {
        return totalThirdCell;
    }

    /**
     * Non-null only when exactly one flag is set, and only after the first addLog.
     */
    public ArrayList getRightCells() {
        return rightCells;
    }

    public ProjectConstants.EnumReportExportDetailDynamicCellType getSecondDetailCellType() {
        return secondDetailCellType;
    }

    public ProjectConstants.EnumReportExportHeaderDynamicCellType getSecondHeaderCellType() {
        return secondHeaderCellType;
    }

    public ProjectConstants.EnumReportExportTotalDynamicCellType getSecondTotalCellType() {
        return secondTotalCellType;
    }

    public Float getSplitAmount() {
        return splitAmount;
    }

    public float getSecondColumnWidth() {
        return secondColumnWidth;
    }

    public String getSecondRowText() {
        return secondRowText;
    }

    public String getTotalSecondCell() {
        return totalSecondCell;
    }

    /**
     * Non-null only when neither flag is set, and only after the first addLog.
     */
    public ArrayList getPlainCells() {
        return plainCells;
    }

    public ProjectConstants.EnumReportExportDetailDynamicCellType getFirstDetailCellType() {
        return firstDetailCellType;
    }

    public ProjectConstants.EnumReportExportHeaderDynamicCellType getFirstHeaderCellType() {
        return firstHeaderCellType;
    }

    public ProjectConstants.EnumReportExportTotalDynamicCellType getFirstTotalCellType() {
        return firstTotalCellType;
    }

    /**
     * Paired with getPlainCells; null in every layout except the one with neither flag set.
     */
    public Float getPlainAmount() {
        return plainAmount;
    }

    public float getFirstColumnWidth() {
        return firstColumnWidth;
    }

    public String getFirstRowText() {
        return firstRowText;
    }

    /**
     * Holds the total only when neither flag is set; otherwise empty.
     */
    public String getTotalFirstCell() {
        return totalFirstCell;
    }
}
