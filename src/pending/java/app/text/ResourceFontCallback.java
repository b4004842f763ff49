/*
 * Adapts results from the font-resource loader back to a TextAppearance. It stores the styled
 * typeface, marks the font resolved, then notifies the wrapped FontCallback.
 */
package app.text;

import compat.TypefaceReceiver;

import android.graphics.Typeface;

public final class ResourceFontCallback extends TypefaceReceiver {
    public final FontCallback fallbackCallback;
    public final TextAppearance textAppearance;

    public ResourceFontCallback(TextAppearance textAppearance, FontCallback callback) {
        this.textAppearance = textAppearance;
        this.fallbackCallback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Marked resolved even on failure, so later getFont calls return the existing fallback
        // font instead of retrying.
        textAppearance.fontResolved = true;
        fallbackCallback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        // Re-creates the loaded typeface with the appearance's textStyle so bold or italic
        // requests carry over.
        textAppearance.font = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        // Passes staged as false, whereas the synchronous path in fetchFont passes true.
        fallbackCallback.onFontRetrieved(textAppearance.font, false);
    }
}
