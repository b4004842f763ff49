package com.milalia.eptt.android.service;

import app.messagedb.TimerScheduler;
import app.voice.HeadsetKeyHandler;

/**
 * The service's wired headset manager: the one key handler that the wired-headset receiver and
 * the media buttons share, and the PTT state machine its key presses go to (set once the state
 * machine exists).
 */
public final class HeadsetManager {
    public final HeadsetKeyHandler keyHandler;
    public PttStateMachine pttStateMachine;

    public HeadsetManager(TimerScheduler timer) {
        keyHandler = new HeadsetKeyHandler();
        keyHandler.listener = timer;
        keyHandler.service = new SettingsHolder(this);
    }
}
