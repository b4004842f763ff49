package com.milalia.eptt.android;

import org.junit.Test;

/**
 * A fresh install missing the notification and microphone permissions: the permission screen asks for each in turn
 * (its Allow button, then the system's dialog), and the start goes on to activation once none is missing.
 */
public class PermissionScreenTest extends PermissionScreenSession {
    @Test
    public void eachGrantLeadsOnToTheNextPermissionThenToActivation() throws Exception {
        answerAllow(true);
        waitFor(() -> asking(R.string.permission_name_record_audio), "the microphone permission screen");
        answerAllow(true);
        waitFor(() -> permissionView(R.id.titleView_10b) == null && shown(R.id.additionalAppended), "the activation screen");
    }
}
