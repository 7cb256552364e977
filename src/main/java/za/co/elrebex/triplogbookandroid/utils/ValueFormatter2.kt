/*
 * Usable wherever a Float-to-String function is expected; invoke passes the value through
 * LibraryThemeHelper.formatFloat via formatValue.
 */
package za.co.elrebex.triplogbookandroid.utils

import za.co.brivevo.librarythemehelper.LibraryThemeHelper

object ValueFormatter2 : (Float) -> String {
        override fun invoke(original: Float) = formatValue(original)

        /**
         * Formats a value for display
         */
        fun formatValue(value: Float) = LibraryThemeHelper.formatFloat(value)
    }
