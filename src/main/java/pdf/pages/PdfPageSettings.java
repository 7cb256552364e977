/*
 * Keeps the page sizes offered for PDF export, the selected size and the orientation, and passes
 * them to a PdfReportWriter. The constructor defaults to portrait and registers A4 as the only
 * size, also making it the selection. addPageSize builds each entry's inch and centimetre labels
 * and converts its size to points. writePdf needs a size to be selected.
 */
package pdf.pages;

import app.pdf.model.LibraryPdfPageProperties;
import app.pdf.model.Report;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import za.co.brivevo.librarypdf.LibraryPDFConstants;
import za.co.brivevo.librarypdf.utils.PdfReportWriter;

public final class PdfPageSettings {
    public final float pointsPerInch;
    public ArrayList pageProperties;
    public LibraryPDFConstants.EnumLibraryPDFPageOrientation orientation;
    public final PdfReportWriter pdfWriter;
    public LibraryPdfPageProperties selectedProperties;

    public PdfPageSettings() {
        // 72 points per inch is the factor toPoints multiplies by.
        this.pointsPerInch = 72.0f;
        this.pageProperties = new ArrayList();
        this.orientation = LibraryPDFConstants.EnumLibraryPDFPageOrientation.Portrait;
        this.pdfWriter = new PdfReportWriter();
        addDefaultSizes();
    }

    public final String formatInches(float inches) {
        // %.2f rounds to two decimals in the default locale, so the separator may be a comma: 8.27
        // gives "8.27".
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(inches)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public final float inchesToCm(float inches) {
        // 2.54 cm per inch: 8.27 gives 21.0058, shown as "21.01".
        return inches * 2.54f;
    }

    public final float toPoints(float inches) {
        // For example 8.27 × 72 = 595.44 points.
        return inches * this.pointsPerInch;
    }

    public final void addPageSize(String name, float widthInches, float heightInches, boolean isDefault) {
        String inchesText = formatInches(widthInches) + " by " + formatInches(heightInches);
        // formatInches is reused only for its two-decimal formatting: 11.69 inches becomes
        // 29.6926, shown as "29.69".
        String centimetresText = formatInches(inchesToCm(widthInches)) + " by " + formatInches(inchesToCm(heightInches));
        LibraryPdfPageProperties libraryPdfPageProperties = new LibraryPdfPageProperties(name, inchesText + " inches", centimetresText + " cm", toPoints(widthInches), toPoints(heightInches), 0.0f, 0.0f, 0.0f, 0.0f, 480, null);
        this.pageProperties.add(libraryPdfPageProperties);
        // A later default replaces an earlier selection, and a non-default size leaves the
        // selection unchanged.
        if (isDefault) {
            this.selectedProperties = libraryPdfPageProperties;
        }
    }

    public final void addDefaultSizes() {
        addPageSize("A4 (ISO 216)", 8.27f, 11.69f, true);
    }

    public final void writePdf(File writeToFile, Report withReport, Object pdfAttachableDrawing) throws Exception {
        Intrinsics.checkNotNullParameter(writeToFile, "writeToFile");
        Intrinsics.checkNotNullParameter(withReport, "withReport");
        PdfReportWriter pdfReportWriter = this.pdfWriter;
        LibraryPdfPageProperties libraryPdfPageProperties = this.selectedProperties;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached.
        if (libraryPdfPageProperties == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedPageProperties");
            libraryPdfPageProperties = null;
        }
        pdfReportWriter.writeReport(writeToFile, withReport, pdfAttachableDrawing, libraryPdfPageProperties, this.orientation);
    }
}
