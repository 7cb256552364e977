package za.co.elrebex.triplogbookandroid.financialinformation;

import java.util.List;
import java.util.Locale;

import app.model2.CalculationsEnteredRpduInfo;
import app.model2.VehicleFinancialInfoGlobal;

import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Gives providers the current vehicle, financial year, report items and selections.
 * getReportProvider returns the FinancialReportProvider that works on this data.
 */
public interface FinancialInformationSource {
   void setExportFormat(ProjectConstants.EnumReportExportFormat exportFormat);

   String getReportTitle();

   List getReportItems();

   VehicleFinancialInfoGlobal getVehicleFinancialInfo(Vehicle vehicle);

   List getAvailableReportItems();

   CalculationsEnteredRpduInfo getEnteredRpduInfo();

   Locale getLocale();

   void clearSelections();

   VehicleFinancialInfoGlobal getGlobalFinancialInfo();

   List getSelections();

   Vehicle getCurrentVehicle();

   void setSelectedIndex(int index);

   List getColumns();

   List getReportsForYear(FinancialYear financialYear);

   void refresh();

   List getEntriesForYear(FinancialYear financialYear);

   ProjectConstants.EnumReportItemIdentifier getReportItemIdentifier();

   List getTcoSummaryData();

   FinancialReportProvider getReportProvider();

   /**
    * The parameter is a boxed Double, so callers can pass null. How null is treated depends on the
    * implementation.
    */
   void setTotalAmount(Double amount);

   FinancialYear getFinancialYear();

   List getReportsByVehicle();
}
