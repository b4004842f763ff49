/*
 * Builds the error shown when a group presence request fails, and passes group presence requests
 * to the core event queue. resolveFailure reads the group list through groupListUseCase and a
 * uiTunables flag to pick a message and a display name. postGroupEvent reaches the core client
 * only through the static binding in ServiceBindingManager.
 */
package app.presence;

import app.util.HashUtil;
import com.milalia.eptt.android.tunables.UiTunables;
import app.callmanager.CoreManager;
import app.callmanager.GroupPresenceRequest;
import app.injection.ServiceBindingManager;
import app.text.Checks;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;
import app.strings.StringConcat;
import com.milalia.eptt.android.R;

public final class PresenceResolver implements GroupMemberListUseCase {

    public final GroupListUseCase groupListUseCase;
    public final UiTunables uiTunables;

    public PresenceResolver(GroupListUseCase groupListUseCase, UiTunables uiTunables) {
        Checks.checkNotNull("groupListUseCase", groupListUseCase);
        Checks.checkNotNull("uiTunables", uiTunables);
        this.groupListUseCase = groupListUseCase;
        this.uiTunables = uiTunables;
    }

    public final PresenceFailure resolveFailure(int groupIndex) {
        int resId;
        // The no-group message is chosen only when the tunable does not ignore missing groups and
        // the index has no entry. In every other case the generic failure message is used.
        if (!this.uiTunables.ignoreMissingGroup && this.groupListUseCase.getGroupEntry(groupIndex) == null) resId = R.string.group_presence_failed_no_group;
        else resId = R.string.group_presence_failed;

        GroupList.Entry entry = this.groupListUseCase.getGroupEntry(groupIndex);
        String display;
        if (entry != null) {
            String external = entry.externalAlias;
            // A null or empty external alias adds no suffix. Otherwise the suffix is built from
            // "::" and the alias.
            String aliasSuffix = (external == null || external.length() == 0) ? "" : StringConcat.concat("::", entry.externalAlias);

            String name = entry.getName();
            display = HashUtil.combine(name, aliasSuffix);

            // Fall back to the group number when no display text could be built
            if (display == null) display = String.valueOf(groupIndex);
        } else {
            // With no entry, the display text is the index itself, so index 5 gives "5".
            display = String.valueOf(groupIndex);
        }

        return new PresenceFailure(resId, display);
    }

    public final void postGroupEvent(GroupList.Entry entry) {
        // Each link toward the queue is checked first: the binding flag, the binder and the core
        // service manager. A call made while any of them is missing is dropped.
        if (!ServiceBindingManager.bound) return;
        ServiceBinder serviceBinder = ServiceBindingManager.binder;
        if (serviceBinder == null) return;
        CoreServiceManager serviceManager = serviceBinder.service.coreManager;
        if (serviceManager != null) {
            CoreManager coreManager = serviceManager.coreClient;
            coreManager.eventQueue.enqueue(new GroupPresenceRequest(coreManager, entry));
        }
    }
}
