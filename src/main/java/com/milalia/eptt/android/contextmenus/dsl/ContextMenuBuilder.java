/*
 * Collects context menu items: each addItem call runs a block on a fresh item builder and appends
 * the resulting ESChatContextMenu to items, in call order.
 */
package com.milalia.eptt.android.contextmenus.dsl;

import app.contextmenu.ESChatContextMenu;
import app.text.Checks;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ContextMenuBuilder {

    public final ArrayList<ESChatContextMenu> items = new ArrayList<>();

    public final void addItem(Function1 block) {
        Checks.checkNotNullParameter("block", block);
        ArrayList<ESChatContextMenu> arrayList = items;

        ESChatContextMenuBuilder builder = new ESChatContextMenuBuilder();
        // Items are visible by default. The block must set enabled to false to hide one.
        builder.setEnabled(true);
        block.invoke(builder);

        // The item is built only after the block returns, so the block's final settings are the
        // ones stored.
        arrayList.add(new ESChatContextMenu(builder.getItemId(), builder.getTitleResId(), builder.getEnabled(), builder.getAction()));
    }
}
