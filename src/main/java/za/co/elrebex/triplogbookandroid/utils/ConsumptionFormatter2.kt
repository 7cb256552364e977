package za.co.elrebex.triplogbookandroid.utils

import za.co.brivevo.librarythemehelper.LibraryThemeHelper

object ConsumptionFormatter2 : (Float) -> String {
        /**
         * Uses one decimal, the same as ConsumptionFormatter1.
         */
        override fun invoke(original: Float) = formatConsumption(original)

        /**
         * Formats an amount the correct number of decimals
         */
        fun formatConsumption(consumption: Float) = LibraryThemeHelper.formatDecimals(consumption, 1)
    }
