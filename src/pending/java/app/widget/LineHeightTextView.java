/*
 * TextView that applies a line height read from XML when the theme flag checked through
 * PermissionUtil.isThemeFlagEnabled is on, with true as the default. The constructor first reads
 * the view's own attributes and reads the referenced text appearance only if no value was found.
 * setTextAppearance repeats the appearance lookup for the new style. Each lookup tries attribute
 * indices 1 and then 2 through CallUtils.readLineHeight and stops at the first non-negative
 * result.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import util.CallUtils;
import app.permission.PermissionUtil;
import app.theme.TextAttributes;
import res.styleable.StyleableAttrs;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The context is wrapped by TextAttributes before super runs, and textViewStyle is the
        // default style attribute for both.
        super(TextAttributes.wrapContext(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        // appearanceIndex is the loop counter for the text-appearance pass further down.
        int appearanceIndex = 0;
        Context viewContext = getContext();
        if (PermissionUtil.isThemeFlagEnabled(viewContext, 2130969847, true)) {
            Resources.Theme theme = viewContext.getTheme();
            int[] attrs = StyleableAttrs.ATTRS_MENU;
            TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, attrs, android.R.attr.textViewStyle, 0);
            int[] data = {1, 2};
            int index = 0;
            int lineHeight = -1;
            // Tries index 1, then index 2; -1 is the not-found default, and any result of 0 or
            // more ends the loop.
            while (index < 2 && lineHeight < 0) {
                lineHeight = CallUtils.readLineHeight(viewContext, typedArray, data[index], -1);
                index++;
            }
            // Each TypedArray is recycled right after reading so the pooled array can be reused.
            typedArray.recycle();
            // Only fall back to the text appearance when the view attributes set no line height
            if (lineHeight == -1) {
                TypedArray appearanceArray = theme.obtainStyledAttributes(attributeSet, attrs, android.R.attr.textViewStyle, 0);
                // Index 0 of the same attribute set gives the text appearance resource; -1 means
                // none is set.
                int textAppearance = appearanceArray.getResourceId(0, -1);
                appearanceArray.recycle();
                if (textAppearance != -1) {
                    // The appearance style is read with ATTRS_GROUP, not the view's ATTRS_MENU
                    // set.
                    TypedArray typedArray2 = theme.obtainStyledAttributes(textAppearance, StyleableAttrs.ATTRS_GROUP);
                    Context context2 = getContext();
                    int[] data2 = {1, 2};
                    int lineHeight2 = -1;
                    while (appearanceIndex < 2 && lineHeight2 < 0) {
                        lineHeight2 = CallUtils.readLineHeight(context2, typedArray2, data2[appearanceIndex], -1);
                        appearanceIndex++;
                    }
                    typedArray2.recycle();
                    // The line height is applied only when one of the two indices gave a
                    // non-negative value.
                    if (lineHeight2 >= 0) {
                        setLineHeight(lineHeight2);
                    }
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // This uses the same flag gate as the constructor; with the flag off, only the base text
        // appearance applies.
        if (PermissionUtil.isThemeFlagEnabled(context, 2130969847, true)) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(resId, StyleableAttrs.ATTRS_GROUP);
            Context viewContext = getContext();
            int[] data = {1, 2};
            int index = 0;
            int lineHeight = -1;
            while (index < 2 && lineHeight < 0) {
                lineHeight = CallUtils.readLineHeight(viewContext, typedArray, data[index], -1);
                index++;
            }
            typedArray.recycle();
            // A negative result means neither index had a value, so the current line height is
            // kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
