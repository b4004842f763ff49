/*
 * Callbacks EmergencyVoiceSender makes on a recording error, at the end of recording and at the
 * end of delivery.
 */
package com.milalia.eptt.jcommon;

public interface VoiceEventListener {
    void voiceRecordError(int error);

    void voiceRecordComplete();

    void voiceDeliveryComplete();
}
