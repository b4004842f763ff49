/*
 * Collects menu items: each addItem call lets a block configure a fresh item builder, then freezes
 * its values into an appended ChatOptionsMenuItem.
 */
package app.menu;

import kotlin.jvm.functions.Function1;


import java.util.ArrayList;

public final class OptionsMenuBuilder {
    public final ArrayList items;

    public OptionsMenuBuilder() {
        this.items = new ArrayList<>();
    }

    public final void addItem(Function1 block) {
        ArrayList list = this.items;
        OptionsMenuItemBuilder builder = new OptionsMenuItemBuilder();
        // Items are visible by default; id and title stay 0 unless the block sets them.
        builder.show = true;
        block.invoke(builder);
        int id = builder.id;
        int title = builder.title;
        boolean show = builder.show;
        // Items stay in call order.
        list.add(new ChatOptionsMenuItem(id, title, show));
    }
}
