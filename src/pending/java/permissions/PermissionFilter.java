/*
 * A predicate whose kind chooses the test. Kinds 0 and 1 both reject the Bluetooth connect and
 * scan permission strings and accept any other string, null included. Any other kind accepts any
 * non-null Item, and an argument of the wrong type throws ClassCastException.
 */
package permissions;

import items.Item;

import java.util.Objects;
import java.util.function.Predicate;

public final class PermissionFilter implements Predicate
{
    public final int kind;

    public PermissionFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                String it = (String) obj;
                return ("android.permission.BLUETOOTH_CONNECT".equals(it) || "android.permission.BLUETOOTH_SCAN".equals(it)) ? false : true;
            case 1:
                String it2 = (String) obj;
                return ("android.permission.BLUETOOTH_CONNECT".equals(it2) || "android.permission.BLUETOOTH_SCAN".equals(it2)) ? false : true;
            default:
                Item it3 = (Item) obj;
                return Objects.nonNull(it3);
        }
    }
}
