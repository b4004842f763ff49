/*
 * Exposes the compose screen's context-menu factory as a static function, captured once when the
 * class is initialized.
 */
package com.milalia.eptt.android.dpad.messaging;

import app.contextmenu.ContextMenus;
import kotlin.jvm.functions.Function0;

public abstract class DpadComposeContextMenuHolder {

    public static final Function0<ContextMenus> contextMenuOptions = DpadComposeContextMenuKt.getDpad_compose_context_menu();

}
