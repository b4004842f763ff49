package com.milalia.eptt.android.service;

import com.milalia.eptt.android.common.AudioDevice;

import java.util.ArrayList;

import app.typeinfo.TypeCapture;

/**
 * Captures the generic type of a list of audio devices.
 */
class DeviceListTypeCapture extends TypeCapture<ArrayList<AudioDevice>> {
    public DeviceListTypeCapture() {}
}
