package com.milalia.eptt.android.managers

import android.content.Context

import androidx.fragment.app.i0_2

import b8.DefaultViewProvider
import b8.DrawerMenus
import b8.FeatureManager
import b8.FeatureState
import b8.FeatureSupport
import b8.FragmentHolder
import b8.FragmentSwap
import b8.TabInfo
import b8.ViewCallback
import b8.ViewPagerApi
import b8.rootTab

import com.milalia.eptt.android.ESChatServiceConnection
import com.milalia.eptt.android.R
import com.milalia.eptt.android.fragment.MapFragment
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.util.AppMode
import com.milalia.eptt.jcommon.Debugger

import f8.WidgetStateController

import app.call2.CallManager
import com.milalia.eptt.android.domain.CommonUseCase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import mb.b0_2

import o8.VersionUtils

import v8.ViewPagerUpdate

import x2.getLastSeen

import java.util.concurrent.ConcurrentHashMap

class ViewPagerManager(
	private val ctx: Context,
	val cuc: CommonUseCase,
	internal val callMng: CallManager,
	internal val featureMng: FeatureManager,
	private val eschatEventListener: ESChatEventListener,
	private val orientationManager: WidgetStateController,
) : CoroutineScope, DefaultViewProvider, ViewPagerApi {

	internal var viewCallback: ViewCallback? = null
	private var groupMembersFlag = false
	private var emitted = false
	private var pendingRefresh = false
	/**
	 * Keyed by slot, not by display position: 0 contacts, 1 channels/groups/group members, 2
	 * messages, 3 map, 4 recents or in-call, 5 in-call placeholder.
	 */
	private val fragmentsByPos: ConcurrentHashMap<Int, FragmentHolder> = ConcurrentHashMap()
	/**
	 * Keyed by display position. tabPositions maps each slot to its display position, so with
	 * contacts off, the messages slot 2 may have its icon at position 1.
	 */
	private val iconsByPos: ConcurrentHashMap<Int, TabInfo> = ConcurrentHashMap()
	private var tabNamesByPos = ConcurrentHashMap<Int, String>()
	private var cachedTabNames = ConcurrentHashMap<Int, String>()
	private val tabPositions: ConcurrentHashMap<Int, Int> = ConcurrentHashMap()
	/**
	 * Runs during construction, when tabPositions is still empty, so this always starts at 0. It
	 * works only because tabPositions is declared above this line; if it were declared below, it
	 * would still be null here.
	 */
	private var defaultViewPos = getTabPosition(0)
	private val inCallTabName = ctx.getString(R.string.in_call_screen)
	private val tabIds = ConcurrentHashMap<Int, Int>()
	private val messageIconStates: ConcurrentHashMap<Int, MessageIconMap> = ConcurrentHashMap()
	/**
	 * Keys are icon ids, not slots: 6 and 7 share slot 1, 9 is the new-message variant of 2, and 5
	 * is the call icon.
	 */
	private val tabIcons = mapOf<Int, TabInfo>(
		0 to TabInfo(
			R.drawable.contacts_tab_icon,
			getTabName(R.string.contacts_tab),
			ctx.getString(R.string.appium_contactsTab),
		),
		6 to TabInfo(
			R.drawable.channels_tab_icon,
			getTabName(R.string.channels_tab),
			ctx.getString(R.string.appium_channelsTab),
		),
		2 to TabInfo(
			R.drawable.messages_tab_icon,
			getTabName(R.string.messages_tab),
			ctx.getString(R.string.appium_messagingTab),
		),
		3 to TabInfo(
			R.drawable.map_tab_icon,
			getTabName(R.string.map_tab),
			ctx.getString(R.string.appium_mapsTab),
		),
		4 to TabInfo(
			R.drawable.recents_tab_icon,
			getTabName(R.string.recents_tab),
			ctx.getString(R.string.appium_recentsTab),
		),
		7 to TabInfo(
			R.drawable.group_tab_icon,
			getTabName(R.string.groups_tab),
			ctx.getString(R.string.appium_groupsTab),
		),
		9 to TabInfo(
			R.drawable.messages_tab_icon_indicator,
			getTabName(R.string.messages_tab),
			ctx.getString(R.string.new_message_icon),
		),
		5 to TabInfo(
			R.drawable.call_tab_icon,
			getTabName(R.string.in_call_screen),
			ctx.getString(R.string.appium_callTab),
		),
	)
	private var featureState: FeatureState = FeatureState(false, false)
	private var initJob: Job? = null

	/**
	 * Only visible items take an order value, so the visible ones stay contiguous. For example,
	 * with contacts hidden and channels and messages shown, channels gets 0 and messages gets 1.
	 */
	private val drawerMenusFactory: (Boolean) -> DrawerMenus = { isInCallShowing ->

		rootTab {
			var order = 0

			tabMenuItem {
				visible = hasFragment(0)
				id = R.id.nav_contacts
				title = R.string.contacts_tab
				icon = R.drawable.contacts_tab_icon_drawer
				this.order = if (visible) order++ else order
			}
			// so this is actually as FK_CHANNEL_LIST_ENABLED
			tabMenuItem {
				// Channels and groups share slot 1, so visibility comes from the tab id recorded
				// in redrawTabs rather than from hasFragment(1).
				visible = tabIds.containsValue(6)
				id = R.id.nav_channels
				title = R.string.channels_tab
				icon = R.drawable.channels_tab_icon_drawer
				this.order = if (visible) order++ else order
			}
			tabMenuItem {
				visible = tabIds.containsValue(7)
				id = R.id.nav_groups
				title = R.string.groups_tab
				icon = R.drawable.group_tab_icon_drawer
				this.order = if (visible) order++ else order
			}
			tabMenuItem {
				visible = hasFragment(2)
				id = R.id.nav_messages
				title = R.string.messages_tab
				icon = R.drawable.messages_tab_icon_drawer
				this.order = if (visible) order++ else order
			}
			tabMenuItem {
				visible = hasFragment(3)
				id = R.id.nav_maps
				title = R.string.map_tab
				icon = R.drawable.map_tab_icon_drawer
				this.order = if (visible) order++ else order
			}
			// the recents slot shows the in-call screen while a call is showing
			tabMenuItem {
				visible = hasFragment(4)
				id = R.id.nav_recents
				// Same slot and id as recents; only the title and icon change during a call.
				if (isInCallShowing) {
					title = R.string.in_call_screen
					icon = R.drawable.call_tab_icon
				} else {
					title = R.string.recents_tab
					icon = R.drawable.recents_tab_icon_drawer
				}
				this.order = if (visible) order++ else order
			}
		}
	}

	init {
		Debugger.i(TAG, "init")

		if (initJob == null) {
			initJob = launch {
				Debugger.i("EVL", "collect VPM onStarted")
				eschatEventListener.events.collect { event ->
					if (event is ESChatEvent.SdkConfigurationChanged) {
						Debugger.i(TAG, "onSdkConfigurationChanged")

						Debugger.i(TAG, "displayTabs")
						redrawTabs(true)
						Debugger.i(TAG, "emitCurrentDefaultView")

						emitCurrentDefaultView()
					}
				}
			}
		}

		featureMng.registerFeatureListener(this)
	}

	override val coroutineContext: CoroutineContext
		get() = b0_2.b + i0_2.d(null, 1)

	private fun emitCurrentDefaultView() {
		val currentDefaultViewPos = defaultView()
		// Emits only when the computed default changed and a view can receive it. If no view is
		// attached, the stored value stays stale until the next call.
		if ((defaultViewPos != currentDefaultViewPos) && isViewAttached()) {
			defaultViewPos = currentDefaultViewPos
			Debugger.i(TAG, "emitCurrentDefaultView emit new default view to user $defaultViewPos")
			viewCallback?.setDefaultView(defaultViewPos)
		}
	}

	/**
	 * take the fragment type and return a new holder for that fragment type
	 *
	 * @return FragmentHolder
	 */
	private fun createFragment(fragmentTypeEnum: FragmentTypeEnum): FragmentHolder {
		return when (fragmentTypeEnum) {
			FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT -> FragmentHolder(FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT)
			FragmentTypeEnum.CHANNEL_LIST_FRAGMENT -> FragmentHolder(FragmentTypeEnum.CHANNEL_LIST_FRAGMENT)
			FragmentTypeEnum.RECENT_LIST_FRAGMENT -> FragmentHolder(FragmentTypeEnum.RECENT_LIST_FRAGMENT)
			FragmentTypeEnum.GROUP_LIST_FRAGMENT -> FragmentHolder(FragmentTypeEnum.GROUP_LIST_FRAGMENT)
			FragmentTypeEnum.CALL_VIEW_FRAGMENT -> FragmentHolder(FragmentTypeEnum.CALL_VIEW_FRAGMENT)
			FragmentTypeEnum.MAP_FRAGMENT -> FragmentHolder(FragmentTypeEnum.MAP_FRAGMENT)
			FragmentTypeEnum.CONTACT_LIST_FRAGMENT -> FragmentHolder(FragmentTypeEnum.CONTACT_LIST_FRAGMENT)
			FragmentTypeEnum.MESSAGE_LIST_FRAGMENT -> FragmentHolder(FragmentTypeEnum.MESSAGE_LIST_FRAGMENT)
		}
	}

	private fun getTabName(tabName: Int): String {
		return ctx.resources.getString(tabName)
	}

	fun getFragmentAt(pos: Int): FragmentHolder? {
		return fragmentsByPos[pos]
	}

	private fun removeCachedTab(tabName: String) {
		// Removes the name only when it is stored under slot 4. Any other slot holding the same
		// name is left alone.
		if (cachedTabNames.containsValue(tabName)) {
			cachedTabNames.remove(4, tabName)
		}
	}

	/**
	 * switch the recents tab icon with the call tab icon and back
	 *
	 * @param curPos the current pos of the tab
	 * @param oldTab the old tab icon's position
	 * @param newTab the new tab icon position
	 */
	private fun replaceTabIcon(curPos: Int, oldTab: Int, newTab: Int) {
		val map = iconsByPos
		// On Nougat and later, the three-argument replace swaps the icon only if the position
		// currently holds the oldTab icon. The fallback path swaps unconditionally.
		if (VersionUtils.isAtLeastNougat()) {
			map.replace(curPos, tabIcons.getValue(oldTab), tabIcons.getValue(newTab))
		} else {
			map.remove(curPos)
			map[curPos] = tabIcons.getValue(newTab)
			Debugger.i(TAG, " Nice switching icons")
		}
	}

	/** handles when new messages shows up and you aren't in the message tab */
	private fun replaceTabIconAlt(curPos: Int, oldTab: Int, newTab: Int) {
		val map = iconsByPos
		if (VersionUtils.isAtLeastNougat()) {
			map.replace(curPos, tabIcons.getValue(oldTab), tabIcons.getValue(newTab))
		} else {
			map.remove(curPos)
			map[curPos] = tabIcons.getValue(newTab)
			Debugger.i(TAG, " Nice switching icons")
		}
	}

	internal fun setGroupMembersFlag(status: Boolean) {
		Debugger.i(TAG, "setGroupMembersFlag : grp members config $status")
		groupMembersFlag = status
	}

	private fun hasGroupMembersScreen(): Boolean {
		// -1 is the default when no group was saved. Any saved group id, or the explicit flag,
		// selects the group members screen.
		return ctx.getLastSeen("LAST_SEEN_GROUP_ID", -1) != -1 || groupMembersFlag
	}

	override fun isGroupMembersTabActive(): Boolean {
		// Group members always occupies slot 1, the shared channels/groups slot.
		val currentFragment = getFragmentAt(1)
		return currentFragment?.type == FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT
	}

	override fun setPendingRefresh(pending: Boolean) {
		pendingRefresh = pending
	}

	/**
	 * adds or hides a placeholders fragment used to hold room for call tab
	 *
	 * @param isInCall Call is in progress
	 */
	override fun addPlaceHolderFragment(isInCall: Boolean) {
		val fragType: FragmentTypeEnum = FragmentTypeEnum.CALL_VIEW_FRAGMENT
		// The placeholder icon goes one past the last counted tab. For example, with 4 entries in
		// tabPositions it goes at index 4.
		val tabIconIndex = tabPositions.size
		Debugger.i(TAG, "addPlaceHolderFragment : place holder tab icon pos is $tabIconIndex")
		val pos = 5
		if (isInCall) {
			Debugger.i(TAG, "addPlaceHolderFragment : adding place holder fragment")
			fragmentsByPos[pos] = createFragment(fragType)
			iconsByPos[tabIconIndex] = tabIcons.getValue(pos)
		} else {
			Debugger.i(TAG, "addPlaceHolderFragment : removing place holder fragment")
			fragmentsByPos.remove(pos)
			iconsByPos.remove(tabIconIndex)
		}

		viewCallback?.let { callback ->
			val currentViewType = defaultView()
			callback.updateFragments(
				ViewPagerUpdate(
					currentViewType,
					true,
					fragmentsByPos,
					if (isInCall) pos else -1,
				),
			)
			callback.updateTabIcons(iconsByPos.toMap())
		}
	}

	/**
	 * adjust the back stack pos of the group member screen
	 */
	override fun adjustGroupMemberScreenPos(): Int {
		Debugger.i(TAG, "adjustGroupMemberScreenPos")
		// Slot 1 sits at display position 1 when the contacts tab is first, otherwise at 0.
		return if (cuc.isFeatureEnabled(11)) 1 else 0
	}

	/**
	 * return the cached tab names
	 */
	override fun getCachedTabNames(): ConcurrentHashMap<Int, String> {
		return cachedTabNames
	}

	/**
	 * swap out fragment in list of fragments show
	 *
	 * do this quietly when you swipe to a fragment
	 */
	override fun swipeIntoFragment(
		fragPos: Int,
		tabDisplayPos: Int,
		fragmentTypeEnumName: FragmentTypeEnum,
		updateUi: Boolean,
	) {
		Debugger.i(
			TAG,
			"swipeIntoFragment fragPos=$fragPos,displayPos=$tabDisplayPos,fragTypeEnum=${fragmentTypeEnumName.name},setAsCurrent=$updateUi",
		)

		val currentFrag = fragmentsByPos[fragPos]
		if (currentFrag != null) {
			if (VersionUtils.isAtLeastNougat()) {
				fragmentsByPos.replace(fragPos, currentFrag, createFragment(fragmentTypeEnumName))
			} else {
				// remove frag at position and replace it with the new one
				fragmentsByPos.remove(fragPos)
				fragmentsByPos[fragPos] = createFragment(fragmentTypeEnumName)
			}

			viewCallback?.let { callback ->
				val currentViewType = defaultView()
				callback.updateFragments(
					ViewPagerUpdate(
						currentViewType,
						true,
						fragmentsByPos.toMap(),
						if (updateUi) tabDisplayPos else -1,
					),
				)
			}
		}
	}

	/**
	 * checks whether is View is attached
	 */
	override fun isViewAttached(): Boolean {
		return viewCallback != null
	}

	/**
	 *  sets the view callback
	 */
	override fun setViewCallback(m: ViewCallback) {
		viewCallback = m
	}

	override fun getTabPosition(index: Int): Int {
		// A slot without a tab gives 0, the first tab, and so does an empty map.
		return if (tabPositions.isEmpty()) 0 else tabPositions[index] ?: 0
	}

	override fun getLastSeenView(): Int {
		return ctx.getLastSeen("LAST_SEEN_VIEW", -1)
	}

	override fun getFragmentCount(): Int {
		return fragmentsByPos.size
	}

	override fun onMapFragmentChanged(isDestroyed: Boolean, mapFrag: MapFragment?) {
		if (mapFrag != null) {
			orientationManager.mapHolder.fragment = mapFrag
		}

		if (isDestroyed) {
			orientationManager.mapHolder.clear()
		}
	}

	/** updates the drawer menu items */
	override fun refreshDrawerMenus(isInCall: Boolean) {
		viewCallback?.updateDrawerMenus(drawerMenusFactory(isInCall).items.filter { it.visible })
	}

	override fun getCurrentDefaultView(): Int {
		return defaultViewPos // note this value is based off of default view not current view!
	}

	/**
	 * switch the message tab icon between the new message icon and the message tab icon
	 */
	override fun updateMessageIcon(isMessTab: Boolean) {
		// replace the message icon
		if (tabPositions.containsKey(2)) {
			val messageTabPos: Int = tabPositions[2] ?: -1

			if (messageTabPos != -1) {
				// The block yields true only when the icon actually changed. It checks the
				// recorded state first, so repeated calls with the same flag do nothing.
				pendingRefresh = run messageIcon@{
					if (isMessTab && !messageIconStates.containsValue(MessageIconMap.NewMessageIcon)) {
						replaceTabIconAlt(messageTabPos, 2, 9)
						messageIconStates[2] = MessageIconMap.NewMessageIcon
						return@messageIcon true
					}
					if (!isMessTab && !messageIconStates.containsValue(MessageIconMap.MessageIcon)) {
						replaceTabIconAlt(messageTabPos, 9, 2)
						messageIconStates[2] = MessageIconMap.MessageIcon
						return@messageIcon true
					}
					return@messageIcon false
				}

				// The flag is cleared only when a view receives the icons. Otherwise it stays set
				// and the refresh remains pending.
				if (pendingRefresh) { // update the tab icons
					viewCallback?.let { callback ->
						callback.updateTabIcons(iconsByPos)
						pendingRefresh = false
					}
				}
			}
		}
	}

	override fun onFeaturesSupported(featureSupport: FeatureSupport) {
		Debugger.v(TAG, "featuresSupported : feature key ${featureSupport.feature}  value is = ${featureSupport.value}")
		when (featureSupport.feature) {
			Feature.MESSAGING -> {
				if (!featureState.messaging) {
					featureState = featureState.copy(messaging = true)
				}
			}

			Feature.MAP -> {
				if (!featureState.map) {
					featureState = featureState.copy(map = true)
				}
			}

			else -> {}
		}

		// Once either flag is set it never resets, so every later feature callback triggers a
		// redraw without recreating fragments.
		if (featureState.map || featureState.messaging) {
			Debugger.v(TAG, "featuresSupported mapFeatureCheck=${featureState.map} messFeatureCheck=${featureState.messaging}")
			redrawTabs(false)
		}
	}

	/**
	 * add or removes the in-call screen from the vp
	 */
	override fun updateInCallTab(isInCall: Boolean) {
		val recentsTabName = ctx.getString(R.string.recents_tab)
		Debugger.i(TAG, "cacheOrRemoveInCallScreen=$isInCall")

		// These four conditions are checked in order, and at most one branch runs. Swaps happen
		// only in in-call mode. Otherwise the in-call name is cached while in a call, or purged.
		val swapRecentToBeInCallScreen =
			cachedTabNames.containsValue(recentsTabName) &&
				!cachedTabNames.containsValue(inCallTabName) && cuc.isInCallEnabled()

		val swapInCallScreenToBeRecents =
			cachedTabNames.containsValue(inCallTabName) &&
				!cachedTabNames.containsValue(recentsTabName) && cuc.isInCallEnabled()

		val cacheInCallScreen = isInCall && // if we're are in call
			!cachedTabNames.containsValue(recentsTabName) && // and theres no recents tab
			!cachedTabNames.containsValue(inCallTabName) && // and theres no incall tab
			!cuc.isInCallEnabled() // and incall mode isn't enabled

		val purgeCachedInCallScreen =
			cachedTabNames.containsValue(inCallTabName) &&
				!cachedTabNames.containsValue(recentsTabName) && !cuc.isInCallEnabled()

		Debugger.i(
			TAG,
			"cacheOrRemoveInCallScreen " +
				"swapRecentToBeInCallScreen=$swapRecentToBeInCallScreen " +
				"swapInCallScreenToBeRecents=$swapInCallScreenToBeRecents " +
				"cacheInCallScreen=$cacheInCallScreen " +
				"purgeCachedInCallScreen=$purgeCachedInCallScreen",
		)

		if (swapRecentToBeInCallScreen) {
			removeCachedTab(recentsTabName) // drop recents tab
			cachedTabNames[4] = inCallTabName // add cached recent tab
		} else if (swapInCallScreenToBeRecents) {
			removeCachedTab(inCallTabName) // drop in call screen
			cachedTabNames[4] = recentsTabName // add cached recent tab
		} else if (cacheInCallScreen) {
			cachedTabNames[4] = inCallTabName // add cached recent tab
		} else if (purgeCachedInCallScreen) {
			removeCachedTab(inCallTabName) // drop incall tab
		}
	}

	/**
	 * swap out the fragments of the view view adapter then emits the
	 * visible tab of the viewpager if the fragment config has changed
	 *
	 * We combine both the is portrait check and the is feature enabled to check
	 * for order of operations
	 *
	 * @param refreshFrags re-create the fragments in the tabs?
	 */
	override fun redrawTabs(refreshFrags: Boolean) {
		// Channel apps never get the in-call tab, even during a call.
		val inCallScreen = callMng.isInCall() && !cuc.isChannelApp()
		val isPortrait = orientationManager.isPortrait
		Debugger.i(TAG, "getFragmentStates inCall=$inCallScreen isPortrait=$isPortrait")
		// intention clean up the fragmentPosition and store in a var
		fragmentsByPos.clear()
		tabPositions.clear()

		var currentPos = 0
		iconsByPos.clear()
		tabIds.clear()
		tabNamesByPos.clear()
		// Contacts is always display position 0 when enabled. Every later tab takes the running
		// currentPos.
		if (cuc.isFeatureEnabled(11)) {
			val tabName = ctx.getString(R.string.contacts_tab)
			tabNamesByPos[0] = tabName
			tabPositions[0] = 0
			fragmentsByPos[0] = FragmentHolder(FragmentTypeEnum.CONTACT_LIST_FRAGMENT)
			iconsByPos[0] = tabIcons.getValue(0)
			currentPos++
		}
		// for group members and channels we always want them in the same
		// position so we have to make separate checks, normally you could
		// just add as much fragments as you want without specifying the position
		// so theres no way group members can be the 2nd thing in the list
		// when channels also exists in the list

		if (cuc.isFeatureEnabled(23)) {
			val tabName = ctx.getString(R.string.channels_tab)
			tabNamesByPos[1] = tabName
			tabPositions[1] = currentPos
			tabIds[1] = 6
			fragmentsByPos[1] =
				if (hasGroupMembersScreen()) {
					FragmentHolder(FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT)
				} else {
					FragmentHolder(FragmentTypeEnum.CHANNEL_LIST_FRAGMENT)
				}
			iconsByPos[currentPos] = tabIcons.getValue(6)
			currentPos++
		}
		// When both channels and groups are enabled, this overwrites the slot 1 name, position, id
		// and fragment. Both icons stay, because currentPos was already advanced.
		if (cuc.isFeatureEnabled(12)) {
			val tabName = ctx.getString(R.string.groups_tab)
			tabNamesByPos[1] = tabName
			tabPositions[1] = currentPos
			tabIds[1] = 7
			fragmentsByPos[1] =
				if (hasGroupMembersScreen()) {
					FragmentHolder(FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT)
				} else {
					FragmentHolder(FragmentTypeEnum.GROUP_LIST_FRAGMENT)
				}
			iconsByPos[currentPos] = tabIcons.getValue(7)
			currentPos++
		}

		if (cuc.isMessagingEnabled()) {
			Debugger.v(TAG, "getFragmentStates : FK_MESSAGING_ENABLED")
			val tabName = ctx.getString(R.string.messages_tab)
			tabNamesByPos[2] = tabName
			tabPositions[2] = currentPos
			fragmentsByPos[2] = FragmentHolder(FragmentTypeEnum.MESSAGE_LIST_FRAGMENT)
			iconsByPos[currentPos] = if (messageIconStates.containsValue(MessageIconMap.NewMessageIcon)) {
				tabIcons.getValue(9)
			} else {
				tabIcons.getValue(2)
			}
			currentPos++
		}

		if (cuc.isMapEnabled()) {
			Debugger.v(TAG, "getFragmentStates : FK_MAP_ENABLED")
			if (isPortrait) {
				Debugger.v(TAG, "getFragmentStates : Adding Map in portrait")
				val tabName = ctx.getString(R.string.map_tab)
				tabNamesByPos[3] = tabName
				tabPositions[3] = currentPos
				fragmentsByPos[3] = FragmentHolder(FragmentTypeEnum.MAP_FRAGMENT)
				iconsByPos[currentPos] = tabIcons.getValue(3)
				currentPos++
			} else {
				Debugger.v(TAG, "getFragmentStates : Adding Map in landscape")
				// In landscape the map gets no tab; the orientation controller is updated instead.
				orientationManager.updateOrientation(null)
			}
		}

		// the recents feature is only read while the service is bound
		val isRecentsEnabled =
			if (ESChatServiceConnection.isBound) {
				ESChatServiceConnection.serviceHolder?.binder?.service?.features?.isFeatureEnabled(13)
			} else {
				null
			}

		// This is the last tab added, so currentPos is not advanced after it. A null result means
		// the service is unbound, and that drops the recents tab.
		if (!inCallScreen && isRecentsEnabled == true) {
			val tabName = ctx.getString(R.string.recents_tab)
			tabNamesByPos[4] = tabName
			tabPositions[4] = currentPos
			fragmentsByPos[4] = FragmentHolder(FragmentTypeEnum.RECENT_LIST_FRAGMENT)
			iconsByPos[currentPos] = tabIcons.getValue(4)
		} else if (inCallScreen && cuc.isInCallEnabled()) {
			val tabName = ctx.getString(R.string.in_call_screen)
			tabNamesByPos[4] = tabName
			tabPositions[4] = currentPos
			fragmentsByPos[4] = FragmentHolder(FragmentTypeEnum.CALL_VIEW_FRAGMENT)
			iconsByPos[currentPos] = tabIcons.getValue(5)
		} else if (inCallScreen && !cuc.isInCallEnabled()) {
			val tabName = ctx.getString(R.string.in_call_screen)
			tabNamesByPos[4] = tabName
			// Without in-call mode, the call screen goes in placeholder slot 5 while its name is
			// still recorded under slot 4. This keeps cachedTabNames keyed the same way that
			// updateInCallTab expects.
			tabPositions[5] = currentPos
			fragmentsByPos[5] = FragmentHolder(FragmentTypeEnum.CALL_VIEW_FRAGMENT)
			iconsByPos[currentPos] = tabIcons.getValue(5)
		}

		// The first redraw seeds the cache and counts as a change. After that, a change means the
		// slot-to-name map differs from the cached one.
		val fragStateChanged =
			if (cachedTabNames.isEmpty()) {
				cachedTabNames.putAll(tabNamesByPos)

				true
			} else if (cachedTabNames == tabNamesByPos) {
				false // does this fragment config match saved ??
			} else {
				// redo whole thing since oen is more up to date
				cachedTabNames.clear()
				cachedTabNames.putAll(tabNamesByPos)
				true // fragment configuration changed
			}

		Debugger.i(TAG, "redraw UI fragmentConfigChanged=$fragStateChanged emitted=$emitted")
		// Pushes to the view when the tab layout changed, or when nothing has been sent since
		// emitted was last cleared, so a newly attached view still gets one full update.
		if (isViewAttached() && (fragStateChanged || !emitted)) {
			defaultViewPos = defaultView()
			viewCallback?.let { callback ->
				callback.updateDrawerMenus(drawerMenusFactory(false).items.filter { it.visible })

				callback.updateFragments(
					ViewPagerUpdate(
						viewType = defaultViewPos,
						withPageChange = refreshFrags,
						fragmentMap = fragmentsByPos.toMap(),
					),
				)

				callback.updateTabIcons(iconsByPos)
			}
			emitted = true
		}
	}

	override fun setDefaultViewPos(pos: Int) {
		defaultViewPos = pos
	}

	/**
	 *
	 * add fragments to VP and swaps them out of a list.
	 *
	 * set as current only when the first list item is != -1 otherwise don't
	 * set anything as current anyway
	 */
	override fun addOrReplaceFragments(
		frags: ArrayList<FragmentSwap>,
		setCurrentTab: Boolean,
		inCall: Boolean,
		lastSeenView: Int,
		viewBasedOnFrag: Boolean,
		backFromGrpMemberScreen: Boolean,
	) {
		Debugger.i(TAG, "addOrReplaceFragments setCurrentTab=$setCurrentTab inCall=$inCall backFrmGrpMemberScreen=$backFromGrpMemberScreen")
		for (f in frags) {
			// make sure frag exists first before swapping it out
			val fragAtPos = getFragmentAt(f.pos)
			// Only slots that already exist are swapped; unknown positions are skipped.
			if (fragAtPos == null) {
				Debugger.i(TAG, "addOrReplaceFragments : fragment=${f.type} not found at pos not=${f.pos}")
				continue
			}

			Debugger.i(TAG, "addOrReplaceFragments swap ${f.type} to position ${f.pos}")

			if (VersionUtils.isAtLeastNougat()) {
				fragmentsByPos.replace(f.pos, fragAtPos, createFragment(f.type))
			} else {
				// remove frag at position and replace it with the new one
				fragmentsByPos.remove(f.pos)
				fragmentsByPos[f.pos] = createFragment(f.type)
			}

			Debugger.i(TAG, "fragments were swapped hurray")
		}
		viewCallback?.let { callback ->
			val position =
				when {
					viewBasedOnFrag -> getTabPosition(3)
					backFromGrpMemberScreen -> adjustGroupMemberScreenPos()
					setCurrentTab -> frags.first().pos
					else -> -1
				}

			Debugger.i(TAG, "addOrReplaceFragments curPos=$position")
			callback.updateFragments(ViewPagerUpdate(defaultView(inCall, lastSeenView), true, fragmentsByPos.toMap(), position))
		}

		Debugger.i(
			TAG,
			"addOrReplaceFragment currentPos=${if (setCurrentTab) frags.first().pos else -1} inCall=$inCall appMode=${if (cuc.isChannelApp()) {
				AppMode.CHANNEL
			} else {
				AppMode.CLASSIC
			}}",
		)
	}

	override fun setEmitted(emitted: Boolean) {
		this.emitted = emitted
	}

	override fun hasInCallTab(): Boolean {
		return cachedTabNames.containsValue(inCallTabName)
	}

	override fun normalizeFragmentPos(pos: Int): Int {
		return if (pos == 6 || pos == 7 || pos == 8) 1 else pos
	}

	override fun updateRecentsForCall(isInCall: Boolean) {
		// swap the recent lists icon with the call icon
		if (tabPositions.containsKey(4)) {
			val recentTabPos = tabPositions[4] ?: -1

			if (recentTabPos != -1) {
				if (isInCall) {
					// replace the recent icon with incall icon
					replaceTabIcon(recentTabPos, 4, 5)
				} else {
					replaceTabIcon(recentTabPos, 5, 4)
				}
				viewCallback?.updateTabIcons(iconsByPos)
			}
		}
	}

	/**
	 * get the current default view based on the users last seen view
	 */
	override fun defaultView(isInCall: Boolean, lastSeenView: Int): Int {
		Debugger.i(TAG, "defaultVpView2 : combing through the FK default view to get default fragment")
		var defaultView = 0
		// Key 5 means "restore the last seen view". During a call, the caller-supplied view is
		// used instead of the stored one.
		if (cuc.defaultViewKey() == 5) {
			var lastViewFrag = if (isInCall) lastSeenView else ctx.getLastSeen("LAST_SEEN_VIEW", -1)
			if (lastViewFrag != -1) {
				// Ids 6, 7 and 8 all map to shared slot 1 before the position lookup.
				lastViewFrag = normalizeFragmentPos(lastViewFrag)
				defaultView = getTabPosition(lastViewFrag)
			} else {
				// With no saved view, the key value itself is returned as the position.
				defaultView = cuc.defaultViewKey()
			}

			Debugger.i(TAG, "defaultVpView2 : view pos for FK_CURRENT_VIEW in VP is $defaultView ")
		} else {
			var frag = 0
			// Keys 1 and 6 both select slot 1. Any unlisted key falls back to slot 0. A slot with
			// no tab resolves to position 0 through getTabPosition.
			when (cuc.defaultViewKey()) {
				1, 6 -> {
					frag = 1
				}

				2 -> {
					frag = 2
				}

				3 -> {
					frag = 3
				}

				4 -> {
					frag = 4
				}
			}

			defaultView = getTabPosition(frag)
			Debugger.i(TAG, "defaultVpView2 : view pos for FK_DEFAULT_VIEW in VP is $defaultView ")
		}

		return defaultView
	}

	fun hasFragment(frag: Int) = fragmentsByPos.containsKey(frag)

	companion object {
		private const val TAG = "VPM"
	}
}
