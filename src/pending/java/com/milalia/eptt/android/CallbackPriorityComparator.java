/*
 * Sorts ESChatServiceConnection callbacks so that higher priority comes first. It compares the
 * right operand against the left, and runWhenBound uses it to re-sort callbackList.
 */
package com.milalia.eptt.android;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Orders callbacks by descending priority
public final class CallbackPriorityComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        final ESChatServiceConnection.Callback left = (ESChatServiceConnection.Callback) first;
        final ESChatServiceConnection.Callback right = (ESChatServiceConnection.Callback) second;
        // Arguments are swapped: with left priority 5 and right priority 1, compare(1, 5) gives
        // -1, so 5 sorts before 1.
        return Intrinsics.compare(right.priority, left.priority);
    }
}
