package ui.geometry;

import app.voice.LogHelper;

import gestures.TransformState;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Just some matrices and static convenience methods for transforming 2d content on a canvas.
 */
public abstract class MatrixTransform {

    /**
     * Shared scratch state, so these helpers are not safe to call from more than one thread.
     */
    public static final Matrix tmpMatrix = new Matrix();
    public static final Matrix deltaMatrix = new Matrix();
    public static final RectF tmpRectF = new RectF();

    /**
     * For example, lerp(10, 20, 0.25) gives 12.5.
     */
    public static float lerp(float from, float to, float at) {
        return LogHelper.scaleOffset(to, from, at, from);
    }

    public static void interpolateTransform(TransformState mout, TransformState from, float fxPivot, float
            fyPivot, TransformState to, float txPivot, float tyPivot, float at) {
        // First, we can construct the initial transform based on scale from the source layout.
        mout.set(from);
        final Matrix m = mout.matrix;
        // Zoom is skipped when the two values are equal, which avoids needless matrix work.
        if (!TransformState.areEqual(from.zoom, to.zoom)) {
            float scale = lerp(from.zoom, to.zoom, at);
            mout.zoomTo(scale, fxPivot, fyPivot);
        }

        // We do rotation interpolation separately so we can do the shortest rotational distance.
        float fRotation = from.rotation;
        float tRotation = to.rotation;
        float degreesBetween = Math.abs(fRotation - tRotation);
        float rotation = Float.NaN;
        // For example, from 170 to -170 is 340 apart; remapping -170 to 190 turns that into a
        // 20-degree turn.
        if (degreesBetween <= 180f) {
            if (!TransformState.areEqual(fRotation, tRotation)) {
                rotation = lerp(fRotation, tRotation, at);
            }
        } else {
            if (fRotation < 0f) fRotation += 360f;
            if (tRotation < 0f) tRotation += 360f;
            if (!TransformState.areEqual(fRotation, tRotation)) {
                rotation = lerp(fRotation, tRotation, at);
            }
        }

        // Replace the current rotation with the interpolated one.
        if (!Float.isNaN(rotation)) {
            // The rotation is undone and then the target angle is applied in a single postRotate
            // around the source pivot.
            float extraRotation = -mout.rotation;
            TransformState.validate(rotation);
            TransformState.validate(fxPivot);
            TransformState.validate(fyPivot);
            m.postRotate(extraRotation + rotation, fxPivot, fyPivot);
            mout.updateFromMatrix(false, true);
        }

        // And we can finish up with a translation from the source pivot to the target pivot.
        float ddx = lerp(0f, txPivot - fxPivot, at);
        float ddy = lerp(0f, tyPivot - fyPivot, at);
        TransformState.validate(ddx);
        TransformState.validate(ddy);
        m.postTranslate(ddx, ddy);
        mout.updateFromMatrix(false, false);
    }

    public static void mapRectToRect(Matrix m, Rect r) {
        RectF tmpF = tmpRectF;
        tmpF.set(r);
        m.mapRect(tmpF);
        // Casting truncates toward zero, so fractional edges are dropped rather than rounded.
        r.set((int) tmpF.left, (int) tmpF.top, (int) tmpF.right, (int) tmpF.bottom);
    }

}
