/*
 * Models one entry in the app's list of reports and calculators, with final fields filled through
 * one long constructor, and builds its entries through the nested Companion's factories. Each
 * factory sets fixed text, a drawable, the allowed export formats, the trip types drawn from
 * ProjectConstants and the flags that choose which input fields the report's screen offers. The
 * static forms below the Companion forward to one shared Companion instance, and one trip gap item
 * is built once at class load and kept for reuse. Items cross Android components as Parcelables:
 * writeToParcel and the Parcel constructor handle the same fields in the same order. The getters
 * at the end turn the fields into what a list card shows, while equals and hashCode cover every
 * field and isContentSame compares only the identifier.
 */
package za.co.elrebex.triplogbookandroid.models;

import app.ui.library.ListItem;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Implements Parcelable so items can travel in Bundles and Intents, and ListItem, whose two
 * methods are overridden near the end of the class.
 */
public final class ReportItem implements Parcelable, ListItem {
    /**
     * Required and never null; it is the only value isContentSame compares and the value
     * isPrimaryButtonVisible checks against None.
     */
    public final ProjectConstants.EnumReportItemIdentifier identifier;
    public final String title;
    /**
     * Never null; it is the card's summary and the second line of getTitleAndIntro.
     */
    public final String intro;
    /**
     * Nullable: the four calculator factories and the SARS logbook factory pass null, while the
     * None item passes an empty string, so hasDescription and isCardVisible can give different
     * answers for the same item.
     */
    public final String description;
    /**
     * Never null, because both constructors check it; an empty string makes hasLastUpdated false,
     * and only the SARS logbook factory passes a non-empty value.
     */
    public final String lastUpdated;
    /**
     * Every shown factory except None puts the accuracy disclaimer here; the SARS logbook item
     * carries a longer note that ends with its own disclaimer, and None leaves it empty.
     */
    public final String infoNote;
    public final String englishDescription;
    public final String appendToFileName;
    /**
     * Stored as given; in the shown factories it holds "SAfrica" for the four calculators and the
     * SARS logbook, and "All" for the other reports and None. After a parcel read it is always a
     * fresh ArrayList.
     */
    public final List visibleForCountryKeys;
    public final String descriptionForOnReport;
    /**
     * Drawable resource id from R.drawable, written to a parcel as a plain int; getIcon and
     * getIconRes both return it.
     */
    public final int icon;
    /**
     * Chooses between the calculator and export variants of both button label getters and both
     * button icon getters; only the four Calculator factories set it to true.
     */
    public final boolean calculator;
    /**
     * Elements are EnumReportExportFormat values, and writeToParcel casts each element to that
     * type. The rate, claim and ownership calculators hold none, the deduction calculator holds
     * CSV and PDF, and the SARS logbook holds only PDF.
     */
    public final List formatsAllowed;
    /**
     * The four showField flags up to showFieldTripType are independent. The fuel, trip gap,
     * overlap and SARS logbook items turn on the date range and vehicle fields without the trip
     * type field, all trips and repairs turn on all four, and places, the calculators and None
     * turn on none.
     */
    public final boolean showFieldDateFrom;
    public final boolean showFieldDateTo;
    public final boolean showFieldSelectVehicle;
    public final boolean showFieldTripType;
    /**
     * Not checked by the constructor and may be null, which hashCode handles. Every shown factory
     * except None fills it with the two local trip types, while None gives an empty list.
     */
    public final List tripTypesAllowed;
    public final boolean showFieldIncludeTripReasonDescription;
    /**
     * Nullable; only the repairs factory supplies text for it and for
     * reasonWhyToPlaceDescriptionCouldBeUseful.
     */
    public final String reasonWhyTripReasonOnReportCouldBeUseful;
    public final boolean showFieldIncludeToPlaceDescription;
    public final String reasonWhyToPlaceDescriptionCouldBeUseful;
    /**
     * Among the shown factories, only the SARS logbook item sets it to true.
     */
    public final boolean showFieldExcludeFuelAndMaintenanceFromReport;
    /**
     * Among the shown factories, only the fuel report sets it to true; it decides whether the
     * secondary DEMO button text and icon are returned.
     */
    public final boolean hasDemo;
    /**
     * Must stay above buttonLabel. Static fields initialize in source order, so placing it lower
     * would make building buttonLabel call createTripGapReport on a still-null companion, and
     * class initialization would fail.
     */
    public static final Companion companion = new Companion(null);
    // The report item trip gap totals filter by (every trip of the period); two callers name it so.
    public static final ReportItem buttonLabel = companion.createTripGapReport();

    /**
     * Returns the one trip gap item built during class initialization, the same instance on every
     * call, rather than a fresh one from createTripGapReport.
     */
    public static ReportItem getVehicleTrackingType() {
        return buttonLabel;
    }
    /**
     * Assigned in the static block further down, which runs after companion and buttonLabel have
     * been set because static initialization follows source order.
     */
    public static final Parcelable.Creator<ReportItem> CREATOR;

    /**
     * Holds no state; each factory call builds and returns a new ReportItem, so two calls never
     * share an instance even when their fields are equal.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Example: for distanceUnit "km" the title becomes "Travel Reimbursement - Rate per km
         * Calculator and Report", englishDescription becomes "Rate Per km Reimbursement" and
         * appendToFileName becomes "Rate_Per_km_Reimbursement_Estimate". Intro and
         * descriptionForOnReport end with the unit's label from getDistanceUnitLabel, and a null
         * unit throws before anything is built.
         */
        public final ReportItem createRatePerDistanceUnitCalculator(String distanceUnit) {
            Intrinsics.checkNotNullParameter(distanceUnit, "distanceUnit");
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            // One sentence tail feeds both intro and descriptionForOnReport, so editing it changes
            // the screen text and the report text together.
            String reimbursementText = "your travel reimbursement when you use your vehicle for business and your employer reimburses you at a fixed or variable rate per "
                    + projectConstants.getDistanceUnitLabel(distanceUnit) + ".";
            // Two slots filled with the first and then the second local trip type; listOf over the
            // array keeps that order. Every factory except None repeats this step.
            TripType[] tripTypes = new TripType[2];
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.CalculatorRatePerDistanceUnit;
            String title = getRatePerDistanceUnitTitle(distanceUnit) + " Calculator and Report";
            String intro = "Use this calculator to calculate " + reimbursementText;
            String englishDescription = "Rate Per " + distanceUnit + " Reimbursement";
            String appendToFileName = "Rate_Per_" + distanceUnit + "_Reimbursement_Estimate";
            List countryKeys = CollectionsKt.listOf("SAfrica");
            String descriptionForOnReport = "This report estimates " + reimbursementText;
            List formats = CollectionsKt.emptyList();
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            // The arguments are positional: a null description, an empty lastUpdated, the
            // disclaimer as infoNote, calculator true, no formats, every input-field flag false
            // and no demo. Reordering the constructor's parameters would silently shift these
            // values.
            return new ReportItem(identifier, title, intro, null, "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", englishDescription, appendToFileName, countryKeys, descriptionForOnReport, R.drawable.ic_report_calculator_general, true, formats, false, false, false, false, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * Also used for the rate calculator's title, which appends " Calculator and Report"; for
         * "mi" it returns "Travel Reimbursement - Rate per mi".
         */
        public final String getRatePerDistanceUnitTitle(String distanceUnit) {
            Intrinsics.checkNotNullParameter(distanceUnit, "distanceUnit");
            return "Travel Reimbursement - Rate per " + distanceUnit;
        }

        /**
         * Intro and descriptionForOnReport share one sentence and differ only in their openings,
         * "Use this calculator to estimate " and "This report estimates ".
         */
        public final ReportItem createSarsTravelClaimCalculator() {
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance;
            String intro = new StringBuilder().append("Use this calculator to estimate ")
                    .append("your travel claim if you receive a travel allowance from your employer.").toString();
            List countryKeys = CollectionsKt.listOf("SAfrica");
            String descriptionForOnReport = new StringBuilder().append("This report estimates ")
                    .append("your travel claim if you receive a travel allowance from your employer.").toString();
            List formats = CollectionsKt.emptyList();
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            // A calculator with no export formats and no input fields; unlike the rate calculator,
            // its titles and file name do not depend on a unit.
            return new ReportItem(identifier, "SARS Travel Claim Calculator and Report", intro, null, "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "Travel Claim Estimate", "Travel_Claim_Estimate", countryKeys, descriptionForOnReport, R.drawable.ic_report_sars_travel_claim, true, formats, false, false, false, false, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * The only calculator that lists export formats, CSV and then PDF; its trip types and
         * flags match the other calculators.
         */
        public final ReportItem createSarsTravelDeductionCalculator() {
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed;
            String intro = new StringBuilder().append("Use this calculator to estimate ")
                    .append("your travel expense deduction when you use your vehicle for business and you are a sole proprietor, a commission earner, an independent contractor or a freelancer.")
                    .toString();
            List countryKeys = CollectionsKt.listOf("SAfrica");
            String descriptionForOnReport = new StringBuilder().append("This report estimates ")
                    .append("your travel expense deduction when you use your vehicle for business and you are a sole proprietor, a commission earner, an independent contractor or a freelancer.")
                    .toString();
            List formats = CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV,
                    ProjectConstants.EnumReportExportFormat.PDF});
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            return new ReportItem(identifier, "SARS Travel Expenses Calculator and Report", intro, null, "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "Travel Deduction Estimate", "Travel_Deduction_Estimate", countryKeys, descriptionForOnReport, R.drawable.ic_report_sars_travel_expenses, true, formats, false, false, false, false, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * Fixed titles and file name, calculator flag true and no input-field flag set, like the
         * claim calculator.
         */
        public final ReportItem createTotalCostOfOwnershipCalculator() {
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.CalculatorTotalCostOfOwnership;
            String intro = new StringBuilder().append("Use this calculator to calculate ")
                    .append("your Total Cost of Ownership or Total Cost of Use.").toString();
            // countryKeys and formats are built as ArrayLists here rather than through
            // listOf and emptyList. The content is still the single "SAfrica" key and no
            // formats.
            ArrayList countryKeys = CollectionsKt.arrayListOf(new String[]{"SAfrica"});
            String descriptionForOnReport = new StringBuilder().append("This report calculates ")
                    .append("your Total Cost of Ownership or Total Cost of Use.").toString();
            ArrayList formats = new ArrayList();
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            return new ReportItem(identifier, "Total Cost of Ownership/Use Calculator and Report", intro, null, "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "Total Cost of Ownership/Use", "Total_Cost_Ownership_Use", countryKeys, descriptionForOnReport, R.drawable.ic_report_tco, true, formats, false, false, false, false, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * Example: for "km", fuelText ends "actual fuel cost is for each " plus the unit label and
         * a full stop. Intro prefixes "Generate a PDF report or CSV export of ",
         * descriptionForOnReport prefixes "This report contains " and adds the refuelling note
         * after a blank line, and the description holds that note alone.
         */
        public final ReportItem createFuelReport(String distanceUnit) {
            Intrinsics.checkNotNullParameter(distanceUnit, "distanceUnit");
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            String fuelText = "your fuel stops, cost and consumption.  Instantly find out what your actual fuel cost is for each "
                    + projectConstants.getDistanceUnitLabel(distanceUnit) + ".";
            String fuelTextWithNote = fuelText
                    + "\n\nThis report requires you to capture your fuel cost and fuel quantity when you refuel.  If you have not done so, use your refuelling receipts to capture this information by adding or editing the relevant refuelling trips.";
            TripType[] tripTypes = new TripType[2];
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.FuelConsumption;
            String intro = "Generate a PDF report or CSV export of " + fuelText;
            List countryKeys = CollectionsKt.listOf("All");
            String descriptionForOnReport = "This report contains " + fuelTextWithNote;
            List formats = CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV,
                    ProjectConstants.EnumReportExportFormat.PDF});
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            // The last argument, hasDemo, is true here, so the card gets the secondary DEMO
            // button; the date range and vehicle fields are on and trip type is off.
            return new ReportItem(identifier, "Fuel Report", intro, "This report requires you to capture your fuel cost and fuel quantity when you refuel.  If you have not done so, use your refuelling receipts to capture this information by adding or editing the relevant refuelling trips.", "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "Fuel Report", "Fuel Report", countryKeys, descriptionForOnReport, R.drawable.ic_report_fuel, false, formats, true, true, true, false, tripTypesAllowed, false, null, false, null, false, true);
        }

        /**
         * No text is composed here: the intro speaks of the CSV export and the description of the
         * PDF export, and countryKeys is a mutable ArrayList holding "All".
         */
        public final ReportItem createAllTripsReport() {
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.General;
            ArrayList countryKeys = CollectionsKt.arrayListOf(new String[]{"All"});
            List formats = CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV,
                    ProjectConstants.EnumReportExportFormat.PDF});
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            // All four showField flags are on, including trip type, which among the non-calculator
            // reports only the repairs item also turns on.
            return new ReportItem(identifier, "All Trips Report", "Preserve your logged trip data by regularly doing a CSV export and saving this file in a secure location. You can open this file using your preferred spreadsheet application on your Mac or PC.", "The PDF export will create a read only PDF report of all your trips.", "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "All Trips", "All_Trips", countryKeys, "This report contains all of your logged trip data.", R.drawable.ic_report_all_trips, false, formats, true, true, true, true, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * The placeholder behind defaultItem and empty: title "None", every other text empty, no
         * trip types, yet CSV and PDF formats. Its None identifier makes isPrimaryButtonVisible
         * false, and its empty description makes hasDescription true but isCardVisible false.
         */
        public final ReportItem createNoneReport() {
            return new ReportItem(ProjectConstants.EnumReportItemIdentifier.None, "None", "", "", "", "", "", "", CollectionsKt.listOf("All"), "", R.drawable.ic_report_none, false, CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV, ProjectConstants.EnumReportExportFormat.PDF}), false, false, false, false, CollectionsKt.emptyList(), false, null, false, null, false, false);
        }

        /**
         * PDF only with a null description; it is the only factory item with a non-empty
         * lastUpdated, so hasLastUpdated is true for it alone.
         */
        public final ReportItem createSarsPdfReport() {
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.PDFSars;
            String intro = new StringBuilder().append("Generate a PDF ")
                    .append("report of your business trips in the South African Revenue Service (SARS) Logbook format.")
                    .toString();
            List countryKeys = CollectionsKt.listOf("SAfrica");
            String descriptionForOnReport = new StringBuilder().append("A ")
                    .append("report of your business trips in the South African Revenue Service (SARS) Logbook format.")
                    .toString();
            List formats = CollectionsKt.listOf(ProjectConstants.EnumReportExportFormat.PDF);
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            // The second-to-last argument sets showFieldExcludeFuelAndMaintenanceFromReport to
            // true, matching the info note's option to leave out the fuel, oil, repair and
            // maintenance amounts.
            return new ReportItem(identifier, "SARS Logbook Report", intro, null, "Last updated in 2022", "Only Business trips will be exported to this format.\n\nIf you're claiming based on actual costs, you will have to keep accurate record of all your expenses in addition to maintaining your SARS logbook. The official SARS logbook (as published on the SARS website) only caters for actual fuel, oil, repairs and maintenance costs. You will have to supplement this report with lease and insurance costs.\n\nIf you claim based on the SARS Vehicle Fixed Cost Table, you can exclude the fuel, oil, repair and maintenance amounts from the report using the option below.\n\nPlease refer to the SARS website for detailed information about the SARS requirements and how to claim.\n\nDisclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you submit it to SARS.", "SARS PDF", "SARS_PDF", countryKeys, descriptionForOnReport, R.drawable.ic_report_sars_logbook, false, formats, true, true, true, false, tripTypesAllowed, false, null, false, null, true, false);
        }

        /**
         * placesText ends with the insight line after a blank line. The intro stops before that
         * line and the description holds it alone, so the card and the report show different
         * slices of the same text.
         */
        public final ReportItem createAllPlacesReport() {
            String placesText = new StringBuilder()
                    .append("of all your Places and the associated details, such as: Place name, address, GPS coordinates, boundary and usage count.")
                    .append("\n\n").append("Get insight into your most frequently visited Places.").toString();
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.PlaceDetails;
            String intro = new StringBuilder().append("Generate a PDF report or CSV export ")
                    .append("of all your Places and the associated details, such as: Place name, address, GPS coordinates, boundary and usage count.")
                    .toString();
            List countryKeys = CollectionsKt.listOf("All");
            String descriptionForOnReport = "A report " + placesText;
            List formats = CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV,
                    ProjectConstants.EnumReportExportFormat.PDF});
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            return new ReportItem(identifier, "All Places Report", intro, "Get insight into your most frequently visited Places.", "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "All Places", "Place_Details", countryKeys, descriptionForOnReport, R.drawable.ic_report_places, false, formats, false, false, false, false, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * Needs a Context because ProjectValidation.getFieldName resolves the shown names of the
         * travel-to and travel-reason fields, which are quoted into the capture note; a null
         * context throws first.
         */
        public final ReportItem createRepairsMaintenanceReport(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ProjectValidation projectValidation = ProjectValidation.INSTANCE;
            String captureNote = "This report requires you to capture your repairs and maintenance costs with the associated trips. If you have not done so, use your repairs and maintenance invoices to capture this information by adding or editing the relevant trips.\n\nCapture the name or location of the parts or service provider where the repairs and maintenance took place in the '"
                    + projectValidation.getFieldName(ProjectValidation.EnumValidationFieldNames.TripTravelTo, context)
                    + "' field.  Capture the details of the repairs and maintenance under '"
                    + projectValidation.getFieldName(ProjectValidation.EnumValidationFieldNames.TripTravelReason, context) + "'.";
            // descriptionForOnReport becomes "This report contains " plus this text, that is the
            // cost sentence, a blank line and captureNote, while the card's description is
            // captureNote alone.
            String repairsText = "the cost and details of repairs and maintenance on your vehicle.\n\n" + captureNote;
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.RepairsMaintenance;
            String intro = new StringBuilder().append("Generate a PDF report or CSV export of ")
                    .append("the cost and details of repairs and maintenance on your vehicle.").toString();
            List countryKeys = CollectionsKt.listOf("All");
            String descriptionForOnReport = "This report contains " + repairsText;
            List formats = CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV,
                    ProjectConstants.EnumReportExportFormat.PDF});
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            // Passes text for both reason strings, with the flags beside them set to false; all
            // four date, vehicle and trip type flags are on.
            return new ReportItem(identifier, "Repairs and Maintenance Report", intro, captureNote, "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "Repairs and Maintenance Report", "Repairs_Maintenance", countryKeys, descriptionForOnReport, R.drawable.ic_report_repairs, false, formats, true, true, true, true, tripTypesAllowed, false, "Useful if you captured the the repair or maintenance details in the reason description.", false, "Useful if it describes the name or location of the service provider where the repair or maintenance took place.", false, false);
        }

        /**
         * Also runs once during class initialization to fill buttonLabel, so an exception thrown
         * here would stop ReportItem itself from loading.
         */
        public final ReportItem createTripGapReport() {
            String gapText = new StringBuilder().append("any gaps between your logged trips.").append("\n\n")
                    .append("Business trips that are not logged will leave money on the table. Use your calendar, phone records, job cards, time sheets or project schedules to identify missing business trips. Capture these trips by utilizing Trip Logbook's Manual Trip Entry functionality.")
                    .toString();
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.OdometerGaps;
            String intro = new StringBuilder()
                    .append("A data quality and verification PDF report or CSV Export to identify ")
                    .append("any gaps between your logged trips.").toString();
            List countryKeys = CollectionsKt.listOf("All");
            // Example: the result reads "This report identifies any gaps between your logged
            // trips.", then a blank line and the advice paragraph that also forms the description.
            String descriptionForOnReport = "This report identifies " + gapText;
            List formats = CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV,
                    ProjectConstants.EnumReportExportFormat.PDF});
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            return new ReportItem(identifier, "Trip Gap Report", intro, "Business trips that are not logged will leave money on the table. Use your calendar, phone records, job cards, time sheets or project schedules to identify missing business trips. Capture these trips by utilizing Trip Logbook's Manual Trip Entry functionality.", "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "Trip Log Gap Report", "Trip_Gap_Report", countryKeys, descriptionForOnReport, R.drawable.ic_report_trip_gap, false, formats, true, true, true, false, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * Same shape as the trip gap item, with the overlap identifier, its own icon and file
         * name, and "This report should be empty." as the description.
         */
        public final ReportItem createTripOverlapReport() {
            String overlapText = new StringBuilder().append("any overlaps between your logged trips.").append("\n\n")
                    .append("This report should be empty.").toString();
            ProjectConstants.EnumReportItemIdentifier identifier = ProjectConstants.EnumReportItemIdentifier.OdometerOverlaps;
            String intro = new StringBuilder().append("A data integrity PDF report or CSV Export to identify ")
                    .append("any overlaps between your logged trips.").toString();
            List countryKeys = CollectionsKt.listOf("All");
            String descriptionForOnReport = "This report identifies " + overlapText;
            List formats = CollectionsKt.listOf(new ProjectConstants.EnumReportExportFormat[]{ProjectConstants.EnumReportExportFormat.CSV,
                    ProjectConstants.EnumReportExportFormat.PDF});
            TripType[] tripTypes = new TripType[2];
            TripType.TripTypeFactory tripTypeFactory = TripType.Companion;
            ProjectConstants projectConstants = ProjectConstants.INSTANCE;
            tripTypes[0] = tripTypeFactory.fromLocalTripType(projectConstants.getFirstLocalTripType());
            tripTypes[1] = tripTypeFactory.fromLocalTripType(projectConstants.getSecondLocalTripType());
            List tripTypesAllowed = CollectionsKt.listOf(tripTypes);
            return new ReportItem(identifier, "Trip Overlap Report", intro, "This report should be empty.", "", "Disclaimer: Trip Logbook provides no guarantee regarding the accuracy of trip log content. It is your responsibility to verify the accuracy of the data before you use it for any purpose.", "Trip Overlap Report", "Trip_Overlap_Report", countryKeys, descriptionForOnReport, R.drawable.ic_report_trip_overlap, false, formats, true, true, true, false, tripTypesAllowed, false, null, false, null, false, false);
        }

        /**
         * The marker argument is ignored and the call only delegates to the no-argument
         * constructor; companion is created through this constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** The label a distance unit is shown under, such as in a report's title. */
        public static String labelFor(String distanceUnit) {
            // The same lookup the rate calculator and fuel report use to end their sentences with
            // the unit's label.
            return ProjectConstants.INSTANCE.getDistanceUnitLabel(distanceUnit);
        }
    }

    /** Static forms of the companion's factories, as Kotlin callers write them. */
    public static ReportItem createRatePerDistanceUnitCalculator(String distanceUnit) { return companion.createRatePerDistanceUnitCalculator(distanceUnit); }
    /**
     * Each of these static forms calls the shared companion, so every call builds a new item.
     */
    public static ReportItem createSarsTravelClaimCalculator() { return companion.createSarsTravelClaimCalculator(); }
    public static ReportItem createSarsTravelDeductionCalculator() { return companion.createSarsTravelDeductionCalculator(); }
    public static ReportItem createTotalCostOfOwnershipCalculator() { return companion.createTotalCostOfOwnershipCalculator(); }
    public static ReportItem createFuelReport(String distanceUnit) { return companion.createFuelReport(distanceUnit); }
    public static ReportItem createAllTripsReport() { return companion.createAllTripsReport(); }
    public static ReportItem createSarsPdfReport() { return companion.createSarsPdfReport(); }
    public static ReportItem createAllPlacesReport() { return companion.createAllPlacesReport(); }
    public static ReportItem createRepairsMaintenanceReport(Context context) { return companion.createRepairsMaintenanceReport(context); }
    public static ReportItem createTripGapReport() { return companion.createTripGapReport(); }
    public static ReportItem createTripOverlapReport() { return companion.createTripOverlapReport(); }
    /** The placeholder item a page holds until its report item is passed in. */
    public static ReportItem defaultItem() { return companion.createNoneReport(); }
    /**
     * Same as defaultItem: a new None item on every call.
     */
    public static ReportItem empty() { return defaultItem(); }

    public final ProjectConstants.EnumReportItemIdentifier getIdentifier() {
        return this.identifier;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Joined by a single newline character; for the trip gap item it gives "Trip Gap Report"
     * followed, on the next line, by the sentence starting "A data quality and verification PDF
     * report".
     */
    public final String getTitleAndIntro() {
        return this.title + '\n' + this.intro;
    }

    /**
     * An empty string also counts as present, and only null gives false; isCardVisible
     * additionally requires non-empty text.
     */
    public final boolean hasDescription() {
        return this.description != null;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * lastUpdated is never null because both constructors check it, so the length alone decides.
     */
    public final boolean hasLastUpdated() {
        return this.lastUpdated.length() > 0;
    }

    public final String getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getInfoNote() {
        return this.infoNote;
    }

    public final String getAppendToFileName() {
        return this.appendToFileName;
    }

    public final String getDescriptionForOnReport() {
        return this.descriptionForOnReport;
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * The same demo drawable for every item, whatever hasDemo holds.
     */
    public final int getIconResourceDemo() {
        return R.drawable.ic_report_demo;
    }

    public final String getDemoLabel() {
        return "DEMO";
    }

    public final boolean isCalculator() {
        return this.calculator;
    }

    /**
     * Picks from the same pair of drawables as getPrimaryButtonIcon, keyed on the same flag.
     */
    public final int getButtonIconResource() {
        return this.calculator ? R.drawable.ic_report_calculator : R.drawable.ic_report_export;
    }

    /**
     * Non-calculator items get "RUN" here and "EXPORT" from getPrimaryButtonText; calculators get
     * "CALCULATE" from both.
     */
    public final String getButtonLabel() {
        return this.calculator ? "CALCULATE" : "RUN";
    }

    public final List getFormatsAllowed() {
        return this.formatsAllowed;
    }

    public final boolean isShowFieldDateFrom() {
        return this.showFieldDateFrom;
    }

    public final boolean isShowFieldDateTo() {
        return this.showFieldDateTo;
    }

    public final boolean isShowFieldSelectVehicle() {
        return this.showFieldSelectVehicle;
    }

    public final boolean isShowFieldTripType() {
        return this.showFieldTripType;
    }

    /**
     * Can be null after a parcel read if null was written; the shown factories never pass null.
     */
    public final List getTripTypesAllowed() {
        return this.tripTypesAllowed;
    }

    public final boolean isShowFieldIncludeTripReasonDescription() {
        return this.showFieldIncludeTripReasonDescription;
    }

    public final String getReasonWhyTripReasonOnReportCouldBeUseful() {
        return this.reasonWhyTripReasonOnReportCouldBeUseful;
    }

    public final boolean isShowFieldIncludeToPlaceDescription() {
        return this.showFieldIncludeToPlaceDescription;
    }

    public final String getReasonWhyToPlaceDescriptionCouldBeUseful() {
        return this.reasonWhyToPlaceDescriptionCouldBeUseful;
    }

    public final boolean isShowFieldExcludeFuelAndMaintenanceFromReport() {
        return this.showFieldExcludeFuelAndMaintenanceFromReport;
    }

    public final List getVisibleForCountryKeys() {
        return this.visibleForCountryKeys;
    }

    public final boolean isDemo() {
        return this.hasDemo;
    }

    @Override
    public int getViewType() {
        // Returns 0 for every ReportItem, so all of them report one shared view type.
        return 0;
    }

    @Override
    public boolean isContentSame(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "other");
        // Compares identifiers only, so rate calculators built with "km" and with "mi" count as
        // the same content even though equals is false for them because their titles differ.
        return (listItem instanceof ReportItem) && ((ReportItem) listItem).identifier == this.identifier;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31 in the order equals compares them. The nullable
        // description, tripTypesAllowed and two reason strings add 0 when null, so adding a field
        // means updating equals, hashCode, toString and both parcel paths together.
        int result = ((this.identifier.hashCode() * 31 + this.title.hashCode()) * 31 + this.intro.hashCode()) * 31;
        String description = this.description;
        result = ((((((((((((((result + (description == null ? 0 : description.hashCode())) * 31 + this.lastUpdated.hashCode()) * 31 + this.infoNote.hashCode()) * 31
                + this.englishDescription.hashCode()) * 31 + this.appendToFileName.hashCode()) * 31 + this.visibleForCountryKeys.hashCode()) * 31 + this.descriptionForOnReport.hashCode()) * 31
                + Integer.hashCode(this.icon)) * 31 + Boolean.hashCode(this.calculator)) * 31 + this.formatsAllowed.hashCode()) * 31 + Boolean.hashCode(this.showFieldDateFrom)) * 31
                + Boolean.hashCode(this.showFieldDateTo)) * 31 + Boolean.hashCode(this.showFieldSelectVehicle)) * 31 + Boolean.hashCode(this.showFieldTripType)) * 31;
        List tripTypesAllowed = this.tripTypesAllowed;
        result = ((result + (tripTypesAllowed == null ? 0 : tripTypesAllowed.hashCode())) * 31 + Boolean.hashCode(this.showFieldIncludeTripReasonDescription)) * 31;
        String reasonWhyTripReason = this.reasonWhyTripReasonOnReportCouldBeUseful;
        result = ((result + (reasonWhyTripReason == null ? 0 : reasonWhyTripReason.hashCode())) * 31 + Boolean.hashCode(this.showFieldIncludeToPlaceDescription)) * 31;
        String reasonWhyToPlace = this.reasonWhyToPlaceDescriptionCouldBeUseful;
        return ((result + (reasonWhyToPlace != null ? reasonWhyToPlace.hashCode() : 0)) * 31 + Boolean.hashCode(this.showFieldExcludeFuelAndMaintenanceFromReport)) * 31 + Boolean.hashCode(this.hasDemo);
    }

    @Override
    public String toString() {
        // Copies each field into a local before appending; the labels use the constructor's
        // parameter names, such as reportItemTitle, not the field names.
        ProjectConstants.EnumReportItemIdentifier identifier = this.identifier;
        String title = this.title;
        String intro = this.intro;
        String description = this.description;
        String lastUpdated = this.lastUpdated;
        String infoNote = this.infoNote;
        String englishDescription = this.englishDescription;
        String appendToFileName = this.appendToFileName;
        List visibleForCountryKeys = this.visibleForCountryKeys;
        String descriptionForOnReport = this.descriptionForOnReport;
        int icon = this.icon;
        boolean calculator = this.calculator;
        List formatsAllowed = this.formatsAllowed;
        boolean showFieldDateFrom = this.showFieldDateFrom;
        boolean showFieldDateTo = this.showFieldDateTo;
        boolean showFieldSelectVehicle = this.showFieldSelectVehicle;
        boolean showFieldTripType = this.showFieldTripType;
        List tripTypesAllowed = this.tripTypesAllowed;
        boolean showFieldIncludeTripReasonDescription = this.showFieldIncludeTripReasonDescription;
        String reasonWhyTripReason = this.reasonWhyTripReasonOnReportCouldBeUseful;
        boolean showFieldIncludeToPlaceDescription = this.showFieldIncludeToPlaceDescription;
        String reasonWhyToPlace = this.reasonWhyToPlaceDescriptionCouldBeUseful;
        boolean showFieldExclude = this.showFieldExcludeFuelAndMaintenanceFromReport;
        boolean hasDemo = this.hasDemo;
        StringBuilder sb = new StringBuilder();
        sb.append("ReportItem(reportItemIdentifier=");
        sb.append(identifier);
        sb.append(", reportItemTitle=");
        sb.append(title);
        sb.append(", reportIntro=");
        sb.append(intro);
        sb.append(", reportItemDescription=");
        sb.append(description);
        sb.append(", reportItemLastUpdated=");
        sb.append(lastUpdated);
        sb.append(", reportItemInfoNote=");
        sb.append(infoNote);
        sb.append(", reportItemEnglishDescriptionUserCommunication=");
        sb.append(englishDescription);
        sb.append(", reportNameAppendToFileName=");
        sb.append(appendToFileName);
        sb.append(", visibleForCountryKeys=");
        sb.append(visibleForCountryKeys);
        sb.append(", reportItemDescriptionForOnReport=");
        sb.append(descriptionForOnReport);
        sb.append(", reportItemIcon=");
        sb.append(icon);
        sb.append(", calculator=");
        sb.append(calculator);
        sb.append(", formatsAllowed=");
        sb.append(formatsAllowed);
        sb.append(", showFieldDateFrom=");
        sb.append(showFieldDateFrom);
        sb.append(", showFieldDateTo=");
        sb.append(showFieldDateTo);
        sb.append(", showFieldSelectVehicle=");
        sb.append(showFieldSelectVehicle);
        sb.append(", showFieldTripType=");
        sb.append(showFieldTripType);
        sb.append(", tripTypesAllowed=");
        sb.append(tripTypesAllowed);
        sb.append(", showFieldIncludeTripReasonDescription=");
        sb.append(showFieldIncludeTripReasonDescription);
        sb.append(", reasonWhyTripReasonOnReportCouldBeUseful=");
        sb.append(reasonWhyTripReason);
        sb.append(", showFieldIncludeToPlaceDescription=");
        sb.append(showFieldIncludeToPlaceDescription);
        sb.append(", reasonWhyToPlaceDescriptionCouldBeUseful=");
        sb.append(reasonWhyToPlace);
        sb.append(", showFieldExcludeFuelAndMaintenanceFromReport=");
        sb.append(showFieldExclude);
        sb.append(", hasDemo=");
        sb.append(hasDemo);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // An identity shortcut first, then a type check that also makes null compare unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportItem)) {
            return false;
        }
        ReportItem reportItem = (ReportItem)obj;
        // Intrinsics.areEqual handles nulls, so two null descriptions match; lists compare by
        // content through List.equals, and the enum identifier compares by reference.
        return this.identifier == reportItem.identifier && Intrinsics.areEqual(this.title, reportItem.title) && Intrinsics.areEqual(this.intro, reportItem.intro) && Intrinsics.areEqual(this.description, reportItem.description) && Intrinsics.areEqual(this.lastUpdated, reportItem.lastUpdated) && Intrinsics.areEqual(this.infoNote, reportItem.infoNote) && Intrinsics.areEqual(this.englishDescription, reportItem.englishDescription) && Intrinsics.areEqual(this.appendToFileName, reportItem.appendToFileName) && Intrinsics.areEqual(this.visibleForCountryKeys, reportItem.visibleForCountryKeys) && Intrinsics.areEqual(this.descriptionForOnReport, reportItem.descriptionForOnReport) && this.icon == reportItem.icon && this.calculator == reportItem.calculator && Intrinsics.areEqual(this.formatsAllowed, reportItem.formatsAllowed) && this.showFieldDateFrom == reportItem.showFieldDateFrom && this.showFieldDateTo == reportItem.showFieldDateTo && this.showFieldSelectVehicle == reportItem.showFieldSelectVehicle && this.showFieldTripType == reportItem.showFieldTripType && Intrinsics.areEqual(this.tripTypesAllowed, reportItem.tripTypesAllowed) && this.showFieldIncludeTripReasonDescription == reportItem.showFieldIncludeTripReasonDescription && Intrinsics.areEqual(this.reasonWhyTripReasonOnReportCouldBeUseful, reportItem.reasonWhyTripReasonOnReportCouldBeUseful) && this.showFieldIncludeToPlaceDescription == reportItem.showFieldIncludeToPlaceDescription && Intrinsics.areEqual(this.reasonWhyToPlaceDescriptionCouldBeUseful, reportItem.reasonWhyToPlaceDescriptionCouldBeUseful) && this.showFieldExcludeFuelAndMaintenanceFromReport == reportItem.showFieldExcludeFuelAndMaintenanceFromReport && this.hasDemo == reportItem.hasDemo;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Export formats are written as their getValue strings rather than as enum objects, so the
        // reader has to turn each string back into a constant; an element of any other type fails
        // the cast here.
        ArrayList<String> formatValues = new ArrayList<>();
        for (ProjectConstants.EnumReportExportFormat format : (List<ProjectConstants.EnumReportExportFormat>) this.formatsAllowed) {
            formatValues.add(format.getValue());
        }
        // The write order is the contract with the Parcel constructor; adding, removing or moving
        // any write without the matching read shifts every later field.
        parcel.writeString(this.identifier.getKey());
        parcel.writeString(this.title);
        parcel.writeString(this.intro);
        parcel.writeString(this.description);
        parcel.writeString(this.lastUpdated);
        parcel.writeString(this.infoNote);
        parcel.writeString(this.englishDescription);
        parcel.writeString(this.appendToFileName);
        parcel.writeStringList(this.visibleForCountryKeys);
        parcel.writeString(this.descriptionForOnReport);
        parcel.writeInt(this.icon);
        // Each boolean goes out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(this.calculator ? (byte)1 : (byte)0);
        parcel.writeStringList(formatValues);
        parcel.writeByte(this.showFieldDateFrom ? (byte)1 : (byte)0);
        parcel.writeByte(this.showFieldDateTo ? (byte)1 : (byte)0);
        parcel.writeByte(this.showFieldSelectVehicle ? (byte)1 : (byte)0);
        parcel.writeByte(this.showFieldTripType ? (byte)1 : (byte)0);
        // writeTypedList writes each TripType through its own writeToParcel and also accepts a
        // null list, which createTypedArrayList later turns back into null.
        parcel.writeTypedList(this.tripTypesAllowed);
        parcel.writeByte(this.showFieldIncludeTripReasonDescription ? (byte)1 : (byte)0);
        parcel.writeString(this.reasonWhyTripReasonOnReportCouldBeUseful);
        parcel.writeByte(this.showFieldIncludeToPlaceDescription ? (byte)1 : (byte)0);
        parcel.writeString(this.reasonWhyToPlaceDescriptionCouldBeUseful);
        parcel.writeByte(this.showFieldExcludeFuelAndMaintenanceFromReport ? (byte)1 : (byte)0);
        parcel.writeByte(this.hasDemo ? (byte)1 : (byte)0);
    }

    /**
     * Throws for a null identifier, title, intro, lastUpdated, infoNote, englishDescription,
     * appendToFileName, country key list, descriptionForOnReport or formats list. Description,
     * tripTypesAllowed and the two reason strings may be null, and lists are stored as given.
     */
    public ReportItem(ProjectConstants.EnumReportItemIdentifier reportItemIdentifier, String reportItemTitle, String reportIntro, String description, String reportItemLastUpdated, String reportItemInfoNote, String reportItemEnglishDescriptionUserCommunication, String reportNameAppendToFileName, List visibleForCountryKeys, String reportItemDescriptionForOnReport, int icon, boolean calculator, List formatsAllowed, boolean showFieldDateFrom, boolean showFieldDateTo, boolean showFieldSelectVehicle, boolean showFieldTripType, List tripTypesAllowed, boolean showFieldIncludeTripReasonDescription, String reasonWhyTripReasonOnReportCouldBeUseful, boolean showFieldIncludeToPlaceDescription, String reasonWhyToPlaceDescriptionCouldBeUseful, boolean showFieldExcludeFuelAndMaintenanceFromReport, boolean hasDemo) {
        Intrinsics.checkNotNullParameter(reportItemIdentifier, "reportItemIdentifier");
        Intrinsics.checkNotNullParameter(reportItemTitle, "reportItemTitle");
        Intrinsics.checkNotNullParameter(reportIntro, "reportIntro");
        Intrinsics.checkNotNullParameter(reportItemLastUpdated, "reportItemLastUpdated");
        Intrinsics.checkNotNullParameter(reportItemInfoNote, "reportItemInfoNote");
        Intrinsics.checkNotNullParameter(reportItemEnglishDescriptionUserCommunication, "reportItemEnglishDescriptionUserCommunication");
        Intrinsics.checkNotNullParameter(reportNameAppendToFileName, "reportNameAppendToFileName");
        Intrinsics.checkNotNullParameter(visibleForCountryKeys, "visibleForCountryKeys");
        Intrinsics.checkNotNullParameter(reportItemDescriptionForOnReport, "reportItemDescriptionForOnReport");
        Intrinsics.checkNotNullParameter(formatsAllowed, "formatsAllowed");
        this.identifier = reportItemIdentifier;
        this.title = reportItemTitle;
        this.intro = reportIntro;
        this.description = description;
        this.lastUpdated = reportItemLastUpdated;
        this.infoNote = reportItemInfoNote;
        this.englishDescription = reportItemEnglishDescriptionUserCommunication;
        this.appendToFileName = reportNameAppendToFileName;
        this.visibleForCountryKeys = visibleForCountryKeys;
        this.descriptionForOnReport = reportItemDescriptionForOnReport;
        this.icon = icon;
        this.calculator = calculator;
        this.formatsAllowed = formatsAllowed;
        this.showFieldDateFrom = showFieldDateFrom;
        this.showFieldDateTo = showFieldDateTo;
        this.showFieldSelectVehicle = showFieldSelectVehicle;
        this.showFieldTripType = showFieldTripType;
        this.tripTypesAllowed = tripTypesAllowed;
        this.showFieldIncludeTripReasonDescription = showFieldIncludeTripReasonDescription;
        this.reasonWhyTripReasonOnReportCouldBeUseful = reasonWhyTripReasonOnReportCouldBeUseful;
        this.showFieldIncludeToPlaceDescription = showFieldIncludeToPlaceDescription;
        this.reasonWhyToPlaceDescriptionCouldBeUseful = reasonWhyToPlaceDescriptionCouldBeUseful;
        this.showFieldExcludeFuelAndMaintenanceFromReport = showFieldExcludeFuelAndMaintenanceFromReport;
        this.hasDemo = hasDemo;
    }

    static {
        // createFromParcel hands the parcel to the Parcel constructor, and newArray returns a
        // null-filled array of the requested size.
        CREATOR = new Parcelable.Creator() {
            @Override
            public ReportItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ReportItem(parcel);
            }

            @Override
            public ReportItem[] newArray(int size) {
                return new ReportItem[size];
            }
        };
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them and throws if a required string
     * comes back null.
     */
    public ReportItem(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String identifierName = parcel.readString();
        Intrinsics.checkNotNull(identifierName);
        // The identifier is looked up by its enum constant name
        ProjectConstants.EnumReportItemIdentifier identifier = null;
        // A linear scan over values(); if no constant's name matches, identifier stays null and
        // the check below throws.
        for (ProjectConstants.EnumReportItemIdentifier candidate : ProjectConstants.EnumReportItemIdentifier.values()) {
            if (Intrinsics.areEqual(candidate.name(), identifierName)) {
                identifier = candidate;
                break;
            }
        }
        Intrinsics.checkNotNull(identifier);
        String title = parcel.readString();
        Intrinsics.checkNotNull(title);
        String intro = parcel.readString();
        Intrinsics.checkNotNull(intro);
        String description = parcel.readString();
        String lastUpdated = parcel.readString();
        Intrinsics.checkNotNull(lastUpdated);
        String infoNote = parcel.readString();
        Intrinsics.checkNotNull(infoNote);
        String englishDescription = parcel.readString();
        Intrinsics.checkNotNull(englishDescription);
        String appendToFileName = parcel.readString();
        Intrinsics.checkNotNull(appendToFileName);
        // The country keys land in a fresh ArrayList, so the restored item never shares a list
        // with the one that was written.
        ArrayList countryKeys = new ArrayList();
        ArrayList<String> readCountryKeys = new ArrayList<>();
        parcel.readStringList(readCountryKeys);
        countryKeys.addAll(readCountryKeys);
        String descriptionForOnReport = parcel.readString();
        Intrinsics.checkNotNull(descriptionForOnReport);
        int icon = parcel.readInt();
        boolean calculator = parcel.readByte() != 0;
        // Each format string goes through valueOf, which throws IllegalArgumentException for a
        // string that names no constant.
        ArrayList formats = new ArrayList();
        List<String> formatNames = new ArrayList<>();
        parcel.readStringList(formatNames);
        for (String formatName : formatNames) {
            formats.add(ProjectConstants.EnumReportExportFormat.valueOf(formatName));
        }
        this.identifier = identifier;
        this.title = title;
        this.intro = intro;
        this.description = description;
        this.lastUpdated = lastUpdated;
        this.infoNote = infoNote;
        this.englishDescription = englishDescription;
        this.appendToFileName = appendToFileName;
        this.visibleForCountryKeys = countryKeys;
        this.descriptionForOnReport = descriptionForOnReport;
        this.icon = icon;
        this.calculator = calculator;
        this.formatsAllowed = formats;
        // The remaining reads happen inside the field assignments, so the order of these lines is
        // the parcel order and must stay in step with writeToParcel.
        this.showFieldDateFrom = parcel.readByte() != 0;
        this.showFieldDateTo = parcel.readByte() != 0;
        this.showFieldSelectVehicle = parcel.readByte() != 0;
        this.showFieldTripType = parcel.readByte() != 0;
        // Rebuilds each element through TripType.CREATOR; a null list written by writeTypedList
        // comes back as null.
        this.tripTypesAllowed = parcel.createTypedArrayList(TripType.CREATOR);
        this.showFieldIncludeTripReasonDescription = parcel.readByte() != 0;
        this.reasonWhyTripReasonOnReportCouldBeUseful = parcel.readString();
        this.showFieldIncludeToPlaceDescription = parcel.readByte() != 0;
        this.reasonWhyToPlaceDescriptionCouldBeUseful = parcel.readString();
        this.showFieldExcludeFuelAndMaintenanceFromReport = parcel.readByte() != 0;
        this.hasDemo = parcel.readByte() != 0;
    }

    // What the report list's card shows: the title, the intro as its summary, the description as
    // the note in its inner card, and a button that opens the calculator or the export, with a
    // second one for the demo video.
    public final boolean isTitleVisible() {
        // Title is non-null after either constructor, so the empty check decides; the None item's
        // title "None" is visible.
        return this.title != null && !this.title.isEmpty();
    }

    public final String getSummary() {
        return this.intro;
    }

    public final boolean isSummaryVisible() {
        // False for the None item, whose intro is empty.
        return this.intro != null && !this.intro.isEmpty();
    }

    public final String getDetail() {
        return this.description;
    }

    public final boolean isCardVisible() {
        // Needs both non-null and non-empty text, so the calculators and the SARS logbook (null)
        // and None (empty) show no inner card.
        return this.description != null && !this.description.isEmpty();
    }

    public final int getIconRes() {
        return this.icon;
    }

    public final boolean isPrimaryButtonVisible() {
        // Only the None placeholder hides the primary button, so a page showing defaultItem has no
        // button until a real item is passed in.
        return this.identifier != ProjectConstants.EnumReportItemIdentifier.None;
    }

    public final String getPrimaryButtonText() {
        // "CALCULATE" or "EXPORT"; getPrimaryButtonIcon below follows the same flag.
        return this.calculator ? "CALCULATE" : "EXPORT";
    }

    public final int getPrimaryButtonIcon() {
        return this.calculator ? za.co.elrebex.triplogbookandroid.R.drawable.ic_report_calculator : za.co.elrebex.triplogbookandroid.R.drawable.ic_report_export;
    }

    public final String getSecondaryButtonText() {
        // Null when hasDemo is false, paired with icon 0 below, so callers must handle both the
        // missing text and the missing icon.
        return this.hasDemo ? "DEMO" : null;
    }

    public final int getSecondaryButtonIcon() {
        // 0 is not a valid Android resource id; here it stands for the absence of a demo icon.
        return this.hasDemo ? za.co.elrebex.triplogbookandroid.R.drawable.ic_report_demo : 0;
    }
}
