/*
 * Final subclass passing its integer straight to the superclass constructor.
 */
package layoutcache;

import android.support.v4.media.o_2;

public final class ItemSlot extends o_2 {
    public ItemSlot(int value) {
        super(value);
    }
}
