/*
 * Builds the title and section labels for a travel expenses calculator report for one vehicle and
 * one financial year.
 */
package app.report;

import java.util.Locale;

import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.Vehicle;

public final class TravelExpensesReport {
    public final String reportTitle(Vehicle forVehicle, FinancialYear forFinYear) {
        // Unlike the claim report title, this title does not wrap the registration in parentheses.
        return "SARS Travel Expenses Calculator".toUpperCase(Locale.ROOT) + " FOR " + forVehicle.getDisplayName().toUpperCase(Locale.ROOT) + " " + forVehicle.getRegistration() + " - " + forFinYear.getFinancialYearName();
    }

    public final String sectionLabel(int section, int method) {
        // Only section 0 depends on method, pairing columns 0–1 and 3–4. Section 1 has one fixed
        // label, and every other section or column is blank.
        switch (section) {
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
                return "Travel Expenses Deduction";
            default:
                return "";
        }
    }
}
