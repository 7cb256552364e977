package za.co.elrebex.triplogbookandroid.financialinformation;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders report providers by their sort key.
 */
public final class CalculationComparator implements Comparator {
    /**
     * Both arguments are cast, so anything that is not a FinancialReportProvider throws
     * ClassCastException. Sort keys may be null and are passed to compareValues unchanged.
     */
    @Override
    public final int compare(Object first, Object second) {
        FinancialReportProvider firstProvider = (FinancialReportProvider) first;
        FinancialReportProvider secondProvider = (FinancialReportProvider) second;
        return ComparisonsKt.compareValues(firstProvider.getSortKey(), secondProvider.getSortKey());
    }
}
