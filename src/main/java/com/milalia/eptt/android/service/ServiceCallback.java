/*
 * Callbacks through which session, status, missed-call, message and PTT-call changes, audio route
 * switches and key presses are reported. setCoreService hands over the ESChatService instance
 * itself.
 */
package com.milalia.eptt.android.service;

import android.content.Context;

import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.MessageMetaData;

public interface ServiceCallback {
    void sessionUpdate(int debugLog);

    void setCoreService(ESChatService escs);

    void statusUpdate(ESChatServiceNotification.Status status, int icon);

    void missedCallNotify(CallHistEntry callHistEntry);

    /**
     * This overload carries a message count and an icon, and the one below carries a single mid;
     * both also pass the new message metadata.
     */
    void messageNotify(int num, int icon, MessageMetaData[] newMessages);

    void messageNotify(long mid, MessageMetaData[] newMessages);

    void startPttCall(int transmitGroup, ESChatServiceNotification.CallType callType, String callerTag, int displayCid, String username, boolean transmitInProgress, boolean isBlockedLocal);

    void updatePttCall(int transmitGroup, int displayCid, String description, boolean transmitInProgress, boolean isBlockedLocal);

    void endPttCall(int transmitGroup, int displayCid);

    void notifyEarpieceMode();
    void notifySpeakerMode();

    void showLockedNotification(Context context);

    void pttKeyPressed();

    void initFrontScreen();
    void softwareInvalid();
}
