/*
 * Lists each look of the push-to-talk button, pairing a debug name with a label string, a
 * background drawable and a pressable flag. PttButtonUseCase.getUiState picks one of these from
 * the current floor state and its own flags. All constants except GREY_LISTEN_ONLY go through the
 * defaulting constructor with mask 8, which forces pressable to true. GREY_LISTEN_ONLY is
 * therefore the only look whose pressable is false.
 */
package com.milalia.eptt.android.pttbutton;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum PttButtonUiState {
    GREY_CS_CALL("grey cs call", R.string.call, R.drawable.btn_grey_idle_gray, false, 8, null),
    GREY_PUSH_TO_TALK("grey idle", R.string.push_to_talk, R.drawable.btn_grey_idle_gray, false, 8, null),
    GREEN_PUSH_TO_TALK("green idle", R.string.push_to_talk, R.drawable.push_to_talk_idle, false, 8, null),
    GREEN_PUSH_TO_ALERT("green idle remote", R.string.push_to_alert, R.drawable.push_to_talk_idle, false, 8, null),
    WAITING("waiting", R.string.waiting, R.drawable.btn_waiting_flat, false, 8, null),
    FLOOR_TAKEN_RELEASE("floor taken release ptt", R.string.release, R.drawable.btn_grey_idle_gray, false, 8, null),
    FLOOR_TAKEN("floor taken", R.string.busy, R.drawable.btn_grey_idle_gray, false, 8, null),
    FLOOR_TAKEN_PRESSABLE("floor taken non tx", R.string.busy, R.drawable.push_to_talk_idle, false, 8, null),
    FLOOR_GRANTED("floor granted", R.string.talk_now, R.drawable.btn_talk_now_flat, false, 8, null),
    /**
     * Built with the four-argument constructor, so its literal false is kept and this look reports
     * itself not pressable.
     */
    GREY_LISTEN_ONLY("monitor only", R.string.monitor_only, R.drawable.btn_grey_idle_gray, false),
    PUSH_TO_LISTEN("push to monitor", R.string.push_to_listen, R.drawable.push_to_talk_idle, false, 8, null);

    private static final EnumEntries<PttButtonUiState> $ENTRIES;

    private final int backgroundColor;
    private final String debug;
    private final int label;
    private final boolean pressable;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    PttButtonUiState(String debug, int label, int backgroundColor, boolean pressable) {
        this.debug = debug;
        this.label = label;
        this.backgroundColor = backgroundColor;
        this.pressable = pressable;
    }

    // Bit 8 of the mask selects the default value (true) for pressable.
    PttButtonUiState(String debug, int label, int backgroundColor, boolean pressable, int mask, DefaultConstructorMarker marker) {
        // Example: GREY_CS_CALL passes false with mask 8; 8 & 8 is 8, which is non-zero, so
        // pressable becomes true. A mask without that bit keeps the value passed in.
        this(debug, label, backgroundColor, (mask & 8) != 0 ? true : pressable);
    }

    public static EnumEntries<PttButtonUiState> getEntries() {
        return $ENTRIES;
    }

    /**
     * Despite its name, this returns a drawable resource id, not a color value.
     */
    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getDebug() {
        return this.debug;
    }

    public final int getLabel() {
        return this.label;
    }

    public final boolean getPressable() {
        return this.pressable;
    }
}
