/*
 * Coordinates a guided walkthrough across screens through several LiveData channels on one object.
 * startWalkthrough and stopWalkthrough set walkthroughActive and signal activeFlow. While the
 * walkthrough is active, dispatchBroadcast forwards incoming messages to broadcastFlow; otherwise
 * it sends a ClearingBroadcasts message in their place. navigateTo remembers the mask and display
 * areas and emits a navigation target after a short delay, and resetAreas then clears that target
 * and sends the remembered areas once. broadcastChannel accepts calls from background threads,
 * while the other channels are set directly and so need the main thread.
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.device.DeviceHelper
import app.event.Event
import app.model2.WalkthroughBroadcastMessage
import app.model2.WalkthroughNavigationProperties
import androidx.lifecycle.MutableLiveData
import android.os.Looper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughMaskArea
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewDisplayArea
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewToNavigateTo

object  CommunicationWalkthrough {

    /**
     * Marked volatile so that a write from startWalkthrough or stopWalkthrough on one thread is
     * seen by dispatchBroadcast running on another.
     */
    @Volatile
    private var walkthroughActive: Boolean = false

    // Trip housekeeping sends from background threads: those values are posted to the main thread
    private val broadcastChannel = object : MutableLiveData<Event<WalkthroughBroadcastMessage?>>() {
        // postValue later calls setValue on the main thread, where this override hands the value
        // to super, so the two calls do not loop.
        override fun setValue(value: Event<WalkthroughBroadcastMessage?>?) = if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
    val broadcastFlow: LiveData<Event<WalkthroughBroadcastMessage?>> = broadcastChannel

    private val navigateChannel = MutableLiveData<Event<Any?>>()
    val navigateFlow: LiveData<Event<Any?>> = navigateChannel

    private val activeChannel = MutableLiveData<Event<Any?>>()
    private val activeFlow: LiveData<Event<Any?>> = activeChannel

    private var maskArea: EnumWalkthroughMaskArea = EnumWalkthroughMaskArea.None
    private val maskAreaChannel = MutableLiveData<Event<EnumWalkthroughMaskArea?>>()
    val maskAreaFlow: LiveData<Event<EnumWalkthroughMaskArea?>> = maskAreaChannel

    private var displayArea: EnumWalkthroughViewDisplayArea = EnumWalkthroughViewDisplayArea.None
    private val displayAreaChannel = MutableLiveData<Event<EnumWalkthroughViewDisplayArea?>>()
    val displayAreaFlow: LiveData<Event<EnumWalkthroughViewDisplayArea?>> = displayAreaChannel

    val instance: CommunicationWalkthrough
        get() = this

    fun isWalkthroughActive(): Boolean {
        return walkthroughActive
    }


    fun sendMaskArea(whichArea: EnumWalkthroughMaskArea) {
        maskAreaChannel.value = Event(whichArea)
    }

    fun clearMaskArea() {
        maskAreaChannel.value = Event(EnumWalkthroughMaskArea.None)
    }

    fun getActiveFlow(): LiveData<Event<Any?>> {
        return activeFlow
    }

    fun navigateTo(
            where: EnumWalkthroughViewToNavigateTo,
            area: EnumWalkthroughMaskArea?,
            displayArea: EnumWalkthroughViewDisplayArea?,
            identifier: EnumFAQItemIdentifier?,
            walkthroughItemIdentifier: String
    ) {
        // A null area becomes None, which resetAreas treats as nothing to resend.
        this.maskArea = area ?: EnumWalkthroughMaskArea.None
        this.displayArea = displayArea ?: EnumWalkthroughViewDisplayArea.None

        // The target is sent after DeviceHelper.runDelayed(250), so the areas stored above are
        // already in place when listeners react to it.
        DeviceHelper.runDelayed(250) {
            navigateChannel.value = Event(WalkthroughNavigationProperties(where, walkthroughItemIdentifier, identifier))
        }
    }

    fun resetAreas() {
        navigateChannel.value = Event(null)

        // Re-send the areas remembered by navigateTo once, then forget them
        if (maskArea != EnumWalkthroughMaskArea.None) {
            maskAreaChannel.value = Event(maskArea)
            maskArea = EnumWalkthroughMaskArea.None
        }

        if (displayArea != EnumWalkthroughViewDisplayArea.None) {
            displayAreaChannel.value = Event(displayArea)
            displayArea = EnumWalkthroughViewDisplayArea.None
        }
    }

    fun stopWalkthrough() {
        sendClearBroadcasts()

        walkthroughActive = false

        // Listeners receive true when the walkthrough stops and null when it starts, so they must
        // read the payload, not just the arrival of an event, to tell which happened.
        activeChannel.value = Event(true)
    }

    fun startWalkthrough() {
        walkthroughActive = true

        activeChannel.value = Event(null)
    }

    fun dispatchBroadcast(receivedMessage: WalkthroughBroadcastMessage) {
        if (walkthroughActive) {
            // postValue keeps only the latest pending value, so messages posted faster than the
            // main thread handles them can be dropped.
            broadcastChannel.postValue(Event(receivedMessage))
        } else {
            sendClearBroadcasts()
        }
    }

    fun sendClearBroadcasts() {
        broadcastChannel.postValue(Event(WalkthroughBroadcastMessage(
            EnumWalkthroughBroadcastMessageType.ClearingBroadcasts, null, null, null, null
        )))
    }

}
