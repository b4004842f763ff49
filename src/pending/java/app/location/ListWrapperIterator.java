/*
 * Iterator over a zzes list whose size is read once at construction and whose elements come from
 * list.get.
 */
package app.location;

import com.google.android.gms.internal.location.zzes;

public final class ListWrapperIterator extends IndexedListIterator {

    public final zzes list;

    public ListWrapperIterator(zzes list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final Object elementAt(int index) {
        return this.list.get(index);
    }
}
