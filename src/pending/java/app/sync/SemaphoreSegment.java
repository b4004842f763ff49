/*
 * A Segment holding an atomic array of slots sized by SemaphoreConstants.segmentSize, which
 * getSlotCount also returns, so the reported count and the array length always agree.
 * onCancellation overwrites the slot at the given index with cancelledState and only then calls
 * onSlotCleaned.
 */
package app.sync;

import app.coroutine.context.TaskContext;

import com.google.gson.internal.e_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import app.concurrent.Segment;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // Slots start out null; an index outside 0 to segmentSize minus 1 makes
        // AtomicReferenceArray throw IndexOutOfBoundsException.
        slots = new AtomicReferenceArray<>(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int getSlotCount() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void onCancellation(int index, TaskContext context) {
        e_2 cancelled = SemaphoreConstants.cancelledState;
        slots.set(index, cancelled);
        this.onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + this.hashCode() + "]";
    }
}
