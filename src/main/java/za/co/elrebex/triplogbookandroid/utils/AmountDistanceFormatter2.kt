package za.co.elrebex.triplogbookandroid.utils

import za.co.brivevo.librarythemehelper.LibraryThemeHelper

object AmountDistanceFormatter2 : (Float) -> String {
        /**
         * Uses two decimals, the same as AmountDistanceFormatter1.
         */
        override fun invoke(original: Float) = formatAmount(original)

        /**
         * Formats an amount the correct number of decimals
         */
        fun formatAmount(amount: Float) = LibraryThemeHelper.formatDecimals(amount, 2)
    }
