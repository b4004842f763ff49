package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveData
import app.incall.FragmentHolder
import app.view.state.CallDetailViewState
import app.view.state.ChannelListViewState
import app.view.state.GroupListViewState
import app.view.state.GroupMembersViewState
import app.view.state.ViewStateMaps
import com.milalia.eptt.android.managers.FragmentTypeEnum
import com.milalia.eptt.android.viewState.ViewState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.events.SetConfigEvent
import app.incall.MenuItem2
import app.listeners.UnreadCountListener
import app.ui.slide.HeaderState
import app.ui.slide.ViewPagerState
import com.milalia.eptt.android.common.ui.ParticipantNames
import com.milalia.eptt.android.managers.NewMessageIconManager
import com.milalia.eptt.android.managers.TabFragmentManager
import com.milalia.eptt.android.managers.ViewPagerManager
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger
import app.events.dispatch.ResettableViewModel
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.getConfiguration
import app.network.MessageUseCase as MessUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.snackbar.SingleLiveEvent
import dispatch.CoroutineDispatchers

class TabViewModel(
    val viewPagerManager: ViewPagerManager,
    private val tabFragMng: TabFragmentManager,
    val commonUseCase: CommonUseCase,
    private val messUsc: MessUseCase,
    private val dispatcher: CoroutineDispatchers,
    private val newMessIcon: NewMessageIconManager,
    private val appScope: CoroutineScope,
    private val eschatEventListener: ESChatEventListener,
) : ResettableViewModel(), UnreadCountListener {
    var selectedChannelTabPosition = 0
    private var startJob: Job? = null
    val loadingState = SingleLiveEvent<Boolean>()

    /**
     * A replay of one lets a LiveData observer that starts late still receive the most recent
     * FragmentConfig.
     */
    val fragmentConfigChannel = MutableSharedFlow<ViewPagerState>(1)
    val fragmentConfig: LiveData<ViewPagerState> = fragmentConfigChannel.asLiveData()

    //setDefaultView
    val defaultViewChannel = MutableStateFlow(0)
    /**
     * The backing StateFlow starts at 0 and conflates equal values, so setting the same default
     * view again emits nothing new.
     */
    val defaultView: LiveData<Int> = defaultViewChannel.asLiveData()

    //setTabIcons
    val tabIconChannel = MutableSharedFlow<Map<*, *>>()
    /**
     * With no replay, icon maps emitted while tabConfig has no active observer are not
     * delivered.
     */
    val tabConfig: LiveData<Map<*, *>> = tabIconChannel.asLiveData()

    // drawer menu items, posted by the view pager manager
    val tabMenuItems: MutableLiveData<List<MenuItem2>> = MutableLiveData()

    val navigateToTabEvents = SingleLiveEvent<Int>()

    val tabTitle: MutableLiveData<String> = MutableLiveData()
    @JvmField
    val tabTitleEvent: MutableLiveData<String> = tabTitle
    val tabSubTitle: MutableLiveData<String> = MutableLiveData()
    val headerState: MutableLiveData<HeaderState> = MutableLiveData()

    // set when the user closes call playback
    val playbackClosed: MutableLiveData<Boolean> = MutableLiveData()

    init {
        Debugger.i(TAG, "init")
        setUp()
    }

    @Synchronized
    fun setViewPagerState(viewPagerState: ViewPagerState) {
        Debugger.i(TAG, "fragmentConfig currentPosition=${viewPagerState.currentPosition}")
        appScope.launch(context = dispatcher.main) {
            fragmentConfigChannel.emit(viewPagerState)
            for ((fragKey, fragment) in viewPagerState.fragmentConfig) {
                Debugger.i(TAG, "fragmentConfig fragKey=$fragKey, fragment=$fragment")
            }
        }
    }

    override fun onMessageCountChanged(newMessageCount: Int) {
        // Any positive count shows the indicator; zero or a negative count clears it.
        viewPagerManager.updateMessageIcon(newMessageCount > 0)
    }

    @Synchronized
    fun setPageItems(tabIcon: Map<*, *>) {
        appScope.launch(context = dispatcher.main) {
            // An empty map is dropped, which leaves the previously emitted icons in place.
            if (tabIcon.isNullOrEmpty()) {
                Debugger.i(TAG, "tabIconConfig null/empty tabIcon=$tabIcon")
                return@launch
            }
            tabIconChannel.emit(tabIcon)
            Debugger.i(TAG, "tabIconConfig tabConfig size=${tabIcon.size}")
        }
    }

    override fun onCleared() {
        Debugger.i(TAG, "onCleared")
        // This undoes the addListener from setUp. startJob runs in appScope rather than a
        // view-model scope, so it has to be cancelled here.
        newMessIcon.iconUpdater.removeListener(this)
        if (viewPagerManager.view === this) viewPagerManager.view = null
        startJob?.cancel()
        startJob = null
    }

    @Synchronized
    fun emitDefaultView(defaultView: Int) {
        Debugger.i(TAG, "defaultView defaultView=$defaultView")
        appScope.launch(context = dispatcher.main) {
            defaultViewChannel.value = defaultView
        }
    }

    fun getConfiguration(): Configuration? = commonUseCase.getConfiguration()

    fun viewPagerPosition(viewId: Int): Int = viewPagerManager.getTabPosition(viewId)

    fun pageAt(viewId: Int): Int = viewPagerPosition(viewId)

    fun updateUserInfo() {
        val configuration = commonUseCase.getConfiguration()
        // A null configuration leaves userInfoLiveData unchanged.
        configuration?.let {
            val name = ParticipantNames.formatName(it.username, it.firstname, it.lastname)
            val customer = it.customer
            val department = it.department
            headerState.postValue(HeaderState(name, customer, department))
        }
    }

    fun setCurrentPosition(position: Int) {
        navigateToTabEvents.postValue(position)
    }

    fun setUp() {
        Debugger.i(TAG, "setUp called for TabViewModel")
        // The null check keeps repeated setUp calls from adding a second event collector. The
        // tab setup and listener registration below still run on every call.
        if (startJob == null) {

            startJob = appScope.launch {
                Debugger.i("EVL", "collect TABVM onStarted")
                eschatEventListener.events.collect { event ->
                    if (event is SetConfigEvent) {
                        updateUserInfo()
                    }
                }
            }
        }
        Debugger.i(TAG, "setUpTabFragment")
        viewPagerManager.refreshFragmentStates(false)
        Debugger.i(TAG, "registerListeners")
        // The tab screen's view model gets the pager manager's reports; one made later for another
        // screen (create group, add members, map) doesn't take them over.
        if (viewPagerManager.view == null) viewPagerManager.view = this
        newMessIcon.iconUpdater.addListener(this)
        tabFragMng.onStarted()
        // These pull the current message count and user info right away instead of waiting for a
        // listener callback or a ConfigChanged event.
        updateMessagingIcon()
        updateUserInfo()
    }

    fun updateMessagingIcon(): Int {
        val newMessCount = messUsc.getNewMessageCount()
        Debugger.i(TAG, "setMessagingIcon newMessCount=$newMessCount")
        viewPagerManager.updateMessageIcon(newMessCount > 0)
        return newMessCount
    }

    /** Posted when a call ends and the recents tab is to be shown (the tab screen navigates to it). */
    val navToRecentListAfterCallEnds = SingleLiveEvent<Boolean>()

    /** Loads what the tab screen shows first, once its view exists: the header's user info. */
    fun loadInitialState() {
        Debugger.i(TAG, "loadInitialState")
        updateUserInfo()
    }

    /**
     * The view state of the tab at pager [position]: ViewStateMaps.stateLevels holds each state's
     * tab key; where several states share a tab, or the call view holds the recents' tab, the one
     * of the fragment the tab holds.
     */
    fun viewStateAt(position: Int): ViewState? {
        val levels = ViewStateMaps.stateLevels as Map<*, *>
        val states = levels.entries
            .filter { entry -> viewPagerManager.getTabPosition(entry.value as Int) == position }
            .map { entry -> entry.key as ViewState }
        val type = states.firstOrNull()
            ?.let { (viewPagerManager.fragmentMap[levels[it]] as? FragmentHolder)?.fragmentType }
        val byType = when (type) {
            FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT -> GroupMembersViewState.INSTANCE
            FragmentTypeEnum.GROUP_LIST_FRAGMENT -> GroupListViewState.INSTANCE
            FragmentTypeEnum.CHANNEL_LIST_FRAGMENT -> ChannelListViewState.instance
            FragmentTypeEnum.CALL_VIEW_FRAGMENT -> CallDetailViewState.instance
            else -> null
        }
        return byType ?: states.firstOrNull()
    }

    companion object {
        const val TAG = "TABVM"
    }

    /** Whether the in-call screen's tab is shown; the in-call screen sets it when built for a call. */
    val tabVisibility: MutableLiveData<Boolean> = MutableLiveData()
}
