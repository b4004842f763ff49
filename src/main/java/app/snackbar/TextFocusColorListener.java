/*
 * Focus listener that recolors one TextView as focus moves. A focused view takes the fixed
 * text_focused color, and an unfocused view takes the color resource given at construction. Mode 0
 * changes only the color. Any other mode also sets the underline paint flag on focus and clears it
 * when focus is lost. Colors are resolved through ContextCompat, from the text view's own context,
 * on every focus change.
 */
package app.snackbar;

import app.text.Checks;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.milalia.eptt.android.R;

/**
 * Focus listener that changes a {@link TextView}'s text color when its focus
 * changes. In mode 0 only the color changes; in any other mode the text is
 * also underlined while focused.
 */
public final class TextFocusColorListener implements View.OnFocusChangeListener {

    public final TextView textView;

    /**
     * Always the text_focused resource id, since the constructor has no parameter for it.
     */
    public final int focusedColor;

    /**
     * A color resource id, not an ARGB value, because it goes through ContextCompat.getColor.
     */
    public final int unfocusedColor;

    public TextFocusColorListener(TextView textView, int unfocusedColor, int mode) {
        this.mode = mode;
        this.textView = textView;
        this.focusedColor = R.color.text_focused;
        this.unfocusedColor = unfocusedColor;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int unfocused = this.unfocusedColor;
        int focused = this.focusedColor;
        TextView text = textView;

        switch (mode) {
            case 0:
                Checks.checkNotNullParameter("$this_setTextViewColorBasedOnFocus", text);
                if (hasFocus) {
                    text.setTextColor(ContextCompat.getColor(text.getContext(), focused));
                } else {
                    text.setTextColor(ContextCompat.getColor(text.getContext(), unfocused));
                }
                break;

            default:
                Checks.checkNotNullParameter("$this_underLineTextViewBasedOnFocus", text);

                if (hasFocus) {
                    // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, and OR-ing it in keeps every other
                    // paint flag.
                    text.setPaintFlags(text.getPaintFlags() | 8);
                    text.setTextColor(ContextCompat.getColor(text.getContext(), focused));
                } else {
                    // -9 is the bitwise complement of 8, so this clears only the underline bit.
                    // For example, flags 0x18 become 0x10.
                    text.setPaintFlags(text.getPaintFlags() & -9);
                    text.setTextColor(ContextCompat.getColor(text.getContext(), unfocused));
                }
                break;

        }
    }

    /**
     * 0 selects color only, and any other value adds the underline.
     */
    public final int mode;
}
