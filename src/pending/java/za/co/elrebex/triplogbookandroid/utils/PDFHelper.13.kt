package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import colors.ColorResolver
import fonts.FontHelper
import app.pdf.model.CellBorder
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.RangeKey
import app.pdf.model.ReportItem2
import app.pdf.model.ReportItemAttributeAlignment
import app.pdf.model.ReportItemAttributeFont
import app.pdf.model.ReportItemAttributeSuperScript
import app.pdf.model.ReportSection
import app.pdf.model.TextAttributes
import pdfreport.PdfReportTable
import app.model2.PieLegendData
import app.model2.PieSliceData
import app.report.PlaceReport
import spans.ProportionalSpan
import typeface.TypefaceSpan
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportDetailDynamicCellType

class PDFHelper : PdfReportTable {

    override val footerCellPrefix: String = "DriverStatusReport"

    override val dataPrefix: String = "Data"

    override val totalLabel: String = "Total"

    override val amountLabel: String = "Amount"

    override val balanceLabel: String = "Balance"

    override val fuelUnitLabel: String = "Fuel Unit Price"

    override val nameLabel: String = "Name"

    override val addressLabel: String = "Address"

    override val chartLabel: String = "Chart"


    /**
     * The 2f width sets header edges apart from the 0.1f lines used for ordinary cells.
     */
    fun headerBorder(context: Context): CellBorder {
        val r = ColorResolver.resolveColor(context, 2131034173)
        return CellBorder(r, 2f)
    }

    fun thinBorder(context: Context): CellBorder {
        val r = ColorResolver.resolveColor(context, 2131034173)
        return CellBorder(r, 0.1f)
    }

    fun createTextStyle(
        context: Context,
        color: Int,
        font: Int,
        titleSize: Float,
        alignment: Paint.Align
    ): TextAttributes {
        val r = ColorResolver.resolveColor(context, color)
        // The !! below throws NullPointerException when the font resource can't be loaded. No
        // fallback typeface is used.
        val typeface = FontHelper.loadTypeface(context, font)
        return TextAttributes(
            titleSize,
            r,
            alignment,
            typeface!!
        )
    }

    fun createCenteredStyle2(context: Context, color: Int): TextAttributes {
        val r = ColorResolver.resolveColor(context, color)
        val alignment = Paint.Align.CENTER
        // Fixed at size 10 and centre alignment. Only the color varies, and a failed font load
        // throws like createTextStyle.
        val typeface = FontHelper.loadTypeface(context, 2131230733)
        return TextAttributes(
            10f,
            r,
            alignment,
            typeface!!
        )
    }

    @Throws(Exception::class)
    fun createLabelCell(
        context: Context,
        key: String,
        value: String,
        col: Int,
        row: Int,
        spans: ArrayList<RangeKey>
    ): PdfCoordinateCell {
        val borderR = ColorResolver.resolveColor(context, 2131034173)

        // The coordinate takes row first, although this method's parameters list col first.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            1,
            1,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            null,
            createDefaultTextStyle(context, 2131034173),
            createCellMargins(),
            null,
            null,
            ColorResolver.resolveColor(context, 2131034239),

            // borders: top, left, bottom, right
            CellBorder(borderR, 0.1f),
            CellBorder(borderR, 0.1f),
            CellBorder(borderR, 0.1f),
            CellBorder(borderR, 0.1f),

            spans,
            null
        )
    }

    @Throws(Exception::class)
    fun createStyledTextCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        rangeKeys: List<RangeKey>?,
        textAttributes: TextAttributes,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        borderLeft: CellBorder?,
        borderTop: CellBorder?,
        borderRight: CellBorder?,
        borderBottom: CellBorder?,
        spans: ArrayList<RangeKey>
    ): PdfCoordinateCell {
        // This method takes borders as left, top, right, bottom, but create takes top, left,
        // bottom, right, so they are reordered here.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            applyTextSpans(context, span, rangeKeys, textAttributes, 10f, 2131230733),
            textAttributes,
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            borderTop,
            borderLeft,
            borderBottom,
            borderRight,
            spans,
            null
        )
    }

    @Throws(Exception::class)
    fun createBorderedRightCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int, showLeft: Boolean, showTop: Boolean, showRight: Boolean, showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ColorResolver.resolveColor(context, 2131034173)

        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createRightStyle(context, 2131034173),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createTextCellBordered(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int, showLeft: Boolean, showTop: Boolean, showRight: Boolean, showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ColorResolver.resolveColor(context, 2131034173)

        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createAlignedTextStyle(context, 2131034173),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createSemiBoldBorderedCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int, showLeft: Boolean, showTop: Boolean, showRight: Boolean, showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ColorResolver.resolveColor(context, 2131034173)

        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createAlignedTextStyle(context, 2131034173, 2131230731),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createLargerSemiBoldCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        rangeKeys: List<RangeKey>?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean,
        spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ColorResolver.resolveColor(context, 2131034173)
        val fontSize = 11f
        val attributes = createAlignedTextStyle(
            context,
            2131034173,
            2131230731,
            fontSize
        )

        // The same attributes object styles the cell and seeds applyTextSpans. fontSize is passed
        // as the base, so superscripts scale from 11.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            applyTextSpans(context, span, rangeKeys, attributes, fontSize, 2131230731),
            attributes,
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createLargerSemiBoldBorderedCell(
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean,
        spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ColorResolver.resolveColor(context, 2131034173)
        val fontSize = 11f

        // Unlike createLargerSemiBoldCell, the span is passed through unchanged and no range
        // attributes are applied.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            value,
            span,
            createAlignedTextStyle(
                context,
                2131034173,
                2131230731,
                fontSize
            ),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    @Throws(Exception::class)
    fun createBlankBorderedCell(
        context: Context,
        key: String,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean, spans: ArrayList<RangeKey>,
    ): PdfCoordinateCell {
        val borderR = ColorResolver.resolveColor(context, 2131034173)

        // The cell always carries the literal text "B". It is styled with a different color
        // resource from the border color.
        return PdfCoordinateCell.create(
            key,
            LibraryPDFCoordinateRowCol(row, col),
            colSpan,
            rowSpan,
            EnumLibraryPDFCoordinateCellType.Text,
            "B",
            null,
            createAlignedTextStyle(context, 2131034271),
            createCellMargins(),
            null,
            width,
            null,

            // borders: top, left, bottom, right
            if (showTop) CellBorder(borderR, 0.1f) else null,
            if (showLeft) CellBorder(borderR, 0.1f) else null,
            if (showBottom) CellBorder(borderR, 0.1f) else null,
            if (showRight) CellBorder(borderR, 0.1f) else null,
            spans, null)
    }

    fun getItemLabel(code: String, items: ArrayList<PieSliceData>): String {
        val item = findItemByCode(code, items)
        return item?.sliceDescription ?: ""
    }

    fun getItemNote(code: String, items: ArrayList<PieSliceData>): String {
        val item = findItemByCode(code, items)
        return item?.sliceValueString ?: ""
    }

    fun formatEnergyShare(code: String, items: ArrayList<PieSliceData>): String {

        // The total covers every item, including the one being measured. A NaN anywhere makes
        // total NaN, and the guard below then returns "0%".
        val total = items.fold(0.0) { sum, item -> sum + item.sliceValueDouble }
        val share = findItemByCode(code, items)?.sliceValueDouble ?: 0.0
        // The negated form also catches NaN, zero and negative values, so all of them give "0%".
        // For example, share 25 of total 200 passes 0.125 with one decimal place.
        if (!(share > 0.0 && total > 0.0)) return "0%"
        return LibraryThemeHelper.formatPercentage(
            share / total,
            1
        ).toString()
    }

    /**
     * legendItem need not be one of items. Its value is divided by the sum of items as given.
     */
    fun formatShareOfTotal(legendItem: PieLegendData, items: ArrayList<PieLegendData>): String {
        val total = items.sumOf { it.dataValueDouble }
        val share = legendItem.dataValueDouble
        if (!(share > 0.0 && total > 0.0)) return "0%"

        return LibraryThemeHelper.formatPercentage(
            share / total,
            1
        ).toString()
    }

    /**
     * A missing code falls back to the same color resource used for cell borders.
     */
    fun getItemFillColor(code: String, items: ArrayList<PieSliceData>): Int {
        val item = findItemByCode(code, items)
        return item?.sliceColorRes ?: 2131034173
    }

    fun getItemTextColor(code: String, items: ArrayList<PieSliceData>): Int {
        val item = findItemByCode(code, items)
        return item?.sliceTextColorRes ?: 2131034173
    }

    /**
     * Only the first match counts, so later items with a duplicate identifier are never seen by
     * the lookups above.
     */
    fun findItemByCode(code: String, items: ArrayList<PieSliceData>): PieSliceData? {
        return items.firstOrNull { it.sliceIdentifier == code }
    }

    /**
     * Applies the base text attributes and the given range attributes to a copy of the text.
     * Without range attributes the original builder is returned.
     */
    fun applyTextSpans(
        context: Context,
        spannableBuilder: SpannableStringBuilder?,
        spans: List<RangeKey>?,
        textAttributes: TextAttributes?,
        baseTextSize: Float,
        baseFontRes: Int,
    ): SpannableStringBuilder? {


        if (spannableBuilder == null || textAttributes == null) return spannableBuilder

        val text = spannableBuilder.toString()

        // Building from the plain string drops every span already on the incoming builder. Only
        // the spans set below end up on the result.
        val styledBuilder = SpannableStringBuilder(text)

        // The copy holds exactly text, so this is always 0 and the base spans cover the whole
        // string. For empty text they become zero-length spans at 0.
        val startIndex = styledBuilder.indexOf(text)

        val endIndex = if (startIndex != -1) startIndex + text.length else startIndex

        val color = textAttributes.textColor

        // The base spans are set before the range attributes, so each range span below is applied
        // on top of them within its range.
        styledBuilder.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second argument makes the size dp rather than pixels. toInt() truncates, so 10.5
        // becomes 10.
        styledBuilder.setSpan(
            AbsoluteSizeSpan(textAttributes.textSize.toInt(), true),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val font = textAttributes.typeface

        if (font != null) {

            styledBuilder.setSpan(
                TypefaceSpan(font),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        // Paint.Align has only LEFT, RIGHT and CENTER, so every value sets one alignment span.
        // RIGHT maps to ALIGN_OPPOSITE, which is the right edge only for left-to-right text.
        when (textAttributes.textAlignment) {

            Paint.Align.LEFT -> styledBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            Paint.Align.RIGHT -> styledBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            Paint.Align.CENTER -> styledBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (spans != null) {

            for (span in spans) {

                if (span is ReportItemAttributeSuperScript) {

                    // indexOf finds only the first occurrence, so a range text that appears twice
                    // is styled once. A range text that isn't present is skipped silently.
                    val spanStart = styledBuilder.indexOf(span.rangeText)

                    if (spanStart != -1) {

                        val spanEnd = spanStart + span.rangeText.length
                        // size is converted to float first so the ratio isn't cut by integer
                        // division. For example, base 11, size 1 and offset 2 give 5.5, which the
                        // span truncates to 5. An offset of 0 gives an infinite float, and toInt()
                        // clamps that to Int.MAX_VALUE.
                        val superScriptSize =
                            baseTextSize * (span.size.toFloat() / span.offset)
                        styledBuilder.setSpan(
                            AbsoluteSizeSpan(superScriptSize.toInt(), true),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Style 0 is Typeface.NORMAL. If loadTypeface returns null,
                        // Typeface.create falls back to the default family.
                        styledBuilder.setSpan(
                            TypefaceSpan(
                                Typeface.create(FontHelper.loadTypeface(context, baseFontRes), 0)
                            ),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // This is the untruncated size / offset, for example 0.5, even though the
                        // size span above used the truncated int.
                        val ratio = superScriptSize / baseTextSize
                        styledBuilder.setSpan(
                            ProportionalSpan(ratio),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // Checks use separate ifs, not else-if, so a RangeKey that matches more than one
                // attribute type gets every matching treatment.
                if (span is ReportItemAttributeAlignment) {

                    val spanStart = styledBuilder.indexOf(span.rangeText)

                    if (spanStart != -1) {

                        val spanEnd = spanStart + span.rangeText.length

                        when (span.alignment) {

                            Paint.Align.LEFT -> styledBuilder.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                                spanStart,
                                spanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            Paint.Align.RIGHT -> styledBuilder.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                                spanStart,
                                spanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            Paint.Align.CENTER -> styledBuilder.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                                spanStart,
                                spanEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

                if (span is ReportItemAttributeFont) {

                    val spanStart = styledBuilder.indexOf(span.rangeText)

                    if (spanStart != -1) {

                        val spanEnd = spanStart + span.rangeText.length

                        // This replaces the base typeface and size within the range. fontSize is
                        // truncated to whole dp like the base size.
                        styledBuilder.setSpan(
                            TypefaceSpan(span.typeface),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        styledBuilder.setSpan(
                            AbsoluteSizeSpan(span.fontSize.toInt(), true),
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

            }

            return styledBuilder
        }

        return spannableBuilder

    }

    @Throws(Exception::class)
    fun createDetailCell(
        cellType: ProjectConstants.EnumReportExportDetailDynamicCellType,
        context: Context,
        key: String,
        value: String,
        span: SpannableStringBuilder?,
        rangeKeys: List<RangeKey>?,
        width: Float?,
        col: Int,
        row: Int,
        colSpan: Int,
        rowSpan: Int,
        showLeft: Boolean,
        showTop: Boolean,
        showRight: Boolean,
        showBottom: Boolean,
        spans: ArrayList<RangeKey>
    ): PdfCoordinateCell {
        // The when is an expression over the enum, so adding a constant without a branch fails to
        // compile. Only TextDetail, TextDetailSemiBoldLargerFont and TextDetailAlignRight receive
        // rangeKeys. The others drop them.
        return when (cellType) {
            EnumReportExportDetailDynamicCellType.TextDetail -> buildRichTextCell(
                context,
                key,
                value,
                span,
                rangeKeys,
                width,
                col,
                row,
                colSpan,
                rowSpan,
                spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailBorderDynamic -> createTextCellBordered(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailSemiBoldBorderDynamic -> createSemiBoldBorderedCell(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFont -> createLargerSemiBoldCell(
                context = context,
                key = key,
                value = value,
                span = span,
                rangeKeys = rangeKeys,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailSemiBoldLargerFontBorderDynamic -> createLargerSemiBoldBorderedCell(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailAlignCenter -> createTextCell(
                context,
                key,
                value,
                span,
                width,
                col,
                row,
                colSpan,
                rowSpan,
                spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailAlignRight -> createCenteredListCell(
                context,
                key,
                value,
                span,
                rangeKeys,
                width,
                col,
                row,
                colSpan,
                rowSpan,
                spans
            )

            EnumReportExportDetailDynamicCellType.TextDetailAlignRightBorderDynamic -> createBorderedRightCell(
                context = context,
                key = key,
                value = value,
                span = span,
                width = width,
                col = col,
                row = row,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )

            // This branch uses only position. Width, spans, span counts and border flags are
            // ignored.
            EnumReportExportDetailDynamicCellType.TextDetailBlank -> createBlankTextCell(
                context,
                key,
                col,
                row
            )

            EnumReportExportDetailDynamicCellType.TextDetailBlankBorderDynamic -> createBlankBorderedCell(
                context = context,
                key = key,
                col = col,
                row = row,
                width = width,
                colSpan = colSpan,
                rowSpan = rowSpan,
                showLeft = showLeft,
                showTop = showTop,
                showRight = showRight,
                showBottom = showBottom,
                spans = spans
            )
        }
    }

    @Throws(Exception::class)
    fun buildPlaceLegendTable(
        context: Context,
        places: List<Place>,
        keyPrefix: String,
        columnSpacing: CoordinateSpacing,
        sectionTitle: String
    ): ReportSection {
        // The widths are fractions of the table width and sum to 1. columnCount is derived from
        // them so the two cannot disagree.
        val widths = arrayListOf(0.3f, 0.7f)
        val columnCount = widths.size
        val placeDataReport = PlaceReport()

        // Row 0 holds the section title spanning both columns. Row 1 holds the column labels taken
        // from PlaceReport.
        val headerRow = ReportItem2.build(
            key = "${keyPrefix}PlaceLegendSectionDataHeader",
            rowCount = 3,
            columnCount = columnCount,
            columnPercentageWidths = widths,
            cells = arrayListOf(
                createPlaceLegendHeadingCell(
                    context = context,
                    key = "${keyPrefix}PlaceLegendSectionDataHeaderPlaceHeadingCell",
                    sectionTitle = sectionTitle,
                    colSpan = columnCount,
                    row = 0
                ),
                createColouredHeaderCell(
                    context = context,
                    key = "${keyPrefix}PlaceLegendSectionDataHeaderPlaceNameCell",
                    value = placeDataReport.columnLabel(0),
                    row = 1,
                    col = 0,
                    colSpan = 1,
                    rowSpan = 1,
                    showLeft = true,
                    showTop = true,
                    showRight = false,
                    showBottom = true
                ),
                createColouredHeaderCell(
                    context = context,
                    key = "${keyPrefix}PlaceLegendSectionDataHeaderPlaceAddressCell",
                    value = placeDataReport.columnLabel(1),
                    row = 1,
                    col = 1,
                    colSpan = 1,
                    rowSpan = 1,
                    showLeft = true,
                    showTop = false,
                    showRight = true,
                    showBottom = true
                )
            )
        )

        val itemRows = ArrayList<ReportItem2>()
        // placeDataReport is reused and overwritten by each loadPlace, so placeName must be read
        // immediately after loading. Two places with the same name give identical cell keys. An
        // empty list yields a section with only the header row.
        places.forEachIndexed { _, place ->
            placeDataReport.loadPlace(place = place)
            val placeKey = placeDataReport.placeName
            itemRows.add(
                ReportItem2.build(
                    key = "${keyPrefix}PlaceLegendSectionDataHeader",
                    rowCount = 1,
                    columnCount = columnCount,
                    columnPercentageWidths = widths,
                    cells = arrayListOf(
                        buildRichTextCell(
                            context = context,
                            key = "${keyPrefix}PlaceLegendSectionData${placeKey}PlaceNameCell",
                            value = place.description,
                            width = null,
                            col = 0,
                            spans2 = null
                        ),
                        buildRichTextCell(
                            context = context,
                            key = "${keyPrefix}PlaceLegendSectionData${placeKey}PlaceAddressCell",
                            value = place.address ?: "",
                            width = null,
                            col = 1,
                            spans2 = null
                        )
                    )
                )
            )
        }

        return ReportSection.create(
            key = keyPrefix,
            columnSpacing = columnSpacing,
            headerItems = arrayListOf(headerRow),
            items = itemRows,
            spans = null,
            isBorderEnabled = true
        )
    }

    companion object
}
