/*
 * Describes one audio route for display and sorting. It keeps its own copy of an audio device's
 * state, a string key built from the device's name, output type and input type, and four sort keys
 * supplied by the caller. Static maps keyed by output type give a display name, four icon sets and
 * a label string. getLabelResId and getIconRes fall back to a default resource when the output
 * type is not in the map, and compareTo orders paths by two selector values in turn.
 */
package com.milalia.eptt.android.domain.audiopath;

import kotlin.jvm.functions.Function1;


import app.text.Checks;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.AudioDevice;

import java.util.HashMap;

import kotlin.Pair;

public final class AudioPath implements Comparable {
    public final AudioDevice deviceState;

    public int sortKey1;
    public int sortKey2;
    public int sortKey3;
    public int sortKey4;
    /**
     * Built by makeKey from the device passed to the constructor. Two paths for devices with the
     * same name, output type and input type share a key.
     */
    public String key;
    /**
     * Output type 18 appears here and in labelResIds but in none of the icon maps, so getIconRes
     * gives the default icon for it.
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
    /**
     * Read by getIconRes. Like the other three icon maps, it covers the same seven output types
     * and leaves out 18.
     */
    public static final HashMap iconResIdsA = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, R.drawable.ic_audiowidget_speaker_phone),
            new Pair<>(1, R.drawable.ic_audiowidget_earpiece),
            new Pair<>(3, R.drawable.ic_audiowidget_headset),
            new Pair<>(4, R.drawable.ic_audiowidget_headset),
            new Pair<>(22, R.drawable.ic_audiowidget_headset),
            new Pair<>(7, R.drawable.ic_audiowidget_bluetooth),
            new Pair<>(8, R.drawable.ic_audiowidget_bluetooth)
    });
    public static final HashMap iconResIdsB = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, R.drawable.ic_audiowidget_speaker_phone_unavailable),
            new Pair<>(1, R.drawable.ic_audiowidget_earpiece_unavailable),
            new Pair<>(3, R.drawable.ic_audiowidget_headset_unavailable),
            new Pair<>(4, R.drawable.ic_audiowidget_headset_unavailable),
            new Pair<>(22, R.drawable.ic_audiowidget_headset_unavailable),
            new Pair<>(7, R.drawable.ic_audiowidget_bluetooth_unavailable),
            new Pair<>(8, R.drawable.ic_audiowidget_bluetooth_unavailable)
    });
    public static final HashMap iconResIdsC = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, R.drawable.ic_audiowidget_speaker_phone_in_use),
            new Pair<>(1, R.drawable.ic_audiowidget_earpiece_in_use),
            new Pair<>(3, R.drawable.ic_audiowidget_headset_in_use),
            new Pair<>(4, R.drawable.ic_audiowidget_headset_in_use),
            new Pair<>(22, R.drawable.ic_audiowidget_headset_in_use),
            new Pair<>(7, R.drawable.ic_audiowidget_bluetooth_in_use),
            new Pair<>(8, R.drawable.ic_audiowidget_bluetooth_in_use)
    });
    public static final HashMap iconResIdsD = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, R.drawable.ic_audio_path_speaker),
            new Pair<>(1, R.drawable.ic_audio_path_earpiece),
            new Pair<>(3, R.drawable.ic_audio_path_headset),
            new Pair<>(4, R.drawable.ic_audio_path_headset),
            new Pair<>(22, R.drawable.ic_audio_path_headset),
            new Pair<>(7, R.drawable.ic_audio_path_bluetooth),
            new Pair<>(8, R.drawable.ic_audio_path_bluetooth)
    });
    /**
     * Types 3, 4 and 22 share one label string, so those routes read the same in a list.
     */
    public static final HashMap labelResIds = kotlin.collections.MapsKt.hashMapOf(new Pair[]{
            new Pair<>(2, R.string.speaker),
            new Pair<>(1, R.string.earpiece),
            new Pair<>(3, R.string.ble_device_audio),
            new Pair<>(4, R.string.ble_device_audio),
            new Pair<>(22, R.string.ble_device_audio),
            new Pair<>(7, R.string.bluetooth),
            new Pair<>(8, R.string.bluetooth_a2dp),
            new Pair<>(18, R.string.telephony)
    });

    public static String makeKey(AudioDevice deviceState) {
        // Example: name "Dock", output type 3 and input type 3 give "Dock.3.3". A null name or
        // type is written as "null" by string concatenation.
        return deviceState.name + "." + deviceState.outputType + "." + deviceState.inputType;
    }

    public AudioPath(AudioDevice device, int sortKeyOut, int sortKeyIn, int sortKeyMode, int sortKeyDequeue) {
        // A fresh AudioDevice is filled field by field below, so later changes to the caller's
        // device object do not show up in this path.
        this.deviceState = new AudioDevice();
        this.sortKey1 = -1;
        this.sortKey2 = -1;
        this.sortKey3 = -1;
        this.sortKey4 = Integer.MAX_VALUE;
        this.key = makeKey(this.deviceState);
        // The key is taken from the argument device, whose fields match the copy made below.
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
        // The -1 and Integer.MAX_VALUE defaults set above are overwritten here, so every path
        // carries the caller's four values.
        this.sortKey1 = sortKeyOut;
        this.sortKey2 = sortKeyIn;
        this.sortKey3 = sortKeyMode;
        this.sortKey4 = sortKeyDequeue;
    }

    public final int getLabelResId() {
        Object obj;
        int intValue = R.string.other_device;
        Integer outputType = this.deviceState.outputType;
        Integer numValueOf = Integer.valueOf(intValue);
        HashMap map = labelResIds;
        // outputType is a boxed Integer, so a null or unmapped type makes get return null and the
        // other_device label is used. Example: type 8 gives bluetooth_a2dp, while type 5 gives
        // other_device.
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
        return icon != null ? ((Number) icon).intValue() : R.drawable.ic_audio_path_default;
    }

    @Override
    public final int compareTo(Object other) {
        AudioPath other2 = (AudioPath) other;
        Checks.checkNotNullParameter("other", other2);

        // The sort-key selector is compared first, and the availability selector only breaks ties.
        Function1[] getters = {AudioPathSortKeySelector.INSTANCE, AudioPathAvailabilitySelector.INSTANCE};

        for (int i = 0; i < 2; i++) {
            Function1 getter = getters[i];
            // compareValues orders a null value before any non-null one and returns 0 when both
            // are null.
            int then = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) getter.invoke(this), (Comparable) getter.invoke(other2));
            if (then != 0) {
                return then;
            }
        }
        // Equal on both selectors gives 0, even for paths whose keys differ.
        return 0;
    }
}
