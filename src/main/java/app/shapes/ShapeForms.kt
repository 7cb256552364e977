package app.shapes

import android.graphics.Color
import android.view.ViewGroup
import za.co.brivevo.libraryshapes.LibraryShapesConstants.LibraryShapesSideDirection

// The painter under the names the list screens pass: the colour (transparent when null), then the two sides
fun RoundedConcaveSidesPainter(color: Int?, alignWithRight: LibraryShapesSideDirection, alignWithBottom: LibraryShapesSideDirection) =
    RoundedConcaveSidesPainter(color ?: Color.TRANSPARENT, alignWithRight, alignWithBottom)

// The shape view under the names the list screens pass; a null size fills the parent
fun ShapeView(context: android.content.Context, width: Int?, height: Int?, shapePainter: ShapePainter) =
    ShapeView(context, width ?: ViewGroup.LayoutParams.MATCH_PARENT, height ?: ViewGroup.LayoutParams.MATCH_PARENT, shapePainter)
