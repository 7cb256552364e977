package za.co.elrebex.triplogbookandroid.utils

import za.co.brivevo.librarythemehelper.LibraryThemeHelper

object ConsumptionFormatter1 : (Float) -> String {
        /**
         * Consumption uses one decimal, unlike amounts and distances, which use two.
         */
        override fun invoke(original: Float) = formatConsumption(original)

        /**
         * Formats an amount the correct number of decimals
         */
        fun formatConsumption(consumption: Float) = LibraryThemeHelper.formatDecimals(consumption, 1)
    }
