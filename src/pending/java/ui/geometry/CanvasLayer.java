/*
 * The constructor ignores the root view, and bounds stays an all-zero RectF unless a caller
 * changes it.
 */
package ui.geometry;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.map.control.CanvasDrawable;

/**
 * Canvas layer that currently draws nothing.
 */
public final class CanvasLayer implements CanvasDrawable {

    public final RectF bounds = new RectF();

    public CanvasLayer(View root) {
    }

    public final void draw(Canvas canvas) {
    }

}
