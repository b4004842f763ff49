/*
 * Draws a line along one edge of a CarouselLayoutManager's mask bounds, once per element of
 * segments. It branches on the layout manager's G0(). When that is true, it draws a vertical line
 * at x=0 from a mode-dependent top down to getBottomBound. Otherwise it draws a horizontal line at
 * y=0 from a mode-dependent left across to getRightBound. The stroke width comes from a dimension
 * resource on each draw, and the colour comes from a blend that resolves to magenta.
 */
package app.carousel.divider;

import B0.e0_2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDividerDecoration extends e0_2 {
    /**
     * Shared across draws. h overwrites its stroke width and colour every time, so the
     * constructor's values apply only until the first draw.
     */
    public final Paint paint = new Paint();
    /**
     * Wrapped as unmodifiable, so trying to add through this reference throws
     * UnsupportedOperationException.
     */
    public final List<Segment> segments = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDividerDecoration() {
        paint.setStrokeWidth(5);
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public void h(Canvas canvas, RecyclerView parent) {
        // Resolved from resources on every draw and replaces the width of 5 set in the
        // constructor.
        paint.setStrokeWidth(parent.getResources().getDimension(2131165441));
        for(Segment segment : segments) {
            // Blend magenta towards blue with a ratio of 0
            float inverseRatio = 1.0f - 0.0f;
            // With a ratio of 0, each channel is MAGENTA×1 + BLUE×0. For example, red = 255×1 +
            // 0×0 = 255 and green = 0, so the final colour equals MAGENTA.
            float alpha = Color.alpha(Color.MAGENTA) * inverseRatio + Color.alpha(Color.BLUE) * 0.0f;
            float red = Color.red(Color.MAGENTA) * inverseRatio + Color.red(Color.BLUE) * 0.0f;
            float green = Color.green(Color.MAGENTA) * inverseRatio + Color.green(Color.BLUE) * 0.0f;
            float blue = Color.blue(Color.MAGENTA) * inverseRatio + Color.blue(Color.BLUE) * 0.0f;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // Each cast assumes the parent uses a CarouselLayoutManager. Any other layout manager
            // throws ClassCastException.
            if(((CarouselLayoutManager)parent.getLayoutManager()).G0()) {
                CarouselMaskBounds bounds = ((CarouselLayoutManager)parent.getLayoutManager()).q;
                int top = 0;
                // Mode 0 keeps the line starting at 0; any other mode starts it at the layout
                // manager's I().
                switch (bounds.mode) {
                    case 0:
                        break;
                    default:
                        top = bounds.layoutManager.I();
                        break;
                }
                canvas.drawLine(
                    0,
                    top,
                    0,
                    ((CarouselLayoutManager)parent.getLayoutManager()).q.getBottomBound(),
                    paint
                );
            } else {
                CarouselMaskBounds bounds = ((CarouselLayoutManager)parent.getLayoutManager()).q;
                int left = 0;
                // Mirrors the vertical case with the mode test reversed: mode 0 starts the line at
                // G(), and other modes start at 0.
                switch (bounds.mode) {
                    case 0:
                        left = bounds.layoutManager.G();
                        break;
                    default:
                        break;
                }
                canvas.drawLine(
                    left,
                    0,
                    ((CarouselLayoutManager)parent.getLayoutManager()).q.getRightBound(),
                    0,
                    paint
                );
            }
        }
    }
}
