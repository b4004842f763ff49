/*
 * On each updateOutline call, decides whether the view can be clipped by its outline or must be
 * redrawn instead, and records an inset taken from the shape's corner sizes. updateOutline sets
 * clipApplied and shadowInset, and isClipEnabled reads clipApplied, so isClipEnabled gives a
 * current answer only after updateOutline has run.
 */
package app.shape;

import android.graphics.RectF;
import android.view.View;

import chip.OutlineProvider;

public final class ClippedOutlineHelper extends OutlineHelper {
    public boolean clipApplied;
    public float shadowInset;

    public ClippedOutlineHelper(View view) {
        this.clipApplied = false;
        this.shadowInset = 0.0f;
        // Registers an OutlineProvider built from the value 1 and this helper as the view's
        // outline provider.
        attachOutlineProvider(view);
    }

    private void attachOutlineProvider(View view) {
        view.setOutlineProvider(new OutlineProvider(1, this));
    }

    @Override // app.shape.OutlineHelper
    public final void updateOutline(View view) {
        boolean clipped;
        RectF bounds;
        // The default inset is the top-right corner size, or 0 when there is no shape or no
        // bounds.
        if (this.shapeAppearance == null || (bounds = this.maskBounds) == null) {
            this.shadowInset = 0.0f;
        } else {
            this.shadowInset = this.shapeAppearance.topRightSize.getSize(bounds);
        }
        // A shape that is a round rect over the bounds is clipped directly; otherwise only shapes
        // whose four corners are all StraightEdgeTreatment, with two adjacent zero-size corners
        // and the other two equal, can be made clippable.
        if (this.maskBounds.isEmpty() || this.shapeAppearance == null || !this.shapeAppearance.isRoundRect(this.maskBounds)) {
            clipped = false;
            if (!this.maskBounds.isEmpty() && this.shapeAppearance != null && this.adjustZeroCornerBounds && !this.shapeAppearance.isRoundRect(this.maskBounds) && (this.shapeAppearance.topLeftCorner instanceof StraightEdgeTreatment) && (this.shapeAppearance.topRightCorner instanceof StraightEdgeTreatment) && (this.shapeAppearance.bottomLeftCorner instanceof StraightEdgeTreatment) && (this.shapeAppearance.bottomRightCorner instanceof StraightEdgeTreatment)) {
                RectF sizeBounds = this.maskBounds;
                float topLeft = this.shapeAppearance.topLeftSize.getSize(sizeBounds);
                float topRight = this.shapeAppearance.topRightSize.getSize(this.maskBounds);
                float bottomLeft = this.shapeAppearance.bottomLeftSize.getSize(this.maskBounds);
                float bottomRight = this.shapeAppearance.bottomRightSize.getSize(this.maskBounds);
                // Each branch pushes the side whose two corners are zero outward by the other
                // corners' size and uses that size as the inset; for example, bounds 0..100 with
                // right corners 8 and left corners 0 become -8..100 with inset 8. The maskBounds
                // rect itself is changed.
                if (topLeft == 0.0f && bottomLeft == 0.0f && topRight == bottomRight) {
                    RectF adjusted = this.maskBounds;
                    adjusted.set(adjusted.left - topRight, adjusted.top, adjusted.right, adjusted.bottom);
                    this.shadowInset = topRight;
                    clipped = true;
                } else if (topLeft == 0.0f && topRight == 0.0f && bottomLeft == bottomRight) {
                    RectF adjusted = this.maskBounds;
                    adjusted.set(adjusted.left, adjusted.top - bottomLeft, adjusted.right, adjusted.bottom);
                    this.shadowInset = bottomLeft;
                    clipped = true;
                } else if (topRight == 0.0f && bottomRight == 0.0f && topLeft == bottomLeft) {
                    RectF adjusted = this.maskBounds;
                    adjusted.set(adjusted.left, adjusted.top, adjusted.right + topLeft, adjusted.bottom);
                    this.shadowInset = topLeft;
                    clipped = true;
                } else if (bottomLeft == 0.0f && bottomRight == 0.0f && topLeft == topRight) {
                    RectF adjusted = this.maskBounds;
                    adjusted.set(adjusted.left, adjusted.top, adjusted.right, adjusted.bottom + topLeft);
                    this.shadowInset = topLeft;
                    clipped = true;
                }
            }
        } else {
            clipped = true;
        }
        this.clipApplied = clipped;
        // isClipEnabled is true when no clipping was applied or compat clipping is forced; outline
        // clipping is then turned off and the whole view is redrawn, otherwise only the outline is
        // refreshed.
        view.setClipToOutline(!isClipEnabled());
        if (isClipEnabled()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override // app.shape.OutlineHelper
    public final boolean isClipEnabled() {
        if (this.clipApplied) {
            return this.forceCompatClipping;
        }
        return true;
    }
}
