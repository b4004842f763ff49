/*
 * ItemKey subtype adding no state, so equality and hashing are unchanged.
 */
package layoutcache;

public final class SubItemKey extends ItemKey {
    public SubItemKey(String label, int slot, int version) {
        super(label, slot, version); // (label, slot, version)
    }
}
