package app.pdf.model;

import java.util.ArrayList;

public final class ReportSection {

    public static final Companion Companion = new Companion();

    public String identifier;

    public CoordinateSpacing spacing;

    public ArrayList<ReportItem2> headerRows;

    public ArrayList<ReportItem2> dataRows;

    public ArrayList<ReportItem2> footerRows;

    /**
     * Only stored here. Nothing in this class acts on it.
     */
    public boolean repeatHeader;

    public boolean allowSplitRows;

    public ReportSection(String identifier, CoordinateSpacing libraryPDFCoordinateSpacing, ArrayList<ReportItem2> headerRows, ArrayList<ReportItem2> dataRows, ArrayList<ReportItem2> footerRows, boolean repeatHeader, boolean allowSplitRows) {
        this.identifier = identifier;
        this.spacing = libraryPDFCoordinateSpacing;
        this.headerRows = headerRows;
        this.dataRows = dataRows;
        this.footerRows = footerRows;
        this.repeatHeader = repeatHeader;
        this.allowSplitRows = allowSplitRows;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * When rows may not split, every data item must have a single row and no cell spanning
         * more than one row. This is because page breaks fall between data items, and a taller
         * item could be cut across pages. Header and footer rows are not checked. If
         * allowSplitRows is false, dataRows must not be null, or iteration throws
         * NullPointerException. When it is true, no checks run.
         */
        public final ReportSection create(String parReportSectionIdentifier, CoordinateSpacing libraryPDFCoordinateSpacing, ArrayList<ReportItem2> headerRows, ArrayList<ReportItem2> parReportSectionDataRows, ArrayList<ReportItem2> footerRows, boolean repeatHeader, boolean allowSplitRows) throws Exception {
            if (!allowSplitRows) {
                for (ReportItem2 reportItem2 : parReportSectionDataRows) {
                    if (reportItem2.getRowCount() > 1) {
                        throw new Exception("A Report Item inside the 'Data Rows' section cannot have more than one row because the rows could be split over pages on the final report. " + parReportSectionIdentifier + " - Report Item: " + reportItem2.getIdentifier() + ".");
                    }
                }
                for (ReportItem2 reportItem : parReportSectionDataRows) {
                    for (PdfCoordinateCell pdfCoordinateCell : reportItem.getCells()) {
                        if (pdfCoordinateCell.getRowSpan() > 1) {
                            throw new Exception("A Report Item inside the 'Data Rows' section cannot have span more than one row because the rows could be split over pages on the final report. " + parReportSectionIdentifier + " - Report Item: " + reportItem.getIdentifier() + " - Cell: " + pdfCoordinateCell.getCellIdentifier());
                        }
                    }
                }
            }
            return new ReportSection(parReportSectionIdentifier, libraryPDFCoordinateSpacing, headerRows, parReportSectionDataRows, footerRows, repeatHeader, allowSplitRows);
        }

        /**
         * Mask bit 32 defaults repeatHeader to false and bit 64 defaults allowSplitRows to false.
         * All other arguments pass through.
         */
        public static /* synthetic */ ReportSection create$default(Companion companion, String identifier, CoordinateSpacing libraryPDFCoordinateSpacing, ArrayList headerRows, ArrayList dataRows, ArrayList footerRows, boolean repeatHeader, boolean allowSplitRows, int mask, Object marker) throws Exception {
            if ((mask & 32) != 0) {
                repeatHeader = false;
            }
            if ((mask & 64) != 0) {
                allowSplitRows = false;
            }
            return companion.create(identifier, libraryPDFCoordinateSpacing, headerRows, dataRows, footerRows, repeatHeader, allowSplitRows);
        }
    }

    public final ArrayList<ReportItem2> getFooterRows() {
        return this.footerRows;
    }

    public final ArrayList<ReportItem2> getHeaderRows() {
        return this.headerRows;
    }

    public final ArrayList<ReportItem2> getDataRows() {
        return this.dataRows;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final CoordinateSpacing getSpacing() {
        return this.spacing;
    }

    public final boolean isRepeatHeader() {
        return this.repeatHeader;
    }
}
