/*
 * Declares a battery source: an intent filter to register with, and a listener told the battery
 * level when it is low.
 */
package com.milalia.eptt.android.common.talkpod;

import android.content.IntentFilter;

interface TalkpodBattery {

    interface TalkpodBatteryListener {
        void lowBattery(int level);
    }

    IntentFilter getIntentFilter();

    void registerTalkpodBatteryListener(TalkpodBatteryListener listener);
}
