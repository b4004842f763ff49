/*
 * Reacts to values emitted from a flow on behalf of a DpadEmailSupport screen, with collectorId
 * choosing how each value is read. Id 0 treats values as ScreenAction items: a send action either
 * submits the support message or reports which input is invalid, and an activate action hides the
 * toolbar and moves to the activation screen. Any other id treats values as key events and lets
 * one soft key trigger the same send-or-validate step. Each emission finishes at once and returns
 * Unit without suspending.
 */
package app.dpad.email;

import app.text.Checks;


import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.android.navigation.ESChatNavigation;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.navigation.toolbar.ActivityRef;

import input.device.DpadKeyEvent;

import app.voice.LogHelper;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;

import app.dpad2.SoftKeyManager;

public final class EmailSupportCollector implements FlowCollector {
    public final int collectorId;
    public final DpadEmailSupport emailSupport;

    /**
     * collectorId is fixed at construction, so one instance handles only one kind of value for its
     * whole life.
     */
    public EmailSupportCollector(DpadEmailSupport dpadEmailSupport, int collectorId) {
        this.collectorId = collectorId;
        this.emailSupport = dpadEmailSupport;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int id = this.collectorId;
        DpadEmailSupport dpadEmailSupport = this.emailSupport;
        // Id 0 casts the value to ScreenAction and every other id casts it to DpadKeyEvent, so a
        // value of the other type causes a ClassCastException.
        switch (id) {
            case 0:
                if (((ScreenAction) value) != ScreenAction.EmailSupportSend) {
                    if (((ScreenAction) value) == ScreenAction.Activate) {
                        ESChatToolbarController toolbarController = dpadEmailSupport.toolbarController;
                        // The screen's collaborators are read here rather than held; if
                        // toolbarController is still null, the action fails with an error instead
                        // of continuing.
                        if (toolbarController == null) {
                            Checks.throwUninitialized("toolbarController");
                            throw null;
                        }
                        ActivityRef activityRef = toolbarController.activity;
                        // Toolbar hiding is skipped when no activity is attached, but navigation
                        // to the activation screen still happens.
                        if (activityRef != null) {
                            ((DpadPttActivity) activityRef).hideToolbar();
                        }
                        ESChatNavigation screenNavigator = dpadEmailSupport.navigation;
                        if (screenNavigator == null) {
                            Checks.throwUninitialized("navigation");
                            throw null;
                        }
                        screenNavigator.navigateTo(ESChatScreen.Activation);
                        break;
                    }
                } else {
                    // Sending needs both checks to pass; otherwise both results go to
                    // showValidationError, e.g. a valid address with an empty message gives
                    // showValidationError(true, false).
                    if (dpadEmailSupport.isEmailValid() && dpadEmailSupport.hasMessageText()) {
                        dpadEmailSupport.sendSupportMessage();
                        break;
                    } else {
                        dpadEmailSupport.showValidationError(dpadEmailSupport.isEmailValid(), dpadEmailSupport.hasMessageText());
                        break;
                    }
                }
                // ScreenAction values other than send and activate are ignored.
                break;
            default:
                DpadKeyEvent dpadKeyEvent = (DpadKeyEvent) value;
                LogHelper.logInfoInt("processKeyCode keyCode=", dpadKeyEvent.keyCode, "ESF");
                DpadDevice dpadDevice = dpadEmailSupport.dpadDevice;
                if (dpadDevice == null) {
                    Checks.throwUninitialized("dpadDevice");
                    throw null;
                }
                // Button 2 acts as a send key only on small-screen keypad devices; any other key
                // is just logged.
                if (dpadKeyEvent.keyCode == dpadDevice.getButton2KeyCode() && PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad) {
                    SoftKeyManager dpadSoftKeyManager = dpadEmailSupport.dpadSoftKeyMng;
                    if (dpadSoftKeyManager == null) {
                        Checks.throwUninitialized("dpadSoftKeyMng");
                        throw null;
                    }
                    // The soft keys must currently be in the EMAIL_SUPPORT state, so the same
                    // button does nothing here while they show another state.
                    if (dpadSoftKeyManager.softKeyState.getValue() == SoftKeyStates.EMAIL_SUPPORT) {
                        if (dpadEmailSupport.isEmailValid() && dpadEmailSupport.hasMessageText()) {
                            dpadEmailSupport.sendSupportMessage();
                            break;
                        } else {
                            dpadEmailSupport.showValidationError(dpadEmailSupport.isEmailValid(), dpadEmailSupport.hasMessageText());
                            break;
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
