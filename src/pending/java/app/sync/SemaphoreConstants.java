/*
 * Semaphore tuning values read through CallUtils.systemProp under kotlinx.coroutines property
 * names, plus four named state markers; segmentSize fixes how many slots each SemaphoreSegment
 * holds and reports, and SemaphoreSegment writes cancelledState on cancellation.
 */
package app.sync;

import com.google.gson.internal.e_2;

import util.CallUtils;

public abstract class SemaphoreConstants {

    public static final int maxSpinCycles = CallUtils.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

    public static final e_2 permitState = new e_2("PERMIT", 2);
    public static final e_2 takenState = new e_2("TAKEN", 2);
    public static final e_2 brokenState = new e_2("BROKEN", 2);
    public static final e_2 cancelledState = new e_2("CANCELLED", 2);

    public static final int segmentSize = CallUtils.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
