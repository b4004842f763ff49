/*
 * Blocks edits to user and group name fields that would insert a character which the Helpers check
 * for the chosen character set rejects.
 */
package com.milalia.eptt.android.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.milalia.eptt.core.common.Helpers;

/**
 * Character filter for user and group names.
 *
 * Modes are 0: ISO Latin-1, any other: UTF-8
 */
public final class NameCharacterFilter implements InputFilter {

    public final int mode;

    public NameCharacterFilter(final int mode) {
        this.mode = mode;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (mode) {
            case 0:
                for (int i = start; i < end; i++) {
                    if (!Helpers.isIsoLatin1CharacterValidUserOrGroupName(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            default:
                for (int i = start; i < end; i++) {
                    if (!Helpers.isUtf8CharacterValidUserOrGroupName(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
        }
    }
}
