/*
 * Wraps another CornerSize, adds a fixed offset and never returns less than zero. The constructor
 * flattens nested offsets so each instance points at a non-offset base. That lets equals and
 * hashCode compare just the base and the summed offset.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
    public final CornerSize baseSize;
    public final float offset;

    public OffsetCornerSize(float offsetParam, CornerSize baseSizeParam) {
        // Nested offsets are folded onto the innermost base size
        while (baseSizeParam instanceof OffsetCornerSize) {
            offsetParam += ((OffsetCornerSize) baseSizeParam).offset;
            baseSizeParam = ((OffsetCornerSize) baseSizeParam).baseSize;
        }
        this.baseSize = baseSizeParam;
        this.offset = offsetParam;
    }

    @Override // app.shape.CornerSize
    public final float getCornerSize(RectF rectF) {
        // Example: base 4 with offset -6 gives max(0, -2) = 0, and with offset 2 gives 6.
        return Math.max(0.0f, this.baseSize.getCornerSize(rectF) + this.offset);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize other = (OffsetCornerSize) obj;
        CornerSize otherBaseSize = other.baseSize;
        // Because of flattening, offset 1 around offset 2 around b equals offset 3 around b.
        return this.baseSize.equals(otherBaseSize) && this.offset == other.offset;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.baseSize, Float.valueOf(this.offset)});
    }
}
