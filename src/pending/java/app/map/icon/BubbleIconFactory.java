/*
 * Renders a bubble-shaped map marker into a Bitmap. It inflates a layout, gives the root container
 * a white BubbleDrawable as its background, and draws the laid-out view off screen. The
 * constructor installs the background, so the container takes on the drawable's padding before any
 * bitmap is made. makeBitmap measures the container with no size limit, so each bitmap matches the
 * content's natural size.
 */
package app.map.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.maps.android.ui.RotationLayout;
import com.milalia.eptt.android.R;

public final class BubbleIconFactory {
    public final Context context;
    public final ViewGroup container;
    public final RotationLayout rotationLayout;
    @Nullable
    public TextView textView;

    /**
     * Creates a factory that renders the bubble layout into bitmaps.
     *
     * @param context The context used to inflate the bubble layout.
     */
    public BubbleIconFactory(final Context context) {
        this.context = context;
        final BubbleDrawable backgroundDrawable = new BubbleDrawable(context);

        container = (ViewGroup) LayoutInflater.from(context).inflate(2131492906, null);

        // The inflated root's first child is cast to RotationLayout; a layout with a different
        // first child throws ClassCastException here.
        rotationLayout = (RotationLayout) container.getChildAt(0);
        // textView is null when the layout has no view with this id, which is why the text
        // appearance below is guarded.
        textView = rotationLayout.findViewById(R.id.text);

        backgroundDrawable.tintColor = Color.WHITE;
        setBackground(backgroundDrawable);

        if (textView != null) {
            textView.setTextAppearance(context, 2131952798);
        }
    }

    // ----------------------------------------------------------------------
    // Creating icons
    // ----------------------------------------------------------------------

    /**
     * Measures and lays out the bubble, then draws it into a new bitmap.
     */
    public Bitmap makeBitmap() {
        // An UNSPECIFIED spec of size 0 lets the container take whatever size its content asks for
        // in both directions.
        final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        container.measure(measureSpec, measureSpec);

        final int measuredWidth = container.getMeasuredWidth();
        final int measuredHeight = container.getMeasuredHeight();

        // layout() must follow measure() so the children have positions before drawing. The bitmap
        // then uses the measured size, so 120 by 60 gives a 120 by 60 ARGB_8888 bitmap. A zero
        // width or height makes createBitmap throw IllegalArgumentException.
        container.layout(0, 0, measuredWidth, measuredHeight);
        final Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        r.eraseColor(Color.TRANSPARENT);
        final Canvas canvas = new Canvas(r);
        container.draw(canvas);
        return r;
    }

    // ----------------------------------------------------------------------
    // Setting icon properties
    // ----------------------------------------------------------------------

    /**
     * Sets the background and applies its padding to the container.
     */
    public void setBackground(@Nullable final Drawable d) {
        container.setBackgroundDrawable(d);
        if (d != null) {
            final Rect newPadding = new Rect();
            d.getPadding(newPadding);
            // getPadding's boolean result is ignored and only the filled rect is used; with
            // BubbleDrawable that rect is the background layer's padding.
            container.setPadding(newPadding.left, newPadding.top, newPadding.right, newPadding.bottom);
        } else {
            // Padding is reset so none is left over from an earlier background.
            container.setPadding(0, 0, 0, 0);
        }
    }

}
