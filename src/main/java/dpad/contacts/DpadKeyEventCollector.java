/*
 * Reacts to each dpad key event the fragment collects, dispatching on the key code and on the soft
 * key manager's current state. The two soft buttons run the action for that state. The call key
 * dials the focused contact or the single selected contact. Dpad up, dpad down and the PTT key put
 * focus back on the focused contact while the fragment's root view has focus. Soft button codes
 * are checked before any fixed key code, and every path returns Unit without suspending.
 */
package dpad.contacts;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.chat.ChatContactItem;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;

import input.device.DpadKeyEvent;

import app.network.CsCallTarget;

import app.snackbar.PhoneNumberFormatter;

import android.content.Context;
import android.view.KeyEvent;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewmodel.CallViewModel;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.lists.ListHelper;
import kotlin.collections.ArraysKt;

// Handles the key presses of the dpad contact list: soft keys, dpad up/down, PTT and the call key.
public final class DpadKeyEventCollector implements FlowCollector {
    public final DpadContactFragment fragment;

    public DpadKeyEventCollector(DpadContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DpadKeyEvent event = (DpadKeyEvent) value;
        int keyCode = event.keyCode;
        DpadContactFragment fragment = this.fragment;
        Debugger.i("DCOF", "processKeyCode keyCode=" + keyCode + " softKeyState=" + fragment.getSoftKeyManager().softKeyState.getValue().name());
        Unit unit = Unit.INSTANCE;
        // Button 1 clears the filter in the add-contact and clear states and opens the search
        // dialog in either search state; other states ignore the press.
        if (keyCode == fragment.getDpadDevice().getButton1KeyCode()) {
            SoftKeyStates state = fragment.getSoftKeyManager().softKeyState.getValue();
            switch (state) {
                case ADD_CONTACT:
                case CLEAR_FILTER_PRESENCE:
                case CLEAR_FILTER:
                    Debugger.i("DCOF", "clear soft key");
                    fragment.clearFilter();
                    break;
                case SEARCH_PRESENCE:
                case SEARCH:
                    fragment.showSearchDialog();
                    break;
                default:
                    break;
            }
        }
        else if (keyCode == fragment.getDpadDevice().getButton2KeyCode()) {
            // Button 2 acts only on devices whose tunables report a small screen with keypad;
            // elsewhere the press is dropped.
            if (PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad) {
                SoftKeyStates state = fragment.getSoftKeyManager().softKeyState.getValue();
                switch (state) {
                    case ADD_CONTACT:
                        {
                            ChatContactItem chatContactItem = fragment.getContactListViewModel().getFocusedContact();
                            // Adds the focused contact's entry; with no focused contact the press
                            // does nothing.
                            if (chatContactItem != null) {
                                fragment.addContact(chatContactItem.entry);
                            }
                            break;
                        }
                    case SEARCH_PRESENCE:
                        fragment.softKeyRefreshPresence();
                        break;
                    default:
                        break;
                }
            }
        } else {
            Object result = null;
            fragment.getDpadDevice();
            // Down, up and PTT skip this block and reach the focus handling below. The call key is
            // handled here, and any other key returns at once.
            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                fragment.getDpadDevice();
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != fragment.getDpadDevice().getPttKeyCode()) {
                    fragment.getDpadDevice();
                    if (keyCode == KeyEvent.KEYCODE_CALL) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            ContactList.Entry entry = null;
                            // The focused contact takes priority. Otherwise a target is taken only
                            // when exactly one entry is selected; for example, two selected
                            // entries leave entry null.
                            if (fragment.getContactListViewModel().getFocusedContact() != null) {
                                ChatContactItem item = fragment.getContactListViewModel().getFocusedContact();
                                if (item != null) {
                                    entry = item.entry;
                                }
                            } else if (fragment.callViewModel.getValue().contactsOriginator.getSelectedEntries().length == 1) {
                                entry = ArraysKt.first(fragment.callViewModel.getValue().contactsOriginator.getSelectedEntries());
                            }
                            CsCallTarget callTarget;
                            if (entry != null) {
                                // A newly chosen entry is stored in contactSearchState, so a later
                                // call key press with no focus and no single selection reuses this
                                // target.
                                callTarget = new CsCallTarget(entry, ListHelper.isValidNumber(entry.phoneNumber));
                                fragment.contactSearchState = callTarget;
                            } else {
                                callTarget = fragment.contactSearchState;
                            }
                            ContactList.Entry target = callTarget.entry;
                            Debugger.s("DCOF", "CALL_KEYCODE:entry=" + (target != null ? target.username : null) + " canStartCSCall=" + callTarget.startCsCall);
                            // A target with a valid phone number is dialled; otherwise a warning
                            // toast is shown.
                            if (callTarget.startCsCall) {
                                if (target != null) {
                                    PhoneNumberFormatter.dial(target, context);
                                    result = unit;
                                }
                            } else {
                                String string = fragment.getString(R.string.no_phone_number_warning);
                                FragmentActivityExtKt.showToast(0, context, string);
                                result = unit;
                            }
                        }
                        // result stays null when the context is missing, or when the target may
                        // dial but has no entry; both cases only log a warning.
                        if (result == null) {
                            Debugger.w("DCOF", "null context usage");
                            return unit;
                        }
                    }
                    return unit;
                }
            }
            // Focus is reapplied only while the fragment's root view holds focus. The check uses
            // the raw KeyEvent's code rather than event.keyCode, and a null KeyEvent returns
            // without refocusing.
            if (fragment.getBinding().getRoot().hasFocus()) {
                KeyEvent keyEvent = event.keyEvent;
                Debugger.v("DCOF", "dispatchKeyEvent keyCode=" + (keyEvent != null ? Integer.valueOf(keyEvent.getKeyCode()) : null));
                fragment.getDpadDevice();
                if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN) {
                    fragment.getDpadDevice();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP) {
                        int pttKeyCode = fragment.getDpadDevice().getPttKeyCode();
                        if (keyEvent == null || keyEvent.getKeyCode() != pttKeyCode) {
                            return unit;
                        }
                    }
                }
                // Puts focus back on the view model's focused contact, which may be null.
                fragment.setContactFocus(fragment.getContactListViewModel().getFocusedContact());
            }
        }
        return unit;
    }
}
