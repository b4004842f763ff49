/*
 * Holds one shared instance whose methods wrap BackEvent: a builds a new event from touch
 * position, progress and swipe edge, while b through e each reject a null event and then return
 * its progress, swipe edge, touch X or touch Y.
 */
package androidx.activity;

import android.window.BackEvent;

import app.text.Checks;

public final class a_2 {
    public static final a_2 a = new a_2();

    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(BackEvent backEvent) {
        Checks.checkNotNullParameter("backEvent", backEvent);
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        Checks.checkNotNullParameter("backEvent", backEvent);
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        Checks.checkNotNullParameter("backEvent", backEvent);
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        Checks.checkNotNullParameter("backEvent", backEvent);
        return backEvent.getTouchY();
    }
}
