/*
 * Holds the shared call-menu factory, read once from CallViewOptionsMenuKt at class
 * initialisation.
 */
package com.milalia.eptt.android.optionmenus;

import kotlin.jvm.functions.Function2;

public abstract class CallViewOptionsMenuDefaults {

    public static final Function2 factory;

    static {
        factory = CallViewOptionsMenuKt.getCall_view_options_menu();
    }
}
