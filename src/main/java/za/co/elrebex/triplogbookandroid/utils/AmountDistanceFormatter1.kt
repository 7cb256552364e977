package za.co.elrebex.triplogbookandroid.utils

import za.co.brivevo.librarythemehelper.LibraryThemeHelper

object AmountDistanceFormatter1 : (Float) -> String {
        /**
         * invoke lets this object be passed wherever a (Float) -> String function is expected.
         */
        override fun invoke(original: Float) = formatAmount(original)

        /**
         * Formats an amount the correct number of decimals
         */
        fun formatAmount(amount: Float) = LibraryThemeHelper.formatDecimals(amount, 2)
    }
