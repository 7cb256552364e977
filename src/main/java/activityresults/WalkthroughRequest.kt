package activityresults

import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper

/**
 * Which walkthrough the walkthrough screen runs, and for which item.
 */
data class WalkthroughRequest(
    val type: WalkthroughHelper.EnumWalkthroughType,
    val walkthroughItemIdentifier: String
)
