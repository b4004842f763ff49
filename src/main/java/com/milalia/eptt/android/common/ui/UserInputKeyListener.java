/*
 * Limits typed input to the characters Internationalization.getValidUserInputCharacters returns,
 * while reporting a plain text input type so a normal text keyboard is used.
 */
package com.milalia.eptt.android.common.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.milalia.eptt.jcommon.Internationalization;

public final class UserInputKeyListener extends NumberKeyListener {

    @Override
    public char[] getAcceptedChars() {
        return Internationalization.getValidUserInputCharacters();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
