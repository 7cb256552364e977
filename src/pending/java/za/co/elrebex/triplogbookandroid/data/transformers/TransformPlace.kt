package za.co.elrebex.triplogbookandroid.data.transformers

import app.pdf.model.BarChartBar
import app.pdf.model.CellBorder
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType
import za.co.elrebex.triplogbookandroid.models.Place

/** Places in the shapes the reports draw them in. */
object TransformPlace {

    /**
     * A place as a bar of the places report's chart: as long as the number of trips it was used
     * in, named by the place. Bars used in at least [mediumBarAtPercent] of a hundred trips are
     * filled with [mediumColor], the others with [normalColor]; all are outlined in the other
     * colour.
     */
    fun toBarChartBar(place: Place, normalColor: Int, mediumColor: Int, mediumBarAtPercent: Float): BarChartBar {
        val medium = place.placeUsedInTripLogs >= mediumBarAtPercent * 100f
        val fill = if (medium) mediumColor else normalColor
        val outline = CellBorder(if (medium) normalColor else mediumColor, 0.1f, EnumLibraryPDFCoordinateCellLineType.Solid)
        return BarChartBar(place.placeUsedInTripLogs.toFloat(), place.placeDescription, fill, outline, outline, outline)
    }
}
