package chartmodels

import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationGroup
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationType

/** A chart view to animate inside a LinearLayoutCompat: fade in, or grow to the given size. */
data class LinearAnimation(
    val layoutId: Int,
    val viewId: Int,
    val type: EnumLibraryChartsBarAnimationType,
    val group: EnumLibraryChartsBarAnimationGroup,
    val width: Int,
    val height: Int
)
