/*
 * One FlowCollector class serves several flows of the compose fragment, and mode chooses how each
 * emitted value is read. Mode 0 reads image save results, 1 screen actions, 2 resume soft-key
 * requests and 3 soft-key states. Any other mode reads raw d-pad key events. Each branch casts the
 * value to its expected type, so a collector must be attached to the flow that matches its mode.
 * Every branch acts on shared fragment state, such as softKeyStates, pendingImageSaveState, the
 * views and the soft-key manager, and returns Unit without suspending.
 */
package com.milalia.eptt.android.dpad.messaging;

import app.text.Checks;

import app.channel.list.ImageAttachmentState;
import kotlin.coroutines.Continuation;
import app.ui.binding.MainScreenBinding;
import util.ViewVisibilityKt;
import util.InjectionHelper;
import app.voice.LogHelper;
import app.messaging.SoftKeyStateHolder;

import kotlin.Unit;

import app.util.DebugLog;

import kotlinx.coroutines.flow.FlowCollector;

import input.device.DpadKeyEvent;

import android.app.Activity;
import android.view.Window;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831;
import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.messaging.ResumeSoftKey;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class DpadComposeUiCollector implements FlowCollector {

    /**
     * Values outside 0..3 select the key-event branch after the switch.
     */
    public final int mode;
    public final DpadComposeFragment fragment;

    public DpadComposeUiCollector(DpadComposeFragment dpadComposeFragment, int index) {
        this.mode = index;
        this.fragment = dpadComposeFragment;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        Unit unit = Unit.INSTANCE;

        switch (this.mode) {
            case 0:
                ImageSaveState saveState = (ImageSaveState) o;
                Debugger.i("DMCF", " observeUiState imageSaveState = " + saveState);
                // DEFAULT is ignored, so pendingImageSaveState is cleared only when SUCCESS or
                // FAILED arrives.
                switch (saveState) {
                    case FAILED:
                        fragment.showToast(R.string.save_image_fail);
                        fragment.pendingImageSaveState = null;
                        break;
                    case SUCCESS:
                        fragment.showToast(R.string.image_saved);
                        fragment.pendingImageSaveState = null;
                        break;
                    default:
                        break;
                }
                return unit;
                case 1:
                    ScreenAction screenAction = (ScreenAction) o;
                    Debugger.i("DMCF", " observeScreenAction screenAction = " + screenAction);

                    switch (screenAction) {
                        case RemoveImageSelection:
                            // The adapter's uri list is replaced with an empty one, so
                            // onCountChanged receives 0. The adapter is then refreshed and the
                            // bottom attachment group hidden.
                            ImageAttachmentState attachmentState = fragment.getImagesAdapter();
                            Integer imageCount = (attachmentState.uris = new ArrayList<>()).size();
                            attachmentState.onCountChanged.invoke(imageCount);
                            attachmentState.notifyDataSetChanged();
                            Group imageAttachmentGroup = fragment.getBinding().groupBottom;
                            Checks.checkValue("imageAttachmentGroup", imageAttachmentGroup);
                            ViewVisibilityKt.hide(imageAttachmentGroup);
                            break;
                        case NewMessage:
                            TextInputEditText searchInput = fragment.getBinding().searchInput;
                            searchInput.requestFocus();
                            break;
                        case JumpToNewMessages:
                            Debugger.i("DMCF", "observeScreenAction " + " jump to new messages");
                            fragment.handleJumpToBottom();
                            break;
                        case JumpToBottom:
                            fragment.loadMoreMessages(true);
                            break;
                        case ExportMessages:
                            // On soft-key devices the soft keys are blanked before the export
                            // screen opens. A missing activity or window skips only this step.
                            if (InjectionHelper.isSoftKeyDevice()) {
                                Activity exportActivity = fragment.getActivity();
                                if (exportActivity != null) {
                                    Window exportWindow = exportActivity.getWindow();
                                    if (exportWindow != null) {
                                        fragment.getDpadSoftKeyMng().showSoftKeys(SoftKeyStates.EMPTY, exportWindow);
                                    }
                                }
                            }
                            Debugger.i("DMCF", "displayDpadExportFrag");
                            // The export coroutine starts on the view lifecycle scope only when
                            // requestPermission returns true. Otherwise only a warning is logged
                            // here.
                            if (fragment.requestPermission(PermissionIdEnum.WRITE_EXTERNAL_STORAGE)) {
                                DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, null,
                                        new DpadComposeFragment$displayExportFrag$1(fragment, null), 3);
                                break;
                            }
                            Debugger.w("DMCF", "displayExportFrag WRITE_EXTERNAL_STORAGE perm needed");
                            break;
                        default:
                            break;
                    }

                    return unit;
                case 2:
                    ResumeSoftKey softKeyState = (ResumeSoftKey) o;
                    Debugger.i("DMCF", "collectSoftKeyState softKeyState=" + softKeyState.name());

                    // Only the ResumeSoftKey constant at ordinal 0 does anything. It switches the
                    // fragment to SCROLL and sets the holder back to DEFAULT. Other constants are
                    // only logged.
                    if (softKeyState.ordinal() == 0) {
                        fragment.setSoftKeyStates(SoftKeyStates.SCROLL);
                        SoftKeyStateHolder usc = fragment.softKeyStateUsc;
                        if (usc != null) {
                            usc.setSoftKeyState(ResumeSoftKey.DEFAULT);
                        } else {
                            Checks.throwUninitialized("softKeyStateUsc");
                            throw null;
                        }
                    }
                    return unit;
                case 3:
                    SoftKeyStates it = (SoftKeyStates) o;
                    Debugger.i("DMCF", " observeUiState in DpadCompose softKeyState = " + it);
                    // The state is stored before it is shown, so the key-event branch compares
                    // against the latest state this collector received.
                    fragment.softKeyStates = it;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            fragment.getDpadSoftKeyMng().showSoftKeys(it, window);
                        }
                    }
                    return unit;
        }

        DpadKeyEvent event = (DpadKeyEvent) o;
        // While disableMessSoftKeys is set, key events are only logged below.
        if (!fragment.getComposeVm().getDisableMessSoftKeys()) {

            DpadDevice dpadDevice = fragment.dpadDevice;
            if (dpadDevice == null) {
                Checks.throwUninitialized("dpadDevice");
                throw null;
            }
            // The device keys are tested in the order button1, button2, center. A device whose
            // getter returns -1 never matches that key.
            if (event.keyCode == dpadDevice.getButton1KeyCode()) {

                SoftKeyStates currentSoftKeyStates = fragment.softKeyStates;
                switch (currentSoftKeyStates) {
                    // The inner check repeats the case label. It moves focus to the input and asks
                    // the soft-key manager for CHAT. fragment.softKeyStates is not written here,
                    // only in the mode 3 branch.
                    case SCROLL:
                        if (fragment.softKeyStates == SoftKeyStates.SCROLL) {
                            fragment.getBinding().searchInput.requestFocus();
                            fragment.getDpadSoftKeyMng().setSoftKeyState(SoftKeyStates.CHAT);
                        }
                        break;
                    case CHAT:
                        // In CHAT, button1 sends the message.
                        fragment.sendMessage();
                        break;
                    default:
                        break;
                }

            } else {
                DpadDevice button2Device = fragment.dpadDevice;
                if (button2Device == null) {
                    Checks.throwUninitialized("dpadDevice");
                    throw null;
                }
                if (event.keyCode == button2Device.getButton2KeyCode()) {

                    DpadComposeFragment.switchFocus(fragment);

                } else {
                    DpadDevice centerDevice = fragment.dpadDevice;
                    if (centerDevice == null) {
                        Checks.throwUninitialized("dpadDevice");
                        throw null;
                    }
                    // Kyocera E4831 uses the center key to move between the scroll and chat soft key states
                    if (event.keyCode == centerDevice.getCenterKeyCode() &&
                            PlatformTunablesHelper.tunables() instanceof KyoceraE4831
                    ) {

                        Debugger.i("DMCF", "kyoceraMessageSoftKey " + "currentSoftKeyStates=" + fragment.softKeyStates);

                        MainScreenBinding binding = fragment.getBinding();
                        SoftKeyStates softKeyStates = fragment.softKeyStates;
                        // On the Kyocera device, the center key cycles through steps. In SCROLL
                        // with input focused, it switches to CHAT. In SCROLL without focus, it
                        // focuses the input. In CHAT with non-empty text focused, it moves focus
                        // to imageTwo. Otherwise it returns to SCROLL: the center key goes on to
                        // the focused send button (imageTwo), whose click sends.
                        if (softKeyStates == SoftKeyStates.SCROLL && binding.searchInput.hasFocus()) {
                            fragment.getDpadSoftKeyMng().setSoftKeyState(SoftKeyStates.CHAT);
                        } else if (fragment.softKeyStates == SoftKeyStates.SCROLL && !binding.searchInput.hasFocus()) {
                            fragment.getBinding().searchInput.requestFocus();
                        } else if (fragment.softKeyStates == SoftKeyStates.CHAT && binding.searchInput.hasFocus() && binding.searchInput.getText() != null && !(binding.searchInput.getText().length() == 0)) {
                            fragment.getBinding().imageTwo.requestFocus();
                        } else if (fragment.softKeyStates == SoftKeyStates.CHAT) {
                            fragment.getDpadSoftKeyMng().setSoftKeyState(SoftKeyStates.SCROLL);
                        }
                    }
                }
            }
        }

        // Logged for every key event, whichever branch ran.
        LogHelper.logInfoBool("processKeyCode disableMessSoftKeys=", fragment.getComposeVm().getDisableMessSoftKeys(), "DMCF");
        return unit;
    }
}
