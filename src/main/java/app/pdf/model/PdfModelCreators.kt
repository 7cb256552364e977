/*
 * Builds the PDF report models through wrappers that fold many alternative argument names into the
 * models' own factory calls with elvis chains. A report holds sections, a section holds
 * ReportItem2 rows, and a row holds PdfCoordinateCells. ReportFactory.invoke forwards to create,
 * which calls Report.Companion().createReport. ReportSectionFactory.invoke forwards to create,
 * which calls ReportSection.Companion().create. ReportItem2Builder calls the
 * ReportItem2.Factory.build extension. PdfCoordinateCellCreator.create forwards positionally to
 * invoke. None of these keep state: each call builds a new model. Required values are forced with
 * !!, so a call that gives none of an argument's names throws a NullPointerException.
 */
package app.pdf.model

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import java.util.Dictionary
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellVerticalAlignment
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol

/*
 * The report builders reach the PDF models' factories through static members (PdfCoordinateCell.create,
 * Report.factory, ReportSection.factory, ReportItem2.build, ChartPieSlice.factory, ...) and pass the
 * arguments by several names each. Each factory below takes the arguments in the models' own order
 * first, so positional calls keep working, followed by every other name a builder uses for the same
 * argument; the first one given wins.
 */

/** PdfCoordinateCell.create, PdfCoordinateCell.Factory.create and createWithDefaults. */
class PdfCoordinateCellCreator {

    /**
     * The identifier and the grid position are required. Spans default to 1, the cell type to Text
     * and the vertical alignment to Top. For example, invoke(id = "c1", tableCoordinateGridRowCol
     * = rc, horizontalSpanningCount = 2) gives identifier "c1", column span 2, row span 1, a Text
     * cell aligned to the Top. The create form below hands its arguments over by position. Its
     * numberValue therefore lands in cellPaddingDp, leadingBorder in the left border and
     * trailingBorder in the right border. It passes no alignment, so its cells are always aligned
     * to the Top.
     */
    operator fun invoke(
        identifier: String? = null,
        rowCol: LibraryPDFCoordinateRowCol? = null,
        colSpan: Int? = null,
        rowSpan: Int? = null,
        cellType: EnumLibraryPDFCoordinateCellType? = null,
        text: String? = null,
        textAttributed: SpannableStringBuilder? = null,
        textAttributes: TextAttributes? = null,
        cellMargins: CoordinateSpacing? = null,
        image: Bitmap? = null,
        cellPaddingDp: Float? = null,
        backgroundColor: Int? = null,
        topBorder: CellBorder? = null,
        leftBorder: CellBorder? = null,
        bottomBorder: CellBorder? = null,
        rightBorder: CellBorder? = null,
        textList: ArrayList<*>? = null,
        calcAdditionalInfo: Dictionary<*, *>? = null,
        verticalAlignment: EnumLibraryPDFCoordinateCellVerticalAlignment? = null,
        id: String? = null,
        tableCoordinateGridRowCol: LibraryPDFCoordinateRowCol? = null,
        horizontalSpanningCount: Int? = null,
        verticalSpanningCount: Int? = null,
        cellText: String? = null,
        cellTextAttributed: SpannableStringBuilder? = null,
        coordinateSpacing: CoordinateSpacing? = null,
        numberValue: Float? = null,
        cellBackgroundColor: Int? = null,
        leadingBorder: CellBorder? = null,
        trailingBorder: CellBorder? = null,
        calculationMembership: ArrayList<*>? = null,
        dataSort: Dictionary<*, *>? = null
    ): PdfCoordinateCell = PdfCoordinateCell.factory.create(
        identifier ?: id!!,
        rowCol ?: tableCoordinateGridRowCol!!,
        colSpan ?: horizontalSpanningCount ?: 1,
        rowSpan ?: verticalSpanningCount ?: 1,
        cellType ?: EnumLibraryPDFCoordinateCellType.Text,
        text ?: cellText,
        textAttributed ?: cellTextAttributed,
        textAttributes,
        cellMargins ?: coordinateSpacing,
        image,
        cellPaddingDp ?: numberValue,
        backgroundColor ?: cellBackgroundColor,
        topBorder,
        leftBorder ?: leadingBorder,
        bottomBorder,
        rightBorder ?: trailingBorder,
        (textList ?: calculationMembership) as ArrayList<*>?,
        calcAdditionalInfo ?: dataSort,
        verticalAlignment ?: EnumLibraryPDFCoordinateCellVerticalAlignment.Top
    )

    /** PdfCoordinateCell.Factory.create: the same arguments, by the names that builder uses. */
    fun create(
        id: String,
        tableCoordinateGridRowCol: LibraryPDFCoordinateRowCol,
        horizontalSpanningCount: Int,
        verticalSpanningCount: Int,
        cellType: EnumLibraryPDFCoordinateCellType,
        cellText: String?,
        cellTextAttributed: SpannableStringBuilder?,
        textAttributes: TextAttributes?,
        coordinateSpacing: CoordinateSpacing?,
        image: Bitmap?,
        numberValue: Float?,
        cellBackgroundColor: Int?,
        topBorder: CellBorder?,
        bottomBorder: CellBorder?,
        leadingBorder: CellBorder?,
        trailingBorder: CellBorder?,
        calculationMembership: ArrayList<*>?,
        dataSort: Dictionary<*, *>?
    ): PdfCoordinateCell = invoke(
        id, tableCoordinateGridRowCol, horizontalSpanningCount, verticalSpanningCount, cellType, cellText,
        cellTextAttributed, textAttributes, coordinateSpacing, image, numberValue, cellBackgroundColor,
        topBorder, leadingBorder, bottomBorder, trailingBorder, calculationMembership, dataSort
    )
}

/**
 * The named forms of PdfCoordinateCell.factory.create. The cell factory's own member takes the
 * positional calls; this one takes the names.
 */
fun PdfCoordinateCell.PdfCoordinateCellFactory.create(
    identifier: String? = null,
    startCoordinates: LibraryPDFCoordinateRowCol? = null,
    columnSpan: Int? = null,
    rowSpan: Int? = null,
    cellType: EnumLibraryPDFCoordinateCellType? = null,
    value: String? = null,
    attachmentData: SpannableStringBuilder? = null,
    textAttributes: TextAttributes? = null,
    margins: CoordinateSpacing? = null,
    borderAttributes: Bitmap? = null,
    borderColour: Float? = null,
    backgroundColorResId: Int? = null,
    debugWithRandomBackgroundColour: CellBorder? = null,
    condition: CellBorder? = null,
    conditionDelegate: CellBorder? = null,
    shade: CellBorder? = null,
    contentSize: ArrayList<*>? = null,
    checkMark: Dictionary<*, *>? = null,
    id: String? = null,
    position: LibraryPDFCoordinateRowCol? = null,
    colSpan: Int? = null,
    containedObjectType: EnumLibraryPDFCoordinateCellType? = null,
    containedObjectObjString: String? = null,
    containedObjectAttrString: SpannableStringBuilder? = null,
    containedObjectTextAttr: TextAttributes? = null,
    factor: CoordinateSpacing? = null,
    manualHeight: Bitmap? = null,
    manualWidth: Float? = null,
    backgroundColorRes: Int? = null,
    borderBottom: CellBorder? = null,
    borderLeft: CellBorder? = null,
    borderRight: CellBorder? = null,
    borderTop: CellBorder? = null,
    subItems: ArrayList<*>? = null,
    parentItem: Dictionary<*, *>? = null
): PdfCoordinateCell = PdfCoordinateCell.create(
    identifier ?: id, startCoordinates ?: position, columnSpan ?: colSpan, rowSpan, cellType ?: containedObjectType,
    value ?: containedObjectObjString, attachmentData ?: containedObjectAttrString, textAttributes ?: containedObjectTextAttr,
    margins ?: factor, borderAttributes ?: manualHeight, borderColour ?: manualWidth, backgroundColorResId ?: backgroundColorRes,
    debugWithRandomBackgroundColour ?: borderTop, condition ?: borderLeft, conditionDelegate ?: borderBottom,
    shade ?: borderRight, contentSize ?: subItems, checkMark ?: parentItem
)

/** The cell factory's form with the row span before the column span. */
fun PdfCoordinateCell.PdfCoordinateCellFactory.createWithDefaults(
    identifier: String,
    rowCol: LibraryPDFCoordinateRowCol,
    rowSpan: Int,
    colSpan: Int,
    cellType: EnumLibraryPDFCoordinateCellType,
    text: String?,
    textAttributed: SpannableStringBuilder?,
    textAttributes: TextAttributes?,
    cellMargins: CoordinateSpacing?,
    image: Bitmap?,
    numericValue: Float?,
    backgroundColor: Int?,
    topBorder: CellBorder?,
    leftBorder: CellBorder?,
    bottomBorder: CellBorder?,
    rightBorder: CellBorder?,
    calcMembership: ArrayList<*>?,
    calcAdditionalInfo: Dictionary<*, *>?
): PdfCoordinateCell = PdfCoordinateCell.create(
    identifier, rowCol, colSpan, rowSpan, cellType, text, textAttributed, textAttributes, cellMargins, image,
    numericValue, backgroundColor, topBorder, leftBorder, bottomBorder, rightBorder, calcMembership, calcAdditionalInfo
)

/** Report.factory, Report.create and Report.build. */
class ReportFactory {

    // The identifier comes from identifier, name, reportId or id, and the sections from sections,
    // sectionList, reportSections or pageSections. Both are required. Header and footer lists are
    // copied into new ArrayLists when given and stay null otherwise. Seven CoordinateSpacing
    // names, title among them, feed the header margins, and five feed the page margins. For
    // example, create(reportId = "r", pageSections = listOf(s1)) gives identifier "r", sections
    // [s1], no header or footer, and null margins.
    fun create(
        identifier: String? = null,
        headerItems: List<*>? = null,
        headerMargins: CoordinateSpacing? = null,
        sections: List<*>? = null,
        footerItems: List<*>? = null,
        margins: CoordinateSpacing? = null,
        name: String? = null,
        pageHeaders: List<*>? = null,
        pageSubHeaders: CoordinateSpacing? = null,
        sectionList: List<*>? = null,
        footer: List<*>? = null,
        logos: CoordinateSpacing? = null,
        headerSubItems: CoordinateSpacing? = null,
        reportSections: List<*>? = null,
        footerReportMargins: CoordinateSpacing? = null,
        reportId: String? = null,
        title: CoordinateSpacing? = null,
        pageMargins: CoordinateSpacing? = null,
        id: String? = null,
        headerRows: List<*>? = null,
        repeatingHeaderRows: CoordinateSpacing? = null,
        footerRows: List<*>? = null,
        cellSpacing: CoordinateSpacing? = null,
        page0Items: List<*>? = null,
        pageNItems: CoordinateSpacing? = null,
        pageSections: List<*>? = null,
        pageFooterItems: List<*>? = null,
        cellMarginsStyling: CoordinateSpacing? = null
    ): Report = Report.Companion().createReport(
        identifier ?: name ?: reportId ?: id!!,
        (headerItems ?: pageHeaders ?: headerRows ?: page0Items)?.let { ArrayList(it) },
        headerMargins ?: pageSubHeaders ?: logos ?: headerSubItems ?: title ?: repeatingHeaderRows ?: pageNItems,
        ArrayList((sections ?: sectionList ?: reportSections ?: pageSections)!!),
        (footerItems ?: footer ?: footerRows ?: pageFooterItems)?.let { ArrayList(it) },
        margins ?: footerReportMargins ?: pageMargins ?: cellSpacing ?: cellMarginsStyling
    )

    // Forwards a subset of the names to create by name. Names outside that subset, such as name,
    // pageHeaders, sectionList or logos, are reachable only through create. Anything left out here
    // reaches create as null.
    operator fun invoke(
        identifier: String? = null,
        headerItems: List<*>? = null,
        headerMargins: CoordinateSpacing? = null,
        sections: List<*>? = null,
        footerItems: List<*>? = null,
        margins: CoordinateSpacing? = null,
        reportId: String? = null,
        title: CoordinateSpacing? = null,
        reportSections: List<*>? = null,
        pageMargins: CoordinateSpacing? = null,
        id: String? = null,
        headerRows: List<*>? = null,
        repeatingHeaderRows: CoordinateSpacing? = null,
        footerRows: List<*>? = null,
        cellSpacing: CoordinateSpacing? = null
    ): Report = create(
        identifier = identifier, headerItems = headerItems, headerMargins = headerMargins, sections = sections,
        footerItems = footerItems, margins = margins, reportId = reportId, title = title,
        reportSections = reportSections, pageMargins = pageMargins, id = id, headerRows = headerRows,
        repeatingHeaderRows = repeatingHeaderRows, footerRows = footerRows, cellSpacing = cellSpacing
    )
}

/** ReportSection.factory and ReportSection.create. */
class ReportSectionFactory {

    /**
     * The identifier chain ends in key!!, so a section needs one of its five names. The items list
     * is routed by key. With a key, items become the data rows (unless a data list name is also
     * given, which wins); without one, items become the header rows. For example, create(key =
     * "k", items = rows) yields data rows and no header, while create(identifier = "s", items =
     * rows) yields header rows and no data. Both flags default to false when none of their names
     * is given. Lists are copied into new ArrayLists.
     */
    fun create(
        identifier: String? = null,
        margins: CoordinateSpacing? = null,
        headerItems: List<ReportItem2>? = null,
        dataItems: List<ReportItem2>? = null,
        footerItems: List<ReportItem2>? = null,
        repeatHeader: Boolean? = null,
        allowSplitRows: Boolean? = null,
        name: String? = null,
        sectionMargins: CoordinateSpacing? = null,
        headerRows: List<ReportItem2>? = null,
        footerRows: List<ReportItem2>? = null,
        showKeepNextSectionTogether: Boolean? = null,
        showKeepInternalRowsTogether: Boolean? = null,
        sectionId: String? = null,
        tableRows: List<ReportItem2>? = null,
        repeatHeaderRowsOnAllPages: Boolean? = null,
        repeatFooterRowsOnAllPages: Boolean? = null,
        folioList: Boolean? = null,
        newPage: Boolean? = null,
        horizontallyCenteredItems: Boolean? = null,
        id: String? = null,
        columnMargins: CoordinateSpacing? = null,
        items: List<ReportItem2>? = null,
        itemData: List<ReportItem2>? = null,
        printHeaderFooter: Boolean? = null,
        printLastItemsInFooter: Boolean? = null,
        key: String? = null,
        columnSpacing: CoordinateSpacing? = null,
        spans: List<ReportItem2>? = null,
        isBorderEnabled: Boolean? = null,
        cellSpacing: CoordinateSpacing? = null,
        dataRows: List<ReportItem2>? = null
    ): ReportSection = ReportSection.Companion().create(
        identifier ?: name ?: sectionId ?: id ?: key!!,
        margins ?: sectionMargins ?: columnMargins ?: columnSpacing ?: cellSpacing,
        (headerItems ?: headerRows ?: (if (key != null) null else items))?.let { ArrayList(it) },
        (dataItems ?: tableRows ?: itemData ?: dataRows ?: (if (key != null) items else null))?.let { ArrayList(it) },
        (footerItems ?: footerRows ?: spans)?.let { ArrayList(it) },
        repeatHeader ?: showKeepNextSectionTogether ?: repeatHeaderRowsOnAllPages ?: folioList
            ?: horizontallyCenteredItems ?: printHeaderFooter ?: isBorderEnabled ?: false,
        allowSplitRows ?: showKeepInternalRowsTogether ?: repeatFooterRowsOnAllPages ?: newPage
            ?: printLastItemsInFooter ?: false
    )

    /**
     * Forwards its twelve names to create by name. The same key-based routing of items applies, so
     * key plus items gives a data-only section.
     */
    operator fun invoke(
        identifier: String? = null,
        margins: CoordinateSpacing? = null,
        headerItems: List<ReportItem2>? = null,
        dataItems: List<ReportItem2>? = null,
        footerItems: List<ReportItem2>? = null,
        repeatHeader: Boolean? = null,
        allowSplitRows: Boolean? = null,
        key: String? = null,
        columnSpacing: CoordinateSpacing? = null,
        items: List<ReportItem2>? = null,
        spans: List<ReportItem2>? = null,
        isBorderEnabled: Boolean? = null
    ): ReportSection = create(
        identifier = identifier, margins = margins, headerItems = headerItems, dataItems = dataItems,
        footerItems = footerItems, repeatHeader = repeatHeader, allowSplitRows = allowSplitRows, key = key,
        columnSpacing = columnSpacing, items = items, spans = spans, isBorderEnabled = isBorderEnabled
    )
}

/**
 * The named forms of ReportItem2.factory.build, and ReportItem2.build. The row's cells come by
 * several names; a second list of cells (items2) holds cell groups spanning several cells.
 */
fun ReportItem2.Factory.build(
    identifier: String? = null,
    rows: Int? = null,
    columns: Int? = null,
    columnSpans: ArrayList<*>? = null,
    items: ArrayList<*>? = null,
    items2: ArrayList<*>? = null,
    name: String? = null,
    rowHeight: Int? = null,
    colCount: Int? = null,
    colWidths: ArrayList<*>? = null,
    id: String? = null,
    nmRows: Int? = null,
    nmColumns: Int? = null,
    columnWidths: ArrayList<*>? = null,
    rowData: ArrayList<*>? = null,
    numRows: Int? = null,
    numColumns: Int? = null,
    columnsWidthWeight: ArrayList<*>? = null,
    cells: ArrayList<*>? = null,
    rowHeights: ArrayList<*>? = null,
    ratios: ArrayList<*>? = null,
    cellsInstance: ArrayList<*>? = null,
    condition: ArrayList<*>? = null,
    numberOfColumns: Int? = null,
    numberOfRows: Int? = null,
    columnWidthFactions: ArrayList<*>? = null,
    key: String? = null,
    rowCount: Int? = null,
    columnCount: Int? = null,
    columnPercentageWidths: ArrayList<*>? = null,
    tableLeftIndex: Int? = null,
    tableTopIndex: Int? = null,
    styles: ArrayList<*>? = null
): ReportItem2 {
    // tableLeftIndex is the last fallback for the row count. If every name is null, the row count
    // becomes 1 below.
    val rowTotal = rows ?: rowHeight ?: nmRows ?: numRows ?: numberOfRows ?: rowCount ?: tableLeftIndex
    // tableTopIndex is the last fallback for the column count. If every name is null, the count is
    // taken from the size of the widths list below.
    val columnTotal = columns ?: colCount ?: nmColumns ?: numColumns ?: numberOfColumns ?: columnCount ?: tableTopIndex
    // The widths are required in every case, because they are cast to a non-null ArrayList below.
    // With no column count given, three widths give three columns.
    val widths = columnSpans ?: colWidths ?: columnWidths ?: columnsWidthWeight ?: ratios ?: columnWidthFactions
        ?: columnPercentageWidths ?: styles
    // The row's cells must come under one of these four names; if all four are null, !! throws.
    val rowCells = (items ?: rowData ?: cells ?: cellsInstance)!!
    // The identifier comes from identifier, name, id or key and is required. The folded values go
    // on to build in the order identifier, rows, columns, widths, cells, spanning groups. The
    // spanning groups come from items2, rowHeights or condition and may be null. For example,
    // build(key = "row1", cells = c, columnPercentageWidths = w) with three entries in w gives
    // identifier "row1", 1 row and 3 columns.
    return build(
        identifier ?: name ?: id ?: key!!,
        rowTotal ?: 1,
        columnTotal ?: widths!!.size,
        widths as ArrayList<*>,
        rowCells,
        items2 ?: rowHeights ?: condition
    )
}

/** ReportItem2.build, as the builders call it without the factory. */
class ReportItem2Builder {
    /**
     * Forwards its ten names by name to the build extension; every other name stays null. The
     * defaults there still apply, so with no row count given, a row has 1 row and as many columns
     * as it has widths.
     */
    operator fun invoke(
        identifier: String? = null,
        rows: Int? = null,
        columns: Int? = null,
        columnSpans: ArrayList<*>? = null,
        items: ArrayList<*>? = null,
        key: String? = null,
        rowCount: Int? = null,
        columnCount: Int? = null,
        columnPercentageWidths: ArrayList<*>? = null,
        cells: ArrayList<*>? = null
    ): ReportItem2 = ReportItem2.factory.build(
        identifier = identifier, rows = rows, columns = columns, columnSpans = columnSpans, items = items,
        key = key, rowCount = rowCount, columnCount = columnCount, columnPercentageWidths = columnPercentageWidths,
        cells = cells
    )
}

/** CellGroup.factory.create by name: the callers' height is the group's column span and width its row span (the pie's group: 1 column, 11 rows). */
fun CellGroup.Factory.create(
    name: String,
    startRowColCoordinate: LibraryPDFCoordinateRowCol,
    height: Int,
    width: Int,
    groupType: EnumLibraryPDFCoordinateCellGroupType
): CellGroup = create(name, startRowColCoordinate, height, width, groupType)
