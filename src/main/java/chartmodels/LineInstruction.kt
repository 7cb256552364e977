package chartmodels

import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsLineInstructionType

/** Direction in which a grid line is drawn across its view. */
data class LineInstruction(val type: EnumLibraryChartsLineInstructionType)
