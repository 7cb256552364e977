/*
 * One block of slots in a segmented structure built on the coroutines library's Segment, with each
 * slot held as an atomic reference. SemaphoreKt.getSegmentSize sizes both the array and
 * getNumberOfSlots, so the two always agree. On cancellation, a slot is overwritten with the
 * cancelled marker and the base segment is told that a slot was cleaned.
 */
package sync;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreKt.getSegmentSize());

    public SemaphoreSegment(long paramLong, SemaphoreSegment paramSemaphoreSegment, int paramInt) {
        super(paramLong, paramSemaphoreSegment, paramInt);
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreKt.getSegmentSize();
    }

    @Override
    public void onCancellation(int paramInt, Throwable paramThrowable, CoroutineContext paramCoroutineContext) {
        // Marks the slot as cancelled
        Symbol symbol = SemaphoreKt.getCancelled();
        // The slot is overwritten first, and only then reported to the base Segment through
        // onSlotCleaned.
        getSlots().set(paramInt, symbol);
        onSlotCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override
    public String toString() {
        // id comes from the base Segment. The hash code tells apart different segments that share
        // an id.
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
