package app.wrapper;

import androidx.appcompat.widget.ActionMenuView;
import flow.FlowSource;
import menu.MenuCallback;
import menu.MenuCloseListener;
import androidx.appcompat.widget.B1_2;
import androidx.appcompat.widget.G1;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.V0_2;
import actionbar.ToolbarMenuListener;
import app.dpad2.TypeFilterCollector;
import coroutines.SuspendCallback;
import app.dpad2.ValueCollector;
import menu.MenuEntry;
import menu.SubMenuEntry;
import provider.MenuItemHandler;
import kotlin.Unit;
import java.util.Iterator;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The rest of ConnectionWrapper: the merged lambda cases that are copies of library code (kotlinx.coroutines'
 * filterIsInstance flow, appcompat's ActionMenuView, Toolbar, MenuPopup and ActionMenuPresenter callbacks),
 * moved out of ConnectionWrapper.java. The served libraries provide these; nothing in the app reaches them, so
 * they stay out of the build.
 */
public class ConnectionWrapper implements FlowSource, androidx.appcompat.widget.e0_2, MenuCallback, MenuCloseListener {

    @Override
    public void onStateChanged(int state) {}

    @Override
    public Object emitAll(ValueCollector collector, SuspendCallback continuation) {
        Object unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                // Kinds 0 to 9 treat the target as an upstream flow and filter what it emits by
                // kind; any other kind emits the target itself as a single value.
                Object result = ((FlowSource) target).emitAll(new TypeFilterCollector(collector, kind), continuation);
                // COROUTINE_SUSPENDED has to be passed back unchanged so the caller suspends; any
                // finished result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                Object result = collector.emit(target, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }

    @Override
    public void onItemClosed(MenuEntry item) {
        switch (kind) {
            case 1: {
                MenuCloseListener listener = ((ActionMenuView) target).g;
                if (listener != null) {
                    listener.onItemClosed(item);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override 
    public void onItemUpdated(MenuEntry parent , boolean expanded) {
        // Updating a submenu entry closes the whole menu tree before the callback is told.
        if (parent instanceof SubMenuEntry) {
            parent.getRootMenu().close(false);
        }
        MenuCallback callback = ((androidx.appcompat.widget.m_2) target).e;
        if (callback != null) {
            callback.onItemUpdated(parent, expanded);
        }
    }

    @Override
    public boolean onItemSelected(MenuEntry item) {
        MenuEntry menu = ((androidx.appcompat.widget.m_2) target).c;
        boolean handled = false;
        if (item == menu) {
            // Selecting the root menu itself is never handled here and does not reach the
            // callback.
            return false;
        }
        ((androidx.appcompat.widget.m_2) target).C = ((SubMenuEntry) item).item.id;
        MenuCallback callback = ((androidx.appcompat.widget.m_2) target).e;
        return callback != null ? callback.onItemSelected(item) : handled;
    }

    @Override
    public boolean onMenuItemClick(MenuEntry item ,  android.view.MenuItem menuItem) {
        boolean handled = true;
        switch (kind) {
            case 1: {
                androidx.appcompat.widget.q_2 clickListener = ((ActionMenuView) target).p;
                if (clickListener != null) {
                    Toolbar toolbar = ((B1_2) clickListener).a;
                    Iterator iterator = toolbar.K.b.iterator();
                    // Each registered menu item handler is asked in turn and the first one that
                    // accepts the item ends the search; only when none accepts does the toolbar's
                    // window callback get a chance.
                    do {
                        if (!iterator.hasNext()) {
                            G1 toolbarListener = toolbar.M;
                            if (toolbarListener != null
                                    && ((ToolbarMenuListener) toolbarListener).actionBar.windowCallback
                                            .onMenuItemSelected(0, menuItem)) {
                                return handled;
                            }
                            return false;
                        }
                    } while (!((MenuItemHandler) iterator.next()).onMenuItemSelected(menuItem));
                    return handled;
                }
                return false;
            }
            default: {
                V0_2 popupListener = (V0_2) ((androidx.appcompat.widget.w_2) target).e;
                // The popup click result is ignored; the click counts as handled whenever a
                // listener exists.
                if (popupListener != null) {
                    popupListener.onMenuItemClick(menuItem);
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

}
