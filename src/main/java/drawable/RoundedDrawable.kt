package drawable

/** The rounded bitmap drawable (corner radius, margin, vignette) under the name the trip marker uses. */
typealias RoundedDrawable = drawables.RecyclingBitmapDrawableRound
