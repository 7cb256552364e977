package za.co.elrebex.triplogbookandroid.financialinformation;

import java.util.List;
import java.util.Locale;

import app.model2.CalculationsEnteredRpduInfo;
import app.model2.VehicleFinancialInfoGlobal;

import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Gives a calculator's pages the current vehicle, financial year, report items and selections.
 * getCalculations returns the FinancialReportProvider that works on this data.
 */
public interface FinancialInformationSource {
   void setExportFormat(ProjectConstants.EnumReportExportFormat exportFormat);

   String getTitle();

   List getReportItems(FinancialYear financialYear);

   VehicleFinancialInfoGlobal getReportForVehicle(Vehicle vehicle);

   List getAllItems();

   CalculationsEnteredRpduInfo getFormatter();

   Locale getCurrentLocale();

   void clearSelections();

   VehicleFinancialInfoGlobal getCurrentReport();

   List getSelections();

   Vehicle getVehicle();

   void setSelectedIndex(int index);

   /** The page the user last completed. */
   int getSelectedIndex();

   List getHeaders();

   List getItemsForYear(FinancialYear financialYear);

   void refresh();

   List getEntries();

   ProjectConstants.EnumReportItemIdentifier getSelectedIdentifier();

   List getSummaryRows();

   FinancialReportProvider getCalculations();

   /**
    * The parameter is a boxed Double, so callers can pass null. How null is treated depends on the
    * implementation.
    */
   void setThreshold(Double amount);

   FinancialYear getYear();

   List getRows();

   /** Takes a page's input into the calculation once the user leaves the page. */
   void onTabCompleted(int tab);

   void exportReport(ProjectConstants.EnumReportExportFormat format);

   /** The calculation page's name for refresh: the calculator is left. */
   default void reloadCalculations() {
      refresh();
   }
}
