/*
 * Keeps the group list for the screen, the selected channel and a text filter over the groups.
 * Lists enter groupListLive and the filtered view comes from GroupListFilterKt.filteredGroups;
 * emitGroupList also posts the ids of the emitted groups. Chat events are collected from
 * construction until onCleared through GroupListEventCollector kind 0; when the bound service's
 * feature key 12 is on, setup adds kinds 1 and 2 for chat and channel selector events, and cleanup
 * cancels only those. channelSelected passes a selection to the default callee, call origination
 * and two LiveData values. Filter text goes to the AbstractChannel use case, which has this model
 * as its filterListener while set up.
 */
package com.milalia.eptt.android.viewmodel;

import app.events.dispatch.ResettableViewModel;
import app.call.GroupCall;
import app.calls.ui.ChannelSelected;
import app.chat.ChatGroupItem;
import app.calls.ui.SelectorState;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.EmptyCoroutineContext;
import app.calls.ui.GroupListEventCollector;
import app.util.DebugLog;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import app.injection.ServiceBindingManager;
import app.keystore.StringUtil;
import kotlin.Unit;
import app.network.ChannelSelectorStateListener;
import app.network.ConfigurationUseCase;
import app.network.AbstractChannel;
import app.network.GroupFilterListener;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.android.domain.GroupListUseCase;
import app.snackbar.SingleLiveEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Registered as the filter use case's filterListener by setup and removed by cleanup.
 */
public final class GroupListViewModel extends ResettableViewModel implements ChannelSelectorStateListener, GroupFilterListener, CoroutineScope {

    public final MutableLiveData configurationLive;

    public final DefaultCalleeUseCase defaultCallee;

    public final AbstractChannel groupFilterUseCase;

    public final GroupCall originateCallGroups;

    public final ESChatEventListener eschatEventListener;

    public final ChannelSelectorEventListener channelSelectorEventListener;

    public final MutableLiveData groupListLive;

    public final LiveData groups;

    public final GroupListUseCase groupListUseCase;

    /**
     * Only emptied here, in releaseResources.
     */
    public final ArrayList groupIds;

    /**
     * Holds the ids of the groups in the list last emitted, not member ids.
     */
    public final MutableLiveData memberIds;

    public final MutableLiveData selectedGroupsLive;

    public final MutableLiveData selectedGroupLive;

    public final SingleLiveEvent channelChanged;

    public final ConfigurationUseCase commonUseCase;

    /**
     * The kind 0 collector; it outlives cleanup and is cancelled only in onCleared.
     */
    public Job groupJob;

    public final MutableLiveData groupsUpdated;

    /**
     * The collectors setup adds, so cleanup can cancel all of them.
     */
    public final HashSet groupJobs;

    public boolean setupDone;

    /**
     * The same object as selectedGroupLive, exposed as read-only LiveData.
     */
    public final LiveData<GroupList.Entry> selectedGroup;

    public GroupListViewModel(GroupListUseCase grpListUscCase,
                              ConfigurationUseCase common,
                              DefaultCalleeUseCase defaultCallee,
                              GroupCall originateCallGroups,
                              AbstractChannel groupFilterUseCase,
                              ESChatEventListener eschatEventListener,
                              ChannelSelectorEventListener channelSelectorEventListener) {
        super();
        this.groupListUseCase = grpListUscCase;
        this.commonUseCase = common;
        this.defaultCallee = defaultCallee;
        this.originateCallGroups = originateCallGroups;
        this.groupFilterUseCase = groupFilterUseCase;
        this.eschatEventListener = eschatEventListener;
        this.channelSelectorEventListener = channelSelectorEventListener;
        this.groupListLive = new MutableLiveData<>();
        // Derived from groupListLive, so every posted list passes through the filter.
        this.groups = GroupListFilterKt.filteredGroups(this, groupListLive);
        this.groupIds = new ArrayList<>();
        this.memberIds = new MutableLiveData<>();
        this.configurationLive = new MutableLiveData<>();
        this.selectedGroupsLive = new MutableLiveData<>();
        this.selectedGroupLive = new MutableLiveData<>();
        this.selectedGroup = this.selectedGroupLive;
        this.channelChanged = new SingleLiveEvent();
        this.groupsUpdated = new MutableLiveData<>();
        this.groupJobs = new HashSet<>();
        // Runs before groupJob is started, so setup's collectors may start before the kind 0 one.
        this.loadInitialState();
        // Null here unless an earlier step set it, so only one kind 0 collector is started.
        if (this.groupJob == null) {
            this.groupJob = collectInScope(eschatEventListener.getEvents(), 0);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(StringUtil.createJob());
    }

    @Override
    public final void releaseResources() {
        this.groupListLive.postValue(new GroupList());
        this.groupIds.clear();
    }

    /**
     * Asks the core client manager for the current channel and selects it; nothing happens when
     * the service is unbound or no channel is available. The first two lookups only feed the log
     * line.
     */
    public final void applyCurrentCsmSelectedChannel() {
        boolean connected = ServiceBindingManager.bound;
        String noName = null;
        GroupList.Entry selected = null;
        if (connected) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null) {
                    int channelNumber = service.coreClientManager.getCurrentChannelNumber();
                    List.Entry current = service.coreClientManager.getCurrentChannelIfAvailable();
                    Integer currentId = current != null ? Integer.valueOf(current.id) : null;
                    GroupList.Entry currentGroup = service.coreClientManager.getCurrentChannelIfAvailable();
                    String currentName = currentGroup != null ? currentGroup.name : noName;
                    Debugger.s("GLUC", "applyCurrentCsmSelectedChannel chanNum=" + channelNumber + " id=" + currentId + " name=" + currentName);
                    selected = service.coreClientManager.getCurrentChannelIfAvailable();
                }
            }
        }
        if (selected != null) {
            channelSelected(selected);
        }
    }

    /**
     * The group must be non-null because its name is read at once; the default callee and the call
     * groups are updated before the selection is posted.
     */
    public final void channelSelected(GroupList.Entry group) {
        Debugger.i("GLVM", "channelSelected group=" + group.name + " channel=" + group.channelNumber);

        this.defaultCallee.setDefaultCallee(group);
        this.originateCallGroups.selectedGroup = group;
        this.selectedGroupLive.postValue(group);
        ChannelSelected event = new ChannelSelected(group);
        this.channelChanged.postValue(event);
    }

    /**
     * The setup jobs are cancelled only after a setup. groupJob keeps running, so a later
     * configuration with feature key 12 on sets up again.
     */
    public final void cleanup() {

        if (this.setupDone) {
            Debugger.i("GLVM", "cleanup");
            this.groupFilterUseCase.filterListener = null;
            HashSet jobs = this.groupJobs;
            for (Job handle : (HashSet<Job>) jobs) {
                handle.cancel(null);
            }
            jobs.clear();
            this.setupDone = false;
        }
    }

    /**
     * A null list is posted as an empty GroupList, so observers never receive null; ids come only
     * from non-null entries, for example entries [5, null, 9] give ids [5, 9].
     */
    public final void emitGroupList(GroupList groupList) {
        GroupList safeList = new GroupList();
        ArrayList ids = new ArrayList<>();
        if (groupList != null) {
            List.Entry[] entries = groupList.entries;

            for (List.Entry entry : entries) {
                if (entry != null) {
                    ids.add(Integer.valueOf(entry.id));
                }
            }
        } else {
            groupList = safeList;
        }

        this.groupListLive.postValue(groupList);
        this.memberIds.postValue(ids);
    }

    @Override
    public final void onCleared() {
        Job job = this.groupJob;
        if (job != null) {
            job.cancel(null);
        }
        this.groupJob = null;
        this.cleanup();
        this.releaseResources();
    }

    /**
     * Posts the cached list and configuration, then lets feature key 12 of the bound service's
     * configuration choose setup or cleanup; when the service is unbound, the setup state is left
     * as it is.
     */
    public final void loadInitialState() {
        GroupList list = this.groupListUseCase.getGroupList();
        if (list != null) {
            this.groupListLive.postValue(list);
        }

        Configuration configuration = this.commonUseCase.configurationManager.getConfiguration();
        if (configuration != null) {
            this.configurationLive.postValue(configuration);
        }
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null) {
                    Configuration config = coreServiceManager.getConfiguration();
                    if (config != null) {
                        boolean[] featureKeys = config.featureKeys;
                        if (featureKeys != null) {
                            if (featureKeys[12]) {
                                this.setup();
                            } else {
                                this.cleanup();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A current list with groups is emitted again; an empty one or none is replaced by the use
     * case's list, which emitGroupList accepts even when null.
     */
    public final void refreshGroups() {
        Debugger.i("GLVM", "refreshGroups");
        GroupList list = (GroupList) this.groupListLive.getValue();
        Unit handled;
        if (list != null) {
            if (list.getEntryCount() > 0) {
                this.emitGroupList(list);
            } else {
                Debugger.w("COLVM", "refreshGroups empty so getList");
                GroupList newList = this.groupListUseCase.getGroupList();
                this.emitGroupList(newList);
            }
            handled = Unit.INSTANCE;
        } else {
            handled = null;
        }

        if (handled == null) {
            Debugger.w("GLVM", "refreshGroups getList");
            GroupList newList = this.groupListUseCase.getGroupList();
            this.emitGroupList(newList);
        }
    }

    /** Collects the flow in this model's scope through GroupListEventCollector of that kind. */
    private Job collectInScope(Flow<?> flow, int kind) {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(new GroupListEventCollector(this, kind), continuation));
    }

    /**
     * Does nothing once set up; adds the chat event collector of kind 1 and the channel selector
     * collector of kind 2.
     */
    public final void setup() {
        if (!this.setupDone) {
            Debugger.i("GLVM", "setup");
            this.groupFilterUseCase.filterListener = this;
            Job flow1 = collectInScope(eschatEventListener.getEvents(), 1);
            HashSet jobs = this.groupJobs;
            jobs.add(flow1);
            Job flow2 = collectInScope(channelSelectorEventListener.eventFlow, 2);
            jobs.add(flow2);
            this.setupDone = true;
        }
    }

    /** The filter text, posted by the filter's DelayedActionTask once the typing has paused. */
    public final MutableLiveData<String> _latestFilterValue = new MutableLiveData<>();

    /** The text typed in the search view, kept to restore the view when the screen comes back. */
    public final MutableLiveData<String> filterString = new MutableLiveData<>();

    public final AbstractChannel getFilterUseCase() {
        return this.groupFilterUseCase;
    }

    /** The filter text to search for, once the typing has paused. */
    public final LiveData<String> getSearchString() {
        return this._latestFilterValue;
    }

    /** The ids of the groups in the list last emitted. */
    public final LiveData<ArrayList<Integer>> getCurrentGroupsLoaded() {
        return this.memberIds;
    }

    public final LiveData<ArrayList<ChatGroupItem>> getGroupList() {
        return (LiveData<ArrayList<ChatGroupItem>>) this.groups;
    }

    /** The channel selector's events: a selected channel, an invalid one or the attach state. */
    public final LiveData<SelectorState> getSelectorEvent() {
        return this.channelChanged;
    }

    public final LiveData<Configuration> getConfig() {
        return this.configurationLive;
    }

    /** The last posted configuration, else the one the configuration manager holds. */
    public final Configuration currentConfiguration() {
        Configuration configuration = (Configuration) this.configurationLive.getValue();
        return configuration != null ? configuration : this.commonUseCase.configurationManager.getConfiguration();
    }

    /** Brings the posted list, configuration and group flows up to date for a new view. */
    public final void start() {
        this.loadInitialState();
    }

    /**
     * The raw text is kept for restoring the view before the filter use case searches it after the
     * given delay.
     */
    public final void onQueryTextChange(String queryText, long delay) {
        this.filterString.postValue(queryText);
        this.groupFilterUseCase.queryFilter(queryText, delay);
    }

    /** Shows the groups of the current list that the list-management search found. */
    public final void setSearchResults(ArrayList<ListManagementResponse.LmEntry> results) {
        GroupList current = (GroupList) this.groupListLive.getValue();
        if (current == null) {
            current = this.groupListUseCase.getGroupList();
        }
        // Sized to the result count, so results not found in the current list leave null slots at
        // the end: 3 results with 2 matches give [a, b, null], which emitGroupList skips for ids.
        GroupList found = new GroupList(results.size());
        int count = 0;
        if (current != null) {
            for (ListManagementResponse.LmEntry result : results) {
                List.Entry entry = current.getEntryById(result.id);
                if (entry != null) {
                    found.entries[count++] = entry;
                }
            }
        }
        this.emitGroupList(found);
    }

    /** Selects the group that is the default callee, else the first one of the current list. */
    public final void selectDefaultGroup() {
        List.Entry callee = DefaultCalleeUseCase.getDefaultCallee();
        GroupList.Entry group = callee instanceof GroupList.Entry ? (GroupList.Entry) callee : null;
        if (group == null) {
            GroupList current = (GroupList) this.groupListLive.getValue();
            // Falls back to the first group only when a list with entries is posted; otherwise
            // nothing is selected.
            if (current != null && current.getEntryCount() > 0) {
                group = current.getEntry(0);
            }
        }
        if (group != null) {
            channelSelected(group);
        }
    }

    /** The group the default callee was last set to from this list. */
    public final GroupList.Entry getCachedDefaultCallee() {
        return (GroupList.Entry) this.selectedGroupLive.getValue();
    }

    /** Empties the list, as when the session deregisters (GroupListEventCollector). */
    public final void clearGroupList() {
        releaseResources();
    }
}
