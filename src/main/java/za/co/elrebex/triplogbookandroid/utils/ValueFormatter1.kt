/*
 * Acts as a Float-to-String function whose invoke delegates to formatValue, which formats through
 * LibraryThemeHelper.formatFloat.
 */
package za.co.elrebex.triplogbookandroid.utils

import za.co.brivevo.librarythemehelper.LibraryThemeHelper

object ValueFormatter1 : (Float) -> String {
        override fun invoke(original: Float) = formatValue(original)

        /**
         * Formats a value for display
         */
        fun formatValue(value: Float) = LibraryThemeHelper.formatFloat(value)
    }
