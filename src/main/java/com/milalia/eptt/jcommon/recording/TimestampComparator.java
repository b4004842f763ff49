/*
 * Orders talk bursts by ascending timestamp Date for getRecordedTalkBursts' sort; objects that are
 * not bursts raise ClassCastException.
 */
package com.milalia.eptt.jcommon.recording;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(final Object _a, final Object _b) {
        final RecordedTalkBurst a = (RecordedTalkBurst) _a;
        final RecordedTalkBurst b = (RecordedTalkBurst) _b;
        return a.timestamp.compareTo(b.timestamp);
    }
}
