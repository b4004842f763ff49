/*
 * Turns channel-selector knob events into channel changes on the shared ChannelSelectorManager. A
 * press or cancel posts a ChannelSelectorAttachTask, with flag 0 or 1, to a snapshot of the
 * manager's listeners through its handler. A release or long press steps to the next or previous
 * numbered channel, and a channel key selects that number directly. Each selection goes through
 * selectChannelInternal. It either sets the current channel and schedules a delayed announcement
 * under a partial wake lock, or falls to onInvalidSelection, which may clear the channel and
 * notify listeners. The wakeLock field and the single announceRunnable are reused across
 * selections.
 */
package com.milalia.eptt.android.service;

import java.util.ArrayList;

import android.os.PowerManager;

import app.messagedb.LogcatObserver;
import app.talnedor.bridge.ListenerRegistry;
import com.milalia.eptt.android.service.LogUtil;
import dispatch.DispatchTask;
import app.voice.LogHelper;

import com.milalia.eptt.android.common.ChannelInfo2;
import com.milalia.eptt.android.common.ChannelKeyListener;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

public final class ChannelSelectorListener implements ChannelKeyListener {
    private static final String TAG = "ESCCSM";
    /**
     * Task of kind 7 bound to this listener; this same instance is passed to both schedule and
     * cancel on the owner's timer.
     */
    public final DispatchTask announceRunnable;
    public final ChannelSelectorManager service;
    /**
     * Lock from the most recent startAnnounce, null until the first one; it is released and
     * replaced on each later call.
     */
    public PowerManager.WakeLock wakeLock;

    public ChannelSelectorListener(final ChannelSelectorManager service) {
        this.service = service;
        wakeLock = null;
        announceRunnable = new DispatchTask(7, this);
    }

    /**
     * Skips a null lock or one no longer held, for example one whose 10 s timeout already lapsed,
     * because release on an unheld reference-counted lock throws.
     */
    public static void releaseWakeLock(final PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && wakeLock.isHeld()) {
            Debugger.i(TAG, "Release wakeLock " + wakeLock);
            wakeLock.release();
        }
    }

    @Override
    public void onPress() {
        Debugger.i(TAG, "channel selector attached");
        final ListenerRegistry registry = service.listeners;
        final ServiceMarker2[] lis;
        // The registry is copied under its lock and the posting happens outside it, so listeners
        // added or removed meanwhile don't disturb the loop; each listener gets an attach task
        // with flag 0.
        synchronized (registry) {
            lis = (ServiceMarker2[]) registry.snapshotItems().toArray(new ServiceMarker2[0]);
        }
        LogUtil.appendAndLog(new StringBuilder("deliver to "), lis.length, TAG);
        for (final ServiceMarker2 li : lis) {
            service.handler.post(new ChannelSelectorAttachTask(li, 0));
        }
    }

    @Override
    public void onRelease() {
        Debugger.i(TAG, "selectNext");
        selectNextChannel();
    }

    @Override
    public void onChannelKey(final ChannelInfo2 regionalChannel, final int channel) {
        LogUtil.logFlag(new StringBuilder("selectChannel=").append(regionalChannel).append(", channel=").append(channel)
                .append(", currentSelectedChannel="), service.currentChannel == null, TAG);

        if (service.currentChannel != null) {
            Debugger.i(TAG, "selectChannel currentSelectedChannelNumber=" + service.currentChannel.channelNumber);
        }

        final GroupList.Entry currentChannel = service.currentChannel;
        // Reselects unless the key names the current channel and the region is sequential; e.g.
        // current 3, key 3 in a sequential region does nothing, while a non-sequential region
        // sends channel 3 through selectChannelInternal again.
        if (currentChannel == null || currentChannel.channelNumber != channel ||
                !regionalChannel.isSequential()) {
            selectChannelInternal(channel);
        }
    }

    public void selectChannelInternal(final int number) {
        // See if this is a valid channel number
        LogHelper.appendLogInt(LogHelper.newBuilderIntSuffix("selectChannelInternal channel=", number, ", count=")
                .append(service.owner.groupList != null ? service.owner.groupList.getChannelCount() : 0)
                .append(", max="),
                service.owner.groupList != null ? service.owner.groupList.getMaxChannelNumber() : 0, TAG);
        // Valid numbers run from 1 to the list's max channel; with no group list the max is 0, so
        // every number is rejected. A number inside the range can still have no entry, which is
        // also rejected.
        if (number > 0 && number <= (service.owner.groupList != null ? service.owner.groupList.getMaxChannelNumber() : 0)) {
            final GroupList.Entry channel = service.owner.groupList != null ?
                    service.owner.groupList.getEntryByChannel(number) : null;
            if (channel != null) {
                // Announces only when setCurrentChannel returns true; the pending announcement is
                // cancelled first so the 500 ms delay restarts from this selection.
                if (service.setCurrentChannel(channel, true, ESChatChannelSelectorListener$Source.CHANNEL_SELECTOR,
                        0, false, false)) {
                    service.owner.timer.cancel(announceRunnable);
                    startAnnounce();
                }
            } else {
                onInvalidSelection(number);
            }
        } else {
            // No matching channel for given number
            onInvalidSelection(number);
        }
    }

    public void startAnnounce() {
        Debugger.i(TAG, "Start announce channel");
        // Drops the lock from an earlier selection before taking a new one, so rapid turns don't
        // leave several locks held.
        releaseWakeLock(wakeLock);
        wakeLock = service.owner.powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, LogcatObserver.tag.concat(":PlayChannelSelectedWakeLock"));
        // Timed acquire keeps the CPU awake through the 500 ms delay and lapses on its own after
        // 10 s if not released first.
        wakeLock.acquire(10000L);
        // Announce after a 500 ms delay
        service.owner.timer.schedule(announceRunnable, 500L);
    }

    public void onInvalidSelection(final int number) {
        Debugger.w(TAG, LogHelper.newBuilderIntSuffix("Invalid selection=", number, ", count=")
                .append(service.owner.groupList != null ? service.owner.groupList.getChannelCount() : 0).toString());
        // When allReceiversInfinite is true the current channel is kept; otherwise it is cleared,
        // and if that call returns false the method stops without cancelling the announcement or
        // notifying listeners.
        if (!service.allReceiversInfinite()) {
            if (!service.setCurrentChannel(null, true, ESChatChannelSelectorListener$Source.CHANNEL_SELECTOR,
                    0, false, false)) {
                return;
            }
        }
        service.owner.timer.cancel(announceRunnable);
        service.postToListeners(number);
    }

    @Override
    public void onLongPress() {
        Debugger.i(TAG, "selectPrevious");
        selectPreviousChannel();
    }

    @Override
    public void onCancel() {
        Debugger.i(TAG, " channel selector detached");
        final ListenerRegistry registry = service.listeners;
        final ServiceMarker2[] lis;
        synchronized (registry) {
            // Same snapshot-then-post pattern as onPress, with flag 1 for detach.
            lis = (ServiceMarker2[]) registry.snapshotItems().toArray(new ServiceMarker2[0]);
        }
        LogUtil.appendAndLog(new StringBuilder("deliver to "), lis.length, TAG);
        for (final ServiceMarker2 li : lis) {
            service.handler.post(new ChannelSelectorAttachTask(li, 1));
        }
    }

    public void selectNextChannel() {
        Debugger.i(TAG, "selectNextChannel");
        // Knob stepping does nothing while the core state is 0.
        if (service.owner.getCoreState() != 0) {
            final EmergencyCall selectedEmergencyCall = service.owner.callManager.findFirstInactiveCall();

            // With classic channel features on and a call found by the call manager, the knob
            // requests floor mode 2 on that call and announces instead of changing channel.
            if (service.hasClassicChannelFeatures() && selectedEmergencyCall != null) { // SCI
                // special case - check to see if there is an active call
                Debugger.i(TAG, "end active adhoc call while in SCI");
                selectedEmergencyCall.requestFloor(2);
                startAnnounce();
            } else {
                // count the number of channels in the list
                final int maxChannel = service.owner.groupList != null ? service.owner.groupList.getMaxChannelNumber() : 0;

                // Starts from current + 1 clamped to max, or 1 with no current channel; e.g.
                // current 5, max 5 stays at 5, so the knob does not wrap.
                int channelToSelect = 1;
                if (service.currentChannel != null) {
                    channelToSelect = service.currentChannel.channelNumber + 1;
                    if (channelToSelect > maxChannel) {
                        channelToSelect = maxChannel;
                    }
                }

                // first try to select the next channel in the list
                final GroupList groupList = service.owner.groupList;
                GroupList.Entry nextTalkgroup;
                if (groupList != null) {
                    nextTalkgroup = groupList.getEntryByChannel(channelToSelect);
                    // Skips gaps upward until an entry or the max; e.g. channels 1, 2, 5 with
                    // current 2 tries 3 and 4, then lands on 5.
                    while (nextTalkgroup == null && channelToSelect < maxChannel) {
                        nextTalkgroup = groupList.getEntryByChannel(++channelToSelect);
                    }
                } else {
                    nextTalkgroup = null;
                }

                // if still no channel found then set to current channel
                if (nextTalkgroup == null) {
                    // With nothing found upward the current channel is reselected; with no current
                    // channel the last number tried has no entry and ends in onInvalidSelection.
                    channelToSelect = service.currentChannel != null ? service.currentChannel.channelNumber : channelToSelect;
                }
                selectChannelInternal(channelToSelect);
            }
        }
    }

    public void selectPreviousChannel() {
        Debugger.i(TAG, "selectPreviousChannel");
        if (service.owner.getCoreState() != 0) {
            final EmergencyCall selectedEmergencyCall = service.owner.callManager.findFirstInactiveCall();

            if (service.hasClassicChannelFeatures() && selectedEmergencyCall != null) { // SCI
                // special case - check to see if there is an active call
                Debugger.i(TAG, "end active adhoc call while in SCI");
                selectedEmergencyCall.requestFloor(2);
                startAnnounce();
            } else {
                // current channel number
                int currentChannelNumber = service.currentChannel != null ? service.currentChannel.channelNumber - 1 : 1;
                if (currentChannelNumber <= 0) {
                    currentChannelNumber = 1;
                }

                // first try to select the previous channel in the list
                final GroupList groupList = service.owner.groupList;
                GroupList.Entry prevTalkgroup;
                if (groupList != null) {
                    prevTalkgroup = groupList.getEntryByChannel(currentChannelNumber);
                    // Skips gaps downward, stopping at 1; e.g. channels 1, 2, 5 with current 5
                    // tries 4 and 3, then lands on 2.
                    while (prevTalkgroup == null && currentChannelNumber > 1) {
                        prevTalkgroup = groupList.getEntryByChannel(--currentChannelNumber);
                    }
                } else {
                    prevTalkgroup = null;
                }
                // if still no channel found then set to current channel
                if (prevTalkgroup == null) {
                    currentChannelNumber = service.currentChannel != null ? service.currentChannel.channelNumber : currentChannelNumber;
                }
                selectChannelInternal(currentChannelNumber);
            }
        }
    }
}
