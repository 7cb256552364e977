package app.model2

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumCellCollectionViewAxisItemType

/**
 * A text axis item with only its value, identifier and order, as the calculation grid makes its
 * placeholders: no size, text attributes, borders or image.
 */
fun CellCollectionViewAxisItem(value: String?, identifier: String, order: Int): CellCollectionViewAxisItem =
    CellCollectionViewAxisItem(EnumCellCollectionViewAxisItemType.Text, identifier, order, value, null, null, 0, 0, null, null, null, null, null, null, false, null, null)

/**
 * The grid's data under the names the calculation grid gives its axes and cells. The lists go to
 * the constructor as plain lists, which this form does not take.
 */
fun CalculationReportItemCollectionViewData(colDownAxis: List<CellCollectionViewAxisItem>, lineUpAxis: List<CellCollectionViewAxisItem>, items: List<CellGridItem>) =
    CalculationReportItemCollectionViewData(colDownAxis as List<*>, lineUpAxis as List<*>, items as List<*>)
