package app.pdf.report

import app.pdf.model.PdfCoordinateCell

/**
 * Delegate of a report: before each page is drawn it may change that page's cells, for example to
 * put the page number and the page count into a footer.
 */
interface PdfReportTable {
    fun updateCellsForPage(reportIdentifier: String, pageNumber: Int, totalPages: Int, theCellsForThisPage: ArrayList<PdfCoordinateCell>, options: Any?)
}
