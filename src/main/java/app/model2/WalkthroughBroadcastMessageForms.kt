package app.model2

import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast

/**
 * The walkthrough broadcast in the form trip code builds it: the type, a guid (the vehicle it
 * concerns), a list of guids and a string (carried as the device name).
 */
fun WalkthroughBroadcastMessage(
    messageType: WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType,
    singleGuid: String? = null,
    listOfGuids: List<String>? = null,
    singleString: String? = null
) = WalkthroughBroadcastMessage(messageType, singleGuid, singleString, null, null)
