/*
 * Scale detector that, during a quick-scale drag, lets the zoom change only in the direction the
 * finger moves. onTouchEvent records the last two Y positions after the platform detector has seen
 * the event, and getScaleFactor compares them.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class QuickScaleDetector extends ScaleGestureDetector {
    public float currentY;
    public float previousY;

    public QuickScaleDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }

    // During quick scale only a factor that follows the finger's vertical direction is kept, clamped to 0.8..1.25.
    @Override
    public final float getScaleFactor() {
        float factor = super.getScaleFactor();
        if (isQuickScaleEnabled()
                && getCurrentSpan() == getCurrentSpanY()) {
            // Moving down with a factor of 1.4 gives 1.25. Moving down with 0.9, or not moving at
            // all, gives 1.0.
            if (currentY > previousY && factor > 1.0f
                    || currentY < previousY && factor < 1.0f) {
                factor = Math.max(0.8f, Math.min(factor, 1.25f));
            } else {
                factor = 1.0f;
            }
        }
        return factor;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        previousY = currentY;
        currentY = event.getY();
        // On a new touch both positions are equal, so the first quick-scale factor is 1.0.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            previousY = event.getY();
        }
        return handled;
    }
}
