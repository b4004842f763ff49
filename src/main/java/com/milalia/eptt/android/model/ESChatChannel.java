/*
 * Wraps a GroupList.Entry together with an optional EmergencyCall, receive and transmit states, an
 * optional dwell timer and a set of UI flags. From these it picks the drawable, string and color
 * resource ids that describe the channel. Most getters check the call first. Call state and
 * emergency status win over the entry's blocked and listenOnly flags, and those win over the plain
 * standby look. canTransmit adds the UiTunables chat settings and the platform type to the same
 * call and entry checks. equals and hashCode cover the same seventeen constructor fields, and copy
 * clones only the entry.
 */
package com.milalia.eptt.android.model;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.platforms.ImpulseWirelessVM3;
import com.milalia.eptt.android.common.tunable.platforms.TeloM5;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.core.common.GroupList;

import kotlin.collections.SetsKt;

import com.milalia.eptt.android.service.EmergencyCall;

import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

import com.milalia.eptt.android.model.CallStateResources;

import kotlin.jvm.internal.Intrinsics;
import app.text.Checks;

public final class ESChatChannel {

    /**
     * Required group data. It is final, but copy() gives the new channel a clone of it, so the two
     * channels do not share it.
     */
    @NonNull
    public final GroupList.Entry entry;

    /**
     * A non-null call is what hasCall() tests, and it decides the first branch of the indicator,
     * status, color, rx and tx icon getters.
     */
    @Nullable
    public EmergencyCall call;

    /**
     * Used by getRxIcon only when there is no call and the channel is not highlighted.
     */
    @NonNull
    public RxState rxState;

    /**
     * Used by getTxIcon and isTxSelected. It can be changed directly or through setTxState.
     */
    @NonNull
    public TxState txState;

    /**
     * When a non-emergency call is idle, a non-null timer switches the status text to the dwell
     * variant.
     */
    @Nullable
    public DwellTimer dwellTimer;

    public boolean active;
    public boolean mailEnabled;
    public boolean highlighted;
    public boolean txBlocked;
    public boolean pinned;
    public boolean storing;
    @NonNull
    public final UiTunables uiTunables;

    public boolean autoSelect;
    public boolean pressable;

    public boolean muted;
    public boolean hidden;

    public boolean priority;

    /**
     * A mutable set holding 3 and 0. It is built for each instance and is left out of equals,
     * hashCode and copy.
     */
    public final HashSet<Integer> allowedTypes = SetsKt.hashSetOf(
            3,
            0
    );

    // Each set bit in pad replaces the matching argument with its default value
    public ESChatChannel(@NonNull GroupList.Entry entry, @Nullable EmergencyCall call, @NonNull RxState rx,
                         @NonNull TxState tx, @Nullable DwellTimer timer, boolean active,
                         boolean mailEnabled, boolean highlighted, boolean txBlocked, boolean pinned,
                         boolean storing, @NonNull UiTunables uiTunables, boolean autoSelect,
                         boolean pressable, boolean muted, boolean hidden, boolean priority,
                         int pad) {
        // Bit 0x2 is the first bit tested. Example: pad 0x6 sets call to null and rx to DISABLED
        // and keeps every other argument as passed.
        if ((pad & 0x2) != 0)
            call = null;
        if ((pad & 0x4) != 0)
            rx = RxState.DISABLED;
        if ((pad & 0x8) != 0)
            tx = TxState.NOT_SELECTED;
        if ((pad & 0x10) != 0)
            timer = null;
        if ((pad & 0x20) != 0)
            active = false;
        if ((pad & 0x40) != 0)
            mailEnabled = false;
        if ((pad & 0x80) != 0)
            highlighted = false;
        if ((pad & 0x100) != 0)
            txBlocked = false;
        if ((pad & 0x200) != 0)
            pinned = false;
        if ((pad & 0x400) != 0)
            storing = false;
        // The bits jump from 0x400 to 0x1000 here. Bit 0x800 and bit 0x1 are never tested, so
        // uiTunables and entry are always taken as passed.
        if ((pad & 0x1000) != 0)
            autoSelect = false;
        if ((pad & 0x2000) != 0)
            pressable = false;
        if ((pad & 0x4000) != 0)
            muted = false;
        if ((pad & 0x8000) != 0)
            hidden = false;
        if ((pad & 0x10000) != 0)
            priority = false;

        // Every field is assigned only after all defaults are applied, so the defaults reach the
        // fields.
        this.entry = entry;
        this.call = call;
        this.rxState = rx;
        this.txState = tx;
        this.dwellTimer = timer;
        this.active = active;
        this.mailEnabled = mailEnabled;
        this.highlighted = highlighted;
        this.txBlocked = txBlocked;
        this.pinned = pinned;
        this.storing = storing;
        this.uiTunables = uiTunables;
        this.autoSelect = autoSelect;
        this.pressable = pressable;
        this.muted = muted;
        this.hidden = hidden;
        this.priority = priority;
    }

    public ESChatChannel copy() {
        // Passing 0 keeps every argument, so the copy keeps the priority flag.
        // Only entry goes through clone(); call, dwellTimer and uiTunables are the same
        // references as in this channel.
        return new ESChatChannel(this.entry.clone(), this.call, this.rxState, this.txState,
                this.dwellTimer, this.active, this.mailEnabled, this.highlighted, this.txBlocked,
                this.pinned, this.storing, this.uiTunables, this.autoSelect, this.pressable,
                this.muted, this.hidden, this.priority, 0);
    }

    /**
     * Returns a drawable resource according to call and group state
     *
     * @return Drawable to use as a status indicator
     */
    @DrawableRes
    public int getIndicatorDrawable() {
        int resId;

        // With a call the indicator is solid, and emergency wins over listenOnly. The blocked flag
        // is only checked when there is no call. Without a call the indicator is empty or grey, in
        // the order blocked, then listenOnly, then plain.
        if (this.hasCall()) {
            if (call != null && call.isEmergency())
                resId = R.drawable.shape_indicator_red_solid;
            else if (entry.listenOnly)
                resId = R.drawable.shape_indicator_yellow_solid;
            else
                resId = R.drawable.shape_indicator_green_solid;
        } else {
            if (entry.blocked)
                resId = R.drawable.shape_indicator_grey_empty;
            else if (entry.listenOnly)
                resId = R.drawable.shape_indicator_yellow_empty;
            else
                resId = R.drawable.shape_indicator_green_empty;
        }

        return resId;
    }

    @DrawableRes
    public int getMailIcon() {
        return mailEnabled ?
                R.drawable.ic_groupitem_mailenabled :
                R.drawable.ic_groupitem_maildisabled;
    }

    @NonNull
    public String getName() {
        // Never returns null. A missing entry name becomes an empty string, so callers can use the
        // result without checks.
        return entry.name == null ? "" : entry.name;
    }

    /**
     * Returns a drawable resource for the type icon in the UI
     *
     * @return Resource id
     */
    @DrawableRes
    public int getTypeIcon() {
        // Two checks pick one of four icons. networkType 0 picks the group icons and any other
        // value picks the radio icons. Within each pair, presence 2 picks the first icon. Example:
        // networkType 1 with presence 2 gives the radio-on icon.
        return entry.networkType == 0 ?
                entry.presence == 2 ?
                        // Groups available icon
                        R.drawable.groups_available :
                        R.drawable.group_tab_icon :
                entry.presence == 2 ?
                        // Radio on icon
                        R.drawable.ic_groupitem_icon_radioon :
                        // Radio off icon
                        R.drawable.ic_groupitem_icon_radiooff;

    }

    /**
     * Returns a string resource according to call and group state
     *
     * @return text to use for the status view
     */
    @StringRes
    public int getStatusText() {
        // Stays null unless a call supplies a text. Null then makes the return fall back to the
        // group texts.
        Integer statusText = null;
        if (this.call != null) {
            // idle call
            if (call.getState() == 0) {
                // For an idle call, emergency wins over dwell. An idle non-emergency call with a
                // dwell timer shows the dwell text.
                statusText =
                        call.isEmergency() ?
                                R.string.channel_idle_emergency :
                                this.dwellTimer != null ?
                                        R.string.channel_idle_dwell :
                                        R.string.channel_idle;
            // receiving call
            } else if (call.getState() == 3) {
                // While receiving, selection for rx wins over storing. Example: a call that is not
                // selected but has storing true gives channel_rx_storing.
                statusText =
                        call.isSelectedForRx() ?
                                R.string.channel_rx_selected :
                                this.storing ?
                                        R.string.channel_rx_storing :
                                        R.string.channel_rx_receiving;
            } else {
                // Any other state is looked up by its number. If the lookup gives null, the group
                // fallback below is used, just as with no call.
                statusText = CallStateResources.descriptions.get(call.getState());
            }
        }
        return statusText == null ?
                // No call state description, fall back to group descriptions.
                entry.blocked ?
                        R.string.channel_blocked :
                        entry.listenOnly ?
                                R.string.monitor_only :
                                R.string.channel_standby :
                // return call state description
                statusText;
    }

    @ColorRes
    public int getStatusColor() {
        Integer statusColor = null;
        if (this.call != null) {
            // Emergency always gives red and skips the per-state color lookup.
            if (call.isEmergency())
                statusColor = R.color.eschat_red;
            else {
                statusColor = CallStateResources.colors.get(call.getState());
            }
        }
        // Fall back to group colors when there is no call state color
        return statusColor == null ?
                entry.blocked ?
                        R.color.channel_blocked :
                        entry.listenOnly ?
                                R.color.listen_only :
                                R.color.channel_standby :
                // return call state color
                statusColor;
    }

    @DrawableRes
    public int getRxIcon() {
        int img;

        // highlighted wins over everything, then call state. rxState is only consulted when there
        // is no call.
        if (this.highlighted)
            img = R.drawable.green_outline;
        else if (this.hasCall())
            img = this.isEmergency() ?
                    R.drawable.alert :
                    this.isPrivateGroup() ?
                            R.drawable.rx_grey_text_grey_border :
                            R.drawable.ll_rx_green_solid;
        else
            switch (rxState) {
                case DISABLED:
                    img = R.drawable.rx_white_text_green_border;
                    break;
                case ENABLED:
                    // This branch is only reached when hasCall() is false, so call is null here
                    // and the result is the green solid icon.
                    img = this.call != null && call.isEmergency() ?
                            R.drawable.alert :
                            R.drawable.ll_rx_green_solid;
                    break;
                case INITIATE_ONLY:
                case SINGLE_CHANNEL_MODE:
                    img = R.drawable.rx_grey_text_grey_border;
                    break;
                case ENABLED_UNPRESSABLE:
                    img = R.drawable.ic_rx_green_white_text_orange_bars;
                    break;
                default:
                    // Every current RxState constant has a case. A new constant without a case
                    // makes this method throw at runtime.
                    throw new NoWhenBranchMatchedException();
            }
        return img;
    }

    @DrawableRes
    public int getTxIcon() {
        int img;

        // txBlocked wins. After it, txState picks the icon only when a call exists or the entry
        // may initiate or is listenOnly. Otherwise the disabled grey icon is shown whatever
        // txState holds.
        if (this.txBlocked)
            img = R.drawable.green_outline;
        else if (this.hasCall() || entry.canInitiate || entry.listenOnly) {
            switch (txState) {
                case SELECTED:
                case MONITOR_ONLY_SELECTED:
                    img = R.drawable.ll_tx_green_solid;
                    break;
                case NOT_SELECTED:
                    img = R.drawable.ll_tx_green_empty;
                    break;
                case MONITOR_ONLY:
                    img = R.drawable.rx_only;
                    break;
                case DWELL_TIMER_ACTIVE:
                    img = R.drawable.dwell_full_opacity;
                    break;
                default:
                    // Every current TxState constant has a case. A new constant without a case
                    // throws here.
                    throw new NoWhenBranchMatchedException();
            }
        } else
            img = R.drawable.tx_disabled_grey;

        return img;
    }

    public boolean hasCall() {
        return this.call != null;
    }

    public boolean isSpecialGroup() {
        // The group counts as special only when its id is -3.
        return entry.id == -3;
    }

    public boolean isPrivateGroup() {
        return entry.groupType == 3;
    }

    public boolean isEmergency() {
        return this.call != null && call.isEmergency();
    }

    /**
     * Returns true if the group is a regular group
     *
     * @return true if regular group
     */
    public boolean isRegularGroup() {
        // An entry is regular when its id is neither -3 nor -2.
        return !isSpecialGroup() && entry.id != -2;
    }

    public boolean canTransmit() {
        boolean chatEnabled = this.uiTunables.chatEnabled;
        boolean canTransmit = true;

        // txBlocked always wins. With chat enabled, a group that is not regular skips every other
        // check and returns true. Otherwise the platform check and then the call or initiate or
        // listenOnly check run.
        if (this.txBlocked) {
            canTransmit = false;
        } else if (!chatEnabled || isRegularGroup()) {
            // Non regular groups skip the checks below while chat is enabled

            // TeloM5 and ImpulseWirelessVM3 may transmit even when chat is not visible
            if (chatEnabled && !this.uiTunables.chatVisible) {
                PlatformTunables platform = this.uiTunables.platformTunables;
                if (!(platform instanceof TeloM5) && !(platform instanceof ImpulseWirelessVM3))
                    canTransmit = false;
            }

            // Example: chat disabled, no call, canInitiate false and listenOnly false gives false.
            // The same entry with a call gives true.
            if (canTransmit && !this.hasCall() && !entry.canInitiate && !entry.listenOnly)
                canTransmit = false;
        }

        return canTransmit;
    }

    public boolean isTxSelected() {
        // Both selected variants count, so a monitor-only channel that is selected reports true.
        return this.txState == TxState.SELECTED ||
                this.txState == TxState.MONITOR_ONLY_SELECTED;
    }

    public void setTxState(@NonNull TxState state) {
        txState = state;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Only the entry id, call, states and timer are printed. The boolean flags and uiTunables
        // are left out, so two unequal channels can print the same text.
        sb.append("{entry=").append(entry.id);
        sb.append(",");
        sb.append("call=").append(call);
        sb.append(",");
        sb.append("rx=").append(rxState);
        sb.append(",");
        sb.append("tx=").append(txState);
        sb.append(",");
        sb.append("timer=").append(dwellTimer);
        sb.append('}');


        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared one by one and the first difference returns false. The field set
        // matches hashCode, which keeps equal channels at equal hashes.
        if (this == other) {
            return true;
        } else if (!(other instanceof ESChatChannel)) {
            return false;
        }

        ESChatChannel model = (ESChatChannel) other;

        if (!Checks.areEqual(entry, model.entry)) {
            return false;
        } else if (!Checks.areEqual(call, model.call)) {
            return false;
        } else if (rxState != model.rxState) {
            return false;
        } else if (txState != model.txState) {
            return false;
        } else if (!Checks.areEqual(dwellTimer, model.dwellTimer)) {
            return false;
        } else if (active != model.active) {
            return false;
        } else if (mailEnabled != model.mailEnabled) {
            return false;
        } else if (highlighted != model.highlighted) {
            return false;
        } else if (txBlocked != model.txBlocked) {
            return false;
        } else if (pinned != model.pinned) {
            return false;
        } else if (storing != model.storing) {
            return false;
        } else if (!Checks.areEqual(uiTunables, model.uiTunables)) {
            return false;
        } else if (autoSelect != model.autoSelect) {
            return false;
        } else if (pressable != model.pressable) {
            return false;
        } else if (muted != model.muted) {
            return false;
        } else if (hidden != model.hidden) {
            return false;
        } else {
            return priority == model.priority;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold. A null call or timer adds 0 and each flag adds 1 or
        // 0. entry and uiTunables are used without null checks, because both must be non-null. All
        // fields are mutable except entry and uiTunables, so changing them changes the hash. Doing
        // so while the channel is held in a hash-based collection leaves it at its old hash slot.
        int result = entry.hashCode();

        result = 31 * result + (call == null ? 0 : call.hashCode());
        result = 31 * result + rxState.hashCode();
        result = 31 * result + txState.hashCode();
        result = 31 * result + (dwellTimer == null ? 0 : dwellTimer.hashCode());
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (mailEnabled ? 1 : 0);
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (txBlocked ? 1 : 0);
        result = 31 * result + (pinned ? 1 : 0);
        result = 31 * result + (storing ? 1 : 0);
        result = 31 * result + uiTunables.hashCode();
        result = 31 * result + (autoSelect ? 1 : 0);
        result = 31 * result + (pressable ? 1 : 0);
        result = 31 * result + (muted ? 1 : 0);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (priority ? 1 : 0);

        return result;
    }

    @Keep
    public enum RxState {
        ENABLED,
        DISABLED,
        INITIATE_ONLY,
        ENABLED_UNPRESSABLE,
        SINGLE_CHANNEL_MODE;
    }

    @Keep
    public enum TxState {
        /**
         * SELECTED and MONITOR_ONLY_SELECTED share the solid tx icon and both count as selected.
         */
        SELECTED,
        // Dwell Timer Active
        DWELL_TIMER_ACTIVE,
        NOT_SELECTED,
        MONITOR_ONLY,
        MONITOR_ONLY_SELECTED
    }
}
