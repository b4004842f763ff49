/*
 * Decides whether a PTT button press starts a channel call and whether the press counts as
 * handled. Once registerListeners adds this object to the event listener's callback list,
 * getReturnResult is asked on each event, and only PttButtonPressEvent is acted on.
 * shouldStartCall gates ChannelCallController.startCall on three conditions: the controller allows
 * a call, the app is in the background, and the configuration does not block background starts.
 * The other values computed in getReturnResult only feed the log line.
 */
package com.milalia.eptt.android.domain.channels;

import app.text.Checks;

import app.events.PttButtonPressEvent;

import app.network.ConfigurationUseCase;

import app.messagedb.TimerScheduler;


import app.call.ChannelCallController;

import callbacks.PttStateCallback;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The constructor assigns all six collaborators, and each must be non-null.
 */
public final class ChannelCallUseCase implements PttStateCallback {
    public final ESChatEventListener eschatEventListener;
    public final ConfigurationUseCase common;
    public final ChannelCallController originateCallChannels;
    public final ChannelListUseCase channelListUseCase;
    public final UiChannelSelectorObserver uiChannelSelectorObserver;
    public final BackgroundUseCase backgroundUseCase;

    public ChannelCallUseCase(ESChatEventListener chatEventListener, ConfigurationUseCase configurationUseCase, ChannelCallController channelCallController, ChannelListUseCase channelListUseCase, UiChannelSelectorObserver uiChannelSelectorObserver, BackgroundUseCase backgroundUseCase) {
        Checks.requireParam("eschatEventListener", chatEventListener);
        Checks.requireParam("common", configurationUseCase);
        Checks.requireParam("originateCallChannels", channelCallController);
        Checks.requireParam("channelListUseCase", channelListUseCase);
        Checks.requireParam("uiChannelSelectorObserver", uiChannelSelectorObserver);
        Checks.requireParam("backgroundUseCase", backgroundUseCase);
        this.eschatEventListener = chatEventListener;
        this.common = configurationUseCase;
        this.originateCallChannels = channelCallController;
        this.channelListUseCase = channelListUseCase;
        this.uiChannelSelectorObserver = uiChannelSelectorObserver;
        this.backgroundUseCase = backgroundUseCase;
    }

    /**
     * Returns false for any event other than a PTT press. For a press it returns startCall's
     * result, or false when no call was attempted.
     */
    @Override
    public final boolean getReturnResult(ESChatEvent eSChatEvent) {
        Checks.requireParam("event", eSChatEvent);
        boolean isPttPress = eSChatEvent instanceof PttButtonPressEvent;
        boolean handled = false;
        if (isPttPress) {
            TimerScheduler.logInfo("CHLCUC", "ptt press startCall=" + shouldStartCall());
            boolean shouldStart = shouldStartCall();
            ChannelCallController originateCallChannels = this.originateCallChannels;
            boolean result;
            // In the foreground shouldStartCall is false, so a press there never starts a call
            // from this handler.
            if (shouldStart) {
                result = originateCallChannels.startCall();
            } else {
                result = false;
            }
            // Each shouldStartCall call reads the state again, so the logged value may differ from
            // the one that decided whether startCall ran.
            boolean shouldStartCall = shouldStartCall();
            boolean canStartCall = originateCallChannels.canStartCall();
            BackgroundUseCase backgroundUseCase = this.backgroundUseCase;
            boolean background = backgroundUseCase.isInBackground();
            boolean inBackground = backgroundUseCase.isInBackground();
            ConfigurationUseCase common = this.common;
            boolean allowedBg;
            // allowedBg is true only in the background with no blocking parameter in use; a
            // missing configuration or parameter counts as not blocking.
            if (inBackground) {
                Configuration configuration = common.configurationManager.getConfiguration();
                if (configuration != null) {
                    Configuration.BooleanParameter blockPttStartWhenInBackground = configuration.blockPttStartWhenInBackground;
                    if (blockPttStartWhenInBackground != null && blockPttStartWhenInBackground.use) {
                        allowedBg = false;
                    } else {
                        allowedBg = true;
                    }
                } else {
                    allowedBg = true;
                }
            } else {
                allowedBg = false;
            }
            // Reads the blocking flag regardless of background state, defaulting to false when the
            // configuration or the parameter is absent.
            boolean pttBlockBg = false;
            Configuration configuration = common.configurationManager.getConfiguration();
            if (configuration != null) {
                Configuration.BooleanParameter blockPttStartWhenInBackground = configuration.blockPttStartWhenInBackground;
                if (blockPttStartWhenInBackground != null) {
                    pttBlockBg = blockPttStartWhenInBackground.use;
                }
            }
            StringBuilder builder = new StringBuilder("pttButtonPress floorRequested=");
            builder.append(eSChatEvent);
            builder.append(".floorRequested,result=");
            builder.append(result);
            builder.append(",shouldStartCall=");
            builder.append(shouldStartCall).append(",canStartCall=").append(canStartCall).append(",background=");
            builder.append(background).append(",allowedBg=").append(allowedBg).append(",pttBlockBg=");
            Debugger.i("CHLCUC", builder.append(pttBlockBg).toString());
            // Takes priority over result: with a headset connected, ConfigurationUseCase active
            // and the app in the background, the press is reported as handled even when no call
            // was started.
            if (ConfigurationUseCase.isHeadsetConnected() && ConfigurationUseCase.isActive() && backgroundUseCase.isInBackground()) {
                handled = true;
            } else {
                handled = result;
            }
        }
        return handled;
    }

    /**
     * True only when the controller can start a call, the app is in the background, and
     * blockPttStartWhenInBackground is absent or not in use. For example, in the background a
     * parameter with use false gives true, and use true gives false.
     */
    public final boolean shouldStartCall() {
        if (this.originateCallChannels.canStartCall() && this.backgroundUseCase.isInBackground()) {
            Configuration configuration = this.common.configurationManager.getConfiguration();
            if (configuration != null) {
                Configuration.BooleanParameter blockPttStartWhenInBackground = configuration.blockPttStartWhenInBackground;
                if (blockPttStartWhenInBackground != null && blockPttStartWhenInBackground.use) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Adds this handler to the callback list, prepares the channel list and starts collecting
     * channel selector events. unregisterListeners reverses only the first and last of these
     * steps.
     */
    public final void registerListeners() {
        TimerScheduler.logInfo("CHLCUC", "registerListeners");
        // Registers this handler so getReturnResult is asked on each PTT press.
        this.eschatEventListener.getCallbackList().addListener(this);
        // channelListUseCase.setup runs on every registration, and nothing here undoes it.
        this.channelListUseCase.setup();
        this.uiChannelSelectorObserver.collectEvents(true);
    }

    /**
     * Undoes registerListeners when the channel feature is off: PTT presses are no longer offered
     * to this handler and channel selector events are no longer collected.
     */
    public final void unregisterListeners() {
        TimerScheduler.logInfo("CHLCUC", "unregisterListeners");
        this.eschatEventListener.getCallbackList().removeListener(this);
        this.uiChannelSelectorObserver.collectEvents(false);
    }
}
