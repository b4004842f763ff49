/*
 * Timer task that calls checkSdkReady again on the Timer's thread, continuing the readiness poll.
 */
package com.milalia.eptt.android;

import java.util.TimerTask;

public final class SdkReadyTask extends TimerTask {

    @Override
    public void run() {
        ESChatServiceConnection.instance.checkSdkReady();
    }
}
