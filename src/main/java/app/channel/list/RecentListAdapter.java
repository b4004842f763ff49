/*
 * Drives the recent-calls list. setListData diffs the new items against the current ones, swaps
 * them in, then restores a selection from the view model's selectedId or, when that is -1, from
 * the first row's startTime. The chosen row is marked, stored in selectedEntry and
 * selectedPosition, and handed to toggleSelection, which passes it to the view model and the
 * fragment. onBindViewHolder builds each row's title, direction icon and subtitle, and activates
 * the row matching selectedEntry. startTime is the row key throughout, and listener is cast to
 * BaseRecentListFragment in several places, so it must be one.
 */
package app.channel.list;

import androidx.recyclerview.widget.DiffUtil;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kotlin.Unit;

import androidx.databinding.ViewDataBinding;


import app.text.Checks;

import app.chat.RecentListItem;
import app.diff.RecentListDiffCallback;
import app.network.ConfigurationUseCase;
import app.network.RecentCallPolicy;
import app.snackbar.RecentItemState;
import app.ui.binding.ImageTextBaseBinding2;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.DefaultCallHistEntry;
import com.milalia.eptt.android.common.DefaultChannel;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.di.base.BaseRecentListFragment;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.viewmodel.RecentsListViewModel;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.lists.ListHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

public final class RecentListAdapter extends RecyclerView.Adapter {
    public BaseCallHistEntry lastEntry;
    /**
     * Compared by startTime in onBindViewHolder to set the activated state; null until the first
     * selection.
     */
    public BaseCallHistEntry selectedEntry;
    public final RecentListCallback listener;
    /**
     * Picks one background drawable for every row, not one per entry.
     */
    public final boolean outgoing;
    public final ContactListUseCase contactListUseCase;
    public final RecentCallPolicy recentCallPolicy;
    /**
     * Position i here is adapter position i; setListData replaces the contents in place rather
     * than the list object.
     */
    public final ArrayList<RecentListItem> entries;
    /**
     * Stays -1 until a selection is made; toggleSelection notifies whatever value it holds before
     * overwriting it.
     */
    public int selectedPosition;
    public final HashMap<Integer, Integer> iconByDirection;

    /** The screens listening to the rows, registered while their view exists. */
    public final RecentListListeners listeners = new RecentListListeners();

    /** The selected row's view; null while no row is selected. */
    public View selectedView;

    public RecentListAdapter(RecentListCallback listener, boolean outgoing, ContactListUseCase contactListUseCase, RecentCallPolicy recentCallPolicy) {
        super();
        this.listener = listener;
        this.outgoing = outgoing;
        this.contactListUseCase = contactListUseCase;
        this.recentCallPolicy = recentCallPolicy;

        this.entries = new ArrayList<>();
        this.selectedPosition = -1;
        // Keys must be the three direction icon resources picked in onBindViewHolder; the value, 0
        // to 2, becomes the icon view's tag, and any other resource would give a null tag.
        this.iconByDirection = kotlin.collections.MapsKt.hashMapOf(
            new Pair<>(R.drawable.ic_call_outgoing, 0),
            new Pair<>(R.drawable.ic_call_incoming, 1),
            new Pair<>(R.drawable.ic_call_missed, 2)
        );
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final long getItemId(int i) {
        // Uses the entry's startTime, the same key that indexOfEntryId and the selection code
        // compare, so two entries with the same startTime would share an id.
        return this.entries.get(i).entry.startTime;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecentItemViewHolder itemViewHolder = (RecentItemViewHolder) holder;
        BaseCallHistEntry entry = this.entries.get(position).entry;

        ImageTextBaseBinding2 binding = itemViewHolder.binding;
        View container = binding.container;
        Context context = binding.getRoot().getContext();
        int backgroundRes = itemViewHolder.adapter.outgoing ? R.drawable.recent_item_background_outgoing : R.drawable.recent_item_background_incoming;
        container.setBackground(androidx.core.content.ContextCompat.getDrawable(context, backgroundRes));

        RecentListAdapter adapter = itemViewHolder.adapter;
        TextView textView = binding.titleText;
        String b;
        // Plain call entries use the holder's display name, falling back to the default name when
        // that is empty.
        if (entry instanceof DefaultCallHistEntry) {
            b = itemViewHolder.getDisplayName(entry);
            if (b.length() == 0) {
                b = itemViewHolder.getDefaultName();
            }
        } else if (entry instanceof DefaultChannel) {
            // The cast throws ClassCastException unless the listener is a BaseRecentListFragment;
            // the fragment supplies the group and contact lookups.
            RecentListCallback callback = adapter.listener;
            CallHistEntry entry2 = (DefaultChannel) entry;
            BaseRecentListFragment baseRecentListFragment = (BaseRecentListFragment) callback;
            String groupName = entry2.groupName;
            // Starts empty, so a failed group lookup leaves an empty title for the fallback at the
            // end of this branch.
            b = "";
            if (groupName != null && groupName.startsWith("COCL")) {
                GroupListUseCase groupListUseCase = baseRecentListFragment.historyUseCase;
                ContactListUseCase contactListUseCase = baseRecentListFragment.contactListUseCase;
                int groupId = entry2.groupId;
                // With a positive group id, the title is the group name plus any alias, and it
                // stays empty if the group is unknown; otherwise the title becomes null so the
                // contact fallback below can fill it.
                if (groupId > 0) {
                    GroupList.Entry entry3 = groupListUseCase.getGroupEntry(groupId);
                    String externalAlias;
                    if (entry3 != null) {
                        externalAlias = entry3.externalAlias;
                    } else {
                        externalAlias = null;
                    }
                    // For a group named Ops with alias X the title becomes Ops::X; with a null or
                    // empty alias it is just Ops.
                    String aliasSuffix = externalAlias != null && externalAlias.length() != 0
                            ? "::" + (entry3 != null ? entry3.externalAlias : null) : "";
                    if (entry3 != null) {
                        b = entry3.getName() + aliasSuffix;
                    }
                } else {
                    b = null;
                }
                String str2 = entry2.groupName;
                int atIndex = str2.indexOf('@', 0);

                // No group name found: COCL group names carry the contact id after the prefix
                if (b == null || b.length() == 0) {
                    String groupName2 = entry2.groupName;
                    if (groupName2 != null && (groupName2.startsWith("COCL") && atIndex > 4)) {
                        String groupName3 = entry2.groupName;
                        String substring = groupName3.substring(4, atIndex);
                        int length = substring.length();
                        if (kotlin.text.StringsKt.contains(substring, "%", false)) {
                            length = substring.indexOf('%', 0);
                        } else if (kotlin.text.StringsKt.contains(substring, "@", false)) {
                            length = substring.indexOf('@', 0);
                        }
                        String substring2 = substring.substring(0, length);
                        if (substring2.length() > 0) {
                            try {
                                b = ParticipantNames.formatContactEntry(contactListUseCase.getContactEntry(Integer.parseInt(substring2)), false);
                            } catch (NumberFormatException e) {}
                        }
                    }
                }
                // Only null is replaced here; an empty title is handled by the fallback after the
                // branch.
                if (b == null) {
                    b = baseRecentListFragment.getString(R.string.contact_info_not_available);
                }
            } else {
                // Group calls not in the COCL form: unknown groups (null networkType) and non-zero
                // network types get the group name with its alias, and an unknown group leaves the
                // title empty.
                GroupListUseCase groupListUseCase = baseRecentListFragment.historyUseCase;
                GroupList.Entry entry3 = groupListUseCase.getGroupEntry(entry2.groupId);
                Integer networkType;
                if (entry3 != null) {
                    networkType = entry3.networkType;
                } else {
                    networkType = null;
                }
                if (networkType == null || networkType.intValue() != 0) {
                    GroupListUseCase groupListUseCase2 = baseRecentListFragment.historyUseCase;
                    GroupList.Entry entry4 = groupListUseCase2.getGroupEntry(entry2.groupId);
                    String externalAlias;
                    if (entry4 != null) {
                        externalAlias = entry4.externalAlias;
                    } else {
                        externalAlias = null;
                    }
                    String aliasSuffix = externalAlias != null && externalAlias.length() != 0
                            ? "::" + (entry4 != null ? entry4.externalAlias : null) : "";
                    if (entry4 != null) {
                        b = entry4.getName() + aliasSuffix;
                    }
                } else {
                    // For network type 0 the title is built from the parsed group name, which
                    // defaults to the not-available text when the parsed name is empty.
                    String groupLabel = baseRecentListFragment.getString(R.string.contact_info_not_available);
                    String callLabel = baseRecentListFragment.getString(R.string.group_call);
                    ListHelper.EntryInfo entryInfo = ListHelper.parseName(entry2.groupName, 0);
                    String name = entryInfo.name;
                    if (name != null && name.length() > 0) {
                        groupLabel = entryInfo.name;
                    }
                    CallHistEntry.Participant originator = entry2.originator;
                    // The assignment inside the test sets the title to the originator's username;
                    // if that is null, the branches below overwrite it, so the title is never null
                    // after this chain. Example: username A and label Ops give A (Ops), while a
                    // label starting with COCL is left off.
                    if (originator != null && (b = originator.username) != null) {
                        if (!groupLabel.startsWith("COCL")) {
                            b = b + " (" + groupLabel + ")";
                        }
                    } else if (entryInfo.owner != null) {
                        // Without an originator, the title is the group-call text, the label, and
                        // the owner in parentheses.
                        b = new StringBuilder().append(callLabel).append(" ").append(groupLabel).append(" (").append(entryInfo.owner).append(
                                ")").toString();
                    } else {
                        b = callLabel + " " + groupLabel;
                    }
                }
            }

            // Shared fallback for both channel branches: an empty title becomes the display name,
            // then the default name.
            if (b.length() == 0) {
                b = itemViewHolder.getDisplayName(entry);
                if (b.length() == 0) {
                    b = itemViewHolder.getDefaultName();
                }
            }
        } else {
            // Any other entry type shows only the default name.
            b = itemViewHolder.getDefaultName();
        }
        textView.setText(b);

        ImageView ivDirection = binding.imageView;
        int iconRes;
        // Outgoing takes precedence over missed, so an outgoing entry flagged missed still shows
        // the outgoing icon.
        if (entry.mobileOriginated) {
            iconRes = R.drawable.ic_call_outgoing;
        } else if (entry.missed) {
            iconRes = R.drawable.ic_call_missed;
        } else {
            iconRes = R.drawable.ic_call_incoming;
        }
        // The tag is 0, 1 or 2 for outgoing, incoming and missed, taken from iconByDirection.
        ivDirection.setTag(adapter.iconByDirection.get(Integer.valueOf(iconRes)));
        ivDirection.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ivDirection.getContext(), iconRes));

        StringBuilder sb = new StringBuilder();
        ConfigurationUseCase cuc = ((BaseRecentListFragment) itemViewHolder.adapter.listener).cuc;
        cuc.getUserId();
        String ownUsername = cuc.getUsername();
        CallHistEntry.Participant originator2 = entry.originator;
        String originatorName = originator2 != null ? originator2.username : null;
        // The selected entry lists the other participants of a multi-party call
        if (entry.startTime == ((BaseRecentListFragment) itemViewHolder.adapter.listener).getRecentListVm().selectedId) {
            List<CallHistEntry.Participant> participants = entry.participants;
            if (participants != null && participants.size() > 2) {
                Iterable<CallHistEntry.Participant> participantList = entry.participants;
                for (CallHistEntry.Participant participant : participantList) {
                    if (!Checks.areEqual(ownUsername, participant.username) && !Checks.areEqual(originatorName, participant.username)) {
                        if (sb.length() > 0) {
                            sb.append(", ");
                        }
                        String participantName = ParticipantNames.formatName(participant.username,
                                participant.firstName, participant.lastName);
                        if (participantName.length() == 0) {
                            participantName = itemViewHolder.getDefaultName();
                        }
                        sb.append(participantName);
                    }
                }
                sb.append("\n");
            }
        }
        // timestamp is in seconds, hence the multiplication to milliseconds for Date.
        long j = entry.timestamp;
        Context m5 = itemViewHolder.binding.getRoot().getContext();
        // The skeleton is turned into the locale's best pattern, with 24-hour or 12-hour time
        // following the device setting.
        StringBuilder subtitle = sb.append(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(),
                DateFormat.is24HourFormat(m5) ? "dd MMM yyyy HH:mm:ss" : "dd MM yyyy h:mm:ss"),
                new Date(j * 1000)));
        itemViewHolder.binding.subtitleText.setText(subtitle);
        // onViewAttachedToWindow compares this id with the listener's focused item id.
        itemViewHolder.itemId = entry.startTime;
        RecentListItem recentListItem = this.entries.get(position);
        BaseCallHistEntry selectedEntry = itemViewHolder.adapter.selectedEntry;

        // Activation matches by startTime, so it survives the list being replaced with new item
        // objects.
        boolean isSelected = selectedEntry != null && selectedEntry.startTime == recentListItem.entry.startTime;
        itemViewHolder.itemView.setActivated(isSelected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        ImageTextBaseBinding2 inflate =
            (ImageTextBaseBinding2) DataBindingUtil.inflate(from, R.layout.recent_list_item, viewGroup, false);
        return new RecentItemViewHolder(this, inflate);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        RecentItemViewHolder itemViewHolder = (RecentItemViewHolder) holder;
        // When the row showing the listener's selected id comes on screen it takes focus, using
        // the itemId written in onBindViewHolder.
        if (itemViewHolder.itemId == listener.getSelectedId()) {
            itemViewHolder.itemView.requestFocus();
        }
    }

    /**
     * A linear scan that returns the first index whose startTime matches, or -1 when none does.
     */
    public final int indexOfEntryId(long startTime) {
        Iterator<RecentListItem> it = this.entries.iterator();
        int index = 0;
        while (it.hasNext()) {
            if (it.next().entry.startTime == startTime) {
                return index;
            }
            index++;
        }
        index = -1;
        return index;
    }

    public final void setListData(List<RecentListItem> list) {
        Debugger.v("RLV", "setListData size=" + list.size());
        ArrayList<RecentListItem> arrayList = this.entries;
        // The diff is computed against the old contents before they are replaced; dispatching
        // afterwards lets RecyclerView see the new contents when it rebinds.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RecentListDiffCallback(arrayList, list));
        // Removing the list from itself empties it while keeping the same list object that entries
        // refers to.
        arrayList.removeAll(arrayList);
        arrayList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
        if (!arrayList.isEmpty()) {
            RecentListItem firstItem = (RecentListItem) kotlin.collections.CollectionsKt.first((List) arrayList);
            BaseCallHistEntry firstEntry;
            long firstId;
            // firstId is -1 only if the first item or its entry is null.
            if (firstItem != null && (firstEntry = firstItem.entry) != null) {
                firstId = firstEntry.startTime;
            } else {
                firstId = -1L;
            }
            BaseRecentListFragment fragment = (BaseRecentListFragment) listener;
            RecentsListViewModel viewModel = fragment.getRecentListVm();
            long selectedId = viewModel.selectedId;
            RecentItemState state = new RecentItemState(selectedId);
            // -1 means the view model holds no selection, so the first row's startTime is used
            // instead.
            if (selectedId != -1L) {
                Debugger.v("RLV", "select previous selection");
            } else {
                Debugger.v("RLV", "select first");
                selectedId = firstId;
            }
            Debugger.v("RLV",
                "updateRecentItemSelectionState first=" + firstId + ",state=" + state + ",newSelectionItemId=" + selectedId);
            if (selectedId != -1L) {
                Iterator<RecentListItem> it = arrayList.iterator();
                Unit selectionDone;
                RecentListItem match;
                // The first loop finds the first item with the wanted startTime and the second
                // finds its index; both stop at the first match, so they agree.
                do {
                    boolean hasNext = it.hasNext();
                    selectionDone = null;
                    if (!hasNext) {
                        match = null;
                        break;
                    }
                    match = it.next();
                } while (match.entry.startTime != selectedId);
                Iterator<RecentListItem> positionIterator = arrayList.iterator();
                int matchPosition = 0;
                while (true) {
                    if (!positionIterator.hasNext()) {
                        matchPosition = -1;
                        break;
                    }
                    if (positionIterator.next().entry.startTime == selectedId) {
                        break;
                    }
                    matchPosition++;
                }
                RecentListItem selection;
                if (match != null) {
                    // A fresh item replaces the matched one at its index, so the item in entries
                    // becomes a new object carrying the selected flag.
                    selection = new RecentListItem(false, match.entry, matchPosition);
                } else {
                    selection = null;
                }
                if (selection != null) {
                    int position = selection.position;
                    Debugger.v("RLV", "updateRecentItemSelectionState " + position);
                    selection.selected = true;
                    arrayList.set(position, selection);
                    BaseCallHistEntry selectionEntry = this.selectedEntry = selection.entry;
                    // selectedPosition already holds the new position when toggleSelection runs,
                    // so its notify of the old selection hits this same row.
                    selectedPosition = position;
                    notifyItemChanged(position);
                    long selectionId = selectionEntry.startTime;
                    fragment.getRecentListVm().selectedId = selectionId;
                    toggleSelection(selection, position);
                    selectionDone = Unit.INSTANCE;
                }
                // Stays null when no row has the wanted startTime; the selection state is then
                // left unchanged.
                if (selectionDone == null) {
                    Debugger.w("RLV", "no entry to select");
                }
            }
        } else {
            Debugger.v("RLV", "updateRecentItemSelectionState: empty list, do nothing");
        }
    }

    /**
     * Makes the item at position the selection in the view model, the fragment and this adapter.
     * selectedEntry changes before notifyItemChanged is called with the old selectedPosition, and
     * selectedPosition is overwritten only afterwards; swapping these steps would lose the old
     * position. On the first selection, notifyItemChanged receives -1.
     */
    public final void toggleSelection(RecentListItem recentListItem, int position) {
        BaseCallHistEntry entry = recentListItem.entry;
        CallHistEntry.Participant originator = entry.originator;
        Debugger.s("RLV",
                "toggleSelection pos=" + position + ",originator=" + (originator != null ? originator.username : null));
        long startTime = entry.startTime;
        BaseRecentListFragment fragment = (BaseRecentListFragment) listener;
        // The view model and the fragment learn of the selection before the adapter's own fields
        // change.
        fragment.getRecentListVm().selectedId = startTime;
        fragment.setSelectedRecentCall(entry);
        // Only sets the flag: the previously selected item keeps its own, and the activated look
        // comes from selectedEntry in onBindViewHolder instead.
        if (!recentListItem.selected) {
            recentListItem.selected = true;
        }
        notifyItemChanged(position);
        this.selectedEntry = entry;
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(position);
    }
}
