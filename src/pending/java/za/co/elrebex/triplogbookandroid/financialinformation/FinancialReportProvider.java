package za.co.elrebex.triplogbookandroid.financialinformation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model2.CalculationsTravelClaimForFinancialYear;
import app.model2.FinancialActuals;
import calculations.FinancialYearComparison;
import app.model2.RatePerDistanceUnit;
import app.model2.TcoSummaryResult;
import app.model2.TipInfo;
import app.model2.VehicleFinancialInfoGlobal;

import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions;
import za.co.elrebex.triplogbookandroid.models.ReportItem;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Supplies report text, filtering, tips and calculations for financial reports.
 * CalculationComparator orders implementations by getSortKey, so that key decides their position
 * when providers are sorted.
 */
public interface FinancialReportProvider {
   String getName();

   List buildCalculationViews(List entries, CalculationConstants.CalculationViewSetupIdentifier setupId);

   String formatLabel(String text);

   Locale getLocale();

   List filterReportItems(List reportItems, ProjectConstants.EnumReportItemIdentifier reportItemIdentifier);

   TipInfo getReportItemTip(Context context, ReportItem reportItem);

   float calculateYearTotal(FinancialYear financialYear);

   TipInfo getDefaultTip(Context context);

   /**
    * The tip shown from the help menu of a year's financial information.
    */
   default TipInfo getHelpTip(Context context) {
      return getDefaultTip(context);
   }

   List filterItems(String key, List items);

   List getEntries();

   /**
    * Uses the same two-key addressing as getTip, so an amount and its tip can be looked up with
    * the same pair of keys.
    */
   double calculateAmount(Context context, String firstKey, String secondKey, FinancialYear financialYear,
         VehicleFinancialInfoGlobal vehicleInfo, ArrayList entries, FinancialActuals actuals, List items,
         Locale locale);

   String formatValue(String value);

   List getItemsForKey(String key);

   /**
    * The listener and the editable flag are passed through to the cells built for the claim.
    */
   CalculationsTravelClaimForFinancialYear calculateTravelClaim(Context context, FinancialYear financialYear,
         VehicleFinancialInfoGlobal vehicleInfo, List entries, String currency,
         CalculationCellActionListener listener, boolean editable, Locale locale);

   /**
    * getPropertyValueForYear is the version of this method limited to one financial year.
    * hasProperty takes the same property and report-item pair and can be checked before either of
    * them.
    */
   String getPropertyValue(CalculationConstants.CalculationPropertyId propertyId, List items,
         ProjectConstants.EnumReportItemIdentifier reportItemIdentifier);

   String getSortKey();

   ProjectConstants.EnumReportItemIdentifier getReportItemIdentifier(RatePerDistanceUnit rate);

   int getCount();

   /**
    * The current year's vehicle info, year, actuals, entries and items come first. They are
    * followed by the previous year, its actuals and its entries, and then the currency and locale
    * shared by both.
    */
   FinancialYearComparison compareFinancialYears(VehicleFinancialInfoGlobal vehicleInfo, FinancialYear financialYear,
         FinancialActuals actuals, List entries, List items, FinancialYear previousFinancialYear,
         FinancialActuals previousActuals, List previousEntries, String currency, Locale locale);

   List getColumns();

   String getDescription();

   TipInfo getTip(Context context, String firstKey, String secondKey);

   String getTitle();

   /**
    * Takes a list of vehicles rather than a single vehicle, unlike the other calculation builders.
    */
   TcoSummaryResult buildTcoSummary(Context context, List vehicles, List entries, String currency,
         CalculationCellActionListener listener, List items, boolean editable, Locale locale);

   List getSections();

   boolean isSupported(String key);

   FinancialYear getFinancialYear(String key);

   List buildVehicleCalculationViews(Context context, VehicleFinancialInfoGlobal vehicleInfo, List entries,
         List items, List reportItems, String currency, CalculationCellActionListener listener, Locale locale);

   boolean hasProperty(CalculationConstants.CalculationPropertyId propertyId,
         ProjectConstants.EnumReportItemIdentifier reportItemIdentifier);

   List prepareItems(List items);

   RPDUControlOptions getRpduControlOptions(RatePerDistanceUnit rate);

   String getPropertyValueForYear(CalculationConstants.CalculationPropertyId propertyId, List items,
         FinancialYear financialYear, ProjectConstants.EnumReportItemIdentifier reportItemIdentifier);
}
