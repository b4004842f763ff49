/*
 * Holds text layout options with defaults and builds an Android StaticLayout from them through
 * StaticLayout.Builder. build first normalizes the options: null text becomes empty, a negative
 * width becomes 0, and single-line text is ellipsized to the width. It also writes back to the
 * text, end and alignment fields, so a later build call sees those changed values.
 */
package ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilder {
    public final TextPaint paint;
    public final int width;
    public CharSequence text;
    public int end;
    public boolean rtl;
    public Layout.Alignment alignment;
    public int maxLines;
    public float lineSpacingAdd;
    public float lineSpacingMult;
    public int hyphenationFrequency;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;

    public StaticLayoutBuilder(CharSequence source, TextPaint paint, int width) {
        this.text = source;
        this.paint = paint;
        this.width = width;
        // end starts at the full source length. build lowers it to fit the text that is actually
        // laid out.
        this.end = source.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0;
        this.lineSpacingMult = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (text == null) {
            // A null text is laid out as an empty one.
            text = "";
        }

        final int w = Math.max(0, width);
        CharSequence t = text;
        if (maxLines == 1) {
            // With one line, the text is shortened to fit w pixels before layout, so its length
            // can fall below end.
            t = TextUtils.ellipsize(t, paint, w, ellipsize);
        }

        // For example, a 40-character source ellipsized to 12 characters turns end 40 into 12,
        // which keeps the range passed to obtain valid.
        end = Math.min(t.length(), end);

        if (rtl && maxLines == 1) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        StaticLayout.Builder b = StaticLayout.Builder.obtain(t, 0, end, paint, w);

        b.setAlignment(alignment);
        b.setIncludePad(includePad);
        b.setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        if (ellipsize != null) {
            b.setEllipsize(ellipsize);
        }
        b.setMaxLines(maxLines);
        // Line spacing is set only when it differs from the defaults of 0 added and 1.0
        // multiplier.
        if (lineSpacingAdd != 0 || lineSpacingMult != 1) {
            b.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        }
        // Hyphenation frequency is applied only when more than one line is allowed.
        if (maxLines > 1) {
            b.setHyphenationFrequency(hyphenationFrequency);
        }
        return b.build();
    }
}
