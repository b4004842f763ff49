package com.milalia.eptt.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import b8.NewMessageIcon
import b8.TabCallbacks
import b8.TabConfig
import b8.TabConfigCallbacks
import b8.TabIcon
import b8.ViewPagerManager
import com.milalia.eptt.android.managers.TabFragmentManager
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger
import g7.BaseViewModel
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.getConfiguration
import j7.MessUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import o8.SingleLiveEvent
import q5.DisplayNameFormatter
import dispatch.CoroutineDispatchers
import v8.FragmentConfig
import v8.UserInfo

class TabViewModel(
    val viewPagerManager: ViewPagerManager,
    private val tabFragMng: TabFragmentManager,
    val commonUseCase: CommonUseCase,
    private val messUsc: MessUseCase,
    private val dispatcher: CoroutineDispatchers,
    private val newMessIcon: NewMessageIcon,
    private val appScope: CoroutineScope,
    private val eschatEventListener: ESChatEventListener,
) : BaseViewModel(), TabCallbacks, TabConfigCallbacks {
    var selectedChannelTabPosition = 0
    private var startJob: Job? = null
    val loadingState = SingleLiveEvent<Boolean>()

    /**
     * A replay of one lets a LiveData observer that starts late still receive the most recent
     * FragmentConfig.
     */
    val fragmentConfigChannel = MutableSharedFlow<FragmentConfig>(1)
    val fragmentConfigLiveData: LiveData<FragmentConfig> = fragmentConfigChannel.asLiveData()

    //setDefaultView
    val defaultViewChannel = MutableStateFlow(0)
    /**
     * The backing StateFlow starts at 0 and conflates equal values, so setting the same default
     * view again emits nothing new.
     */
    val defaultView: LiveData<Int> = defaultViewChannel.asLiveData()

    //setTabIcons
    val tabIconChannel = MutableSharedFlow<Map<Int, TabIcon>>()
    /**
     * With no replay, icon maps emitted while tabConfig has no active observer are not
     * delivered.
     */
    val tabConfig: LiveData<Map<Int, TabIcon>> = tabIconChannel.asLiveData()

    //setTabConfigs
    val tabConfigs: MutableLiveData<List<TabConfig>> = MutableLiveData()

    val navigateToTabEvents = SingleLiveEvent<Int>()

    val tabTitle: MutableLiveData<String> = MutableLiveData()
    val tabSubTitle: MutableLiveData<String> = MutableLiveData()
    val userInfoLiveData: MutableLiveData<UserInfo> = MutableLiveData()

    init {
        Debugger.i(TAG, "init")
        onStarted()
    }

    @Synchronized
    override fun onFragmentConfig(fragmentConfig: FragmentConfig) {
        Debugger.i(TAG, "fragmentConfig currentPosition=${fragmentConfig.currentPosition}")
        appScope.launch(context = dispatcher.getDispatcher()) {
            fragmentConfigChannel.emit(fragmentConfig)
            for (i in fragmentConfig.fragments) {
                val fragKey = i.key
                val fragment = i.value.fragment
                Debugger.i(TAG, "fragmentConfig fragKey=$fragKey, fragment=$fragment")
            }
        }
    }

    override fun onMessageCountChanged(newMessageCount: Int) {
        // Any positive count shows the indicator; zero or a negative count clears it.
        viewPagerManager.setNewMessageIndicator(newMessageCount > 0)
    }

    @Synchronized
    override fun setTabIcons(tabIcon: Map<Int, TabIcon>) {
        appScope.launch(context = dispatcher.getDispatcher()) {
            // An empty map is dropped, which leaves the previously emitted icons in place.
            if (tabIcon.isNullOrEmpty()) {
                Debugger.i(TAG, "tabIconConfig null/empty tabIcon=$tabIcon")
                return@launch
            }
            tabIconChannel.emit(tabIcon)
            Debugger.i(TAG, "tabIconConfig tabConfig size=${tabIcon.size}")
        }
    }

    override fun setTabConfigs(configs: List<TabConfig>) {
        tabConfigs.postValue(configs)
    }

    override fun onCleared() {
        Debugger.i(TAG, "onCleared")
        // This undoes the addListener from onStarted. startJob runs in appScope rather than a
        // view-model scope, so it has to be cancelled here.
        newMessIcon.getNotifier().removeListener(this)
        startJob?.cancel()
        startJob = null
    }

    @Synchronized
    override fun setDefaultView(defaultView: Int) {
        Debugger.i(TAG, "defaultView defaultView=$defaultView")
        appScope.launch(context = dispatcher.getDispatcher()) {
            defaultViewChannel.value = defaultView
        }
    }

    fun getConfiguration(): Configuration? = commonUseCase.getConfiguration()

    fun getFragmentIndex(menuId: Int): Int = viewPagerManager.getFragmentIndex(menuId)

    fun updateUserInfo() {
        val configuration = commonUseCase.getConfiguration()
        // A null configuration leaves userInfoLiveData unchanged.
        configuration?.let {
            val name = DisplayNameFormatter.format(it.username, it.firstname, it.lastname)
            val customer = it.customer
            val department = it.department
            userInfoLiveData.postValue(UserInfo(name, customer, department))
        }
    }

    fun setCurrentPosition(position: Int) {
        navigateToTabEvents.postValue(position)
    }

    fun onStarted() {
        Debugger.i(TAG, "onStarted called for TabViewModel")
        // The null check keeps repeated onStarted calls from adding a second event collector. The
        // tab setup and listener registration below still run on every call.
        if (startJob == null) {

            startJob = appScope.launch {
                Debugger.i("EVL", "collect TABVM onStarted")
                eschatEventListener.events.collect { event ->
                    if (event is ESChatEvent.ConfigChanged) {
                        updateUserInfo()
                    }
                }
            }
        }
        Debugger.i(TAG, "setUpTabFragment")
        viewPagerManager.setUpTabs(false)
        Debugger.i(TAG, "registerListeners")
        viewPagerManager.registerListener(this)
        newMessIcon.getNotifier().addListener(this)
        tabFragMng.ensureStarted()
        // These pull the current message count and user info right away instead of waiting for a
        // listener callback or a ConfigChanged event.
        updateMessagingIcon()
        updateUserInfo()
    }

    fun updateMessagingIcon(): Int {
        val newMessCount = messUsc.getNewMessageCount()
        Debugger.i(TAG, "setMessagingIcon newMessCount=$newMessCount")
        viewPagerManager.setNewMessageIndicator(newMessCount > 0)
        return newMessCount
    }

    companion object {
        const val TAG = "TABVM"
    }
}
