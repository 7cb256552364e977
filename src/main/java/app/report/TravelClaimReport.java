/*
 * Builds the title and section labels for a travel claim calculator report for one vehicle and one
 * financial year.
 */
package app.report;

import java.util.Locale;

import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.Vehicle;

public final class TravelClaimReport {
    public final String reportTitle(Vehicle forVehicle, FinancialYear forFinYear) {
        // The vehicle name is upper-cased with the root locale, the registration goes in
        // parentheses and the financial year name is appended unchanged.
        return "SARS Travel Claim Calculator".toUpperCase(Locale.ROOT) + " FOR " + forVehicle.getDisplayName().toUpperCase(Locale.ROOT) + " (" + forVehicle.getRegistration() + ") - " + forFinYear.getFinancialYearName();
    }

    public final String methodLabel(int calculationOption, int method) {
        // Option 0 gives input headings and option 1 gives calculation method headings. Columns
        // 0–1 and 3–4 pair up, while column 2, any other column and any other option give a blank.
        // Case order does not matter, because each case returns.
        switch (calculationOption) {
            case 0:
                switch (method) {
                    case 0:
                    case 1:
                        return "Calculation Input Vehicle";
                    case 2:
                    default:
                        return "";
                    case 3:
                    case 4:
                        return "Calculation Input Annual Financials";
                }
            case 1:
                switch (method) {
                    case 0:
                    case 1:
                        return "SARS Fixed Cost Table Method";
                    case 2:
                    default:
                        return "";
                    case 3:
                    case 4:
                        return "SARS Actual Cost Method";
                }
            default:
                return "";
        }
    }
}
