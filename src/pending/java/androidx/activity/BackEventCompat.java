/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final fields
 * through the a_2 accessor instance, and prints all four in toString.
 */
package androidx.activity;

import android.window.BackEvent;

import app.text.Checks;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Rejects a null event before reading it; the four values are fixed here and never change
     * afterwards.
     */
    public BackEventCompat(BackEvent backEvent) {
        Checks.checkNotNullParameter("backEvent", backEvent);
        a_2 backEventHelper = a_2.a;
        float touchX = backEventHelper.d(backEvent);
        float touchY = backEventHelper.e(backEvent);
        float progress = backEventHelper.b(backEvent);
        int swipeEdge = backEventHelper.c(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
