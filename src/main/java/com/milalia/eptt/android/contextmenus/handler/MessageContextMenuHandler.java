/*
 * Builds and handles a chat message's context menu. populateMenu gets the items from
 * MessageContextMenu.messageContextMenu using the UI tunables and adds the visible ones to the
 * Android menu. onMenuItemSelected maps the chosen item ID to an action sent through one of the
 * two dispatchers this handler owns.
 */
package com.milalia.eptt.android.contextmenus.handler;

import app.contextmenu.ContextMenus;
import app.contextmenu.ESChatContextMenu;
import app.messaging.ChatMessageMetaData;
import app.text.Checks;

import android.view.ContextMenu;
import android.view.MenuItem;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.contextmenus.MessageContextMenu;

import com.milalia.eptt.android.tunables.UiTunables;
import app.events2.ActionDispatcher;
import app.menu2.ChannelUpdateListener;
import channels.AudioDevicesTask;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class MessageContextMenuHandler {

    public final UiTunables uiTunables;

    /**
     * Copy (delete), resend and mark as read go through the primary dispatcher. Share goes through the secondary one.
     */
    public final ActionDispatcher primaryDispatcher;
    public final ActionDispatcher secondaryDispatcher;

    public MessageContextMenuHandler(UiTunables uiTunables) {
        Checks.checkNotNullParameter("uiTunable", uiTunables);
        this.uiTunables = uiTunables;
        // Each handler creates its own pair of dispatchers, so they are not shared with other
        // handler instances.
        this.primaryDispatcher = new ActionDispatcher();
        this.secondaryDispatcher = new ActionDispatcher();
    }

    public final void onMenuItemSelected(MenuItem menu, ChatMessageMetaData data, int position) {
        Checks.checkNotNullParameter("menu", menu);
        Checks.checkNotNullParameter("data", data);

        int itemId = menu.getItemId();

        if (itemId == R.id.copy || itemId == R.id.delete_message) {
            // The list position travels in the action together with the message data.
            primaryDispatcher.dispatch(new DeleteMessageAction(data, position));
        } else if (itemId == R.id.resend) {
            // The dispatcher receives a function, which casts the listener it is given to
            // ChannelUpdateListener and passes it the message data.
            primaryDispatcher.dispatch(listener -> { ((ChannelUpdateListener) listener).onChannelUpdated(data); return Unit.INSTANCE; });
        } else if (itemId == R.id.mark_as_read) {
            // Same pattern as resend, but the listener is cast to AudioDevicesTask and markAsRead
            // is called.
            primaryDispatcher.dispatch(listener -> { ((AudioDevicesTask) listener).markAsRead(data); return Unit.INSTANCE; });
        } else if (itemId == R.id.share) {
            ComposeMessageAction action = new ComposeMessageAction(data);
            // Any item ID other than copy/delete, resend, mark as read or share does nothing.
            secondaryDispatcher.dispatch(action);
        }
    }

    public final void populateMenu(ContextMenu menu, ChatMessageMetaData data) {
        Checks.checkNotNullParameter("menu", menu);

        ContextMenus contextMenus = MessageContextMenu.messageContextMenu.invoke(data, uiTunables);

        ArrayList arrayList = new ArrayList();
        Iterator it = contextMenus.menus.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only items whose show flag is set are kept.
            if (((ESChatContextMenu) next).show) {
                arrayList.add(next);
            }
        }

        for (ESChatContextMenu item : (ArrayList<ESChatContextMenu>) arrayList) {
            // Menu.add takes group ID, item ID, order and title; every item gets order 0 and the
            // same group.
            menu.add(0x00000003, item.id, 0, item.title);
        }
    }
}
