/*
 * Wraps plain text in a SpannableString; each styling call then adds one span over the whole text
 * and returns that same object, so calls nest, for example styleLabel(f, emphasize(f,
 * toSpannable(f, s))). Colours are read from the fragment's context, so the fragment must be
 * attached or requireContext throws.
 */
package settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Styles the label and value spans of a detail dialog's text: labels bold in the theme's secondary
 * text colour, values in its primary text colour, links and highlights in a given colour.
 */
public final class InjectionHelper {
    private InjectionHelper() {
    }

    public static SpannableString toSpannable(Fragment fragment, String text) {
        return new SpannableString(text);
    }

    public static SpannableString emphasize(Fragment fragment, SpannableString text) {
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString styleLabel(Fragment fragment, SpannableString text) {
        return withColor(text, themeColor(fragment.requireContext(), android.R.attr.textColorSecondary));
    }

    public static SpannableString styleValue(Fragment fragment, SpannableString text) {
        return withColor(text, themeColor(fragment.requireContext(), android.R.attr.textColorPrimary));
    }

    public static SpannableString colorize(int colorRes, SpannableString text, Fragment fragment) {
        return withColor(text, ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    private static SpannableString withColor(SpannableString text, int color) {
        // The span runs from 0 to the current length, exclusive at both ends, so text inserted
        // later at either end stays uncoloured; empty text gets an empty span.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Resolves one theme attribute to a colour, falling back to opaque black 0xFF000000 when the
     * theme gives none.
     */
    private static int themeColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0xFF000000);
        } finally {
            // Recycling in finally returns the TypedArray even when getColor throws.
            values.recycle();
        }
    }
}
