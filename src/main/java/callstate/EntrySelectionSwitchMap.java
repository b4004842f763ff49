/*
 * A lookup table, built once at class load, from EntrySelectionType ordinals to the case numbers 1
 * to 6 that a switch over that enum uses.
 */
package callstate;

import com.milalia.eptt.android.pttbutton.EntrySelectionType;

/**
 * Maps each EntrySelectionType to its switch case index.
 */
public abstract class EntrySelectionSwitchMap {

    public static final int[] $SwitchMap$com$milalia$eptt$android$pttbutton$EntrySelectionType;

    static {
        int[] is = new int[EntrySelectionType.values().length];
        // Each NoSuchFieldError is caught on its own, so a constant missing from the enum at
        // runtime skips just its slot. Any unassigned slot stays 0, which matches no case.
        try {
            is[EntrySelectionType.LISTEN_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[EntrySelectionType.ADHOC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[EntrySelectionType.ALERT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[EntrySelectionType.GROUP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[EntrySelectionType.REMOTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[EntrySelectionType.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$pttbutton$EntrySelectionType = is;
    }

}
