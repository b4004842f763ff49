/*
 * Holds one channel-list row: a group entry with its call, RX and TX states and row flags, and
 * turns them into drawable, string and color resource ids. Several of the icon, text and color
 * getters branch first on isCurrentCall and hasEmergency. They then fall back to blocked,
 * listen-only and active-channel rules, chosen by the static UiTunables switches. isCurrentCall,
 * isCallAllowed, canJoinCall and getDescriptionRes query the bound core service rather than stored
 * fields, so one item can answer differently as calls start and end. equals and hashCode cover the
 * eighteen constructor values and nothing else.
 */
package app.chat;

import app.text.Checks;
import app.injection.ServiceBindingManager;
import app.util.HashUtil;
import com.milalia.eptt.android.R;
import kotlin.collections.SetsKt;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.common.tunable.platforms.ImpulseWirelessVM3;
import com.milalia.eptt.android.common.tunable.platforms.TeloM5;
import com.milalia.eptt.android.domain.channels.CurrentTX;
import com.milalia.eptt.android.model.DwellTimer.State;
import com.milalia.eptt.android.model.ESChatChannel.RxState;
import com.milalia.eptt.android.model.ESChatChannel.TxState;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;

import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

public final class ChatChannelItem {
    /**
     * Not null-checked by the constructor, yet hashCode, toString, isSystemEntry and most getters
     * dereference it, so it must be non-null.
     */
    public final GroupList.Entry entry;
    public EmergencyCall call;
    public RxState rxState;
    public TxState txState;
    /**
     * May be null, and the mask constructor always passes null. Only getDescriptionRes reads its
     * state, comparing it with DWELLING, and a null timer counts as not dwelling.
     */
    public ChannelStatus dwellTimer;
    public boolean selected;
    public boolean highlighted;
    public boolean pending;
    public boolean locked;
    public boolean csmUpdate;
    public final UiTunables uiTunables;
    public final CurrentTX currentTx;
    public boolean pinned;
    public final boolean searchResult;
    public final boolean divider;
    public boolean ending;
    public boolean disabled;
    public final boolean frozen;
    /**
     * Built anew for each item and holds 3 and 0; it is not part of equals, hashCode or toString.
     */
    public final HashSet excludedStates;
    // Set when the channel is taken off the channel list; it stays until the list drops it.
    public boolean removed;
    /**
     * This flag, hasNewMessage and removed are set by no constructor, so they start false, and
     * equals, hashCode and toString ignore them.
     */
    public boolean rxMessages;
    public boolean hasNewMessage;

    public ChatChannelItem(GroupList.Entry entry, EmergencyCall call, RxState rx, TxState tx, ChannelStatus dwellTimer, boolean selected, boolean highlighted, boolean pending, boolean locked, boolean csmUpdate, UiTunables uiTunables, CurrentTX currentTx, boolean pinned, boolean searchResult, boolean divider, boolean ending, boolean disabled, boolean frozen) {
        // Only these four are null-checked; entry and dwellTimer are taken as given, and call may
        // be null.
        Checks.checkNotNullParameter("rx", rx);
        Checks.checkNotNullParameter("tx", tx);
        Checks.checkNotNullParameter("uiTunables", uiTunables);
        Checks.checkNotNullParameter("currentTX", currentTx);
        this.entry = entry;
        this.call = call;
        this.rxState = rx;
        this.txState = tx;
        this.dwellTimer = dwellTimer;
        this.selected = selected;
        this.highlighted = highlighted;
        this.pending = pending;
        this.locked = locked;
        this.csmUpdate = csmUpdate;
        this.uiTunables = uiTunables;
        this.currentTx = currentTx;
        this.pinned = pinned;
        this.searchResult = searchResult;
        this.divider = divider;
        this.ending = ending;
        this.disabled = disabled;
        this.frozen = frozen;
        this.excludedStates = SetsKt.hashSetOf(new Integer[]{3, 0});
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ChatChannelItem(GroupList.Entry entry, EmergencyCall call, RxState rx, TxState tx, boolean selected, boolean highlighted, UiTunables uiTunables, CurrentTX currentTx, boolean searchResult, boolean divider, int mask) {
        // Bits 2, 4, 8, 32, 64, 8192 and 16384 reset call, rx, tx, selected, highlighted,
        // searchResult and divider to null, DISABLED, NOT_SELECTED or false. The dwell timer is
        // always null and every other flag false. Example: mask 34 (2 + 32) drops the call and
        // clears selected, keeping the passed rx, tx, highlighted, searchResult and divider.
        this(entry, (mask & 2) != 0 ? null : call, (mask & 4) != 0 ? RxState.DISABLED : rx, (mask & 8) != 0 ? TxState.NOT_SELECTED : tx, null, (mask & 32) != 0 ? false : selected, (mask & 64) != 0 ? false : highlighted, false, false, false, uiTunables, currentTx, false, (mask & 8192) != 0 ? false : searchResult, (mask & 16384) != 0 ? false : divider, false, false, false);
    }

    // Reads boolean tunable 24 from the bound service; false when the service is not available.
    public static boolean isCallAllowed() {
        Boolean allowed = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null) {
                    // A null configuration gives false here instead of a dereference.
                    allowed = service.getConfiguration() != null && service.getConfiguration().featureKeys[24];
                }
            }
        }
        return Checks.areEqual(allowed, Boolean.TRUE);
    }

    public final boolean isCurrentCall() {
        // Stays null unless the service is bound and binder and core manager are both present; a
        // null result is read as false at the end.
        Boolean current = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null) {
                    EmergencyCall[] calls = service.callManager.getActiveCalls();
                    boolean found = false;
                    if (calls != null) {
                        for (EmergencyCall active : calls) {
                            EmergencyCall own = this.call;
                            // Matches by call id, not by object, so a different EmergencyCall
                            // object with the same id still counts. With no call of its own the
                            // loop never matches and the result is false.
                            if (own != null && active.getId() == own.getId()) {
                                found = true;
                                break;
                            }
                        }
                    }
                    current = found;
                }
            }
        }
        return current != null ? current.booleanValue() : false;
    }

    public final boolean isSystemEntry() {
        return this.entry.id == -3;
    }

    /**
     * True when the call is recording or any participant carries the emergency flag; a null call
     * or a null participant array gives false.
     */
    public final boolean hasEmergency() {
        EmergencyCall emergencyCall = this.call;
        if (emergencyCall != null && emergencyCall.isRecording()) {
            return true;
        }
        EmergencyCall emergencyCall2 = this.call;
        if (emergencyCall2 != null) {
            Participant[] participants = emergencyCall2.getParticipants();
            if (participants != null) {
                for (Participant participant : participants) {
                    if (participant.isEmergency) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Locked always wins. With chat disabled, or for a regular entry, both checks below must pass;
     * with chat enabled and a non-regular entry (id -3 or -2) it returns true at once. Example:
     * chatEnabled true, entry id -3 and not locked gives true without asking the service.
     */
    public final boolean canTransmit() {
        UiTunables uiTunables = this.uiTunables;
        boolean limited = uiTunables.chatEnabled;
        if (this.locked) {
            return false;
        }
        if (!limited || isRegularEntry()) {
            // With chat enabled but not visible, only the two platform types tested here may still
            // transmit.
            if (limited && !(uiTunables.platform instanceof TeloM5) && !uiTunables.chatVisible && !(uiTunables.platform instanceof ImpulseWirelessVM3)) {
                return false;
            }
            // Needs a current call, or an entry that can initiate or is listen-only.
            if (!isCurrentCall() && !this.entry.canInitiate && !this.entry.listenOnly) {
                return false;
            }
        }
        return true;
    }

    public final boolean isActiveChannel() {
        // Compares the shared currentTx value with this entry's id; a blocked entry is never
        // active, even when the ids match.
        return this.currentTx.txChannelGid.get() == this.entry.id && !this.entry.blocked;
    }

    /** A channel row: neither a divider nor a search result (the adapter's GROUP_ENTRY rows). */
    public final boolean isChannelEntry() {
        return !this.divider && !this.searchResult;
    }

    public final boolean isRegularEntry() {
        // False for the two special ids -3 (isSystemEntry) and -2, true for any other.
        return (isSystemEntry() || this.entry.id == -2) ? false : true;
    }

    public final String getName() {
        String name = this.entry.name;
        // A null name becomes the empty string, so callers need no null check.
        return name == null ? "" : name;
    }

    public final boolean canJoinCall() {
        EmergencyCall emergencyCall = this.call;
        // Without a call selected for RX there is nothing to join.
        if (emergencyCall == null || !emergencyCall.isSelectedForRx()) {
            return false;
        }
        Boolean privateCallRunning = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null) {
                    EmergencyCall[] calls = service.callManager.getActiveCalls();
                    boolean found = false;
                    if (calls != null) {
                        for (EmergencyCall active : calls) {
                            // Any active call whose number is 2 blocks joining.
                            if (active.getNumber() == 2) {
                                found = true;
                                break;
                            }
                        }
                    }
                    privateCallRunning = found;
                }
            }
        }
        // Unlike isCallAllowed, an unreachable service (null) counts as permission; only a found
        // number-2 call refuses. Example: call selected for RX and service unbound gives true.
        return privateCallRunning == null || !privateCallRunning;
    }

    public final boolean isTransmitting() {
        TxState txState = this.txState;
        // Both selected TX states count; DWELL_TIMER_ACTIVE, NOT_SELECTED and MONITOR_ONLY do not.
        return txState == TxState.SELECTED || txState == TxState.MONITOR_ONLY_SELECTED;
    }

    public final void setTxState(TxState txState) {
        // Rejects null, since hashCode and the TX icon switch read txState.
        Checks.checkNotNullParameter("<set-?>", txState);
        this.txState = txState;
    }

    public final boolean isChannelDisabled() {
        // Applies only when the RX-control tunable is on, and a channel in the current call is
        // never shown disabled, even with RX DISABLED.
        return UiTunables.isRxControlEnabled() && this.rxState == RxState.DISABLED && !isCurrentCall();
    }

    public final int getIcon() {
        // The disabled flag overrides everything, a current call or emergency included.
        if (this.disabled) {
            return R.drawable.shape_indicator_grey_empty;
        }
        if (isCurrentCall()) {
            // In a current call the indicator is solid: red for an emergency, else yellow for
            // listen-only, else green.
            return hasEmergency() ? R.drawable.shape_indicator_red_solid : this.entry.listenOnly ? R.drawable.shape_indicator_yellow_solid : R.drawable.shape_indicator_green_solid;
        }
        // Out of a call the grey rule depends on the tunable. With an active channel required, any
        // channel other than the active one is grey; otherwise only blocked entries are.
        if (UiTunables.requiresActiveChannel() ? !isActiveChannel() : this.entry.blocked) {
            return R.drawable.shape_indicator_grey_empty;
        }
        // Hollow indicators mark channels that are usable but not in a call.
        return this.entry.listenOnly ? R.drawable.shape_indicator_yellow_empty : R.drawable.shape_indicator_green_empty;
    }

    public final int getStatusIcon() {
        // Highlight takes precedence over the disabled look.
        return this.highlighted ? R.drawable.channel_status_icon_highlighted : isChannelDisabled() ? R.drawable.channel_status_icon_disabled : R.drawable.channel_status_icon;
    }

    public final int getNetworkIcon() {
        GroupList.Entry entry = this.entry;
        // networkType 0 with groupType 6, networkType 0 with another groupType, and any other
        // networkType each pick their own icon family. Within a family, presence 2 picks the first
        // icon, then a disabled channel the second, else the plain one. Example: networkType 1,
        // presence 0, channel not disabled gives ic_groupitem_icon_radiooff.
        return entry.networkType == 0
                ? entry.groupType == 6 ? entry.presence == 2 ? R.drawable.channel_type_icon_available : isChannelDisabled() ? R.drawable.channel_type_icon_disabled : R.drawable.channel_type_icon
                : entry.presence == 2 ? R.drawable.groups_available : isChannelDisabled() ? R.drawable.group_tab_icon_disabled : R.drawable.group_tab_icon
                : entry.presence == 2 ? R.drawable.ic_groupitem_icon_radioon : isChannelDisabled() ? R.drawable.ic_groupitem_icon_radiooff_disabled : R.drawable.ic_groupitem_icon_radiooff;
    }

    /**
     * The row's first image background (ChannelViewHolder): the network icon, the one image the row
     * shows besides the channel, status, RX and TX icons that the diff callback compares.
     */
    public final int getBackgroundRes() {
        return getNetworkIcon();
    }

    public final int getDescriptionRes() {
        GroupList.Entry entry = this.entry;
        int res;
        // A current call picks its text by the call's number: 3 leads to the receive texts, 2 to
        // channel_tx and 0 to the idle variants. Any other value, or no call, gives channel_idle.
        if (isCurrentCall()) {
            EmergencyCall call = this.call;
            Integer number = call != null ? call.getNumber() : null;
            if (number == null || number.intValue() != 3) {
                res = R.string.channel_idle;
                if (number == null || number.intValue() != 0) {
                    if (number != null && number.intValue() == 2) {
                        res = R.string.channel_tx;
                    }
                } else if (hasEmergency()) {
                    res = R.string.channel_idle_emergency;
                } else if (UiTunables.isDwellEnabled() && this.txState == TxState.SELECTED) {
                    if (this.currentTx.txChannelGid.get() == entry.id) {
                        if (this.txState == TxState.DWELL_TIMER_ACTIVE) {
                            return res;
                        }
                        ChannelStatus dwellTimer = this.dwellTimer;
                        if ((dwellTimer != null ? dwellTimer.state : null) != State.DWELLING) {
                            return res;
                        }
                    }
                    res = R.string.channel_idle_dwell;
                }
            } else if (canJoinCall()) {
                res = R.string.channel_rx_selected;
            } else {
                // Integer tunable 6 above zero selects the multi-monitor prompt.
                Boolean multiMonitor = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager service = binder.service.coreManager;
                        if (service != null) {
                            multiMonitor = service.getConfiguration() != null && service.getConfiguration().featureKeyInts[6] > 0;
                        }
                    }
                }
                res = Checks.areEqual(multiMonitor, Boolean.TRUE) ? R.string.channel_rx_storing : R.string.channel_rx_receiving;
            }
        } else if (this.disabled) {
            res = R.string.disabled;
        } else {
            // res starts as monitor_only, so the listen-only returns below hand it back, and only
            // a usable channel that is not listen-only reaches channel_standby. Example: no
            // active-channel rule, entry not blocked and listen-only gives monitor_only.
            res = R.string.monitor_only;
            if (UiTunables.requiresActiveChannel()) {
                if (!isActiveChannel()) {
                    return R.string.channel_blocked;
                }
                if (entry.listenOnly) {
                    return res;
                }
            } else {
                if (entry.blocked) {
                    return R.string.channel_blocked;
                }
                if (entry.listenOnly) {
                    return res;
                }
            }
            res = R.string.channel_standby;
        }
        return res;
    }

    public final int getColorRes() {
        int res;
        // Colors follow the call number as in getDescriptionRes, but an emergency overrides every
        // number. Red comes first, then 0 gives idle, 2 transmitting and 3 receiving; anything
        // else, or no call, gives idle.
        if (isCurrentCall()) {
            if (hasEmergency()) {
                res = R.color.eschat_red;
            } else {
                EmergencyCall call = this.call;
                Integer number = call != null ? call.getNumber() : null;
                res = R.color.channel_idle;
                if (number == null || number.intValue() != 0) {
                    if (number == null || number.intValue() != 2) {
                        if (number != null && number.intValue() == 3) {
                            res = R.color.channel_receiving;
                        }
                    } else {
                        res = R.color.channel_transmitting;
                    }
                }
            }
        } else {
            // A disabled channel keeps channel_standby rather than a color of its own.
            res = R.color.channel_standby;
            if (!this.disabled) {
                GroupList.Entry entry = this.entry;
                if (UiTunables.requiresActiveChannel()) {
                    if (!isActiveChannel()) {
                        return R.color.channel_blocked;
                    }
                    // Mirrors getDescriptionRes: blocked first, then listen_only for listen-only
                    // entries, else standby.
                    if (!entry.listenOnly) {
                        return res;
                    }
                } else {
                    if (entry.blocked) {
                        return R.color.channel_blocked;
                    }
                    if (!entry.listenOnly) {
                        return res;
                    }
                }
                res = R.color.listen_only;
            }
        }
        return res;
    }

    public final int getTxIconRes() {
        // Locked shows the outline before anything else, even an emergency.
        if (this.locked) {
            return R.drawable.green_outline;
        }
        // The TX icon is live only for a current call or an entry that can initiate or is
        // listen-only, and never when disabled; otherwise it is the grey disabled icon.
        if ((isCurrentCall() || this.entry.canInitiate || this.entry.listenOnly) && !this.disabled) {
            // An emergency shows the alert only when isCallAllowed or RX control is on; otherwise
            // the TX state icon is shown.
            if ((isCallAllowed() || UiTunables.isRxControlEnabled()) && hasEmergency()) {
                return R.drawable.alert;
            }
            switch (this.txState) {
                case NOT_SELECTED:
                    return R.drawable.ll_tx_green_empty;
                case DWELL_TIMER_ACTIVE:
                    return R.drawable.dwell_full_opacity;
                case MONITOR_ONLY_SELECTED:
                    // Monitor-only selected looks like a full TX selection only when isCallAllowed
                    // is true.
                    if (isCallAllowed()) {
                        return R.drawable.ll_tx_green_solid;
                    }
                    return R.drawable.rx_only;
                case SELECTED:
                    return R.drawable.ll_tx_green_solid;
                case MONITOR_ONLY:
                    return R.drawable.rx_only;
                // Reached only for a TxState value not listed above.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return R.drawable.tx_disabled_grey;
    }

    public final int getRxIconRes() {
        // Pending overrides every other RX look, the emergency alert included.
        if (this.pending) {
            return R.drawable.green_outline;
        }
        if (isCurrentCall()) {
            if (hasEmergency()) {
                return R.drawable.alert;
            }
            // In a call, groupType 3 gets the grey icon instead of solid green.
            return this.entry.groupType != 3 ? R.drawable.ll_rx_green_solid : R.drawable.rx_grey_text_grey_border;
        }
        // Out of a call the icon follows rxState, and only ENABLED shows the emergency alert.
        switch (this.rxState) {
            case SINGLE_CHANNEL_MODE:
            case INITIATE_ONLY:
                return R.drawable.rx_grey_text_grey_border;
            case DISABLED:
                return R.drawable.rx_white_text_green_border;
            case ENABLED_UNPRESSABLE:
                return R.drawable.ic_rx_green_white_text_orange_bars;
            case ENABLED:
                return hasEmergency() ? R.drawable.alert : R.drawable.ll_rx_green_solid;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatChannelItem)) {
            return false;
        }
        ChatChannelItem chatChannelItem = (ChatChannelItem) obj;
        // Compares the eighteen constructor values in order and ignores excludedStates, removed,
        // rxMessages and hasNewMessage. Several compared fields are mutable, so changing one
        // alters equality.
        return Checks.areEqual(this.entry, chatChannelItem.entry) && Checks.areEqual(this.call, chatChannelItem.call) && this.rxState == chatChannelItem.rxState && this.txState == chatChannelItem.txState && Checks.areEqual(this.dwellTimer, chatChannelItem.dwellTimer) && this.selected == chatChannelItem.selected && this.highlighted == chatChannelItem.highlighted && this.pending == chatChannelItem.pending && this.locked == chatChannelItem.locked && this.csmUpdate == chatChannelItem.csmUpdate && Checks.areEqual(this.uiTunables, chatChannelItem.uiTunables) && Checks.areEqual(this.currentTx, chatChannelItem.currentTx) && this.pinned == chatChannelItem.pinned && this.searchResult == chatChannelItem.searchResult && this.divider == chatChannelItem.divider && this.ending == chatChannelItem.ending && this.disabled == chatChannelItem.disabled && this.frozen == chatChannelItem.frozen;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in the same order, with multiplier 31, so equal items
        // hash alike; a null call or dwell timer adds 0. Changing a mutable flag while the item
        // sits in a hash set changes its hash.
        int result = this.entry.hashCode() * 31;
        EmergencyCall call = this.call;
        result = (result + (call == null ? 0 : call.hashCode())) * 31;
        result = (this.rxState.hashCode() + result) * 31;
        result = (this.txState.hashCode() + result) * 31;
        ChannelStatus dwellTimer = this.dwellTimer;
        result = (result + (dwellTimer != null ? dwellTimer.hashCode() : 0)) * 31;
        result = HashUtil.hashBoolean(this.selected, result, 31);
        result = HashUtil.hashBoolean(this.highlighted, result, 31);
        result = HashUtil.hashBoolean(this.pending, result, 31);
        result = HashUtil.hashBoolean(this.locked, result, 31);
        result = HashUtil.hashBoolean(this.csmUpdate, result, 31);
        result = (this.uiTunables.hashCode() + result) * 31;
        result = (this.currentTx.hashCode() + result) * 31;
        result = HashUtil.hashBoolean(this.pinned, result, 31);
        result = HashUtil.hashBoolean(this.searchResult, result, 31);
        result = HashUtil.hashBoolean(this.divider, result, 31);
        result = HashUtil.hashBoolean(this.ending, result, 31);
        result = HashUtil.hashBoolean(this.disabled, result, 31);
        return Boolean.hashCode(this.frozen) + result;
    }

    @Override
    public String toString() {
        int entryId = this.entry.id;
        EmergencyCall emergencyCall = this.call;
        RxState rxState = this.rxState;
        boolean pending = this.pending;
        TxState txState = this.txState;
        boolean locked = this.locked;
        ChannelStatus callContext = this.dwellTimer;
        boolean csmUpdate = this.csmUpdate;
        boolean ending = this.ending;
        // Prints only the entry id, not the entry, and writes pending and locked unlabeled after
        // rx and tx. selected, highlighted, pinned, disabled, frozen and the tunables are left
        // out.
        return "{entry=" + entryId + ",call=" + emergencyCall + ",rx=" + rxState + "," + pending + ",tx=" + txState + "," + locked + ",timer=" + callContext + ",csmUpdate=" + csmUpdate + ",searchResult=" + this.searchResult + ",divider=" + this.divider + ",ending=" + ending + "}";
    }

    /** The channel's call, null while it has none. */
    public EmergencyCall getCall() {
        return this.call;
    }
}
