/*
 * Prepares paints plus three graded colours derived from one base colour. The constructor uses
 * black, and setShadowColor can recompute the colours later.
 */
package app.ui.shadow;

import app.color.ColorUtil;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Paints and gradient colours used for drawing shadows.
 */
public final class ShadowRenderer {

    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint edgePaint;
    public final Paint cornerPaint;

    public static final int[] edgeShadowColors = new int[3];
    public static final float[] edgeShadowPositions = new float[] {0f, 0.5f, 1f};
    public static final int[] cornerShadowColors = new int[4];
    public static final float[] cornerShadowPositions = new float[] {0f, 0f, 0.5f, 1f};

    public int startColor;
    public int middleColor;
    public int endColor;

    public ShadowRenderer() {
        // Runs before edgePaint exists, which works because it only touches shadowPaint, and the
        // field initialiser has already created that.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        // Create both our paints
        edgePaint = new Paint(Paint.DITHER_FLAG);
        edgePaint.setStyle(Paint.Style.FILL);

        // Copy of edgePaint, so the corner paint starts with the same dither flag and fill style.
        cornerPaint = new Paint(edgePaint);
    }

    public final void setShadowColor(int color) {

        // Select our colors
        startColor = ColorUtil.withAlpha(color, 68);
        middleColor = ColorUtil.withAlpha(color, 20);
        endColor = ColorUtil.withAlpha(color, 0);

        // Only the start colour reaches a paint; the middle and end colours stay in fields.
        shadowPaint.setColor(startColor);
    }
}
