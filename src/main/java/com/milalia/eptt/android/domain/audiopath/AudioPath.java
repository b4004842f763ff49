package com.milalia.eptt.android.domain.audiopath;

import kotlin.jvm.functions.Function1;


import app.text.Checks;
import com.milalia.eptt.android.common.AudioDevice;

import java.util.HashMap;

import kotlin.Pair;

/**
 * One selectable audio route, with four sort keys and maps from output type to display resources.
 */
public final class AudioPath implements Comparable {
    public final AudioDevice deviceState;

    public int sortKey1;
    public int sortKey2;
    public int sortKey3;
    public int sortKey4;
    public String key;
    /**
     * Output type 18 has a name and a label but no icon in any of the icon maps, so icon lookups
     * for it come back empty.
     */
    public static final HashMap typeNames = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, "Speaker"),
            new Pair<>(1, "Earpiece"),
            new Pair<>(3, "Wired Headset"),
            new Pair<>(4, "Wired Headphones"),
            new Pair<>(22, "USB Headset"),
            new Pair<>(7, "BT SCO"),
            new Pair<>(8, "BT A2DP"),
            new Pair<>(18, "Telephony")
    });
    public static final HashMap iconResIdsA = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, 2131231030),
            new Pair<>(1, 2131231015),
            new Pair<>(3, 2131231018),
            new Pair<>(4, 2131231018),
            new Pair<>(22, 2131231018),
            new Pair<>(7, 2131231011),
            new Pair<>(8, 2131231011)
    });
    public static final HashMap iconResIdsB = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, 2131231032),
            new Pair<>(1, 2131231017),
            new Pair<>(3, 2131231020),
            new Pair<>(4, 2131231020),
            new Pair<>(22, 2131231020),
            new Pair<>(7, 2131231013),
            new Pair<>(8, 2131231013)
    });
    public static final HashMap iconResIdsC = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, 2131231031),
            new Pair<>(1, 2131231016),
            new Pair<>(3, 2131231019),
            new Pair<>(4, 2131231019),
            new Pair<>(22, 2131231019),
            new Pair<>(7, 2131231012),
            new Pair<>(8, 2131231012)
    });
    public static final HashMap iconResIdsD = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, 2131231029),
            new Pair<>(1, 2131231027),
            new Pair<>(3, 2131231028),
            new Pair<>(4, 2131231028),
            new Pair<>(22, 2131231028),
            new Pair<>(7, 2131231025),
            new Pair<>(8, 2131231025)
    });
    public static final HashMap labelResIds = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, 2131887352),
            new Pair<>(1, 2131886590),
            new Pair<>(3, 2131886786),
            new Pair<>(4, 2131886786),
            new Pair<>(22, 2131886786),
            new Pair<>(7, 2131886330),
            new Pair<>(8, 2131886327),
            new Pair<>(18, 2131887393)
    });

    public static String makeKey(AudioDevice deviceState) {
        // Example: name "X", output 2, input 1 gives "X.2.1". A null type shows up as "null".
        return deviceState.name + "." + deviceState.outputType + "." + deviceState.inputType;
    }

    public AudioPath(AudioDevice device, int sortKeyOut, int sortKeyIn, int sortKeyMode, int sortKeyDequeue) {
        // Holds a private copy of the device fields, so later changes to the passed-in device do
        // not alter this path's key or state.
        this.deviceState = new AudioDevice();
        this.sortKey1 = -1;
        this.sortKey2 = -1;
        this.sortKey3 = -1;
        // Unset paths sort last on this key by default; the constructor always overwrites all four
        // keys.
        this.sortKey4 = Integer.MAX_VALUE;
        // This key is built from the still-empty copy and is replaced on the next line by the key
        // built from the argument.
        this.key = makeKey(this.deviceState);
        this.key = makeKey(device);
        AudioDevice audioDevice = this.deviceState;
        audioDevice.name = device.name;
        audioDevice.hasInput = device.hasInput;
        audioDevice.inputType = device.inputType;
        audioDevice.hasOutput = device.hasOutput;
        audioDevice.outputType = device.outputType;
        audioDevice.hasOutput = device.hasOutput;
        audioDevice.hasInput = device.hasInput;
        audioDevice.available = device.available;
        audioDevice.inUse = device.inUse;
        audioDevice.isRemoveable = device.isRemoveable;
        this.sortKey1 = sortKeyOut;
        this.sortKey2 = sortKeyIn;
        this.sortKey3 = sortKeyMode;
        this.sortKey4 = sortKeyDequeue;
    }

    public final int getLabelResId() {
        Object obj;
        // Label used when the output type is missing from labelResIds or is null.
        int intValue = 2131887097;
        Integer outputType = this.deviceState.outputType;
        Integer numValueOf = Integer.valueOf(intValue);
        HashMap map = labelResIds;
        Object obj2 = map.get(outputType);
        if (obj2 != null) {
            obj = obj2;
            return ((Number) obj).intValue();
        }
        obj = numValueOf;
        return ((Number) obj).intValue();
    }

    /** The route's icon (iconResIdsA), or the fallback audio path icon for a type with none. */
    public final int getIconRes() {
        Object icon = iconResIdsA.get(this.deviceState.outputType);
        return icon != null ? ((Number) icon).intValue() : 2131231023;
    }

    @Override
    public final int compareTo(Object other) {
        AudioPath other2 = (AudioPath) other;
        Checks.checkNotNullParameter("other", other2);

        // Compares only on the two getters, in order. The first non-zero result decides; sortKey
        // ordering beyond them is not consulted here.
        Function1[] getters = {AudioPathCompareTo1.INSTANCE, AudioPathCompareTo2.INSTANCE};

        for (int i = 0; i < 2; i++) {
            Function1 getter = getters[i];
            int then = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) getter.invoke(this), (Comparable) getter.invoke(other2));
            if (then != 0) {
                return then;
            }
        }
        return 0;
    }
}
