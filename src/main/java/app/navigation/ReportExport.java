/*
 * Immutable wrapper for one ReportItem, checked non-null in the constructor, so getReportItem
 * never returns null.
 */
package app.navigation;

import za.co.elrebex.triplogbookandroid.models.ReportItem;

import kotlin.jvm.internal.Intrinsics;

public final class ReportExport {
    public final ReportItem reportItem;

    public ReportExport(ReportItem reportItemToExport) {
        Intrinsics.checkNotNullParameter(reportItemToExport, "reportItemToExport");
        this.reportItem = reportItemToExport;
    }

    public final ReportItem getReportItem() {
        return this.reportItem;
    }
}
