/*
 * Keeps a text paint and cached text width and ascent for a target held by weak reference, and
 * flags when the cache is stale. updateTextAppearance applies a new appearance's font and
 * attributes to the paint, sets textDirty and notifies the target. measureText refreshes the cache
 * and clears the flag, so callers should call it when textDirty is set before they read the
 * metrics.
 */
package ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import chip.TextFontCallback;
import common.TextAppearanceSpec;

import java.lang.ref.WeakReference;

public final class TextDrawableState {
    public final TextPaint paint;
    public final TextFontCallback callback = new TextFontCallback(1, this);
    /**
     * Held weakly so that this state does not keep the target alive. Every use checks get() for
     * null.
     */
    public WeakReference<StatefulTarget> callbackRef = new WeakReference<>(null);
    public TextAppearanceSpec textAppearance;
    public float textWidth;
    public float textAscent;
    public boolean textDirty = true;

    public TextDrawableState(StatefulTarget callback) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.callbackRef = new WeakReference<>(callback);
    }

    public final void measureText(String text) {
        // Null text gives a width and ascent of 0, and the cache still counts as fresh.
        textWidth = (text == null) ? 0 : paint.measureText(text, 0, text.length());
        textAscent = (text == null) ? 0 : Math.abs(paint.getFontMetrics().ascent);
        textDirty = false;
    }

    public final void updateTextAppearance(TextAppearanceSpec textAppearance, Context context) {
        // The check compares references, so passing the same instance again does nothing, not even
        // notify the target.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.applyFont(context, paint, this.callback);
                StatefulTarget callback = callbackRef.get();
                if (callback != null) {
                    // The target's state is copied to the paint before applyTextAppearance, so it
                    // is in place when the appearance is applied.
                    paint.drawableState = callback.getState();
                }
                textAppearance.applyTextAppearance(context, paint, this.callback);
                textDirty = true;
            }
            // The target is notified even when the appearance is set to null.
            StatefulTarget callback = callbackRef.get();
            if (callback != null) {
                callback.notifyChanged();
                callback.onStateChange(callback.getState());
            }
        }
    }
}
