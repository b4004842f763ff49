/*
 * Moves currentValue along an accelerate-decelerate curve over duration milliseconds and ends
 * exactly on targetValue. A caller sets the values and startTime, taken from
 * SystemClock.elapsedRealtime, and clears finished. It then calls update on each frame until
 * finished is true again.
 */
package ui.geometry;

import app.voice.LogHelper;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Simple animator for a single float value.
 */
public final class FloatAnimator {

    public boolean finished = true;
    public long startTime;
    public float currentValue;
    public float startValue;
    public float targetValue;
    public long duration = 250L;

    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public final void update() {
        if(finished) return;

        long now = SystemClock.elapsedRealtime();
        long dt = now - startTime;
        // A duration of 0 or less finishes on the first update, so the division below never
        // divides by zero.
        if(dt >= duration) {
            finished = true;
            currentValue = targetValue;
            return;
        }
        // Example: 125 ms into 250 gives 0.5, which the interpolator keeps at 0.5. At 25 ms it
        // maps 0.1 to about 0.024, which is the slow start.
        float at = (float) dt / (float) duration;
        at = interpolator.getInterpolation(at);
        currentValue = LogHelper.scaleOffset(targetValue, startValue, at, startValue);
    }

}
