package com.milalia.eptt.android.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Limits a user or group name to {@code maxBytes} encoded bytes, the way
 * {@link InputFilter.LengthFilter} limits characters: input that does not fit is cut to the part
 * that does. Modes are as in {@link NameCharacterFilter}: 0 ISO Latin-1, any other UTF-8.
 */
public final class NameByteLengthFilter implements InputFilter {

    public final int maxBytes;

    public final int mode;

    public NameByteLengthFilter(int maxBytes, int mode) {
        this.maxBytes = maxBytes;
        this.mode = mode;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Charset charset = mode == 0 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8;
        int kept = byteLength(dest.subSequence(0, dstart), charset)
                + byteLength(dest.subSequence(dend, dest.length()), charset);
        int room = maxBytes - kept;
        if (room <= 0) {
            return "";
        }
        // Whole code points are kept while they fit, so a surrogate pair is never split.
        int keep = start;
        int used = 0;
        while (keep < end) {
            int next = Character.isHighSurrogate(source.charAt(keep)) && keep + 1 < end ? keep + 2 : keep + 1;
            int size = byteLength(source.subSequence(keep, next), charset);
            if (used + size > room) {
                break;
            }
            used += size;
            keep = next;
        }
        if (keep == end) {
            return null;
        }
        return keep == start ? "" : source.subSequence(start, keep);
    }

    private static int byteLength(CharSequence text, Charset charset) {
        return text.toString().getBytes(charset).length;
    }
}
