/*
 * Runs when a channel-selector timer expires. If the core client has no group list yet, it does
 * nothing. Otherwise it logs the current channel, asks the service to indicate and play that
 * channel with the channel-selector source, and passes the listener's wake lock to a task posted
 * one second later on the service handler.
 */
package com.milalia.eptt.android.service;

import android.os.PowerManager;

import app.injection.TimerExpiryHandler;
import app.support.TaskRunnable;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

public final class ChannelSelectTimerTask implements Runnable {

    /**
     * The target of this handler is cast to ChannelSelectorListener each time run reads it, so any
     * other target type throws ClassCastException.
     */
    public final TimerExpiryHandler holder;

    public ChannelSelectTimerTask(TimerExpiryHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        TimerExpiryHandler timerExpiryHandler = this.holder;

        Debugger.i("ESCCSM", "channelSelectTimer Expired, selecting channel " + ((ChannelSelectorListener) timerExpiryHandler.target).service.currentChannel);
        // With no group list there is nothing to select from, so the task returns early and the
        // listener keeps its wake lock.
        if (((ChannelSelectorListener) timerExpiryHandler.target).service.owner.coreClient.groupList == null) {
            Debugger.w("ESCCSM", "Don't have group list yet. Ignore channel selection");
            return;
        }
        StringBuilder sb = new StringBuilder("channelSelectTimer: check: chan=");
        GroupList.Entry entry = ((ChannelSelectorListener) timerExpiryHandler.target).service.currentChannel;
        // A null current channel is logged as channel 0.
        sb.append(entry != null ? entry.channelNumber : 0);
        Debugger.w("ESCCSM", sb.toString());
        ChannelSelectorListener channelSelectorListener = (ChannelSelectorListener) timerExpiryHandler.target;
        PowerManager.WakeLock wakeLock = channelSelectorListener.wakeLock;
        ESChatChannelSelectorListener$Source source = ESChatChannelSelectorListener$Source.CHANNEL_SELECTOR;

        channelSelectorListener.service.indicateAndPlayChannel(true, true, source, 0);
        // the wake lock is handed over to a delayed task instead of being kept by the listener
        ChannelSelectorListener currentListener = (ChannelSelectorListener) timerExpiryHandler.target;
        currentListener.wakeLock = null;
        // The wake lock read before indicateAndPlayChannel goes into TaskRunnable type 18, delayed
        // 1000 ms. The listener's field is cleared first, so the listener no longer refers to that
        // lock.
        currentListener.service.handler.postDelayed(new TaskRunnable(this, 18, wakeLock), 1000L);
    }
}
