/*
 * Builds the toolbar title for a set of selected contacts and records the current user's id from
 * the configuration. The constructor stores five use cases and then calls loadUserId at once.
 * updateTitle turns the given entries into display names, keeps them in contactNames and publishes
 * a ToolbarTitle through title. No names give the no-one-selected resource, one name is shown as
 * is, and several are joined with commas.
 */
package app.calls.ui;

import app.messaging.ContactLookup;
import app.network.ConfigurationUseCase;
import app.network.MessageUseCase;
import app.text.Checks;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectedContactsViewModel extends ViewModel {
    public final ConfigurationUseCase commonUseCase;
    /**
     * Reused across calls: updateTitle clears and refills it, so it reflects only the latest call.
     */
    public final ArrayList contactNames;
    public final ContactListUseCase contactListUseCase;
    /**
     * Template for every published title. Each update is a copy of it with either its resource id
     * or its text replaced.
     */
    public final ToolbarTitle emptyState;
    public final MessageUseCase messageUseCase;
    public final ContactLookup messageContactUseCase;
    public final GroupListUseCase groupUseCase;
    public final MutableLiveData title;
    public Integer userId;

    public SelectedContactsViewModel(ConfigurationUseCase configurationUseCase, GroupListUseCase groupListUseCase, ContactListUseCase contactListUseCase, ContactLookup contactLookup, MessageUseCase messageUseCase) {
        Checks.checkParameter("commonUseCase", configurationUseCase);
        Checks.checkParameter("groupUsc", groupListUseCase);
        Checks.checkParameter("contListUsc", contactListUseCase);
        Checks.checkParameter("messContactUsc", contactLookup);
        Checks.checkParameter("messageUseCase", messageUseCase);
        this.commonUseCase = configurationUseCase;
        this.groupUseCase = groupListUseCase;
        this.contactListUseCase = contactListUseCase;
        this.messageContactUseCase = contactLookup;
        this.messageUseCase = messageUseCase;
        // loadUserId overwrites this -1 before the constructor returns, so after construction
        // userId holds the configured id or null.
        this.userId = -1;
        this.emptyState = new ToolbarTitle(-1, "");
        this.contactNames = new ArrayList();
        this.title = new MutableLiveData();
        loadUserId();
    }

    public final void loadUserId() {
        Debugger.i("CUVM", "onStarted");
        Configuration configuration = this.commonUseCase.configurationManager.getConfiguration();
        // Null when the configuration manager has no configuration yet, so callers must allow a
        // null userId.
        this.userId = configuration != null ? Integer.valueOf(configuration.userId) : null;
    }

    public final void updateTitle(ArrayList entries) {
        ArrayList names = this.contactNames;
        names.clear();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            // Each entry must be a ContactList.Entry, or the cast throws ClassCastException.
            names.add(ParticipantNames.formatContactEntry((ContactList.Entry) iterator.next(), false));
        }
        boolean isEmpty = names.isEmpty();
        MutableLiveData mutableLiveData = this.title;
        ToolbarTitle toolbarTitle = this.emptyState;
        if (!isEmpty) {
            ToolbarTitle newTitle;
            if (names.size() > 1) {
                // Joins with "," and no prefix, postfix or limit (-1), so the "..." marker never
                // appears. For example, names [A, B] give "A,B", and the template's resource id is
                // kept.
                newTitle = toolbarTitle.copy(toolbarTitle.getResId(), CollectionsKt.joinToString(names, ",", "", "", -1, "...", null));
            } else if (names.size() > 0) {
                Object obj = names.get(0);
                Checks.checkExpression("get(...)", obj);
                newTitle = toolbarTitle.copy(toolbarTitle.getResId(), (String) obj);
            } else {
                newTitle = toolbarTitle.copy(R.string.no_one_selected, toolbarTitle.getString());
            }
            // setValue publishes synchronously, so updateTitle must be called on the main thread.
            mutableLiveData.setValue(newTitle);
        } else {
            // With no names, the template's text is kept and the no_one_selected resource id is
            // swapped in.
            mutableLiveData.setValue(toolbarTitle.copy(R.string.no_one_selected, toolbarTitle.getString()));
        }
    }

    @Override
    public final void onCleared() {
        Debugger.i("CUVM", "onCleared");
    }
}
