/*
 * Turns Android key events into d-pad behaviour. dispatchKeyEvent splits down and up events, then
 * handleKey does three things: it publishes released keys through a coroutine, drives back
 * navigation through the attached back handler, and sends the other keys to overridable per-key
 * methods. The key-code getters return -1 by default and most per-key methods only log, so device
 * subclasses opt in by overriding them. The boolean result tells the caller whether the key was
 * handled. backKeyHandler and activity are assigned from outside and may be null.
 */
package com.milalia.eptt.android.dpad.device;

import app.text.Checks;

import app.voice.LogHelper;

import app.util.DebugLog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationEventHandler;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.jcommon.Debugger;

import app.nav.ScreenTypeChecker;

import input.device.BackKeyHandler;

import app.dpad2.DpadScreen;
import input.device.DpadKeyEvent;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class DpadDevice {

    /**
     * No replay and no extra buffer, with SUSPEND on overflow. An emitter therefore suspends until
     * every current collector has taken the event, and an event emitted while nothing collects is
     * not kept.
     */
    public final MutableSharedFlow<DpadKeyEvent> eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /** The key events as its collectors read them. */
    public final SharedFlow<DpadKeyEvent> getEvents() {
        return eventFlow;
    }
    /**
     * When null, the back key is not handled and handleKey returns false for it.
     */
    public BackKeyHandler backKeyHandler;
    /**
     * Read only by hasMenuKey.
     */
    public Activity activity;

    public final boolean dispatchKeyEvent(KeyEvent event, View focused, LifecycleCoroutineScope scope) {
        Checks.checkParameter("scope", scope);

        // A null event yields null here and ends in false. Action 0 is ACTION_DOWN and 1 is
        // ACTION_UP, so the flag passed as pressed is false on key down and true on release. Any
        // other action returns false without calling handleKey.
        Integer valueOf = event != null ? event.getAction() : null;
        if (valueOf != null && valueOf.intValue() == 0) {
            return handleKey(scope, event.getKeyCode(), event, false, focused);
        } else {
            return (valueOf != null && valueOf.intValue() == 1) && handleKey(scope, event.getKeyCode(), event, true, focused);
        }
    }

    public boolean shouldConsumeDefaultKey() {
        return false;
    }

    /**
     * A getter returning -1 means the device has no such key. Android key codes are never
     * negative, so the matching branch in handleKey is never taken until a subclass overrides the
     * getter.
     */
    public int getButton1KeyCode() {
        return -1;
    }

    public int getButton2KeyCode() {
        return -1;
    }

    /**
     * 66 is KeyEvent.KEYCODE_ENTER, the default center key.
     */
    public int getCenterKeyCode() {
        return 66;
    }

    public int getSosKeyCode() {
        return -1;
    }

    public int getSpeakerKeyCode() {
        return -1;
    }

    public int getPttKeyCode() {
        return -1;
    }

    /**
     * The arrow handlers report the key as unhandled by default. handleKey returns their result
     * directly.
     */
    public boolean onLeft(View focused, boolean pressed) {
        LogHelper.logInfoBool("left ", pressed, "DpadDevice");
        return false;
    }

    public boolean onRight(View view, boolean pressed) {
        LogHelper.logInfoBool("right ", pressed, "DpadDevice");
        return false;
    }

    public boolean onUp(View view, boolean pressed) {
        LogHelper.logInfoBool("up ", pressed, "DpadDevice");
        return false;
    }

    public boolean onDown(View view, boolean pressed) {
        LogHelper.logInfoBool("down ", pressed, "DpadDevice");
        return false;
    }

    /**
     * Unlike the arrows, the volume keys report themselves handled by default.
     */
    public boolean onVolumeUp(boolean pressed) {
        LogHelper.logInfoBool("volume up ", pressed, "DpadDevice");
        return true;
    }

    public boolean onVolumeDown(boolean pressed) {
        LogHelper.logInfoBool("volume down ", pressed, "DpadDevice");
        return true;
    }

    public boolean onCall(boolean pressed) {
        LogHelper.logInfoBool("call ", pressed, "DpadDevice");
        return false;
    }

    public boolean onPtt(boolean pressed) {
        LogHelper.logInfoBool("ptt ", pressed, "DpadDevice");
        return false;
    }

    public final boolean handleKey(LifecycleCoroutineScope scope, int keyCode, KeyEvent event, boolean pressed, View focused) {
        // Only the release (pressed true) starts the DpadDeviceKeyNotify coroutine on scope. Key
        // down never launches it.
        if (pressed) {
            Debugger.i("DpadDevice", "handle notify key event " + keyCode);
            DebugLog.launch(scope, null, null, new DpadDeviceKeyNotify(this, keyCode, focused, event), 3);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogHelper.logInfoBool("back ", pressed, "DpadDevice");
            BackKeyHandler handler = this.backKeyHandler;
            if (handler != null) {
                // The cast assumes the handler is an ESChatNavigationEventHandler. Any other
                // BackKeyHandler implementation throws ClassCastException here.
                ESChatNavigationEventHandler navigationHandler = (ESChatNavigationEventHandler) handler;
                LogHelper.logInfoBool("process back key release=", pressed, "ENC");
                ESChatToolbarController toolbarController = navigationHandler.toolbarController;
                // An open drawer is closed on either the down or the up event, and that event goes
                // no further.
                if (toolbarController.isDrawerOpen()) {
                    Debugger.i("ENC", "close drawer");
                    toolbarController.closeDrawer("back press", false);
                    return true;
                }
                ESChatNavigation navigation = navigationHandler.navigation;
                ESChatScreen screen = navigation.getCurrentScreen();
                // A screen with ignoreBackKey skips the whole block and ends in return false,
                // leaving the back key unhandled.
                if (screen == null || !screen.getIgnoreBackKey()) {
                    ESChatScreen currentScreen = navigation.getCurrentScreen();
                    // With no screen, or a screen that does not go to the background on back, the
                    // stack is popped on release. The down event is just reported handled.
                    if (currentScreen == null || !currentScreen.getBackgroundOnBackPress()) {
                        if (pressed) {
                            Debugger.i("ENC", "pop screen ");
                            navigation.getNavController().popBackStack();
                            ESChatScreen screenAfterPop = navigation.getCurrentScreen();
                            // If the screen after the pop is top level, processing stops there.
                            // Otherwise resumeDesiredScreen runs with default arguments.
                            if (screenAfterPop != null && ScreenTypeChecker.isTopLevel(ESChatScreen.Companion, screenAfterPop)) {
                                return true;
                            }
                            ESChatNavigation.resumeDesiredScreen(navigation, null, null, 3);
                        }
                        return true;
                    }
                    // Reached only when the current screen asks to go to the background on back.
                    // The current screen is read again, and on release the activity behind
                    // uiHandler is finished.
                    ESChatScreen backgroundScreen = navigation.getCurrentScreen();
                    if (backgroundScreen == null || backgroundScreen.getBackgroundOnBackPress()) {
                        if (pressed) {
                            DpadScreen activityHost = navigationHandler.uiHandler;
                            // The cast requires uiHandler to be a DpadPttActivity. With no
                            // uiHandler the key is still reported handled.
                            if (activityHost != null) {
                                ((DpadPttActivity) activityHost).finish();
                                return true;
                            }
                        }
                        return true;
                    }
                }
            }
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (keyCode != getCenterKeyCode()) {
                            if (keyCode != KeyEvent.KEYCODE_DEL) { // Clear
                                if (keyCode != KeyEvent.KEYCODE_MENU) {
                                    if (keyCode != getButton1KeyCode()) {
                                        if (keyCode != getButton2KeyCode()) {
                                            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                                                if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
                                                        if (keyCode != KeyEvent.KEYCODE_CALL) {
                                                            if (keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
                                                                if (keyCode != getSosKeyCode()) {
                                                                    if (keyCode != getSpeakerKeyCode()) {
                                                                        if (keyCode != getPttKeyCode()) {
                                                                            Debugger.i("DpadDevice", "other " + keyCode + " " + pressed);
                                                                        } else {
                                                                            return onPtt(pressed);
                                                                        }
                                                                    } else {
                                                                        LogHelper.logInfoBool("speaker ", pressed, "DpadDevice");
                                                                    }
                                                                } else {
                                                                    LogHelper.logInfoBool("sos ", pressed, "DpadDevice");
                                                                }
                                                            } else {
                                                                LogHelper.logInfoBool("mute ", pressed, "DpadDevice");
                                                            }
                                                        } else {
                                                            return onCall(pressed);
                                                        }
                                                } else {
                                                    return onVolumeUp(pressed);
                                                }
                                            } else {
                                                return onVolumeDown(pressed);
                                            }
                                        } else {
                                            LogHelper.logInfoBool("button2 ", pressed, "DpadDevice");
                                        }
                                    } else {
                                        LogHelper.logInfoBool("button1 ", pressed, "DpadDevice");
                                    }
                                } else {
                                    LogHelper.logInfoBool("menu ", pressed, "DpadDevice");
                                    return true;
                                }
                            } else {
                                LogHelper.logInfoBool("clear ", pressed, "DpadDevice");
                            }
                        } else {
                            LogHelper.logInfoBool("center ", pressed, "DpadDevice");
                        }
                    } else {
                        return onDown(focused, pressed);
                    }
                } else {
                    return onUp(focused, pressed);
                }
            } else {
                return onRight(focused, pressed);
            }
        } else {
            return onLeft(focused, pressed);
        }

        // Back with no handler, back on a screen that ignores it, unknown keys and every key that
        // is only logged all end here as unhandled.
        return false;
    }

    /** Whether the device has a hardware menu key, as the activity's view configuration reports. */
    public boolean hasMenuKey() {
        // Stays false until activity has been assigned.
        return activity != null && android.view.ViewConfiguration.get(activity).hasPermanentMenuKey();
    }
}
