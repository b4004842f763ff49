/*
 * Builds a table once, when the class loads, from each FragmentTypeEnum ordinal to a case number
 * from 1 to 8 that TabPagerAdapter.createFragment switches on; ordinals not listed stay 0 and
 * reach its default branch, which throws.
 */
package app.channel.list;

import com.milalia.eptt.android.managers.FragmentTypeEnum;

public abstract class FragmentTypeMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$managers$FragmentTypeEnum;

    static {
        int[] mapping = new int[FragmentTypeEnum.values().length];
        // Each entry sits in its own try, so a constant missing from the enum at run time leaves
        // only its own slot at 0 instead of failing class initialisation.
        try {
            mapping[FragmentTypeEnum.CONTACT_LIST_FRAGMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentTypeEnum.CHANNEL_LIST_FRAGMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentTypeEnum.GROUP_LIST_FRAGMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentTypeEnum.MESSAGE_LIST_FRAGMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentTypeEnum.MAP_FRAGMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentTypeEnum.RECENT_LIST_FRAGMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FragmentTypeEnum.CALL_VIEW_FRAGMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$managers$FragmentTypeEnum = mapping;
    }
}
