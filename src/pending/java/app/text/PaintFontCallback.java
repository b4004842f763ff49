/*
 * Decorator that applies a retrieved font to a TextPaint through the TextAppearance and then
 * forwards the result to the wrapped callback. Failures pass straight through.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends FontCallback {

    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final FontCallback callback;

    public PaintFontCallback(TextAppearance textAppearance, Context context,
                             TextPaint paint, FontCallback callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The paint is left untouched, so it keeps whatever fallback typeface was already applied.
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface font, boolean staged) {
        // The paint is updated first, so the wrapped callback already sees the new typeface.
        textAppearance.applyFontToPaint(context, paint, font);
        callback.onFontRetrieved(font, staged);
    }
}
