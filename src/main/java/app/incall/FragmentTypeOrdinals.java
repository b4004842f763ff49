/*
 * Builds, once when the class loads, an int table indexed by FragmentTypeEnum ordinal that gives
 * the eight listed fragment types the case numbers 1 to 8. Any ordinal not listed keeps the
 * array's default value of 0. Each entry is set in its own try block, so if a constant is missing
 * from the enum at run time, NoSuchFieldError is caught and only that entry stays 0 while the
 * others are still filled. The table is published only after every entry is set.
 */
package app.incall;

import com.milalia.eptt.android.managers.FragmentTypeEnum;

// Lookup table used by switches over FragmentTypeEnum
public abstract class FragmentTypeOrdinals {
    public static final int[] $SwitchMap$com$milalia$eptt$android$managers$FragmentTypeEnum;

    static {
        int[] is = new int[FragmentTypeEnum.values().length];
        try {
            is[FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FragmentTypeEnum.CHANNEL_LIST_FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FragmentTypeEnum.RECENT_LIST_FRAGMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FragmentTypeEnum.GROUP_LIST_FRAGMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FragmentTypeEnum.CALL_VIEW_FRAGMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FragmentTypeEnum.MAP_FRAGMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[FragmentTypeEnum.CONTACT_LIST_FRAGMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[FragmentTypeEnum.MESSAGE_LIST_FRAGMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$managers$FragmentTypeEnum = is;
    }
}
