/*
 * Holds a serializable description of one audio device, with separate flags and type codes for its
 * output and input sides plus its availability and in-use state. Static helpers compare two
 * platform AudioDeviceInfo objects and turn AudioDeviceInfo type codes into short log labels,
 * which toString uses.
 */
package com.milalia.eptt.android.common;

import android.media.AudioDeviceInfo;

import java.io.Serializable;

import app.voice.LogHelper;

public class AudioDevice implements Serializable {

    private static final long serialVersionUID = 4961042325610450905L;

    public boolean isRemoveable;
    public boolean available;
    public boolean inUse;
    /**
     * outputType matters only when hasOutput is set, and toString prints it only then; hasInput
     * and inputType pair the same way.
     */
    public boolean hasOutput;
    public boolean hasInput;
    public int outputType;
    public int inputType;
    public String name;

    /**
     * False if either side is null, so two nulls are not equal; otherwise the type, the id and
     * both the sink and source roles must match.
     */
    public static boolean equals(AudioDeviceInfo a, AudioDeviceInfo b) {
        return (a != null && b != null &&
                (a.getType() == b.getType()) &&
                (a.getId() == b.getId()) &&
                (a.isSink() == b.isSink()) &&
                (a.isSource() == b.isSource()));
    }

    /**
     * Unlisted codes reach the default branch, which builds a label around the raw number so that
     * unmapped device types still show in logs.
     */
    public static String typeStr(int type) {
        switch (type) {
        case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
            return "EARPIECE";
        case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
            return "SPEAKER";
        case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            return "HEADSET";
        case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            return "HEADPHONES";
        case AudioDeviceInfo.TYPE_LINE_ANALOG:
            return "ANALOG";
        case AudioDeviceInfo.TYPE_LINE_DIGITAL:
            return "DIGITAL";
        case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            return "BT_SCO";
        case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            return "BT_A2DP";
        case AudioDeviceInfo.TYPE_HDMI:
            return "HDMI";
        case AudioDeviceInfo.TYPE_HDMI_ARC:
            return "HDMI_ARC";
        case AudioDeviceInfo.TYPE_USB_DEVICE:
            return "USB_DEVICE";
        case AudioDeviceInfo.TYPE_USB_ACCESSORY:
            return "USB_ACCESSORY";
        case AudioDeviceInfo.TYPE_DOCK:
            return "DOCK";
        case AudioDeviceInfo.TYPE_FM:
            return "FM";
        case AudioDeviceInfo.TYPE_BUILTIN_MIC:
            return "MIC";
        case AudioDeviceInfo.TYPE_FM_TUNER:
            return "FM_TUNER";
        case AudioDeviceInfo.TYPE_TV_TUNER:
            return "TV_TUNER";
        case AudioDeviceInfo.TYPE_TELEPHONY:
            return "TELEPHONY";
        case AudioDeviceInfo.TYPE_AUX_LINE:
            return "AUX";
        case AudioDeviceInfo.TYPE_IP:
            return "IP";
        case AudioDeviceInfo.TYPE_BUS:
            return "BUS";
        case AudioDeviceInfo.TYPE_USB_HEADSET:
            return "USB_HEADSET";
        case AudioDeviceInfo.TYPE_HEARING_AID:
            return "HEARING_AID";
        case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
            return "SPEAKER_SAFE";
        default:
            return LogHelper.concatIntSuffix("UNKNWOWN[", type, "]");
        }
    }

    @Override
    public String toString() {
        // Starts with the name, then adds the output and input parts only when present. Example:
        // name X with hasOutput set, outputType TYPE_BUILTIN_SPEAKER (2), no input and all flags
        // clear gives "X, output=SPEAKER(2), removeable=false, available=false, inUse=false".
        final StringBuilder sb = new StringBuilder(name);
        if (hasOutput) {
            sb.append(", output=");
            sb.append(typeStr(outputType));
            sb.append("(").append(outputType).append(")");
        }
        if (hasInput) {
            sb.append(", input=");
            sb.append(typeStr(inputType));
            sb.append("(").append(inputType).append(")");
        }
        sb.append(", removeable=").append(isRemoveable);
        sb.append(", available=").append(available);
        sb.append(", inUse=").append(inUse);
        return sb.toString();
    }
}
