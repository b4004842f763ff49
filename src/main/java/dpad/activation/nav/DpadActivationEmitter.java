/*
 * Collects values from a Kotlin flow on behalf of a DpadActivationFragment, and kind picks what
 * the values are. With kind 0 each value is a ScreenAction: it opens the toolbar drawer and runs
 * the matching fragment action. With any other kind each value is a DpadKeyEvent that is matched
 * against the fragment's key mapping. Each emit finishes synchronously and returns Unit.INSTANCE,
 * and the continuation is never used. A missing toolbarController or softKeyManager makes the
 * branch that needs it throw instead of returning.
 */
package dpad.activation.nav;

import app.text.Checks;

import android.text.Editable;

import kotlin.coroutines.Continuation;


import com.google.android.material.textfield.TextInputEditText;
import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.jcommon.Debugger;

import input.device.DpadKeyEvent;

import kotlin.Unit;

import app.dpad2.SoftKeyManager;

import kotlinx.coroutines.flow.FlowCollector;

public final class DpadActivationEmitter implements FlowCollector {
    /**
     * 0 selects screen-action handling and every other value selects key handling. A value of the
     * wrong type fails its cast with ClassCastException.
     */
    public final int kind;
    public final DpadActivationFragment fragment;

    public DpadActivationEmitter(DpadActivationFragment dpadActivationFragment, int kind) {
        this.kind = kind;
        this.fragment = dpadActivationFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ScreenAction screenAction = (ScreenAction) value;
                Debugger.i("DPAF", " observeScreenAction screenAction = " + screenAction);
                ESChatToolbarController toolbarController = this.fragment.toolbarController;
                // If toolbarController is null, the branch reports it through
                // Checks.throwUninitialized and never returns normally.
                if (toolbarController != null) {
                    // Called before the switch, so it runs for every action, including the ones
                    // the default case ignores.
                    toolbarController.openDrawer("", false);
                    switch (screenAction) {
                        case Imei:
                            this.fragment.setDpadImei();
                            break;
                        case ClearActivationCode:
                            Debugger.i("ACF", "clearActivationCode");
                            // Clears the entered code, then focuses and re-enables the field.
                            // getText can return null, so the clear is guarded.
                            TextInputEditText textInputEditText = this.fragment.getBinding().inputText;
                            Editable text = textInputEditText.getText();
                            if (text != null) {
                                text.clear();
                            }
                            textInputEditText.requestFocus();
                            textInputEditText.setEnabled(true);
                            break;
                        case Quit:
                            this.fragment.quit();
                            break;
                        case Help:
                            this.fragment.showHelp();
                            break;
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                }
                Checks.throwUninitialized("toolbarController");
                throw null;
            default:
                DpadKeyEvent dpadKeyEvent = (DpadKeyEvent) value;
                // With soft keys on, a key is acted on only while the soft-key state is
                // IMEI_ACTIVATE or ACTIVATE. The mappings are tested in order imei, center,
                // submit, so a code that matches several of them triggers only the first.
                boolean softKeysEnabled = this.fragment.getActivityViewModel().softKeysEnabled;
                DpadActivationFragment dpadActivationFragment = this.fragment;
                if (softKeysEnabled) {
                    int keyCode = dpadKeyEvent.keyCode;
                    SoftKeyManager softKeyManager = dpadActivationFragment.softKeyManager;
                    if (softKeyManager != null) {
                        SoftKeyStates softKeyStates = softKeyManager.softKeyState.getValue();
                        if (softKeyStates == SoftKeyStates.IMEI_ACTIVATE || softKeyStates == SoftKeyStates.ACTIVATE) {
                            if (keyCode == this.fragment.getKeyMapping().imeiKey()) {
                                this.fragment.setDpadImei();
                            } else if (keyCode == this.fragment.getKeyMapping().centerKey()) {
                                this.fragment.onCenterKeyPressed();
                            } else if (keyCode == this.fragment.getKeyMapping().submitKey()) {
                                this.fragment.submitImei();
                            }
                        }
                    } else {
                        // If softKeyManager is null, the branch reports it as "softKeyMng" and
                        // throws instead of returning.
                        Checks.throwUninitialized("softKeyMng");
                        throw null;
                    }
                } else if (!dpadActivationFragment.getActivityViewModel().softKeysEnabled) {
                    int pressedKeyCode = dpadKeyEvent.keyCode;
                    if (pressedKeyCode == this.fragment.getKeyMapping().submitKey()) {
                        this.fragment.submitImei();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
