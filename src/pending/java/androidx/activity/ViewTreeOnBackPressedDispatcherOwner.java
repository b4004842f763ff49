/*
 * Finds the back-press dispatcher owner that applies to a view by searching the view and its
 * ancestors.
 */
package androidx.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTreeOnBackPressedDispatcherOwner {
    // Searches this view and its ancestors for an OnBackPressedDispatcherOwner.
    public static final OnBackPressedDispatcherOwner findViewTreeOnBackPressedDispatcherOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // A null receiver throws before any search starts; the cast means the result is either
        // null or an OnBackPressedDispatcherOwner.
        return (OnBackPressedDispatcherOwner) kotlin.sequences.b_2.R0(kotlin.sequences.b_2.T0(kotlin.sequences.a_2.P0(view, ViewTreeOnBackPressedDispatcherOwner$findViewTreeOnBackPressedDispatcherOwner$1.a), ViewTreeOnBackPressedDispatcherOwner$findViewTreeOnBackPressedDispatcherOwner$2.a));
    }
}
