package com.milalia.eptt.core.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpersTest {

    @Test
    public void activationCodeIsSixToThirtyLettersDigitsOrDots() {
        assertTrue(Helpers.isStringValidActivationCode("Ab3.x9"));
        assertTrue(Helpers.isStringValidActivationCode("ABCDEFGHIJ0123456789abcdefghij"));
        assertFalse(Helpers.isStringValidActivationCode("Ab3.x"));
        assertFalse(Helpers.isStringValidActivationCode("ABCDEFGHIJ0123456789abcdefghijk"));
        assertFalse(Helpers.isStringValidActivationCode("Ab3-x9"));
        assertFalse(Helpers.isStringValidActivationCode("Ab3 x9"));
        assertFalse(Helpers.isStringValidActivationCode("Abcdé9"));
        assertFalse(Helpers.isStringValidActivationCode(null));
    }
}
