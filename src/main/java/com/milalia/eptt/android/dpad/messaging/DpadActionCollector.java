/*
 * Handles values from a coroutine flow for the D-pad message list fragment, picking one of two
 * handlers by the eventType fixed at construction. With 0, each value is a ScreenAction:
 * mark-all-read clears the mark-as-read flag in the fragment's messageListState, and delete-all
 * hides both actions and asks the fragment to confirm deleting every thread. With any other value,
 * each value is a DpadKeyEvent, and a key code of 19, 20 or the center key, pressed while the list
 * has focus, moves focus back to the row the adapter last recorded as focused. Every path returns
 * Unit.
 */
package com.milalia.eptt.android.dpad.messaging;

import app.text.Checks;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import input.device.DpadKeyEvent;
import kotlin.Unit;
import app.messaging.view.ActionState;
import app.ui.binding.AbstractRecyclerBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.voice.LogHelper;

import android.view.KeyEvent;
import android.view.View;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.jcommon.Debugger;

public final class DpadActionCollector implements FlowCollector {
    public final DpadMessageListFragment fragment;
    /**
     * Fixed per instance, so one collector only ever handles one kind of value; emit casts without
     * checking, and a value of the other kind throws ClassCastException.
     */
    public final int eventType;

    public DpadActionCollector(DpadMessageListFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    // eventType 0 collects screen actions, any other value collects key events.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.eventType;
        DpadMessageListFragment fragment = this.fragment;
        switch (i) {
            case 0:
                ScreenAction screenAction = (ScreenAction) value;
                fragment.getClass();
                LogHelper.logInfoStrings("onScreenActionClick : ", screenAction.name(), "DMF");
                switch (screenAction) {
                    case MarkAllMessagesRead:
                        // messageListState must be assigned before a screen action arrives; if it
                        // is still null the helper below throws, so the throw null after it is
                        // never reached.
                        DpadMessageListActions dpadMessageListActions = fragment.messageListState;
                        if (dpadMessageListActions != null) {
                            ActionState actionState = dpadMessageListActions.actionState;
                            boolean z = actionState.showDelete;
                            // Keeps showDelete and clears showMarkAsRead: a state of (true, true)
                            // becomes (true, false).
                            dpadMessageListActions.actionState = new ActionState(z, false);
                            fragment.showErrorAndReset();
                        } else {
                            Checks.throwUninitializedPropertyAccessException("messListAction");
                            throw null;
                        }
                        break;
                    case DeleteAllMessages:
                        DpadMessageListActions dpadMessageListActions2 = fragment.messageListState;
                        if (dpadMessageListActions2 != null) {
                            // Zero counts make both flags false, hiding delete and mark-as-read
                            // before the confirmation step starts.
                            dpadMessageListActions2.updateActionState(0, 0);
                            // The lambda is the only part that touches the view model, calling
                            // deleteAllMessageThreads; the two string resources and the tag go to
                            // the fragment with it.
                            fragment.deleteMessagesOrConversation(R.string.empty_message_list, R.string.empty_message_confirm, () -> { fragment.get_messageListVm().deleteAllMessageThreads(); return Unit.INSTANCE; }, "DELETE_ALL_MESSAGES");
                        } else {
                            Checks.throwUninitializedPropertyAccessException("messListAction");
                            throw null;
                        }
                        break;
                    // Other actions are only logged.
                    default:
                        break;
                }
                return unit;
            default:
                DpadKeyEvent dpadKeyEvent = (DpadKeyEvent) value;
                Debugger.i("DMF", "processKeyCode keyCode=" + dpadKeyEvent.keyCode);
                fragment.getDpadDevice();
                int i3 = dpadKeyEvent.keyCode;
                // Only key codes 20, 19 and the device's center key go on; for example, keyCode 21
                // returns at once.
                if (i3 != 20) {
                    fragment.getDpadDevice();
                    if (i3 != 19 && i3 != fragment.getDpadDevice().getCenterKeyCode()) {
                        return unit;
                    }
                }
                if (fragment.getMessageBinding().recyclerList.hasFocus()) {
                    KeyEvent keyEvent = dpadKeyEvent.keyEvent;
                    Debugger.v("DMF", "dispatchKeyEvent keyCode=" + String.valueOf(keyEvent != null ? Integer.valueOf(keyEvent.getKeyCode()) : null));
                    Integer num = keyEvent != null ? Integer.valueOf(keyEvent.getKeyCode()) : null;
                    fragment.getDpadDevice();
                    // The same three codes are checked again on the wrapped KeyEvent; a null
                    // KeyEvent gives a null code and returns without touching focus.
                    if (num == null || num.intValue() != 20) {
                        fragment.getDpadDevice();
                        if (num == null || num.intValue() != 19) {
                            int selectKeyCode = fragment.getDpadDevice().getCenterKeyCode();
                            if (num == null || num.intValue() != selectKeyCode) {
                                return unit;
                            }
                        }
                    }
                    AbstractRecyclerBinding messageBinding = fragment.getMessageBinding();
                    long j = fragment.getMessageListAdapter().lastFocusedId;
                    // lastFocusedId is an item id, so this finds the row only if a bound holder
                    // has that id; when none does, focus stays where it is.
                    RecyclerView.ViewHolder findViewHolderForItemId = messageBinding.recyclerList.findViewHolderForItemId(j);
                    if (findViewHolderForItemId != null) {
                        View view = findViewHolderForItemId.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return unit;
        }
    }
}
