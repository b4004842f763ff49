/*
 * A function type whose createFlow builds a ContextMenus from a ConfigurationUseCase, two untyped
 * values and a Boolean.
 */
package functional;

import app.contextmenu.ContextMenus;
import app.network.ConfigurationUseCase;
import kotlin.Function;

public interface ListMenuBuilder extends Function {
    ContextMenus createFlow(ConfigurationUseCase p0, Object p1, Object p2, Boolean p3);
}
