package za.co.elrebex.triplogbookandroid.utils

/** The styled-text builder under the name the logging-mode screen uses. */
typealias ActivityBoilerplateTextBuilder = SpannableTextBuilder
