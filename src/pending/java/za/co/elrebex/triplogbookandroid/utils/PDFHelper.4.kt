package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.graphics.Paint
import app.report.FuelReport
import app.model2.FuelLog
import app.model2.FuelReportChartData
import app.model2.LocalDateComponents
import pdfcallbacks.PdfReportTable
import app.pdf.model.BarChartBar
import app.pdf.model.CellBorder
import app.pdf.model.ChartAltAxisProperties
import app.pdf.model.CoordinateSpacing
import app.pdf.model.PdfCoordinateCell
import app.pdf.model.Report
import app.pdf.model.ReportItem2
import app.pdf.model.ReportSection
import resources.ColorResolver
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateChartOrientation
import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol
import za.co.brivevo.librarypdf.utils.LibraryPDFUtils
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * This class builds the fuel consumption Report and registers itself as that report's
 * PdfReportTable delegate.
 */
class PDFHelper : PdfReportTable {
    val keyPrefix: String
    val headerText: String
    val reportTitle: String
    val footerCellPrefix: String
    val annualLabel: String
    val fuelUnitLabel: String
    val totalLabel: String

    @Throws(Exception::class)
    fun generateReportForPDFFuelConsumption(
        context: Context,
        withData: List<FuelLog>,
        forVehicle: Vehicle,
        previousLogOdoValue: Double?,
        previousLogDateLongValue: Long?,
        fuelUnit: String,
        distanceMetric: String,
        currencySymbol: String,
        fuelDateStart: LocalDateComponents?,
        fuelDateEnd: LocalDateComponents?
    ): Report {

        // This count sets the grid for every table row built below, and the remainder cells are
        // placed at columnCount - 1. It must stay in step with colWidths.
        val columnCount = 10

        // The caller gets an exception instead of a report with no rows. This also guarantees both
        // charts receive at least one bar.
        if (withData.isEmpty())
            throw Exception("No refuelling trips match your current criteria.")

        // Every section in this report shares these margins. The report as a whole gets its own
        // CoordinateSpacing when it is created at the end.
        val reportMargins = CoordinateSpacing(15F, 0F, 5F, 0F)
        val pageHeaderBlankLine = createBlankLine(context, keyPrefix + "PageHeaderBlankLine")

        // There is one width per column, so this list must keep columnCount entries. The fractions
        // add to 1.0: 0.16 + 6 × 0.1 + 2 × 0.07 + 0.1.
        val colWidths: ArrayList<Float> = arrayListOf(
            0.16F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.1F
            , 0.07F
            , 0.07F
            , 0.1F
        )

        // Sections are added in order: the log table, the averages and totals block, then up to
        // two chart sections. The final report keeps that order.
        val fuelConsumptionFor = ArrayList<ReportSection>()

        val externalReportFuelConsumption = FuelReport(
            fuelUnit,
            distanceMetric,
            currencySymbol
        )

        val logDataRowPrefix = keyPrefix + "LogDataSectionData"
        val logSectionDataCellPrefix = logDataRowPrefix + "Header"

        // These cells fill the three rows of the log table's header item. Row 0 holds the title,
        // row 1 the date range and row 2 the column labels, which come from getColumnLabel 0 to 8
        // in column order.
        val logDataCells = ArrayList<PdfCoordinateCell>()

        //region LogDataReportTitle
        logDataCells.add(
            createHeadingCell(
                context
                , "${logSectionDataCellPrefix}FuelConsHeadingCell"
                , externalReportFuelConsumption.buildReportTitle(forVehicle)
                , 10
                , cellRowStart = 0
            )
        )

        // This sits in row 1, directly under the title in row 0, and spans the same 10 columns.
        logDataCells.add(
            createDateSelectionHeadingCell(
                context
                , "${logSectionDataCellPrefix}FuelConsDateSelectionHeadingCell"
                , externalReportFuelConsumption.describeRange(fuelDateStart, fuelDateEnd)
                , 10
                , cellRowStart = 1
            )
        )
        //endregion

        // region Header Row
        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}DateCell"
                , externalReportFuelConsumption.getColumnLabel(0)
                , 2
                , 0
                , 1
                , 1
                , true
                , true
                , false
                , true
            )
        )

        // Every column label sits in row 2 and is one row by one column. The four flags match here
        // for columns 1 to 5; column 0 differs in the second flag and columns 6 to 8 in the third.
        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}ClosingODOCell"
                , externalReportFuelConsumption.getColumnLabel(1)
                , 2
                , 1
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}FuelAmtCell"
                , externalReportFuelConsumption.getColumnLabel(2)
                , 2
                , 2
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}FuelQtyCell"
                , externalReportFuelConsumption.getColumnLabel(3)
                , 2
                , 3
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}RangeCell"
                , externalReportFuelConsumption.getColumnLabel(4)
                , 2
                , 4
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}ConsumptionCell"
                , externalReportFuelConsumption.getColumnLabel(5)
                , 2
                , 5
                , 1
                , 1
                , true
                , false
                , false
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}AmtPerFuelUnitCell"
                , externalReportFuelConsumption.getColumnLabel(6)
                , 2
                , 6
                , 1
                , 1
                , true
                , false
                , true
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}RangePerOneFuelUnit"
                , externalReportFuelConsumption.getColumnLabel(7)
                , 2
                , 7
                , 1
                , 1
                , true
                , false
                , true
                , true
            )
        )

        logDataCells.add(
            createColouredHeaderCell(
                context
                , "${logSectionDataCellPrefix}AmountPerOneDistanceUnit"
                , externalReportFuelConsumption.getColumnLabel(8)
                , 2
                , 8
                , 1
                , 1
                , true
                , false
                , true
                , true
            )
        )

        // Column 9 has no data of its own; this cell fills it so that all ten columns of the
        // header row are occupied.
        logDataCells.add(
            createRemainderCell(
                context
                , "${logSectionDataCellPrefix}RemainderCell"
                , columnCount - 1
                , 2
            )
        )
        //  endregion

        val logDataReportItem = ReportItem2.factory.build(
            logSectionDataCellPrefix
            , 3
            , columnCount
            , colWidths
            , logDataCells
        )

        // The data rows follow withData's order, one per log, each spanning columnCount columns
        // with the same widths as the header.
        val rows = ArrayList<ReportItem2>()

        //region ChartData
        val avgVehicleFuelConsumptionData: ArrayList<FuelReportChartData> = arrayListOf()
        // Each entry holds fuelPerDistance, the same figure as column 8, which the second chart's
        // heading names via getColumnLabel(8).
        val avgVehicleDistancePerUnitCostData: ArrayList<FuelReportChartData> = arrayListOf()
        //endregion

        externalReportFuelConsumption.setPreviousLog(previousLogOdoValue, previousLogDateLongValue)

        // addLog must run before any property of externalReportFuelConsumption is read for this
        // row, because the row's texts and values come from the log just added. setPreviousLog is
        // called before the loop so the first log's figures are measured from that earlier
        // reading.
        withData.forEachIndexed { index, fuelLog ->
            externalReportFuelConsumption.addLog(index, fuelLog)
            // Every cell key in this row embeds this value, so the keys of a row follow its
            // odometer reading.
            val odoValue = externalReportFuelConsumption.odometerDisplay

            // Only the last 10 fuel stops feed the charts
            if (index >= withData.size - 10) {
                // The consumption chart plots consumptionPer100, the column 5 figure; its heading
                // uses getColumnLabel(5) to match.
                avgVehicleFuelConsumptionData.add(FuelReportChartData(externalReportFuelConsumption.dateShort, externalReportFuelConsumption.consumptionPer100.toFloat()))
                avgVehicleDistancePerUnitCostData.add(FuelReportChartData(externalReportFuelConsumption.dateShort, externalReportFuelConsumption.fuelPerDistance.toFloat()))
            }

            rows.add(
                ReportItem2.factory.build(
                    "$logSectionDataCellPrefix"
                    , 1
                    , columnCount
                    , colWidths
                    , arrayListOf(

                        createSectionDataCell(
                            context
                            , "${logDataRowPrefix}${odoValue}DateCell"
                            , externalReportFuelConsumption.dateLong
                            , measurementValue = null
                            , cellColStart = 0
                            , units = null
                        ),

                        createSectionDataCell(
                            context
                            , "${logDataRowPrefix}${odoValue}ClosingODOCell"
                            , externalReportFuelConsumption.odometerText
                            , measurementValue = null
                            , cellColStart = 1
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}FuelAmountCell"
                            , externalReportFuelConsumption.fuelAmountText
                            , measurementValue = fuelLog.fuelAmount.toFloat()
                            , cellColStart = 2
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}FuelQtyCell"
                            , externalReportFuelConsumption.costText
                            , measurementValue = externalReportFuelConsumption.latestCost.toFloat()
                            , cellColStart = 3
                            , units = arrayListOf(fuelUnitLabel)
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}RangeCell"
                            , externalReportFuelConsumption.distanceText
                            , measurementValue = externalReportFuelConsumption.latestDistance.toFloat()
                            , cellColStart = 4
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}ConsumptionCell"
                            , externalReportFuelConsumption.consumptionText
                            , measurementValue = externalReportFuelConsumption.consumptionPer100.toFloat()
                            , cellColStart = 5
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}AmountPerFuelUnitCell"
                            , externalReportFuelConsumption.fuelPerUnitCostText
                            , measurementValue = externalReportFuelConsumption.fuelPerUnitCost.toFloat()
                            , cellColStart = 6
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}RangePerOneFuelUnit"
                            , externalReportFuelConsumption.distancePerUnitCostText
                            , measurementValue = externalReportFuelConsumption.distancePerUnitCost.toFloat()
                            , cellColStart = 7
                            , units = null
                        ),

                        createFuelCell(
                            context
                            , "${logDataRowPrefix}${odoValue}AmountPerOneDistanceUnit"
                            , externalReportFuelConsumption.fuelPerDistanceText
                            , measurementValue = externalReportFuelConsumption.fuelPerDistance.toFloat()
                            , cellColStart = 8
                            , units = null
                        ),

                        createRemainderCell(
                            context
                            , "${logDataRowPrefix}${odoValue}RemainderCell"
                            , columnCount - 1
                        )
                    )
                )
            )
        }

        val logSectionDataReportSection = ReportSection.factory.create(
            "LogDataSection"
            , reportMargins
            , arrayListOf(logDataReportItem)
            , rows
            , null
        )
        fuelConsumptionFor.add(logSectionDataReportSection)

        // The average texts read below depend on this call, so it must come after every log has
        // been added in the loop.
        externalReportFuelConsumption.computeAverages()

        //region Averages

        val averagesSection = ArrayList<PdfCoordinateCell>()

        // Columns 0 and 1 of this row carry the label and a blank. Figures start at column 2 so
        // they line up under the matching data columns.
        averagesSection.add(
            createTotalLabelCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageDateCell"
                , "AVERAGE"
                , 0
                , cellValues = null
            )
        )

        averagesSection.add(
            createTotalLabelCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageClosingODOCell"
                , ""
                , 1
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageFuelAmtCell"
                , externalReportFuelConsumption.averageFuelText
                , cellColStart = 2
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageFuelQtyCell"
                , externalReportFuelConsumption.averageCostText
                , cellColStart = 3
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageRangeCell"
                , externalReportFuelConsumption.averageDistanceText
                , cellColStart = 4
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageConsumptionCell"
                , externalReportFuelConsumption.averageConsumptionText
                , cellColStart = 5
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageAmtPerFuelUnitCell"
                , externalReportFuelConsumption.averageFuelPerUnitCostText
                , cellColStart = 6
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageRangePerOneFuelUnit"
                , externalReportFuelConsumption.averageDistancePerUnitCostText
                , cellColStart = 7
                , cellValues = null
            )
        )

        averagesSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageAmountPerOneDistanceUnit"
                , externalReportFuelConsumption.averageFuelPerDistanceText
                , cellColStart = 8
                , cellValues = null
            )
        )

        averagesSection.add(
            createRemainderCell(
                context
                , "${keyPrefix}TotalAvgSectionReportAverageRemainderCell"
                , columnCount - 1
            )
        )

        val averages = ReportItem2.factory.build(
            "${keyPrefix}TotalAvgSectionReportAverage"
            , 1
            , columnCount
            , colWidths
            , averagesSection
        )
        //endregion

        //region Totals

        val totalsSection = ArrayList<PdfCoordinateCell>()

        totalsSection.add(
            createTotalLabelCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalDateCell"
                , "TOTAL"
                , 0
                , cellValues = null
            )
        )

        totalsSection.add(
            createTotalLabelCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalClosingODOCell"
                , ""
                , 1
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalFuelAmtCell"
                , externalReportFuelConsumption.totalFuelText
                , cellColStart = 2
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalFuelQtyCell"
                , externalReportFuelConsumption.totalCostText
                , cellColStart = 3
                , cellValues = null
            )
        )

        // Only fuel amount and cost have totals; columns 4 to 8 are filled with empty text so the
        // row still covers every column.
        totalsSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalRangeCell"
                , ""
                , cellColStart = 4
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalConsumptionCell"
                , ""
                , cellColStart = 5
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalAmtPerFuelUnitCell"
                , ""
                , cellColStart = 6
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalRangePerOneFuelUnit"
                , ""
                , cellColStart = 7
                , cellValues = null
            )
        )

        totalsSection.add(
            createAverageCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalAmountPerOneDistanceUnit"
                , ""
                , cellColStart = 8
                , cellValues = null
            )
        )

        totalsSection.add(
            createRemainderCell(
                context
                , "${keyPrefix}TotalAvgSectionReportTotalRemainderCell"
                , columnCount - 1
            )
        )

        val total = ReportItem2.factory.build(
            "${keyPrefix}TotalAvgSectionReportTotal"
            , 1
            , columnCount
            , colWidths
            , totalsSection
        )
        //endregion

        //region Range Asterisk

        val averagesAndTotalSection = ArrayList<PdfCoordinateCell>()

        // Starting at column 0, this cell spans columnCount - 2 = 8 columns, so the summary covers
        // columns 0 to 7.
        averagesAndTotalSection.add(
            PdfCoordinateCell.factory.createWithDefaults(
                "${keyPrefix}TotalAvgSectionReportRangeAsteriskAsteriskCell"
                , LibraryPDFCoordinateRowCol(0, 0)
                , columnCount - 2
                , 1
                , EnumLibraryPDFCoordinateCellType.Text
                , externalReportFuelConsumption.fuelStopSummary
                , null
                , createTextStyle(context, 2131034173)
                , createCellMargins()
                , null, null, null, null, null, null, null, null, null
            )
        )

        val averagesAndTotal = ReportItem2.factory.build(
            "${keyPrefix}TotalAvgSectionReportRangeAsterisk"
            , 1
            , columnCount
            , colWidths
            , averagesAndTotalSection
        )
        //endregion

        //region Footer
        val blankBottomLine = createBlankLine(
            context
            , logDataRowPrefix + "FooterBlankLineBottom"
        )
        //endregion

        fuelConsumptionFor.add(
            ReportSection.factory.create(
                "TotalAvgSection"
                , reportMargins
                , null
                , arrayListOf(averages, total, averagesAndTotal)
                , arrayListOf(blankBottomLine)
            )
        )

        //region Consumption

        val barFillColour = ColorResolver.getColor(context, 2131034160)
        // These colours are resolved once and shared by both charts, so the two charts use the
        // same bar and axis colours.
        val barBorderColour = ColorResolver.getColor(context, 2131034164)
        val axisLineColour = ColorResolver.getColor(context, 2131034173)
        val guideLineColour = ColorResolver.getColor(context, 2131034176)

        val chartAxisLabelStyle = createTextStyle(context, 2131034262, 2131230729, 12F, Paint.Align.RIGHT)
        val chartTitleStyle = createTextStyle(context, 2131034262, 2131230729, 12F, Paint.Align.CENTER)

        val consumptionChartData = avgVehicleFuelConsumptionData.map {

            BarChartBar(
                it.axisUnitValue,
                it.axisDescription,
                barFillColour,
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F)
            )
        }

        // Both extremes are recomputed over every bar below, so these starting values only matter
        // when the list is empty. withData is non-empty and the last log is always charted, so the
        // list holds at least one bar and the 100 and 0 fallbacks are not reached here.
        var highestUnit = consumptionChartData.firstOrNull()?.barUnit ?: 100F
        var lowestUnit = consumptionChartData.lastOrNull()?.barUnit ?: 0F

        consumptionChartData.forEach {
            if (it.barUnit > highestUnit) {
                highestUnit = it.barUnit
            }

            if (it.barUnit < lowestUnit) {
                lowestUnit = it.barUnit
            }
        }

        // Worked example: a highest bar of 8.0 scales to 12.0, which becomes the ceiling before
        // rounding. The lowest bar is never above the highest, and the highest is scaled by 1.5.
        // So for non-negative bars, lowestAxisUnit is at most minus half the highest, and the zero
        // floor applies.
        val scaledHighestUnit = highestUnit * 1.5F
        val maxAxis = roundUpToMultiple(scaledHighestUnit, 10F).toFloat()
        val lowestAxisUnit = lowestUnit - scaledHighestUnit
        // The axis never starts below zero
        val minAxis = if (lowestAxisUnit > 0F) lowestAxisUnit else 0F
        // Dividing by 10 gives ten intervals from zero to maxAxis; if maxAxis is 20, each step is
        // 2.
        val axisStep = maxAxis / 10

        val barDataConsumptionRows = LibraryPDFUtils.generateBarchart(
            keyPrefix,
            EnumLibraryPDFCoordinateChartOrientation.Vertical,
            consumptionChartData,
            ChartAltAxisProperties(
                0.05F,
                minAxis,
                maxAxis,
                axisStep,
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(guideLineColour, 0.1F, EnumLibraryPDFCoordinateCellLineType.Dotted),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F)
            ),
            chartAxisLabelStyle,
            createCellMargins(),
            { it.toString() },
            chartTitleStyle,
            createCellMargins(),
            true,
            { it.toString() },
            createTextStyle(context, 2131034272, 2131230731, 10F, Paint.Align.CENTER),
            createCellMargins(),
            10F
        )

        // generateBarchart may return null; in that case the consumption chart section, heading
        // included, is left out of the report.
        barDataConsumptionRows?.also {

            val consumptionChartHeaderKey = "${keyPrefix}ChartSectionConsumptionBarChartHeader"
            val consumptionHeader = ReportItem2.factory.build(
                consumptionChartHeaderKey,
                1,
                1,
                arrayListOf(1F),
                arrayListOf(
                    createHeadingCell(
                        context,
                        "${keyPrefix}ChartSectionConsumptionDataHeaderBarChartHeaderCell",
                        "Consumption (${externalReportFuelConsumption.getColumnLabel(5)}) over Last 10 Fuel Stops",
                        1,
                        cellRowStart = 0
                    )
                )
            )

            val consumptionChartSection = ReportSection.factory.create(
                "ChartSectionConsumption",
                reportMargins,
                arrayListOf(consumptionHeader),
                it,
                null,
                true,
                true
            )

            fuelConsumptionFor.add(consumptionChartSection)
        }
        //endregion

        //region amountPerDistanceUnit

        val distanceChartData = avgVehicleDistancePerUnitCostData.map {

            BarChartBar(
                it.axisUnitValue,
                it.axisDescription,
                barFillColour,
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F),
                CellBorder(barBorderColour, 0.1F)
            )
        }

        // These reuse the consumption chart's variables; resetting both from the distance data
        // keeps the earlier extremes from leaking into this chart's axis.
        highestUnit = distanceChartData.firstOrNull()?.barUnit ?: 100F
        lowestUnit = distanceChartData.lastOrNull()?.barUnit ?: 0F

        distanceChartData.forEach {
            if (it.barUnit > highestUnit) {
                highestUnit = it.barUnit
            }

            if (it.barUnit < lowestUnit) {
                lowestUnit = it.barUnit
            }
        }

        val scaledHighestFuelUnit = highestUnit * 1.5F
        // This chart rounds to a multiple of 5 and passes maxFuelAxisMultiple / 5 as the step, so
        // its axis has five intervals rather than the ten of the consumption chart. For example, a
        // highest bar of 4.0 scales to 6.0 before rounding.
        val maxFuelAxisMultiple = roundUpToMultiple(scaledHighestFuelUnit, 5F).toFloat()
        val lowestFuelAxisUnit = lowestUnit - scaledHighestFuelUnit
        val minFuelAxisMultiple = if (lowestFuelAxisUnit > 0F) lowestFuelAxisUnit else 0F

        val barDataAmtDistUnitRows = LibraryPDFUtils.generateBarchart(
            keyPrefix,
            EnumLibraryPDFCoordinateChartOrientation.Vertical,
            distanceChartData,
            ChartAltAxisProperties(
                0.05F,
                minFuelAxisMultiple,
                maxFuelAxisMultiple,
                maxFuelAxisMultiple / 5,
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(guideLineColour, 0.1F, EnumLibraryPDFCoordinateCellLineType.Dotted),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F),
                CellBorder(axisLineColour, 0.1F)
            ),
            chartAxisLabelStyle,
            createCellMargins(),
            { it.toString() },
            chartTitleStyle,
            createCellMargins(),
            true,
            { it.toString() },
            createTextStyle(context, 2131034272, 2131230731, 10F, Paint.Align.CENTER),
            createCellMargins(),
            2 * 10F
        )

        // If no rows come back, this chart and the blank line that precedes it are both left out.
        barDataAmtDistUnitRows?.also {

            val distanceChartKey = "${keyPrefix}ChartSectionAmtDistUnit"

            // This blank line is the first header item of the second chart section, so it only
            // appears when that chart does.
            val distanceBlankBottomLine = createBlankLine(
                context
                , "${distanceChartKey}BlankLineBetweenCharts"
            )

            val distanceChartHeaderKey = "${distanceChartKey}BarChartHeader"

            val distanceChartHeader = ReportItem2.factory.build(
                distanceChartHeaderKey,
                1,
                1,
                arrayListOf(1F),
                arrayListOf(
                    createHeadingCell(
                        context,
                        "${distanceChartKey}DataHeaderBarChartHeaderCell",
                        "${externalReportFuelConsumption.getColumnLabel(8)} over Last 10 Fuel Stops",
                        1,
                        cellRowStart = 0
                    )
                )
            )

            val distanceChartSection = ReportSection.factory.create(
                "ChartSectionAmtDistUnit",
                reportMargins,
                arrayListOf(distanceBlankBottomLine, distanceChartHeader),
                it,
                null,
                false,
                true
            )

            fuelConsumptionFor.add(distanceChartSection)
        }
        //endregion

        val footer = arrayListOf(ReportItem2.factory.build(
            "${keyPrefix}PageFooter"
            , 1
            , 1
            , arrayListOf(1F)
            , arrayListOf(
                createTitleCell(
                    context,
                    footerCellPrefix,
                    "Page 100 of 100",
                    Paint.Align.RIGHT,
                    0
                )
            )
        ))

        val report = Report.factory.create(
            keyPrefix,
            arrayListOf(pageHeaderBlankLine),
            null,
            fuelConsumptionFor,
            footer,
            CoordinateSpacing(10F, 0F, 10F, 0F)
        ).apply {
            // Inside apply, plain `this` is the Report, so the label is needed to pass this helper
            // as the PdfReportTable delegate.
            setDelegate(this@PDFHelper)
        }

        return report
    }

    /**
     * This builds a one-column, full-width item holding a single text cell. Its key is the given
     * key with "cell" appended, so callers must pass distinct keys to get distinct cells.
     */
    @Throws(Exception::class)
    fun createBlankLine(
        context: Context,
        key: String
    ): ReportItem2 = ReportItem2.factory.build(
        key,
        1,
        1,
        arrayListOf(1F),
        arrayListOf(
            PdfCoordinateCell.factory.createWithDefaults(
                "${key}cell",
                LibraryPDFCoordinateRowCol(0, 0),
                1,
                1,
                EnumLibraryPDFCoordinateCellType.Text,
                "BLANK LINE",
                null,
                createTextAttributes(context, 2131034271),
                createCellMargins(),
                null, null, null, null, null, null, null, null, null
            )
        )
    )

    companion object

}
