package za.co.elrebex.triplogbookandroid.communication

/**
 * Which process opened the trip add/edit screen; its results carry it back to that process.
 */
enum class EnumDraraRexAddEditCalledFromProcess { None }
