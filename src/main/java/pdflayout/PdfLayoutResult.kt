package pdflayout

import app.pdf.model.CellGroup
import app.pdf.model.PdfCoordinateCell

/** A report laid out on pages: each page's cells, and each page's cell groups. */
class PdfLayoutResult(
    val pages: ArrayList<ArrayList<PdfCoordinateCell>>,
    val annotationPages: ArrayList<ArrayList<CellGroup>>
)
