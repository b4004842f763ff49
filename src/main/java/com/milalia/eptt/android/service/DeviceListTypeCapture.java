package com.milalia.eptt.android.service;

import com.milalia.eptt.android.common.AudioDevice;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type of a list of audio devices.
 */
class DeviceListTypeCapture extends TypeToken<ArrayList<AudioDevice>> {
    public DeviceListTypeCapture() {}
}
