package za.co.elrebex.triplogbookandroid.financialinformation;

import comparison.ComparisonKt;

import java.util.Comparator;

/**
 * Orders report providers by their sort key.
 */
public final class CalculationComparator implements Comparator {
    /**
     * Both arguments are cast, so anything that is not a FinancialReportProvider throws
     * ClassCastException. Sort keys may be null and are passed to compareNullable unchanged.
     */
    @Override
    public final int compare(Object first, Object second) {
        FinancialReportProvider firstProvider = (FinancialReportProvider) first;
        FinancialReportProvider secondProvider = (FinancialReportProvider) second;
        return ComparisonKt.compareNullable(firstProvider.getSortKey(), secondProvider.getSortKey());
    }
}
