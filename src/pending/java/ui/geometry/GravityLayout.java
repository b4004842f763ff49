/*
 * Places a box inside a viewport-sized rectangle anchored at (0,0) with android.view.Gravity and
 * writes the result into the caller's Rect or Point. The methods share static scratch objects, so
 * each call overwrites them and calls must not overlap across threads.
 */
package ui.geometry;

import gestures.GravityParams;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

public abstract class GravityLayout {

    public static final Matrix matrixScratch = new Matrix();
    public static final RectF floatRectScratch = new RectF();
    public static final Rect rectScratch = new Rect();
    public static final Rect destRectScratch = new Rect();

    /**
     * Example: a 1000x800 viewport with a 200x100 movement area and CENTER gives outside
     * (400,350,600,450).
     */
    public static void applyGravity(GravityParams params, Rect outside) {
        rectScratch.set(0, 0, params.viewportWidth, params.viewportHeight);
        int width = params.hasMovementArea ? params.movementAreaWidth : params.viewportWidth;
        int height = params.hasMovementArea ? params.movementAreaHeight : params.viewportHeight;
        Gravity.apply(params.gravity, width, height, rectScratch, outside);
    }

    public static void gravityToPoint(GravityParams params, Point outPoint) {
        Rect dest = destRectScratch;
        applyGravity(params, dest);
        Rect r = rectScratch;
        // Placing a 0x0 box inside dest gives the gravity anchor, for example (500,400) for the
        // centred rect above. rectScratch can be reused because applyGravity has finished reading
        // it.
        Gravity.apply(params.gravity, 0, 0, dest, r);
        outPoint.set(r.left, r.top);
    }

    public static void applyGravityWithMatrix(Matrix matrix, GravityParams params, Rect outside) {
        RectF f = floatRectScratch;
        f.set(0, 0, params.imageWidth, params.imageHeight);
        matrix.mapRect(f);
        // The mapped size is rounded: a 100x50 image under a 2x scale becomes a 200x100 box.
        int actualW = Math.round(f.width());
        int actualH = Math.round(f.height());
        rectScratch.set(0, 0, params.viewportWidth, params.viewportHeight);
        Gravity.apply(params.gravity, actualW, actualH, rectScratch, outside);
    }

}
