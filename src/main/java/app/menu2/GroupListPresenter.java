package app.menu2;

import app.text.Checks;

import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.android.R;
import menu.GroupMenuCallback;

/**
 * Pushes the selected group into the group list view and refreshes its adapter.
 */
public final class GroupListPresenter {
    public final DefaultCalleeUseCase defaultCallee;
    public final GroupListUseCase groupList;
    public final DialogUseCase dialogUseCase;
    public final ConfigurationUseCase common;
    public GroupList.Entry currentGroup;
    /**
     * Expected to be a GroupListFragment; any other implementation fails the casts below.
     */
    public GroupMenuCallback view;
    private final GroupList.Entry noGroup = new GroupList.Entry();

    public GroupListPresenter(
            final ConfigurationUseCase common,
            final GroupListUseCase groupList,
            final DefaultCalleeUseCase defaultCallee,
            final DialogUseCase dialogUseCase) {
        Checks.checkNotNull("common", common);
        Checks.checkNotNull("groupList", groupList);
        Checks.checkNotNull("defaultCallee", defaultCallee);
        Checks.checkNotNull("dialogUseCase", dialogUseCase);

        this.common = common;
        this.groupList = groupList;
        this.defaultCallee = defaultCallee;
        this.dialogUseCase = dialogUseCase;
        // Starts as an empty entry rather than null, so the not-null check in
        // refreshGroupSelection passes before a real group is set.
        currentGroup = noGroup;
    }

    /**
     * With no view attached, nothing happens, whatever the argument.
     */
    public void refreshGroupSelection(final boolean setDefaultIfNoCurrent) {
        if (setDefaultIfNoCurrent) {
            // When no default group exists, this branch is skipped and only currentGroup is
            // applied.
            GroupList.Entry defGroup = defaultCallee.getDefaultGroupCallee();
            if (defGroup != null && currentGroup == noGroup) {
                if (view != null) {
                    GroupListFragment fragment = (GroupListFragment) view;
                    fragment.getViewModel().selectedGroupLive.setValue(defGroup);
                    fragment.getViewAdapter().notifyDataSetChanged();
                    return;
                }
            }
        }
        // Runs after the default-group step and applies currentGroup, unless the default group was
        // applied above because no real group has been chosen yet.
        if (view != null) {
            GroupList.Entry group = currentGroup;
            Checks.checkNotNull("group", group);
            ((GroupListFragment) view).getViewModel().selectedGroupLive.setValue(group);
            ((GroupListFragment) view).getViewAdapter().notifyDataSetChanged();
        }
    }
    /**
     * An item of the group list's context menu (groupListContextMenu) was chosen for
     * {@link #currentGroup}: messaging and the map go to the group list screen, blocking, removal
     * and deletion through their dialogs, hiding straight to the list manager, and the default
     * callee is set or cleared here. Other ids do nothing.
     */
    public final void onMenuItemSelected(int itemId) {
        GroupList.Entry group = currentGroup;
        if (itemId == R.id.send_group_message) {
            if (view != null) {
                view.showChannelList(group);
            }
        } else if (itemId == R.id.show_on_map) {
            if (view != null) {
                view.showOnMap(group);
            }
        } else if (itemId == R.id.block_calls) {
            dialogUseCase.showBlockGroupDialog(group, !group.blocked);
        } else if (itemId == R.id.remove_group) {
            dialogUseCase.showConfirmGroupRemovalDialog(group);
        } else if (itemId == R.id.hide_group) {
            GroupListUseCase.notifyGroupHidden(group);
        } else if (itemId == R.id.delete_group) {
            dialogUseCase.showConfirmGroupDeleteDialog(group);
        } else if (itemId == R.id.set_default_callee) {
            defaultCallee.setDefaultCallee(group);
        } else if (itemId == R.id.remove_default_callee) {
            defaultCallee.setDefaultCallee(null);
        }
    }
}
