/*
 * Makes a TextView measure as a square. onMeasure lets the superclass measure first, then grows
 * the shorter side to match the longer one and records the added amount in extraWidth or
 * extraHeight. draw then shifts the canvas by half of that amount so the text sits centered in the
 * square.
 */
package app.map.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.annotation.NonNull;

// Measures itself as a square and centers the text inside that square.
public final class RotatedTextView extends TextView {
    public int extraWidth = 0;
    public int extraHeight = 0;

    public RotatedTextView(final Context context) {
        super(context);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();

        final int edge = Math.max(measuredWidth, measuredHeight);

        // Example: a measured size of 100 by 40 gives an edge of 100 and an extraHeight of 60, so
        // draw shifts down by 30. Equal sides take the else branch and both extras become 0.
        if (measuredWidth > measuredHeight) {
            extraHeight = measuredWidth - measuredHeight;
            extraWidth = 0;
        } else {
            extraHeight = 0;
            extraWidth = measuredHeight - measuredWidth;
        }

        setMeasuredDimension(edge, edge);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Integer division drops an odd remainder, so with an odd extra the text sits one pixel
        // closer to the top or left.
        canvas.translate(extraWidth / 2, extraHeight / 2);
        super.draw(canvas);
    }
}
