package app.pdf.model;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.pdf.report.PdfReportTable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Report description: identifier, optional header list and margins, section list, optional footer
 * list and margins. It also holds a weak link to a PdfReportTable delegate. The weak reference
 * does not keep the delegate alive.
 */
public final class Report {
    public static final Report.Companion Companion = new Report.Companion((DefaultConstructorMarker) null);
    public WeakReference delegate;
    public String reportIdentifier;
    public ArrayList reportPageHeader;
    public CoordinateSpacing reportPageHeaderMargins;
    public ArrayList reportSections;
    public ArrayList reportPageFooter;
    public CoordinateSpacing reportPageFooterMargins;

    /**
     * The marker is ignored; this forwards every other argument unchanged.
     */
    public Report(WeakReference delegate, String reportIdentifier, ArrayList reportPageHeader, CoordinateSpacing reportPageHeaderMargins, ArrayList reportSections, ArrayList reportPageFooter, CoordinateSpacing reportPageFooterMargins, DefaultConstructorMarker marker) {
        this(delegate, reportIdentifier, reportPageHeader, reportPageHeaderMargins, reportSections, reportPageFooter, reportPageFooterMargins);
    }

    public Report(WeakReference delegate, String reportIdentifier, ArrayList reportPageHeader, CoordinateSpacing reportPageHeaderMargins, ArrayList reportSections, ArrayList reportPageFooter, CoordinateSpacing reportPageFooterMargins) {
        this.delegate = delegate;
        this.reportIdentifier = reportIdentifier;
        this.reportPageHeader = reportPageHeader;
        this.reportPageHeaderMargins = reportPageHeaderMargins;
        this.reportSections = reportSections;
        this.reportPageFooter = reportPageFooter;
        this.reportPageFooterMargins = reportPageFooterMargins;
    }

    /**
     * Returns null when no delegate was set or the referent has been garbage-collected; callers
     * must handle both. The cast expects the reference to hold a PdfReportTable, as setDelegate
     * stores.
     */
    public final PdfReportTable getDelegate() {
        PdfReportTable result;
        if (this.delegate != null) {
            Reference reference = (Reference) this.delegate;
            result = (PdfReportTable) reference.get();
        } else {
            result = null;
        }

        return result;
    }

    public final void setDelegate(PdfReportTable theDelegate) {
        Intrinsics.checkNotNullParameter(theDelegate, "theDelegate");
        // A new WeakReference is created on every call. WeakReference keeps Object's identity
        // hashCode, so setting even the same delegate again changes this report's hash.
        this.delegate = new WeakReference<>(theDelegate);
    }

    public final String getReportIdentifier() {
        return this.reportIdentifier;
    }

    public final ArrayList getReportPageFooter() {
        return this.reportPageFooter;
    }

    public final CoordinateSpacing getReportPageFooterMargins() {
        return this.reportPageFooterMargins;
    }

    public final ArrayList getReportPageHeader() {
        return this.reportPageHeader;
    }

    public final CoordinateSpacing getReportPageHeaderMargins() {
        return this.reportPageHeaderMargins;
    }

    public final ArrayList getReportSections() {
        return this.reportSections;
    }

    @Override
    public String toString() {
        WeakReference delegate = this.delegate;
        String reportIdentifier = this.reportIdentifier;
        ArrayList reportPageHeader = this.reportPageHeader;
        CoordinateSpacing reportPageHeaderMargins = this.reportPageHeaderMargins;
        ArrayList reportSections = this.reportSections;
        ArrayList reportPageFooter = this.reportPageFooter;
        CoordinateSpacing reportPageFooterMargins = this.reportPageFooterMargins;
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryPDFCoordinateReport(delegate=");
        builder.append(delegate);
        builder.append(", reportIdentifier=");
        builder.append(reportIdentifier);
        builder.append(", reportPageHeader=");
        builder.append(reportPageHeader);
        builder.append(", reportPageHeaderMargins=");
        builder.append(reportPageHeaderMargins);
        builder.append(", reportSections=");
        builder.append(reportSections);
        builder.append(", reportPageFooter=");
        builder.append(reportPageFooter);
        builder.append(", reportPageFooterMargins=");
        builder.append(reportPageFooterMargins);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        WeakReference delegate = this.delegate;
        // reportIdentifier and reportSections are dereferenced without null checks and must be
        // non-null here. The header, footer and both margin fields may be null and count as 0.
        int result = ((delegate == null ? 0 : delegate.hashCode()) * 31 + this.reportIdentifier.hashCode()) * 31;
        ArrayList reportPageHeader = this.reportPageHeader;
        result = (result + (reportPageHeader == null ? 0 : reportPageHeader.hashCode())) * 31;
        CoordinateSpacing reportPageHeaderMargins = this.reportPageHeaderMargins;
        result = ((result + (reportPageHeaderMargins == null ? 0 : reportPageHeaderMargins.hashCode())) * 31 + this.reportSections.hashCode()) * 31;
        ArrayList reportPageFooter = this.reportPageFooter;
        result = (result + (reportPageFooter == null ? 0 : reportPageFooter.hashCode())) * 31;
        CoordinateSpacing reportPageFooterMargins = this.reportPageFooterMargins;
        return result + (reportPageFooterMargins != null ? reportPageFooterMargins.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Report)) {
            return false;
        } else {
            Report report = (Report) other;
            // The WeakReference objects themselves are passed to Intrinsics.areEqual, not the delegates they
            // point to.
            if (!Intrinsics.areEqual(this.delegate, report.delegate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reportIdentifier, report.reportIdentifier)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reportPageHeader, report.reportPageHeader)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reportPageHeaderMargins, report.reportPageHeaderMargins)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reportSections, report.reportSections)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reportPageFooter, report.reportPageFooter)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.reportPageFooterMargins, report.reportPageFooterMargins);
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The new report starts with no delegate, so getDelegate returns null until setDelegate is
         * called. Header, footer and margins may be null. Lists are stored as passed, not copied.
         */
        public final Report createReport(String parReportIdentifier, ArrayList reportPageHeader, CoordinateSpacing reportPageHeaderMargins, ArrayList parReportSections, ArrayList reportPageFooter, CoordinateSpacing reportPageFooterMargins) {
            Intrinsics.checkNotNullParameter(parReportIdentifier, "parReportIdentifier");
            Intrinsics.checkNotNullParameter(parReportSections, "parReportSections");
            return new Report((WeakReference) null, parReportIdentifier, reportPageHeader, reportPageHeaderMargins, parReportSections, reportPageFooter, reportPageFooterMargins, (DefaultConstructorMarker) null);
        }
    }
}
