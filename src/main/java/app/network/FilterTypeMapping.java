/*
 * Maps each FilterType ordinal to a case number: RADIO_CONTACTS to 1, STANDARD_CONTACTS to 2, all
 * others 0.
 */
package app.network;

import com.milalia.eptt.android.domain.FilterType;

public abstract class FilterTypeMapping {
    public static final int[] $SwitchMap$com$milalia$eptt$android$domain$FilterType;

    static {
        int[] is = new int[FilterType.values().length];
        // A constant absent at run time leaves its slot 0 instead of failing class initialization.
        try {
            is[FilterType.RADIO_CONTACTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FilterType.STANDARD_CONTACTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$domain$FilterType = is;
    }
}
