package functional;

import app.contextmenu.ContextMenus;
import app.network.ConfigurationUseCase;
import app.util3.FunctionBase;

/**
 * Returns ContextMenus. The last argument is a boxed Boolean, so it can be null.
 */
public interface ListMenuBuilder extends FunctionBase {
    ContextMenus createFlow(ConfigurationUseCase p0, Object p1, Object p2, Boolean p3);
}
