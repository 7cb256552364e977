package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.WhenLast

/** Whether the user opted out of the thing this record remembers. */
val WhenLast.value: Boolean
    get() = whenLastOptOut
