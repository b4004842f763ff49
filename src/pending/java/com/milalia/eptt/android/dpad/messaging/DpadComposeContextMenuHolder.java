package com.milalia.eptt.android.dpad.messaging;

import functions.Callback;

/**
 * Holds the shared callback that supplies the compose screen's context-menu options.
 */
public abstract class DpadComposeContextMenuHolder {

    public static final Callback contextMenuOptions = DpadComposeContextMenuKt$dpad_compose_context_menu$1.INSTANCE;

}
