package app.navigation;

import za.co.elrebex.triplogbookandroid.models.ReportItem;

import app.util2.j_2;

public final class ReportExport {
    /**
     * Fixed at construction. The report item cannot be replaced afterwards.
     */
    public final ReportItem reportItem;

    public ReportExport(ReportItem reportItemToExport) {
        j_2.k(reportItemToExport, "reportItemToExport");
        this.reportItem = reportItemToExport;
    }

    public final ReportItem getReportItem() {
        return this.reportItem;
    }
}
