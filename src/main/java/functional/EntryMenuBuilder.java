/*
 * A function type that builds a ContextMenus from seven untyped arguments.
 */
package functional;

import app.contextmenu.ContextMenus;
import kotlin.Function;

public interface EntryMenuBuilder extends Function {
    ContextMenus invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
