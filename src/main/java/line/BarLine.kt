package line

import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsLineType

/** A grid line of a bar chart: solid or dashed (dash and gap lengths in dp), its colour resource and thickness in dp. */
data class BarLine(val type: EnumLibraryChartsLineType, val color: Int, val thickness: Int, val dashIntervals: FloatArray?)
