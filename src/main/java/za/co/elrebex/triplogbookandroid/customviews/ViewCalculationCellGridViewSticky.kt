/*
 * Lays out a calculation as a grid of TextViews inside an inflated GridLayout and reports its axis
 * and cell data back as a report item. setData clears and refills the stored axes, then measures
 * each left label and top header with measureCell. From those sizes and the matching grid items it
 * derives row heights and column widths. It then appends an order-0 placeholder to each axis,
 * sorts both axes and builds the grid synchronously. buildGrid takes the grid size from the
 * factory-built rows but reads each cell's text from the stored summaryRows, and getDataHolder
 * later strips order-0 items from the axes.
 */
package za.co.elrebex.triplogbookandroid.customviews

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.device.DeviceHelper
import app.model2.CalculationReportItem
import app.model2.CalculationReportItemCollectionViewData
import app.model2.CalculationReportSection
import app.model2.CellCollectionViewAxisItem
import app.model2.CellCollectionViewAxisItemHeight
import app.model2.CellCollectionViewAxisItemWidth
import app.model2.CellGridItem
import app.model2.CellGridItemSummary
import app.model2.CollectionViewGridItemRow
import app.model2.CollectionViewItemBorder
import app.view.ViewSize
import com.google.firebase.crashlytics.FirebaseCrashlytics
import report.calc.CalculationLayout
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants

class ViewCalculationCellGridViewSticky @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CalculationLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in init to the GridLayout of the inflated layout; buildGrid empties and refills it.
     */
    private var gridLayout: GridLayout

    /**
     * True while buildGrid runs, so a second call made during a build returns without touching the
     * grid.
     */
    @Volatile
    private var isBuilding = false

    private var firstSummary: CollectionViewItemBorder? = null
    private var secondSummary: CollectionViewItemBorder? = null
    private var thirdSummary: CollectionViewItemBorder? = null
    private var fourthSummary: CollectionViewItemBorder? = null

    private val logEnabled = true
    private val logTag = "GRIDLAYOUT"

    // The Data for the grid
    private val leftDownItems = ArrayList<CellCollectionViewAxisItem>()
    /**
     * Row heights keyed by left-axis identifier, added in the order the labels are measured.
     */
    private val leftDownMetrics = ArrayList<CellCollectionViewAxisItemHeight>()
    private val topRightItems = ArrayList<CellCollectionViewAxisItem>()
    /**
     * Column widths keyed by top-axis identifier, added in the order the headers are measured.
     */
    private val topRightMetrics = ArrayList<CellCollectionViewAxisItemWidth>()
    private val gridItems = ArrayList<CellGridItem>()
    /**
     * Replaced on every setData by a copy of summaryForView; buildGrid reads cell text from it by
     * row and column index.
     */
    private var summaryRows = ArrayList<CellGridItemSummary>()

    private var calculationIdentifier: String = ""

    //The dimensions of the grid
    private var leftColumnWidth = 60

    /**
     * Both dimensions hold defaults until setData sets them to the widest left label plus 10 and
     * the tallest header plus 20.
     */
    private var topRowHeight = 30

    init {
        inflate(context, R.layout.view_calculation_cell_grid_view_sticky, this)
        gridLayout = findViewById(R.id.ViewCalculationLayoutGrid)
    }

    /**
     * Returns the space a cell needs: text measured within columnWidth under a height cap of 120,
     * and a fixed 40 by 50 for any image. The width is the larger of the two and the heights add
     * up, so a label measuring 100 by 20 with an image gives 100 by 70.
     */
    fun measureCell(m: CellCollectionViewAxisItem, columnWidth: Int = 300): ViewSize {
        var tSize = ViewSize.empty()
        var iSize = ViewSize.empty()
        val text = m.value
        val textAttributes = m.textAttributesValue
        val attributedString = m.valueAttributed
        val image = m.image

        var typeFace: Typeface

        // Plain text wins over the attributed string. Both paths need textAttributes, and without
        // them the text size stays at ViewSize.empty().
        if (text != null && textAttributes != null) {

            typeFace = Typeface.create(
                ResourcesCompat.getFont(
                    this.context,
                    textAttributes.fontName
                ), Typeface.NORMAL
            )
            tSize = DeviceHelper.instance.measureTextSize(
                context,
                text,
                font = typeFace,
                fontWithPtSize = textAttributes!!.textSize,
                maxWidth = columnWidth,
                maxHeight = 120
            )

        } else if (attributedString != null && textAttributes != null) {

            typeFace = Typeface.create(
                ResourcesCompat.getFont(
                    this.context,
                    textAttributes.fontName
                ), Typeface.NORMAL
            )

            tSize = DeviceHelper.instance.measureSpannedTextSize(
                context,
                attributedString,
                font = typeFace,
                fontWithPtSize = textAttributes!!.textSize,
                maxWidth = columnWidth,
                maxHeight = 120
            )

        }

        if (image != null) {

            iSize = ViewSize(40, 50)
        }


        return ViewSize(maxOf(tSize.width, iSize.width), tSize.height + iSize.height)


    }


    /**
     * Row count is the size of summary and column count is the size of its first row, so an empty
     * summary gives a 0 by 0 grid and no views. Each position is filled from summaryRows and
     * skipped when that row or column is missing. A summaryRows row with 2 details in a 4-column
     * grid therefore leaves columns 2 and 3 empty.
     */
    fun buildGrid(context: Context, summary: List<CollectionViewGridItemRow>) {
        if (isBuilding) return
        isBuilding = true

        // Old cell views are removed first, so each build starts from an empty grid.
        gridLayout.removeAllViews()

        // Derive grid dimensions from summary data
        val topRow = summary.firstOrNull()
        val columnCount = topRow?.rowColumns?.size ?: 0
        val rowCount = summary.size

        gridLayout.columnCount = columnCount
        gridLayout.rowCount = rowCount

        if (logEnabled) {
            Log.i(logTag, "Grid Layout has $columnCount columns and $rowCount rows.")
        }

        for (rowIndex in 0 until rowCount) {
            // An exception in any row is recorded with Crashlytics and breaks out of the row loop.
            // Rows already added stay in the grid, and isBuilding is still cleared afterwards.
            try {
                if (logEnabled) {
                    Log.i(logTag, "Building Row index: $rowIndex. ")
                }

                for (columnIndex in 0 until columnCount) {
                    if (logEnabled) {
                        Log.i(logTag, "Building Row index: $rowIndex Column index: $columnIndex.")
                    }

                    if (summaryRows.size > rowIndex) {

                        if (summaryRows[rowIndex].detail.size > columnIndex) {
                            val collectionViewItem = summaryRows[rowIndex].detail[columnIndex]

                            if (logEnabled) {
                                Log.i(
                                    logTag,
                                    "Array summary grid item at row index: $rowIndex and column index: $columnCount is: ${collectionViewItem.detailDescriptionAttributed
                                        ?: collectionViewItem.detailDescription}"
                                )
                            }

                            val topItemView = TextView(context).apply {
                                val text = collectionViewItem.detailDescriptionAttributed
                                val textValue = collectionViewItem.detailDescription
                                val attributes = collectionViewItem.detailDescriptionTextAttributes

                                // Attributed text takes precedence and keeps the view's default
                                // styling. Text attributes are applied only when the plain
                                // description is used.
                                if (text != null) {

                                    setText(text)

                                } else if (textValue != null) {

                                    setText(textValue)

                                    if (attributes != null) {

                                        textAlignment = attributes.alignmentCode()
                                        // The size value is read as density-independent pixels.
                                        setTextSize(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            attributes.textSize
                                        )
                                        setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                attributes.colorRes
                                            )
                                        )

                                        // Typeface using font family when available
                                        val fontName = attributes.fontName
                                        val family = ResourcesCompat.getFont(context, fontName)
                                        val tf = Typeface.create(family, Typeface.NORMAL)
                                        setTypeface(tf)
                                    }
                                }

                                // Padding here and the margins below are raw pixel values, leaving
                                // 2 pixels inside and 1 pixel around each cell.
                                val padding = 2
                                setPadding(padding, padding, padding, padding)

                                this.background =
                                    ColorDrawable(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.mainColor3Darker
                                        )
                                    )
                            }

                            val params = GridLayout.LayoutParams().apply {
                                // A weight of 1 on both specs lets GridLayout share spare space
                                // evenly among rows and columns.
                                rowSpec = GridLayout.spec(rowIndex, 1f)
                                columnSpec = GridLayout.spec(columnIndex, 1f)
                                val margin = 1
                                setMargins(margin, margin, margin, margin)
                            }

                            gridLayout.addView(topItemView, params)


                        } else if (logEnabled) {
                            Log.i(
                                logTag,
                                "Array summary items has a row index at: $rowIndex, but not a column at column index: $columnCount"
                            )
                        }
                    } else if (logEnabled) {
                        Log.i(logTag, "Array summary items does not have a row at index: $rowIndex")
                    }
                }


            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (logEnabled) {
                    Log.i(logTag, "Exception: ${e.localizedMessage ?: e.toString()}")
                }
                break
            }
        }

        // Cleared only here, after the loop finishes or breaks.
        isBuilding = false
    }


    /**
     * Replaces all stored data and redraws in one call. As a side effect, every left label gets
     * its itemHeight set and every header gets its itemWidth set.
     */
    fun setData(
        context: Context,
        calculationIdentifier: String,
        arrayLeftDownDescriptions: List<CellCollectionViewAxisItem>,
        arrayTopRightDescriptions: List<CellCollectionViewAxisItem>,
        arrayGridItems: List<CellGridItem>,
        _firstSummary: CollectionViewItemBorder?,
        _secondSummary: CollectionViewItemBorder?,
        _thirdSummary: CollectionViewItemBorder?,
        _fourthSummary: CollectionViewItemBorder?,
        preferredColumnWidth: Int = 60,
        summaryForView: List<CellGridItemSummary>
    ) {
        this.calculationIdentifier = calculationIdentifier
        this.firstSummary = _firstSummary
        this.secondSummary = _secondSummary
        this.thirdSummary = _thirdSummary
        this.fourthSummary = _fourthSummary


        // Store and pre-measure
        leftDownItems.clear()
        leftDownMetrics.clear()
        topRightItems.clear()
        topRightMetrics.clear()
        gridItems.clear()
        summaryRows.clear()
        // The cleared list is discarded for a new copy, so the caller's list is not shared with
        // this view.
        summaryRows = ArrayList(summaryForView)
        
        // Each grid item measures itself with 15 horizontal and 10 vertical padding before its
        // itemSize feeds the row heights and column widths.
        for (item in arrayGridItems) {
            item.measure(context, paddingHorizontal = 15, paddingVertical = 10)
            gridItems.add(item)
        }

        // Recompute left column width
        var maxLeftW = 30
        for (item in arrayLeftDownDescriptions) {
            val m = measureCell(item, preferredColumnWidth)
            // The width is compared and stored with the extra 10. Starting from 30, an item 50
            // wide sets 60, and a later item 55 wide sets 65.
            if (m.width + 10 > maxLeftW) maxLeftW = m.width + 10
            // Row height is the label height plus 20, or 0 for a label with no height, raised to
            // the tallest grid item in that row. A label 18 high with items 30 and 45 high gives
            // 45; with items 30 and 35 high it stays 38.
            var maxHeight = 0
            if (m.height > 0) maxHeight = m.height + 20
            val gridItemWhereRow = ArrayList<CellGridItem>()
            // A grid item belongs to this row when its left-axis identifier equals the label's
            // identifier; a row with no matches keeps the label-based height.
            for (gridItem in arrayGridItems) {
                if (gridItem.itemAxisLeftDownIdentifier == item.identifier) {
                    gridItemWhereRow.add(gridItem)
                }
            }
            for (gridItem in gridItemWhereRow) {
                if (gridItem.itemSize.height > maxHeight) {
                    maxHeight = gridItem.itemSize.height
                }
            }

            item.itemHeight = maxHeight
            leftDownMetrics.add(CellCollectionViewAxisItemHeight(item.identifier, maxHeight))
            leftDownItems.add(item)
        }

        leftColumnWidth = maxLeftW
        // The placeholder has no value and order 0, so getDataHolder removes it again.
        val fakeLeftCollectionViewItem = CellCollectionViewAxisItem(
            value = null,
            identifier = "bupkis",
            order = 0
        )
        
        // Add a placeholder item, then sort the left axis
        leftDownItems.add(fakeLeftCollectionViewItem)

        leftDownItems.sortWith(CellCollectionViewAxisItem.comparator)


        var maxTopH = 0
        for (item in arrayTopRightDescriptions) {
            // Headers are measured at measureCell's default width of 300, not at
            // preferredColumnWidth.
            val m = measureCell(item)
            var maxColumnWidth = 0
            // A header seeds the column width with 30 added. For example, a header 80 wide gives
            // 110. Wider cells in the column then raise it.
            if (m.width > maxColumnWidth) maxColumnWidth = m.width + 30
            // The comparison and the stored value both add 20, as for the left column widths.
            if (m.height + 20 > maxTopH) {
                maxTopH = m.height + 20
            }

            // A grid item belongs to this column when its top-axis identifier matches. The width
            // becomes the header width plus 30 or the widest matching item, whichever is larger,
            // and stays 0 when the header has no width and nothing matches.
            val gridItemWhereColumn = ArrayList<CellGridItem>()
            for (gridItem in arrayGridItems) {
                if (gridItem.itemAxisTopRightIdentifier == item.identifier) {
                    gridItemWhereColumn.add(gridItem)
                }
            }
            for (gridItem in gridItemWhereColumn) {
                if (gridItem.itemSize.width > maxColumnWidth) {
                    maxColumnWidth = gridItem.itemSize.width
                }
            }
            item.itemWidth = maxColumnWidth
            topRightMetrics.add(
                CellCollectionViewAxisItemWidth(
                    item.identifier, maxColumnWidth
                )
            )

            topRightItems.add(item)
        }


        // One height serves the whole top row: the tallest header plus 20, or 0 when there are no
        // headers.
        topRowHeight = maxTopH

        val fakeTopCollectionViewItem = CellCollectionViewAxisItem(
            value = null,
            identifier = "bupkis",
            order = 0
        )

        // Add a placeholder item, then sort the top axis
        topRightItems.add(fakeTopCollectionViewItem)

        topRightItems.sortWith(CellCollectionViewAxisItem.comparator)
        // The factory-built rows go straight to buildGrid. If a build is already running, the new
        // data stays stored but the grid is not redrawn.
        val summaryViews = CellGridItemSummary.FACTORY.create(summaryForView)

        //Display the grid. Synchronously
        buildGrid(context, summaryViews)
    }

    /**
     * apply changes the stored lists themselves. After a call, the placeholders and any order-0
     * items are gone from leftDownItems and topRightItems until setData runs again.
     */
    override fun getDataHolder(): CalculationReportItem {

        // Items with order 0 are left out of the report
        val sortedLeftdownItems = leftDownItems.apply {
            removeAll { it.order == 0 }
        }

        val sortedtopRightItems = topRightItems.apply {
            removeAll { it.order == 0 }
        }

        val representationResource =
            CalculationReportItemCollectionViewData(
                colDownAxis = sortedLeftdownItems,
                lineUpAxis = sortedtopRightItems, items = gridItems
            )

        // The item is typed as a collection-view grid and carries the identifier from setData,
        // with the collection data as its last argument; the other arguments are fixed values.
        return CalculationReportItem(
            CalculationConstants.CalculationCellReportItemType.CollectionViewGrid,
            this.calculationIdentifier,
            "",
            null,
            null,
            null,
            false,
            false,
            null,
            null,
            representationResource
        )
    }

    /**
     * No state section is produced; callers get null.
     */
    override fun getStateHolder(): CalculationReportSection? {
        return null
    }
}
