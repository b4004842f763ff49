/*
 * Relays a flow's values to a D-pad playback fragment, and the kind passed to the constructor
 * decides how each value is read: kind 0 takes screen actions, and any other kind takes D-pad key
 * events. Each emit acts on the fragment straight away and returns Unit, so the collector never
 * suspends.
 */
package com.milalia.eptt.android.dpad.playback;

import app.text.Checks;

import app.voice.LogHelper;

import kotlin.coroutines.Continuation;

import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.jcommon.Debugger;

import input.device.DpadKeyEvent;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class PlaybackEventCollector implements FlowCollector {
    public PlaybackEventCollector(DpadPlayBackFragment innerClass, int kind) {
        this.kind = kind;
        this.fragment = innerClass;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int i = this.kind;
        DpadPlayBackFragment innerClass = this.fragment;
        Unit unit = Unit.INSTANCE;
        // Values are cast without a type check, so a collector built with the wrong kind for its
        // flow fails with ClassCastException on the first value.
        switch (i) {
            case 0:
                ScreenAction screenAction = (ScreenAction) value;
                Debugger.i("DpadPlayFrag", " observeScreenAction screenAction = " + screenAction);
                switch (screenAction) {
                    // Only DeleteRecordings acts. Every other screen action is logged and then
                    // ignored.
                    case DeleteRecordings:
                        innerClass.deletePlayBackMenuItems(new DpadPlayBackFragment$observeScreenAction$1$1$1$1(innerClass));
                        break;
                }
                return unit;
            default:
                DpadKeyEvent dpadKeyEvent = (DpadKeyEvent) value;
                LogHelper.logInfoInt("processKeyCode keyCode=", dpadKeyEvent.keyCode, "DpadPlayFrag");
                DpadDevice dpadDevice = innerClass.dpadDevice;
                // An uninitialized dpadDevice throws before the key code is read, so the fragment
                // must set it before any key arrives.
                if (dpadDevice == null) {
                    Checks.throwUninitializedPropertyAccessException("dpadDevice");
                    throw null;
                }
                int i2 = dpadKeyEvent.keyCode;
                // 22 and 21 are Android's D-pad right and left key codes. They are tested first,
                // so if a device's button-2 code were 21 or 22, that key would move playback
                // instead of toggling it. Any other unmatched code is ignored.
                if (i2 == 22) {
                    innerClass.forwardPlayBack();
                } else {
                    if (dpadDevice == null) {
                        Checks.throwUninitializedPropertyAccessException("dpadDevice");
                        throw null;
                    } else if (i2 == 21) {
                        innerClass.reversePlayBack();
                    } else {
                        if (dpadDevice == null) {
                            Checks.throwUninitializedPropertyAccessException("dpadDevice");
                            throw null;
                        } else if (i2 == dpadDevice.getButton2KeyCode()) {
                            innerClass.playOrPausePlayBack();
                        }
                    }
                }
                return unit;
        }
    }

    public final int kind;
    public final DpadPlayBackFragment fragment;
}
