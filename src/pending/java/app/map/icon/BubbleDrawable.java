/*
 * Drawable built from two resource drawables. draw paints the background, recolors the canvas with
 * tintColor using SRC_IN, then paints the overlay on top. Bounds set on it are forwarded to both
 * layers, and its padding comes from the background alone. Alpha and color filters are not
 * supported and throw.
 */
package app.map.icon;

import ui.resources.ColorResourceRefs;
import ui.resources.DrawableRefs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class BubbleDrawable extends Drawable {
    public final Drawable background;
    public final Drawable overlay;
    public int tintColor = Color.WHITE;

    public BubbleDrawable(final Context context) {
        final Object lock = ColorResourceRefs.LOCK;
        background = DrawableRefs.getDrawable(context, 2131230886);
        overlay = DrawableRefs.getDrawable(context, 2131230887);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        background.draw(canvas);
        // SRC_IN keeps each pixel's existing alpha and replaces its color with tintColor, so the
        // background's shape takes the tint. drawColor covers the whole clip area, not only the
        // bounds, so anything already on the canvas is recolored too.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        overlay.draw(canvas);
    }

    @Override
    public void setAlpha(final int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        // Both setBounds overloads forward to the layers without calling super, so this drawable's
        // own getBounds() is not updated by them.
        background.setBounds(left, top, right, bottom);
        overlay.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(@NonNull final Rect bounds) {
        background.setBounds(bounds);
        overlay.setBounds(bounds);
    }

    @Override
    public boolean getPadding(@NonNull final Rect padding) {
        // Reports the background layer's padding; BubbleIconFactory.setBackground copies it onto
        // its container.
        return background.getPadding(padding);
    }
}
