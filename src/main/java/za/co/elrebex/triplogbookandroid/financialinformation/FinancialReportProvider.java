package za.co.elrebex.triplogbookandroid.financialinformation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model2.CalculationsTravelClaimForFinancialYear;
import app.model2.CostRecoveryType;
import app.model2.FinancialActuals;
import app.model2.RatePerDistanceUnit;
import app.model2.TcoSummaryResult;
import app.model2.TipInfo;
import app.model2.VehicleFinancialInfoGlobal;

import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.CalculationProperty;
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions;
import za.co.elrebex.triplogbookandroid.models.ReportItem;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Supplies report text, filtering, tips and calculations for financial reports.
 * CalculationComparator orders implementations by getSortKey, so that key decides their position
 * when providers are sorted.
 */
public interface FinancialReportProvider {
   String getFileName();

   List buildCalculationViews(List entries, CalculationConstants.CalculationViewSetupIdentifier setupId);

   String formatText(String recoveryTypeKey);

   Locale getLocale();

   List<CalculationProperty> filterByKey(String financialYearId, List properties);

   TipInfo buildItemDocument(Context context, ReportItem reportItem);

   double calculateYearTotal(FinancialYear financialYear);

   TipInfo getDefaultTip(Context context);

   /**
    * The tip shown from the help menu of a year's financial information.
    */
   default TipInfo getHelpTip(Context context) {
      return getDefaultTip(context);
   }

   List<CostRecoveryType> getEntriesFor(String distanceUnit);

   List<FinancialYear> getItems();

   /**
    * The amount recovered in the year under a cost recovery type (and, for an employee's
    * allowance, its claim type), from the vehicle's figures, its entered properties and rates.
    */
   double calculateTotal(Context context, String recoveryTypeKey, String claimTypeKey, FinancialYear financialYear,
         VehicleFinancialInfoGlobal vehicleInfo, List properties, FinancialActuals actuals, List rpduEntries,
         Locale locale);

   String formatAmount(String key);

   List<CalculationProperty> getDefaultCalculationProperties(String financialYearId, List properties);

   /**
    * The listener and the editable flag are passed through to the cells built for the claim.
    */
   CalculationsTravelClaimForFinancialYear buildReport(Context context, FinancialYear financialYear,
         VehicleFinancialInfoGlobal vehicleInfo, List summaryRows, String title,
         CalculationCellActionListener listener, boolean editable, Locale locale);

   /**
    * getDisplayValue is the version of this method limited to one financial year. hasProperty
    * takes the same property and report-item pair and can be checked before either of them.
    */
   String getPropertyValue(CalculationConstants.CalculationPropertyId propertyId, List items,
         ProjectConstants.EnumReportItemIdentifier reportItemIdentifier);

   String getSortKey();

   ProjectConstants.EnumReportItemIdentifier getItemIdentifier(CostRecoveryType costType);

   int getCount();

   /**
    * The current year's vehicle info, year, actuals, properties and latest fuel trips come first.
    * They are followed by the previous year, its actuals and its properties, and then the distance
    * unit and locale shared by both.
    */
   TcoSummaryResult buildSummary(VehicleFinancialInfoGlobal vehicleInfo, FinancialYear financialYear,
         FinancialActuals actuals, List properties, List latestFuelTrips, FinancialYear previousFinancialYear,
         FinancialActuals previousActuals, List previousProperties, String distanceUnit, Locale locale);

   List<app.model2.CostRecoveryEmployeeAllowanceClaimType> getColumns();

   String getDescription();

   String getRecoveryTypeCaption(String recoveryTypeKey);

   String getTitle();

   /**
    * The cost of ownership cards of a vehicle, from its entries and the calculator's rows.
    */
   List<app.dordavik.ui.SectionCardView> buildRows(Context context, VehicleFinancialInfoGlobal vehicleInfo, List entries, List rows, List selection, String title,
         CalculationCellActionListener listener, Locale locale);

   List<za.co.elrebex.triplogbookandroid.models.TripType> getSections();

   boolean isValid(String recoveryTypeKey);

   FinancialYear getFinancialYear(String key);

   RatePerDistanceUnit buildExport(Context context, List summaryRows, List rpduData, String title,
         CalculationCellActionListener listener, List actualsPerFinYear, boolean editable, Locale locale);

   boolean hasProperty(CalculationConstants.CalculationPropertyId propertyId,
         ProjectConstants.EnumReportItemIdentifier reportItemIdentifier);

   List<FinancialYear> getFinancialYears();

   RPDUControlOptions getRpduControlOptions(CostRecoveryType recoveryType);

   String getDisplayValue(CalculationConstants.CalculationPropertyId propertyId, List items,
         FinancialYear financialYear, ProjectConstants.EnumReportItemIdentifier reportItemIdentifier);

   /** The key the country's entries are stored under, such as "SAfrica". */
   String getReportTitle();

   String getCountryId();

   /** calculateTotal, as the cost of ownership screen names it. */
   default double calculateRecoveryAmount(Context context, String recoveryTypeKey, String claimTypeKey, FinancialYear financialYear,
         VehicleFinancialInfoGlobal vehicleInfo, List properties, FinancialActuals actuals, List rpduEntries, Locale locale) {
      return calculateTotal(context, recoveryTypeKey, claimTypeKey, financialYear, vehicleInfo, properties, actuals, rpduEntries, locale);
   }
}
