package com.milalia.eptt.android.contextmenus.dsl;

import contextmenu.ContextMenuItemBuilder;
import app.contextmenu.ESChatContextMenu;
import app.text.Checks;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Collects menu items, which the block configures one at a time.
 */
public final class ContextMenuBuilder {

    public final ArrayList items = new ArrayList();

    public final void addItem(Function1 block) {
        Checks.checkNotNullParameter("block", block);
        ArrayList<ESChatContextMenu> arrayList = items;

        ContextMenuItemBuilder builder = new ContextMenuItemBuilder();
        // Items are visible by default. The block must set show to false to hide one.
        builder.show = true;
        block.invoke(builder);

        // Every item gets the same shared action instance.
        arrayList.add(new ESChatContextMenu(builder.title, builder.id, builder.show, ESChatContextMenuBuilder$action$1.INSTANCE));
    }
}
