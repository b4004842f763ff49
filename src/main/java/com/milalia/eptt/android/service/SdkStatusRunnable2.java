/*
 * Delivers one of five fixed chat event instances to a single listener, chosen by the index given
 * at construction. Indexes 0 to 3 map to the One, Two, Six and Four instances, and any other value
 * sends the Three instance.
 */
package com.milalia.eptt.android.service;

import app.events.ChatEventSingletonFour;
import app.events.ChatEventSingletonOne;
import app.events.ChatEventSingletonSix;
import app.events.ChatEventSingletonThree;
import app.events.ChatEventSingletonTwo;

public final class SdkStatusRunnable2 implements Runnable {

    public final int index;
    public final PttListener target;

    public SdkStatusRunnable2(PttListener target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.index;
        // The cast throws ClassCastException unless the stored listener is a ESChatEventListener.
        com.milalia.eptt.android.sdklisteners.ESChatEventListener target = (com.milalia.eptt.android.sdklisteners.ESChatEventListener) this.target;
        // Calling getClass() on a null target throws NullPointerException, so a missing listener
        // fails here before any event is sent.
        target.getClass();
        switch (i) {
            case 0:
                target.dispatchEvent(ChatEventSingletonOne.instance);
                return;
            case 1:
                target.dispatchEvent(ChatEventSingletonTwo.instance);
                return;
            case 2:
                target.dispatchEvent(ChatEventSingletonSix.instance);
                return;
            case 3:
                target.dispatchEvent(ChatEventSingletonFour.instance);
                return;
            default:
                target.dispatchEvent(ChatEventSingletonThree.instance);
        }
    }
}
