/*
 * Radio button that applies an optional button tint from its styled attributes and can switch to a
 * tint derived from theme colors. The constructor wraps the context with a theme overlay, applies
 * the attribute at index 0 as the button tint if it is present, and reads the flag at index 1.
 * When attached to a window with the flag set and no tint present, it builds a four-state
 * ColorStateList from three theme colors, caches it, and applies it.
 * setUseMaterialThemeColors(false) removes the tint altogether.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.instance.ReflectionAccess;

import compat.ButtonTintCompat;

import res.styleable.StyleableAttrs;

import styling.StyledAttributes;

import theme.ThemeOverlayWrapper;

import util.CallUtils;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * The row order must match the colors indices in getMaterialThemeColorsTintList; a negative
     * attribute means that state must be absent.
     */
    public static final int[][] TINT_STATES = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public boolean useMaterialThemeColors;
    public ColorStateList materialTintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The context is wrapped before super runs, so getContext() below returns the overlaid
        // context, and the same default style attribute is passed to both.
        super(ThemeOverlayWrapper.wrap(context, attrs, 2130969641, 2131952712), attrs, 2130969641);
        Context context2 = getContext();
        TypedArray a = StyledAttributes.obtain(context2, attrs, StyleableAttrs.ATTRS_ICON, 2130969641, 2131952712);
        if (a.hasValue(0)) {
            ButtonTintCompat.setTint(this, CallUtils.getColorStateList(context2, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        // The TypedArray is recycled only after both values have been read.
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint that is already set, for example from the attribute at index 0, takes priority
        // over the theme colors.
        if (useMaterialThemeColors && ButtonTintCompat.getTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached; later theme changes do not rebuild it.
        if (materialTintList == null) {
            int[][] states = TINT_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = ReflectionAccess.getThemeColor(this, 2130968843);
            int colorOnSurface = ReflectionAccess.getThemeColor(this, 2130968862);
            int colorSurface = ReflectionAccess.getThemeColor(this, 2130968885);
            // Each color is a theme color layered over colorSurface: full strength when enabled
            // and checked, 0.54 when enabled and unchecked, and 0.38 for both disabled states.
            colors[0] = ReflectionAccess.layerColor(colorSurface, 1f, colorControlActivated);
            colors[1] = ReflectionAccess.layerColor(colorSurface, 0.54f, colorOnSurface);
            colors[2] = ReflectionAccess.layerColor(colorSurface, 0.38f, colorOnSurface);
            colors[3] = ReflectionAccess.layerColor(colorSurface, 0.38f, colorOnSurface);
            materialTintList = new ColorStateList(states, colors);
        }
        return materialTintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTintCompat.setTint(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false removes any tint, including one that came from the XML attribute.
            ButtonTintCompat.setTint(this, null);
        }
    }
}
