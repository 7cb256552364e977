package imaging

/** The rounded bitmap drawable (corner radius, margin, vignette) under the name the logging mode rows use. */
typealias RoundedImageDrawable = drawables.RecyclingBitmapDrawableRound
