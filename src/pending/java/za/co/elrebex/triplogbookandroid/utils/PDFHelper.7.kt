package za.co.elrebex.triplogbookandroid.utils

import content.ColorResolver
import app.pdf.model.CellBorder
import app.pdf.model.ChartAltAxisProperties
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import pdfreport.PdfReportTable
import app.report.PlaceReport

import android.content.Context
import android.graphics.Paint

import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateChartOrientation
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarypdf.utils.LibraryPDFUtils
import za.co.elrebex.triplogbookandroid.data.transformers.TransformPlace
import za.co.elrebex.triplogbookandroid.models.Place

class PDFHelper : PdfReportTable {
    companion object

    @JvmField
    val reportTitle = "Report Title"
    @JvmField
    val emptyMessage = "Empty message"
    @JvmField
    val footerCellPrefix = "PageFooter"
    @JvmField
    val totalLabel = "Total"

    fun generateReportForPDFPlaceDetails(context: Context, withData: List<Place>) : Report {
        // Empty input is rejected before any layout is built, so callers must catch this
        // exception; every later step can assume at least one place.
        if (withData.isEmpty()) throw Exception("Based on your current criteria, there are no odometer gaps between your trips.")

        // Sections use a 15 horizontal margin, while the report itself uses 10 at its creation.
        val pageMargins = CoordinateSpacing(15f, 0f, 15f, 0f)

        // Every id below starts with this value, including the table section id and the report id.
        val calculationPrefix = emptyMessage

        val reportCalculator: PlaceReport =
                PlaceReport()
        val reportItems = mutableListOf<ReportItem2>()
        // Add gap after page header
        reportItems.add(
            createBlankLine(
                context,
                cellIdPrefix = calculationPrefix + "PageHeaderBlankLine"
            )
        )

        val reportSections = mutableListOf<ReportSection>()

        // Table Header
        with(arrayListOf(0.2f, 0.49f, 0.1f, 0.08f, 0.08f, 0.05f)) {

            // The receiver list holds six column fractions that sum to 1.0 (0.2 + 0.49 + 0.1 +
            // 0.08 + 0.08 + 0.05). Here this.count() is 6, and each row's col values 0 to 5 must
            // stay within it.
            val tableRows = mutableListOf<ReportItem2>()

            // Header
            val headerRowData = mutableListOf<PdfCoordinateCell>()

            // The title occupies row 0 across all six columns, so the column headings below start
            // at row 1.
            headerRowData.add(createHeadingCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceHeadingCell",
                text = reportCalculator.reportTitle,
                colSpan = this.count(),
                row = 0
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceNameCell",
                text = reportCalculator.columnLabel(0, false),
                1, 0, 1, 1, true, true, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceAddressCell",
                text = reportCalculator.columnLabel(1, false),
                1, 1, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceBoundaryCell",
                text = reportCalculator.columnLabel(2, false),
                1, 2, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceLatitudeCell",
                text = reportCalculator.columnLabel(3, false),
                1, 3, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceLongitudeCell",
                text = reportCalculator.columnLabel(4, false),
                1, 4, 1, 1, true, false, false, true
            ))

            headerRowData.add(createColouredHeaderCell(
                context,
                id = calculationPrefix + "PlacesSectionDataHeaderPlaceUsedInTripsCell",
                text = reportCalculator.columnLabel(5, false),
                1, 5, 1, 1, true, false, true, true
            ))

            val headerRow: ReportItem2 = ReportItem2.factory.build(
                id = calculationPrefix + "PlacesSectionDataHeader",
                nmRows = 3,
                nmColumns = this.count(),
                columnWidths = this,
                rowData = ArrayList(headerRowData)
            )

            // Rows
            withData.forEachIndexed { _, place ->
                // Start reporting
                reportCalculator.loadPlace(place)

                // The place name is embedded in every cell id of this row, so two places with the
                // same name produce identical cell ids.
                val itemId = reportCalculator.placeName

                // Create row data
                val rowData = mutableListOf<PdfCoordinateCell>()

                // Name
                rowData.add(
                    buildRichTextCell(
                    context,
                    cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceNameCell",
                    lineText = place.description,
                    gapLeftWidthMm = null,
                    col = 0,
                    extraLines = null
                ))

                // Address
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceAddressCell",
                        lineText = place.address ?: "",
                        gapLeftWidthMm = null,
                        col = 1,
                        extraLines = null
                ))

                // Boundary
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceBoundaryCell",
                        lineText = "${place.radiusInMeters}m",
                        gapLeftWidthMm = null,
                        col = 2,
                        extraLines = null
                ))

                // Latitude
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceLatitudeCell",
                        lineText = place.latitude.toString(),
                        gapLeftWidthMm = null,
                        col = 3,
                        extraLines = null
                ))

                // Longitude
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceLongitudeCell",
                        lineText = place.longitude.toString(),
                        gapLeftWidthMm = null,
                        col = 4,
                        extraLines = null
                ))

                // Used in trips
                rowData.add(
                    buildRichTextCell(
                        context,
                        cellId = calculationPrefix + "PlacesSectionPlaceData" + itemId + "PlaceUsedInTripsCell",
                        lineText = place.usedInTripLogs.toString(),
                        gapLeftWidthMm = null,
                        col = 5,
                        extraLines = null
                ))

                val tableRow = ReportItem2.factory.build(
                    id = calculationPrefix + "PlacesSectionDataHeader",
                    nmRows = 1,
                    nmColumns = this.count(),
                    columnWidths = this,
                    rowData = ArrayList(rowData)
                )

                tableRows.add(tableRow)
            }

            // Explain trip count
            val rowData = mutableListOf<PdfCoordinateCell>()

            // This is a single text cell at row 0 spanning all six columns. It is added after
            // every data row, so it sits below the table.
            rowData.add(PdfCoordinateCell.factory.createWithDefaults(
                calculationPrefix + "PlacesSectionRowExplainingTripCountExplainUsedInTripsCell",
                LibraryPDFCoordinateRowCol(row=0, col=0),
                this.count(),
                1,
                EnumLibraryPDFCoordinateCellType.Text,
                reportCalculator.usageCountNote,
                null,
                createTextStyle(context, 2131034173),
                createCellMargins(),
                null, null, null, null, null, null, null, null, null
            ))

            val tableRow = ReportItem2.factory.build(
                id = calculationPrefix + "PlacesSectionRowExplainingTripCount",
                nmRows = 1,
                nmColumns = this.count(),
                columnWidths = this,
                rowData = ArrayList(rowData)
            )

            tableRows.add(tableRow)

            reportSections.add(
                ReportSection.factory.create(
                    sectionId = "$calculationPrefix",
                    margins = pageMargins,
                    headerRows = arrayListOf(headerRow),
                    tableRows = tableRows,
                    footerRows = null,
                    repeatHeaderRowsOnAllPages = false
                )
            )
        }

        // Add chart
        val barChartSectionId = "ChartSection"

        // The two colours are handed to each bar along with mediumBarAtPercent of 0.1 to choose
        // between them.
        val normalColor = ColorResolver.getColor(context, 2131034160)
        val mediumColor = ColorResolver.getColor(context, 2131034164)
        // The chart shows at most the first 10 places in comparator order. With fewer places, all
        // of them are used.
        val dataSource = withData.sortedWith(PlaceComparator()).take(10)

        // Bars
        val bars = dataSource.mapIndexed { _, item ->
            return@mapIndexed TransformPlace.toBarChartBar(
                place = item,
                normalColor = normalColor,
                mediumColor = mediumColor,
                mediumBarAtPercent = 0.1f
            )
        }

        // SET YAXIS
        val barMaxValue = bars.firstOrNull()?.barUnit ?: 100f
        val barMinValue = bars.lastOrNull()?.barUnit ?: 0f
        // Large maxima get a fixed 100 of headroom and smaller ones get 50%. For example, 300
        // gives 450 and 800 gives 900.
        val chartAxisYMax1 = when(barMaxValue > 500f) {
            true -> barMaxValue + 100f
            false -> barMaxValue * 1.5f
        }

        // The top is passed through roundUpToMultiple with a step of 100. The grid line value on
        // the next line is a tenth of the result.
        val chartAxisYMax = roundUpToMultiple(chartAxisYMax1, 100f).toFloat()
        val chartAxisYMin = if (barMinValue - chartAxisYMax1 > 0f) barMinValue - chartAxisYMax1 else 0f
        val chartAxisGridLines = chartAxisYMax / 10
        val textColor = ColorResolver.getColor(context, 2131034173)
        val lineColor = ColorResolver.getColor(context, 2131034176)

        val chartAxis = ChartAltAxisProperties(
            axisLineWidth = 0.2f,
            minYValue = when (chartAxisYMin < 10f) {
                // Minimums below 10 snap to 0, so a small positive floor never produces a
                // near-zero baseline.
                true -> 0f
                false -> chartAxisYMin
            },
            maxYValue = chartAxisYMax,
            yAxisGridLines = chartAxisGridLines,
            topAxisLine = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            rightAxisLine = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            bottomAxisLine = CellBorder(
                color = lineColor,
                lineWidth = 0.1f,
                lineType = EnumLibraryPDFCoordinateCellLineType.Dotted
            ),
            leftAxisLine = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            xAxisTextStyle = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            ),
            yAxisTextStyle = CellBorder(
                color = textColor,
                lineWidth = 0.1f
            )
        )

        // The chart is horizontal and includes the second series, which has its own text style and
        // formatter.
        val barDataRows = LibraryPDFUtils.createBarChartRows(
            calculationPrefix = calculationPrefix,
            orientation = EnumLibraryPDFCoordinateChartOrientation.Horizontal,
            bars = bars,
            axisOptions = chartAxis,
            attributesMain = createTextStyle(context, 2131034262, 2131230729, 10f, Paint.Align.RIGHT),
            marginsMain = createCellMargins(),
            barDataRowsFormatter1 = { it.toString() },
            attributes1 = createTextStyle(context, 2131034262, 2131230729, 12f, Paint.Align.LEFT),
            margins1 = createCellMargins(),
            includeSeries2 = true,
            barDataRowsFormatter2 = { it.toString() },
            attributes2 = createTextStyle(context, 2131034272, 2131230731, 10f),
            margins2 = createCellMargins(),
            fontSizeUomAxis  = 10f
        )

        // When no chart rows are returned, the chart section is left out and the report holds only
        // the table section.
        if (barDataRows != null) {
            reportSections.add(
                ReportSection.factory.create(
                    sectionId = barChartSectionId,
                    margins = pageMargins,
                    headerRows = arrayListOf(ReportItem2.factory.build(
                        id = calculationPrefix + "ChartSectionBarChartHeader",
                        nmRows = 1,
                        nmColumns = 1,
                        columnWidths = arrayListOf(1f),
                        rowData = arrayListOf(
                            this.createHeadingCell(
                                context,
                                calculationPrefix + "ChartSectionDataHeaderBarChartHeaderCell",
                                "Top 10 Places",
                                1,
                                row = 0
                            )
                        )
                    )),
                    tableRows = barDataRows,
                    footerRows = null,
                    repeatHeaderRowsOnAllPages = true,
                    repeatFooterRowsOnAllPages = true
                ))
        }

        // Create footer
        arrayListOf(
            ReportItem2.factory.build(
                id = calculationPrefix + "PageFooter",
                nmRows = 1,
                columnWidths = arrayListOf(1f),
                nmColumns = 1,
                rowData = arrayListOf(
                    createTitleCell(
                        context,
                        cellId = footerCellPrefix,
                        text = "Page 100 of 100",
                        align = Paint.Align.RIGHT,
                        index = 0
                    )
                )
            )
        ).let { footerItems ->
            return Report.create(
                reportId = calculationPrefix,
                headerItems = reportItems,
                footerItems = footerItems,
                title = null,
                reportSections = reportSections,
                pageMargins = CoordinateSpacing(10f, 0f, 10f, 0f)
            ).also {
                // The report is given this helper as its delegate before it is returned.
                it.setDelegate(this)
            }
        }
    }

}
