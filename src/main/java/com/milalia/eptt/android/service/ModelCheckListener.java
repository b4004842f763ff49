package com.milalia.eptt.android.service;

import android.util.JsonReader;

import com.milalia.eptt.core.platform.DataListener;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkPlatform;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.settings.SettingsActionListener;
import util.CallUtils;

/**
 * The answer of NetworkStateManager.fetchSystemAbout's request: the system about document names
 * the modem's model, and a model name with "LINK" in it means the network goes over a MissionLINK
 * satellite link. The result goes to the satellite-mode listener and into CallUtils' check state.
 */
public final class ModelCheckListener implements DataListener {
    public final SettingsActionListener callback;
    public final NetworkPlatform platform;

    public ModelCheckListener(SettingsActionListener callback, NetworkPlatform platform) {
        this.callback = callback;
        this.platform = platform;
    }

    /**
     * Scans the JSON object for a "modelName" containing "LINK". A non-link answer resets the
     * check state to 0; a link answer moves it from 0 to 1 and leaves any other state as it is.
     */
    @Override
    public void onBytes(byte[] data) {
        Debugger.i("MLH", "Got answer: " + new String(data));
        boolean isLinkModel = false;
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(data),
                    StandardCharsets.UTF_8));
            reader.beginObject();
            while (!isLinkModel && reader.hasNext()) {
                if ("modelName".equals(reader.nextName())) {
                    String model = reader.nextString();
                    Debugger.i("MLH", "Got model: " + model);
                    if (model.contains("LINK")) {
                        isLinkModel = true;
                    }
                    continue;
                }
                reader.skipValue();
            }
            reader.close();
        } catch (Exception e) {
            Debugger.e("MLH", "Exception talking to Thales webservice", e);
        }
        if (!isLinkModel) {
            CallUtils.lastCheckMillis = System.currentTimeMillis();
            CallUtils.checkState = 0;
        } else if (CallUtils.checkState == 0) {
            CallUtils.lastCheckMillis = System.currentTimeMillis();
            CallUtils.checkState = 1;
        }
        if (callback != null) {
            callback.setSatelliteMode(isLinkModel);
        }
    }

    /** A transport error or a cancel counts as a non-link model. */
    @Override
    public void onStatus(int event, int id, String eventInfo) {
        Debugger.i("MLH", "Error talking to Thales webervice: error=" + event + ", code=" + id);
        if (callback != null) {
            callback.setSatelliteMode(false);
        }
        CallUtils.lastCheckMillis = System.currentTimeMillis();
        CallUtils.checkState = 0;
    }
}
