/*
 * Callback set for text messages, packets and a start notice.
 */
package com.milalia.eptt.core.platform;

import com.milalia.eptt.core.common.Packet;

public interface ConnectionListener {
    void onText(String message);

    void onPacket(Packet packet);

    void onStarted();
}
