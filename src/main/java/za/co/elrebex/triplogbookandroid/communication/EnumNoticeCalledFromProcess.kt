package za.co.elrebex.triplogbookandroid.communication

/**
 * Which process opened the privacy notice, handed back with its answer.
 */
enum class EnumNoticeCalledFromProcess { None }
