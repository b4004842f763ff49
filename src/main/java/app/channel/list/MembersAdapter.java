/*
 * Turns a group's member entries into check-box rows. setMembers wraps each entry, diffs the new
 * list against the shown rows and dispatches only the changes, while onBindViewHolder fills each
 * row from items. The selection-mode flag is read on every bind, so toggling it rebinds all rows.
 * Checking a box adds its entry to selectedMembers (at most once) and to checkedItems, and
 * unchecking removes it from both. A row click opens the member menu only once currentGroup has
 * been set.
 */
package app.channel.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MemberItemListener;
import app.chat.GroupMemberItem;
import app.diff.GroupMemberDiffCallback;
import app.members.GroupMemberUtil;
import app.network.ConfigurationUseCase;
import app.presence.GroupMemberListUseCase;
import app.snackbar.StatusIconMapper;
import app.ui.binding.CheckBoxRowBinding;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.contextmenus.MemberListPopupMenu;
import com.milalia.eptt.android.util.datastructures.ArrayListObservable;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;

import java.util.ArrayList;

/**
 * The member rows of the group member screen (group_member_list_item): name, presence icon and,
 * in selection mode, a check box; a row's click opens the member menu for the current group.
 * Checked members are kept in {@link #checkedItems} and {@link #selectedMembers}.
 */
public final class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MemberViewHolder> {

    public final MemberListPopupMenu menuHandler;

    public final GroupMemberListUseCase memberUseCase;

    public final ConfigurationUseCase common;

    public final GroupMemberUtil groupMemberUtil;

    /**
     * The rows on screen, in adapter order; setMembers replaces its contents after the diff
     * against the old contents has been computed.
     */
    public final ArrayList<GroupMemberItem> items = new ArrayList<>();

    public final ArrayList<GroupMemberList.Entry> selectedMembers = new ArrayList<>();

    /**
     * Observable copy of the checked entries; a check adds here without the duplicate test that
     * selectedMembers gets.
     */
    public final ArrayListObservable<GroupMemberList.Entry> checkedItems = new ArrayListObservable<>();

    public GroupList.Entry currentGroup;

    public MemberItemListener listener;

    private boolean selectionMode;

    public MembersAdapter(MemberListPopupMenu menuHandler, GroupMemberListUseCase memberUseCase,
                          ConfigurationUseCase common, GroupMemberUtil groupMemberUtil) {
        this.menuHandler = menuHandler;
        this.memberUseCase = memberUseCase;
        this.common = common;
        this.groupMemberUtil = groupMemberUtil;
    }

    public final boolean getSelectionMode() {
        return selectionMode;
    }

    /** Leaving selection mode hides the check boxes; the checked members stay until cleared. */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /** Shows these members, diffed against the shown rows by member id. */
    public final void setMembers(ArrayList<GroupMemberList.Entry> members, ConfigurationUseCase common) {
        ArrayList<GroupMemberItem> newItems = new ArrayList<>();
        for (GroupMemberList.Entry member : members) {
            newItems.add(new GroupMemberItem(member));
        }
        // The diff runs synchronously against items as the old list, so it must finish before
        // items is cleared; clearing first would diff against an empty list and redraw every row.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new GroupMemberDiffCallback(items, newItems, common));
        items.clear();
        items.addAll(newItems);
        // Dispatched only after items holds the new rows, so the adapter's counts match the
        // inserts and removals it is told about.
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The member's id, so a row keeps the same id across calls to setMembers.
        return items.get(position).member.id;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBoxRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.group_member_list_item, parent, false);
        return new MemberViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        GroupMemberList.Entry member = items.get(position).member;
        CheckBoxRowBinding binding = holder.binding;
        binding.primaryText.setText(ParticipantNames.formatName(member.username, member.firstName, member.lastName));
        Integer iconRes = StatusIconMapper.ICON_RES_BY_STATE.get(member.presence);
        // A presence with no mapped icon leaves the background as it was last set on this recycled
        // view.
        if (iconRes != null) {
            binding.icon.setBackgroundResource(iconRes);
        }
        // Cleared first so that setChecked below, on a recycled row, does not fire the listener
        // bound for the previous member and change the selection lists.
        binding.checkBox.setOnCheckedChangeListener(null);
        binding.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The box state is restored from selectedMembers, so a row scrolled off and back on shows
        // its member's check.
        binding.checkBox.setChecked(selectedMembers.contains(member));
        // Captures this bind's member; rebinding the row replaces the listener and with it the
        // member.
        binding.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                if (!selectedMembers.contains(member)) {
                    selectedMembers.add(member);
                }
                checkedItems.add(member);
            } else {
                selectedMembers.remove(member);
                checkedItems.remove(member);
            }
        });
        binding.getRoot().setOnClickListener(view -> {
            // With no current group the click does nothing, since the menu acts on a member within
            // a group.
            if (currentGroup != null) {
                menuHandler.showMenu(new PopupMenu(view.getContext(), view), member, currentGroup);
            }
        });
    }

    /** One member row. */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder {

        public final CheckBoxRowBinding binding;

        public MemberViewHolder(CheckBoxRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
