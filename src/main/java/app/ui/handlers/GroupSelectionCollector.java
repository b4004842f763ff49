/*
 * Takes each group emitted by a flow and applies it to the add-contact-to-group screen. The view
 * model stores the group as its selection and refreshes its members, the fragment records the
 * group as well, and the screen title is rebuilt from the group's name and optional alias. Each
 * emission completes at once and returns Unit, without suspending.
 */
package app.ui.handlers;

import app.text.Checks;
import app.strings.StringConcat;
import app.ui.binding.ListScreenBinding;
import app.util.HashUtil;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel;
import com.milalia.eptt.core.common.GroupList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GroupSelectionCollector implements FlowCollector {
    public final AddContactToGroupFragment fragment;

    public GroupSelectionCollector(AddContactToGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation contin) {
        GroupList.Entry entry = (GroupList.Entry) value;
        HashUtil.logInfo(" current passed group is ", entry.name, "ACTGF");
        int i = AddContactToGroupFragment.DEFAULT_INDEX;

        AddContactToGroupViewModel viewModel = fragment.getContactViewModel();
        viewModel.selectedGroup = entry;
        viewModel.refreshGroupMembers();
        fragment.setSelectedGroup(entry);

        ListScreenBinding layoutView = fragment.binding;
        // binding must be set by the time a group arrives; if it is not, the helper reports the
        // uninitialized property and the throw ends the emission.
        if (layoutView == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Title shows "name::alias" when the group has an external alias
        String externalAlias = entry.externalAlias;
        // For an alias "B7" the suffix is StringConcat.concat("::", "B7"); a null or empty alias
        // gives an empty suffix, and withAlias combines the suffix with the name inside the
        // add_to_group_title format.
        String groups = externalAlias != null && externalAlias.length() != 0
            ? StringConcat.concat("::", entry.externalAlias)
            : "";
        String string = fragment.getString(R.string.add_to_group_title, HashUtil.withAlias(entry.getName(), groups));
        layoutView.titleView.setText(string);
        return Unit.INSTANCE;
    }
}
