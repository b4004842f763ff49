/*
 * Resets the CornerCurve with length size×fraction and angles 180 and 90, then draws a line to
 * (size×fraction, 0), since sin 90° is 1 and sin 0° is 0. For example, size 8 and fraction 0.5
 * give 4 and lineTo(4, 0).
 */
package app.shape;

public final class ArcEdgeTreatment extends com.bumptech.glide.d_2 {
    @Override // com.bumptech.glide.d_2
    public final void k(float fraction, float size, CornerCurve path) {
        float scaledSize = size * fraction;
        path.reset(scaledSize, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double sizeValue = size;
        double fractionValue = fraction;
        double x = (float) (sin * sizeValue * fractionValue);
        double sinZero = Math.sin(Math.toRadians(0.0f));
        path.lineTo((float) x, (float) (sinZero * sizeValue * fractionValue));
    }
}
