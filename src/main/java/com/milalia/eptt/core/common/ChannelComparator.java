/*
 * Orders GroupList entries for display: entries with a positive channel number come first in
 * ascending order, then the rest, and ties fall to favorites first and then a case-insensitive
 * name comparison.
 */
package com.milalia.eptt.core.common;

import java.util.Comparator;

public final class ChannelComparator implements Comparator<List.Entry> {

    @Override
    public final boolean equals(Object equals) {
        return false;
    }

    @Override
    public final int compare(List.Entry first, List.Entry second) {
        // Both arguments must actually be GroupList.Entry objects; any other List.Entry throws
        // ClassCastException here.
        GroupList.Entry o1 = (GroupList.Entry) first;
        GroupList.Entry o2 = (GroupList.Entry) second;
        int numOne = o1.channelNumber;
        int numTwo = o2.channelNumber;
        // Numbers 3, 0 and 1 sort as 1, 3, 0; two entries numbered 0 or less fall through to the
        // favorite check.
        if (numOne <= 0 || numTwo <= 0) {
            if (numOne > 0) {
                return -1;
            }
            if (numTwo > 0) {
                return 1;
            }
        } else {
            if (numOne < numTwo) {
                return -1;
            }
            if (numOne > numTwo) {
                return 1;
            }
        }
        boolean favoriteOne = o1.favorite;
        boolean favoriteTwo = o2.favorite;
        if (favoriteOne && !favoriteTwo) {
            return -1;
        } else if (!favoriteOne && favoriteTwo) {
            return 1;
        }

        // fall back to name sort
        return o1.name.toLowerCase().compareTo(o2.name.toLowerCase());
    }
}
