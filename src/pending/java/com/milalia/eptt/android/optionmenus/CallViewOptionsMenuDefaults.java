package com.milalia.eptt.android.optionmenus;

import functions.BinaryFunction;

public abstract class CallViewOptionsMenuDefaults {

    public static final BinaryFunction factory;

    static {
        // The single shared factory that updateOptions casts to its concrete type; it must stay
        // this instance.
        factory = CallViewOptionsMenuKt$call_view_options_menu$1.INSTANCE;
    }
}
