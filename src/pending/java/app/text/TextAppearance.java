/*
 * Reads a text-appearance style resource into fields, resolves a Typeface for it, and applies
 * font, color, shadow, size and letter spacing to a TextPaint. The call chain runs
 * applyTextAppearance, then applyFont, then either getFont for a cached font or ensureTypeface
 * plus fetchFont, which loads asynchronously and re-applies through PaintFontCallback. font and
 * fontResolved are shared state: once fontResolved is true, getFont only returns the stored font.
 * ResourceFontCallback also sets both fields when a load finishes.
 */
package app.text;

import util.CallUtils;

import compat.FontResourceLoader;
import compat.TypefaceReceiver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import res.styleable.StyleableAttrs;

public final class TextAppearance {
    public final int textStyle;
    public final int fontStyle;
    public final String fontFamily;
    public float textSize;
    public final int fontId;
    public boolean fontResolved = false;
    public Typeface font;

    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int resId) {
        // Indexes below are positions in StyleableAttrs.TEXT_APPEARANCE, and the array must be
        // recycled before the second lookup.
        TypedArray a = context.obtainStyledAttributes(resId, StyleableAttrs.TEXT_APPEARANCE);

        // getDimension returns pixels, or 0 when the attribute is absent.
        textSize = a.getDimension(0, 0.0f);

        textColor = CallUtils.getColorStateList(context, a, 3);

        // Read but not kept
        CallUtils.getColorStateList(context, a, 4);
        CallUtils.getColorStateList(context, a, 5);

        textStyle = a.getInt(2, Typeface.NORMAL);
        // The default of 1 makes ensureTypeface fall back to SANS_SERIF when no family resolves.
        fontStyle = a.getInt(1, 1);

        // The attribute at index 12 takes precedence over index 10 when present; the resource id
        // and the family string are both read from the chosen index.
        int attr = 10;

        if (a.hasValue(12)) {
            attr = 12;
        }
        fontId = a.getResourceId(attr, 0);
        fontFamily = a.getString(attr);

        // Read but not kept
        a.getBoolean(14, false);

        shadowColor = CallUtils.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0.0f);
        shadowDy = a.getFloat(8, 0.0f);
        shadowRadius = a.getFloat(9, 0.0f);

        a.recycle();

        a = context.obtainStyledAttributes(resId, StyleableAttrs.TEXT_APPEARANCE_SPACING);

        // hasLetterSpacing tells an absent value apart from an explicit 0, so applyFontToPaint
        // leaves the paint's spacing alone when none is set.
        hasLetterSpacing = a.hasValue(0);
        letterSpacing = a.getFloat(0, 0.0f);

        a.recycle();
    }

    /**
     * Fills font only if it is still null: first from the family name, then from a generic family
     * chosen by fontStyle, always restyled with textStyle. For example, fontStyle 3 with a BOLD
     * textStyle gives MONOSPACE in bold.
     */
    public final void ensureTypeface() {
        if (font == null && fontFamily != null) {
            font = Typeface.create(fontFamily, textStyle);
        }
        if (font == null) {
            switch (fontStyle) {
                case 1:
                    font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    font = Typeface.SERIF;
                    break;
                case 3:
                    font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }

            font = Typeface.create(font, textStyle);
        }
    }

    /**
     * Returns the stored font once resolved. Otherwise it tries a blocking load of fontId,
     * restyles the result, and falls back through ensureTypeface. It always sets fontResolved, so
     * a failed load is never retried by later calls.
     */
    public final Typeface getFont(Context context) {
        if (fontResolved) {
            return font;
        }

        // Restricted contexts skip resource loading and go straight to the fallback.
        if (!context.isRestricted()) {
            try {
                font = FontResourceLoader.loadFont(context, fontId);
                if (font != null) {
                    font = Typeface.create(font, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Fall back to the default typeface below
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }

        ensureTypeface();
        fontResolved = true;

        return font;
    }

    public final void fetchFont(Context context, FontCallback callback) {
        if (isFontCached(context)) {
            getFont(context);
        } else {
            // Resolve the fallback typeface synchronously
            ensureTypeface();
        }
        // A zero fontId means there is no font resource to wait for, so the font already set above
        // is final.
        if (fontId == 0) {
            fontResolved = true;
        }

        if (fontResolved) {
            callback.onFontRetrieved(font, true);
            return;
        }

        try {
            TypefaceReceiver resourceCallback = new ResourceFontCallback(this, callback);
            if (context.isRestricted()) {
                // In a restricted context, failure code -4 is posted through the receiver instead
                // of attempting a load.
                resourceCallback.postFailure(-4);
            } else {
                FontResourceLoader.requestFont(context, fontId, new TypedValue(), Typeface.NORMAL,
                        resourceCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Each exception marks the font resolved so no further load is attempted; code 1 is
            // reported for a missing resource and -3 for any other error.
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean isFontCached(Context context) {
        Typeface possibleFont = null;
        if (fontId != 0 && !context.isRestricted()) {
            // Passes a null callback and true as the last flag; a non-null result is taken to mean
            // the font is available now.
            possibleFont = FontResourceLoader.requestFont(context, fontId, new TypedValue(),
                    Typeface.NORMAL, null, false, true);
        }
        return possibleFont != null;
    }

    public final void applyTextAppearance(Context context, TextPaint paint,
                                     FontCallback callback) {
        applyFont(context, paint, callback);

        int color = Color.BLACK;
        if (textColor != null) {
            // Picks the color for the paint's drawable state, using the list's default when no
            // state matches; black is used when there is no list.
            color = textColor.getColorForState(paint.drawableState, textColor.getDefaultColor());
        }
        paint.setColor(color);

        // Transparent by default, so setShadowLayer still runs and draws no visible shadow when no
        // shadow color is set.
        color = Color.TRANSPARENT;
        if (shadowColor != null) {
            color = shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor());
        }
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, color);
    }

    public final void applyFont(Context context, TextPaint paint,
                           FontCallback callback) {
        if (isFontCached(context)) {
            // Resolve the font so that we can readily apply it to the paint
            Typeface cachedFont = getFont(context);
            applyFontToPaint(context, paint, cachedFont);
        } else {
            // Resolve the fallback typeface synchronously
            ensureTypeface();
            applyFontToPaint(context, paint, font);

            // Asynchronously load the font to update the paint as needed
            fetchFont(context, new PaintFontCallback(this, context, paint, callback));
        }
    }

    public final void applyFontToPaint(Context context, TextPaint paint,
                                       Typeface font) {
        // A typeface resolved against the current configuration replaces the given one when it is
        // non-null.
        Typeface newFont = FontCallback.resolveTypeface(context.getResources().getConfiguration(),
                font);
        if (newFont != null) {
            font = newFont;
        }
        paint.setTypeface(font);
        // Styles the typeface lacks are faked on the paint. For example, textStyle BOLD_ITALIC (3)
        // with a BOLD font (1) gives 2, so only the -0.25 italic skew is applied.
        int fakeStyle = textStyle & ~font.getStyle();
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX(((fakeStyle & Typeface.ITALIC) != 0) ? -0.25f : 0.0f);
        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
