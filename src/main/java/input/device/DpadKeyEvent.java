/*
 * Value object that pairs a key code with the view that had focus and the originating KeyEvent.
 * equals and hashCode both cover all three fields, so two events built from equal parts compare
 * equal and hash the same.
 */
package input.device;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DpadKeyEvent {
    public final int keyCode;
    public final View focusedView;
    public final KeyEvent keyEvent;

    public DpadKeyEvent(View focusedView, int keyCode, KeyEvent keyEvent) {
        this.keyCode = keyCode;
        this.focusedView = focusedView;
        this.keyEvent = keyEvent;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DpadKeyEvent)) return false;
        DpadKeyEvent that = (DpadKeyEvent) other;
        // The int key code is compared first. Intrinsics.areEqual is a null-safe equals, so two
        // null views or two null events count as equal.
        if (this.keyCode != that.keyCode) return false;
        // The view and the event are compared through Intrinsics.areEqual rather than by reference.
        if (!Intrinsics.areEqual(this.focusedView, that.focusedView)) return false;
        if (!Intrinsics.areEqual(this.keyEvent, that.keyEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order equals checks them, using the usual multiplier of
        // 31. A null field adds 0, which matches the null handling in equals.
        int result = Integer.hashCode(keyCode);
        result = 31 * result + (focusedView == null ? 0 : focusedView.hashCode());
        result = 31 * result + (keyEvent == null ? 0 : keyEvent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DpadKeyEvent(keyCode=" + keyCode + ", focusedView=" + focusedView + ", keyEvent=" + keyEvent + ")";
    }
}
