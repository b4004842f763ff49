/*
 * Collects menu items through builder blocks. Each addItem call makes a fresh ItemBuilder, lets
 * the block set its fields, then copies id, nameRes, icon, index and selected, in that order, into
 * a new MenuItem2 appended to items. Fields the block leaves unset arrive as 0 or false.
 */
package app.incall;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ItemCollector {

    public final ArrayList items = new ArrayList();

    public final void addItem(Function1<? super ItemBuilder, Unit> buildBlock) {
        ArrayList items = this.items;
        ItemBuilder b = new ItemBuilder();
        buildBlock.invoke(b);
        items.add(
                new MenuItem2(
                    b.id,
                    b.nameRes,
                    b.icon,
                    b.index,
                    b.selected
                )
        );
    }
}
