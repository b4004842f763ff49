package com.milalia.eptt.jcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InternationalizationTest {

    @Test
    public void userInputTakesLettersDigitsDotsAndLatin1Letters() {
        assertTrue(Internationalization.isStringValidUserInput("Zoë.Ångström9"));
        assertTrue(Internationalization.isStringValidUserInput(""));
        assertFalse(Internationalization.isStringValidUserInput("a-b"));
        assertFalse(Internationalization.isStringValidUserInput("a×b"));
        assertEquals("Zo_-x.1", Internationalization.getHomologatedStr("Zoë-x.1", "_"));
    }
}
