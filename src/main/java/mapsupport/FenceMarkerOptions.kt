package mapsupport

/** How a fence's circle is drawn around its marker: radius in metres, fill and stroke colours, stroke width in pixels. */
data class FenceMarkerOptions(
    val radius: Double,
    val fillColor: Int,
    val strokeColor: Int,
    val strokeWidth: Float
)
