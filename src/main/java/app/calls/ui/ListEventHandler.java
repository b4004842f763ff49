/*
 * Feeds list manager events into an AddContactToGroupViewModel, with variant choosing the event
 * kind. Variant 0 takes a group member list and records its user ids and the pending contacts'
 * ids. It then posts to membersLive the sorted contact items for pending ids that are not already
 * in the group. Other variants turn a list management result into a membersState value: a success
 * posts AddMemberSuccessState and refreshes the group members, and a failure posts a message
 * resource. List manager errors are only logged.
 */
package app.calls.ui;

import androidx.lifecycle.MutableLiveData;

import app.chat.ChatContactItem;
import kotlin.coroutines.Continuation;
import app.events.ListDataEvent;
import app.events.ListManagerErrorEvent;
import app.events.ResultEvent;
import app.text.Checks;
import app.voice.LogHelper;
import com.milalia.eptt.android.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowCollector;

import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent;
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.ErrorCode;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.ListManagementResult;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListEventHandler implements FlowCollector {
    public final int variant;
    public final AddContactToGroupViewModel viewModel;

    public ListEventHandler(AddContactToGroupViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        AddContactToGroupViewModel addContactToGroupViewModel = this.viewModel;
        switch (i) {
            case 0:
                ESChatEvent eSChatEvent = (ESChatEvent) value;
                if (eSChatEvent instanceof ListDataEvent) {
                    // Only a GroupMemberList is handled; a ListDataEvent carrying any other list
                    // leaves the view model untouched.
                    GroupMemberList groupMemberList = null;
                    if (((ListDataEvent) eSChatEvent).list instanceof GroupMemberList) {
                        groupMemberList = (GroupMemberList) ((ListDataEvent) eSChatEvent).list;
                    }
                    if (groupMemberList != null) {
                        ArrayList arrayList = addContactToGroupViewModel.contacts;
                        // contacts is rebuilt from scratch, so it holds the current group's user
                        // ids in entry order, one per entry.
                        arrayList.clear();
                        List.Entry[] entries = groupMemberList.entries;
                        Checks.checkNotNullExpressionValue("entries", entries);
                        int i2 = 0;
                        for (List.Entry entry : entries) {
                            int i4 = i2 + 1;
                            arrayList.add(Integer.valueOf(groupMemberList.getEntry(i2).userId));
                            i2 = i4;
                        }
                        ArrayList arrayList2 = addContactToGroupViewModel.members;
                        // members becomes the ids of pendingContacts, in the order pendingContacts
                        // iterates.
                        arrayList2.clear();
                        Iterator it = addContactToGroupViewModel.pendingContacts.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(Integer.valueOf(((ContactList.Entry) it.next()).id));
                        }
                        // When either list is empty, nothing is posted and membersLive keeps its
                        // previous value. For example, a group with no members, or no pending
                        // contacts, leaves the earlier list showing.
                        if (!arrayList2.isEmpty() && !arrayList.isEmpty()) {
                            // The contacts that can be added: the pending ids not yet in the group, for
                            // example pending 1,2,3 against group 2,3,4 gives 1.
                            java.util.List intersect = CollectionsKt.toList(CollectionsKt.subtract(arrayList2, arrayList));
                            LogHelper.logInfoInt("emitGroupMemberList filter size=", intersect.size(), "ACGPVM");
                            ArrayList arrayList3 = addContactToGroupViewModel.removedContacts;
                            // Cleared first so that items from an earlier member list do not carry
                            // over.
                            arrayList3.clear();
                            Iterator it2 = intersect.iterator();
                            while (it2.hasNext()) {
                                // Ids with no contact entry in contactUseCase are dropped, so the
                                // posted list may be shorter than the id difference.
                                ContactList.Entry contactEntry = addContactToGroupViewModel.contactUseCase.getContactEntry(((Number) it2.next()).intValue());
                                if (contactEntry != null) {
                                    arrayList3.add(new ChatContactItem(contactEntry, false, false, 30));
                                }
                            }
                            ContactListUseCase contactListUseCase = addContactToGroupViewModel.contactUseCase;
                            contactListUseCase.getClass();
                            // Sorts removedContacts in place, before the copies below are made.
                            ContactListUseCase.sortList(arrayList3);
                            java.util.List sortedItems = CollectionsKt.toList(arrayList3);
                            // A fresh ArrayList is posted, so the value observers get is not the
                            // removedContacts list that this handler clears on the next event.
                            ArrayList arrayList4 = new ArrayList();
                            CollectionsKt.toCollection(sortedItems, arrayList4);
                            addContactToGroupViewModel.membersLive.postValue(arrayList4);
                        }
                    }
                }
                return unit;
            default:
                ListManagerEvent listManagerEvent = (ListManagerEvent) value;
                addContactToGroupViewModel.getClass();
                if (listManagerEvent instanceof ResultEvent) {
                    ResultEvent resultEvent = (ResultEvent) listManagerEvent;
                    int result = resultEvent.result;
                    MutableLiveData mutableLiveData = addContactToGroupViewModel.membersState;
                    // Zero is success; any other result is logged with its name and mapped to a
                    // message.
                    if (result != 0) {
                        Debugger.i("ACGPVM", "LM result failure " + ListManagementResult.getName(result) + " (" + resultEvent.result + ")");
                        // Map the list management result to a user-facing message resource
                        switch (resultEvent.result) {
                            case 0:
                            case 1:
                                mutableLiveData.postValue(new MessageResource(R.string.no_error));
                                break;
                            case 2:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_user_authentication));
                                break;
                            case 3:
                            // Codes 3 and 12 share the not-allowed message.
                            case 12:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_not_allowed));
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 14:
                            default:
                                // Codes without their own message, including any value above 17,
                                // show fail_unknown; for example, both 14 and 20 land here.
                                mutableLiveData.postValue(new MessageResource(R.string.fail_unknown));
                                break;
                            case 7:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_contact_list_full));
                                break;
                            case 8:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_group_list_full));
                                break;
                            case 9:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_group_member_list_full));
                                break;
                            case 10:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_global_list_full));
                                break;
                            case 11:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_invalid_group_name));
                                break;
                            case 13:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_no_results));
                                break;
                            case 15:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_username_taken));
                                break;
                            case 16:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_none_found));
                                break;
                            case 17:
                                mutableLiveData.postValue(new MessageResource(R.string.fail_duplicate_name));
                                break;
                        }
                    } else {
                        Debugger.i("ACGPVM", "LM result success");
                        // Success is posted first, and then refreshGroupMembers reloads the
                        // group's members.
                        mutableLiveData.postValue(AddMemberSuccessState.INSTANCE);
                        addContactToGroupViewModel.refreshGroupMembers();
                    }
                } else if (listManagerEvent instanceof ListManagerErrorEvent) {
                    ListManagerErrorEvent listManagerErrorEvent = (ListManagerErrorEvent) listManagerEvent;
                    // Errors are logged with the code's name, its number and the extra value.
                    // membersState is not changed, so the view keeps its last state.
                    LogHelper.appendAndLog(new StringBuilder("LM error e=").append(ErrorCode.getName(listManagerErrorEvent.error)).append(" (").append(listManagerErrorEvent.error).append(") x="), listManagerErrorEvent.extra, "ACGPVM");
                }
                return unit;
        }
    }
}
