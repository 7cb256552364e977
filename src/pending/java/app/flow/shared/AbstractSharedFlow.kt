package app.flow.shared

import kotlinx.coroutines.flow.StateFlow
/**
 * Base for flows that hand out collector slots from a growable slot array.
 */
internal abstract class AbstractSharedFlow<S : SharedFlowSlot<*>> {

    /**
     * Created only on the first read of subscriptCount. While it is null, allocateSlot and
     * freeSlot skip count updates.
     */
    private var _subscriptionCount: SubscriptionCount? = null

    // guarded by this
    protected var slots: Array<S?>? = null
        private set

    // guarded by this
    protected var nCollectors = 0
        private set

    // guarded by this
    protected var nextSlot = 0 // index where the next slot search starts

    protected fun allocateSlot(): S {
        // Actually create slot under lock
        var subscriptionCount: SubscriptionCount? = null
        val slot = synchronized(this) {
            val slots = when (val curSlots = slots) {

                null -> createSlotArray(2).also { slots = it }

                else -> when {
                    // Every slot is taken, so the array doubles (2, 4, 8). copyOf pads the new
                    // half with null, leaving room for the search below.
                    nCollectors >= curSlots.size -> curSlots.copyOf(2 * curSlots.size).also { slots = it }
                    else                         -> curSlots
                }
            }

            var index  = nextSlot
            var _slot: S

            do {
                _slot = slots[index] ?: this.createSlot().also { slots[index] = it }
                index += 1

                if (index >= slots.size) {
                    index = 0
                }
            } while (!(_slot as SharedFlowSlot<Any>).allocateLocked(this))

            val slot = _slot
            nextSlot = index
            nCollectors += 1
            // Read under the lock, but updateCount is called only after the lock is released.
            subscriptionCount = _subscriptionCount // retrieve under lock if initialized
            slot
        }

        // increments  subscription count
        subscriptionCount?.updateCount(1)
        return slot
    }

    protected fun freeSlot(slot: S) {
        // Release slot under lock
        var subscriptionCount: SubscriptionCount? = null

        val emitters = synchronized(this) {
            nCollectors -= 1
            subscriptionCount = _subscriptionCount // retrieve under lock if initialized

            if (nCollectors == 0) nextSlot = 0 // reset search index for slots when nobody is around
            (slot as SharedFlowSlot<Any>).freeLocked(this)
        }

        // Continuations from freeLocked are resumed after the lock is released; null entries are
        // skipped.
        for (emitter in emitters) emitter?.resumeWith(Result.success(Unit))
        // decrements subscription count
        subscriptionCount?.updateCount(-1)
    }

    /**
     * A number of subscribers (active collectors).
     */
    protected val subscriptCount: StateFlow<Int> get() = synchronized(this) {
        val slotCount = _subscriptionCount

        // The first read seeds the counter with the current nCollectors. After that, allocateSlot
        // and freeSlot keep it current.
        return@synchronized if (slotCount != null) slotCount else SubscriptionCount(nCollectors).also {
            _subscriptionCount = it
        }
    }

    abstract fun createSlot(): S

    abstract fun createSlotArray(size: Int): Array<S?>

}
