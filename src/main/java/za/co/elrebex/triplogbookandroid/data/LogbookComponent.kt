package za.co.elrebex.triplogbookandroid.data

/** A local log entry's component, as the distinct-components query lists them. */
typealias LogbookComponent = String
