/*
 * Collects D-pad key events for a recents screen fragment and acts on two keys. The center key,
 * under a KyoceraE4831 tunables profile and only while the delete-all dialog is showing, deletes
 * every recent through the fragment's view model and publishes an empty list. The call key
 * resolves a CS call target for the selected history entry and stores it in the view model's
 * uiState. It then either starts a phone call to the target contact or shows an error toast. Each
 * emission that does not throw returns Unit.INSTANCE.
 */
package recent;

import app.text.Checks;

import app.snackbar.PhoneNumberFormatter;

import app.voice.LogHelper;

import app.network.CsCallTarget;

import app.util2.CallTypeHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewmodel.RecentsListViewModel;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.lists.ListHelper;

import android.content.Context;
import android.view.KeyEvent;
import com.milalia.eptt.android.R;

import input.device.DpadKeyEvent;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowCollector;

public final class KeyEventCollector implements FlowCollector {
    /**
     * Fragment whose dpadDevice, view model, view adapter and dialog factory every key event
     * reads.
     */
    public final DpadRecentFragment fragment;

    public KeyEventCollector(DpadRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The flow must carry DpadKeyEvent values; any other type fails this cast with a
        // ClassCastException.
        DpadKeyEvent key = (DpadKeyEvent) value;
        LogHelper.logInfoInt("processKeyCode keyCode=", key.keyCode, "DRF");
        DpadRecentFragment fragment = this.fragment;
        DpadDevice dpadDevice = fragment.dpadDevice;
        // When dpadDevice was never set, no key is compared and the method ends in a throw.
        if (dpadDevice == null) {
            Checks.throwUninitializedProperty("dpadDevice");
            throw null;
        }

        Unit result = Unit.INSTANCE;

        if (key.keyCode == dpadDevice.getCenterKeyCode()) {
            // On other tunables profiles the center key does nothing. On KyoceraE4831 it only
            // confirms a delete-all when the dialog tagged TAG_DELETE_RECENTS_ALL is already
            // showing.
            if (PlatformTunablesHelper.tunables() instanceof KyoceraE4831) {
                Debugger.v("DRF", "deleteRecentOnKyocera");
                if (fragment.getDialogFactory().isDialogShowing("TAG_DELETE_RECENTS_ALL")) {
                    RecentsListViewModel vm = fragment.getRecentListViewModel();
                    vm.deleteAllRecents();
                    // Posting EmptyList updates observers of recentsLiveData right away, and
                    // postValue may be called from a thread other than the main one.
                    vm.recentsLiveData.postValue(EmptyList.INSTANCE);
                }
            }
        } else {
            if (fragment.dpadDevice == null) {
                Checks.throwUninitializedProperty("dpadDevice");
                throw null;
            }

            if (key.keyCode == KeyEvent.KEYCODE_CALL) {
                Context context = fragment.getContext();
                Unit handled = null;
                // Without a Context no call or toast can be shown, so handled stays null and only
                // a warning is logged.
                if (context != null) {
                    RecentsListViewModel viewModel = fragment.getRecentListViewModel();
                    BaseCallHistEntry selectedEntry = fragment.getViewAdapter().selectedEntry;
                    CsCallTarget uiState = null;

                    // Resolve the CS call target for the selected entry
                    if (selectedEntry != null) {

                        boolean is_one2one_adhoc;
                        // Only an entry that is both adhoc and of type two counts as a one-to-one
                        // adhoc call. Any other entry keeps whatever uiState the view model
                        // already holds.
                        if (CallTypeHelper.isAdhoc(selectedEntry) && CallTypeHelper.isTypeTwo(selectedEntry)) {
                            is_one2one_adhoc = true;
                        }
                        else {
                            Debugger.i("RLVM", "not a 1 to 1 adhoc call");
                            is_one2one_adhoc = false;
                        }

                        if (is_one2one_adhoc) {
                            CallHistEntry.Participant targetParticipant = CallTypeHelper.getCounterpart(selectedEntry);
                            Unit found = null;

                            if (targetParticipant != null) {
                                int targetUserId = targetParticipant.userId;
                                // The counterpart's userId is looked up through the view model's
                                // contact list use case. A missing contact leaves uiState
                                // unchanged.
                                ContactList.Entry targetEntry = viewModel.contactListUseCase.getContactEntry(targetUserId);

                                if (targetEntry != null) {
                                    boolean gui = ListHelper.isValidNumber(targetEntry.phoneNumber);

                                    boolean canStartCsCall = ListHelper.isValidNumber(targetEntry.phoneNumber);
                                    // canStartCsCall is the validity of the contact's phone
                                    // number. For example, a contact with an invalid number yields
                                    // a target whose startCsCall is false, which leads to the
                                    // error toast below.
                                    viewModel.uiState = new CsCallTarget(targetEntry, canStartCsCall);

                                    Debugger.s("RLVM", "getCsCallEntry entry=" + targetEntry.username + " canStartCsCall=" + gui);
                                    found = Unit.INSTANCE;
                                }
                            }
                            // found stays null both when there is no counterpart and when the
                            // contact lookup misses, so this one warning covers both cases.
                            if (found == null) {
                                Debugger.w("RLVM", "targetParticipant is null");
                            }
                        }

                        // The local uiState is still null at this point, so the target is always
                        // read back from the view model, picking up any value stored just above.
                        if (uiState == null) {
                            uiState = viewModel.uiState;
                        }
                    }
                    else {
                        uiState = viewModel.uiState;
                    }

                    // startCsCall chooses between dialing the stored contact entry and showing the
                    // error_call_not_started toast.
                    if (uiState.startCsCall) {
                        ContactList.Entry entry = uiState.entry;
                        if (entry != null) {
                            PhoneNumberFormatter.startCall(entry, context);
                            handled = Unit.INSTANCE;
                        }

                    } else {
                        String text = fragment.getString(R.string.error_call_not_started);
                        Checks.checkNotNullWithMessage("getString(...)", text);
                        FragmentActivityExtKt.showToast(0, context, text);
                        handled = Unit.INSTANCE;
                    }
                }
                if (handled == null) {
                    Debugger.w("DRF", "context is null");
                }
            }
        }
        return result;
    }
}
