/*
 * Relays SDK event streams to one map-facing listener, and filters them by the current channel
 * when channel filtering is on. At construction it loads the stored settings, then collects
 * configuration updates. Each configuration decides whether three collector coroutines run (chat
 * list, call manager and call events) and whether this object follows current-channel changes. The
 * jobs set and the setupStarted flag track the running collectors, so a configuration without the
 * feature flag cancels them and a later enabling one starts them again. Call and participant
 * events reach the listener only when isCurrentChannel accepts their channel, and the own user is
 * left out of published participant lists.
 */
package com.milalia.eptt.android.googlemap.domain

import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.android.sdklisteners.CallEventListener
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.common.LocationInfo
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.jcommon.Debugger
import app.call2.CallManager
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration
import com.milalia.eptt.android.domain.getConfiguration
import calls.Call
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mb.b0_2
import java.util.HashSet

class MapSdkObserverUseCase(
	private val callManagerUseCase: CallManager,
	private val channelListUseCase: ChannelListUseCase,
	private val commonUseCase: CommonUseCase,
	private val eschatEventListener: ESChatEventListener,
	private val callManagerEventListener: CallManagerEventListener,
	private val callEventListener: CallEventListener
) : ChannelListUseCase.CurrentChannelListener, CoroutineScope {
	interface Listener {
		fun onChatListUpdated(list: com.milalia.eptt.core.common.List)
		fun onLocationUpdated(id: Int, location: LocationInfo)
		fun onParticipantsUpdated(participantList: ArrayList<Participant>)
		fun onParticipantUpdated(id: Int, participant: Participant? = null, isActive: Boolean = false)
		fun onCallProgress(inProgress: Boolean, state: Int, started: Boolean?)
		fun onCallStarted()
		fun onCallChanged(call: Call)
		fun onCallEnded()
		fun onCallCleared()
		fun onCallStatusChanged(talkerActive: Boolean, flowState: Int)
		fun onActiveChanged(isRegistered: Boolean)
	}

	/**
	 * Set by the consumer. Every callback goes through a safe call, so events that arrive while it
	 * is null are dropped.
	 */
	var listener: Listener? = null
	private var currentChannel : ESChatChannel? = null
	/**
	 * Read once in loadSettings and used to leave the own entry out of participant lists.
	 */
	private var selfUserId = 0
	/**
	 * True while the collector jobs exist, so a repeated enabling configuration does not launch
	 * duplicate collectors.
	 */
	private var setupStarted = false
	private var channelFilterEnabled = false
	private val jobs = HashSet<Job>()

	/**
	 * loadSettings runs before the configuration collector starts, so the stored settings apply
	 * first and each ConfigurationUpdated event overrides them.
	 */
	init {
		loadSettings()
		launch {
			eschatEventListener.events.collect { event ->
				if (event is ESChatEvent.ConfigurationUpdated) {
					val cloudConfig = event.configuration
					updateFeatureJobs(cloudConfig)
					// A null configuration or a null feature-key array turns filtering off;
					// otherwise the flag at index 23 decides.
					channelFilterEnabled = if (cloudConfig == null || cloudConfig.featureKeys == null) false else cloudConfig.featureKeys[23]
					updateChannelSubscription(channelFilterEnabled)
				}
			}
		}
	}

	private fun loadSettings() {
		selfUserId = commonUseCase.getSelfUserId()
		channelFilterEnabled = commonUseCase.isChannelFilterEnabled()
		updateChannelSubscription(channelFilterEnabled)
		updateFeatureJobs(commonUseCase.getConfiguration())
	}

	/**
	 * With filtering off, every channel passes, null included. With filtering on, both channels
	 * must be non-null and share the entry id: a current id of 5 and a channel id of 5 pass, while
	 * a null channel fails.
	 */
	private fun isCurrentChannel(channel: ESChatChannel?): Boolean {
		return if (!channelFilterEnabled) {
			true
		} else {
			(currentChannel != null) && (channel != null) && (channel.entry.id == currentChannel!!.entry.id)
		}
	}

	/**
	 * Publishes a new list of the call's participants without any entry whose userId is
	 * selfUserId. Nothing is published when getParticipants gives null.
	 */
	private fun publishParticipants(call: Call, activeTest : Boolean) {
		call.getParticipants()?.let {
			if (activeTest) {
				// looks up our own entry; publishing goes on either way
				it.firstOrNull { participant -> participant.userId == selfUserId }
			}
			// don't publish ourselves
			listener?.onParticipantsUpdated(ArrayList(it.filter { participant -> participant.userId != selfUserId }))
		}
	}

	private fun updateFeatureJobs(config: Configuration?) {
		// Index 1 of featureKeys gates all three collectors, and a missing configuration or key
		// array counts as off.
		if (config != null && config.featureKeys != null && config.featureKeys[1]) {
			if (!setupStarted) {
				jobs.add(launch {
					eschatEventListener.events.collect {
						if (it is ESChatEvent.ChatListUpdated) {
							listener?.onChatListUpdated(it.list)
						}
					}
				})
				jobs.add(launch {
					callManagerEventListener.events.collect {
						when (it) {
							is CallManagerEvent.ActiveChanged -> {
								listener?.onActiveChanged(it.status == 1)
							}
							is CallManagerEvent.CallChanged -> {
								val call = it.call
								// CallChanged is filtered by the channel found for that call,
								// whereas the call events below are filtered by the current
								// channel of channelListUseCase.
								if (isCurrentChannel(channelListUseCase.findChannelForCall(call))) {
									Debugger.i("MSOUC", "call=$call")
									listener?.onCallChanged(call)
								}
							}
							is CallManagerEvent.CallProgressUpdated -> {
								listener?.onCallProgress(true, it.progress, it.isSuccess)
							}
							is CallManagerEvent.CallProgressEnded -> {
								listener?.onCallProgress(false, it.progress, null)
							}
							is CallManagerEvent.CallCleared -> {
								listener?.onCallCleared()
							}
							else -> {}
						}
					}
				})
				jobs.add(launch {
					callEventListener.events.collect {
						// Silent events are skipped, and so is every event that arrives while the
						// current channel fails the filter.
						if (!isCurrentChannel(channelListUseCase.getCurrentChannel()) || it is CallEvent.Silent) {
							return@collect
						}
						when (it) {
							is CallEvent.CallStarted -> {
								publishParticipants(it.call, false)
								listener?.onCallStarted()
							}
							is CallEvent.CallJoined -> {
								publishParticipants(it.call, true)
							}
							is CallEvent.CallEnded -> {
								publishParticipants(it.call, false)
								listener?.onCallEnded()
							}
							is CallEvent.ParticipantsChanged -> {
								// An id of -1 reports a list-wide participant change, with no
								// participant and isActive false.
								listener?.onParticipantUpdated(-1)
							}
							is CallEvent.ParticipantsReset -> {
								listener?.onParticipantUpdated(-1)
							}
							is CallEvent.ParticipantsRefreshed -> {
								listener?.onParticipantUpdated(-1)
							}
							is CallEvent.ParticipantStatusChanged -> {
								listener?.onParticipantUpdated(it.index, null, true)
							}
							is CallEvent.ParticipantUpdated -> {
								listener?.onParticipantUpdated(it.participant.index, it.participant)
							}
							is CallEvent.LocationUpdated -> {
								listener?.onLocationUpdated(it.index, it.location)
							}
							is CallEvent.CallCleared, is CallEvent.CallDisconnected -> {
								publishParticipants(it.call, false)
								listener?.onCallCleared()
							}
							is CallEvent.CallStatusChanged -> {
								listener?.onCallStatusChanged(it.active, it.status)
							}
							else -> {}
						}
					}
				})
				// Set only after all three launches, so the else branch cancels them as a group.
				setupStarted = true
			}
		} else if (setupStarted) {
			jobs.forEach { job ->
				job.cancel()
			}
			// Clearing the set after cancelling means a later enabling configuration starts fresh
			// collectors instead of keeping dead ones.
			jobs.clear()
			setupStarted = false
		}
	}

	/**
	 * While registered, onCurrentChannelChanged keeps currentChannel up to date. Disabling nulls
	 * currentChannel, which isCurrentChannel ignores anyway when filtering is off.
	 */
	private fun updateChannelSubscription(enabled : Boolean) {
		if (enabled) {
			currentChannel = channelListUseCase.getCurrentChannel()
			channelListUseCase.currentChannelListeners.register(this)
		} else {
			currentChannel = null
			channelListUseCase.currentChannelListeners.unregister(this)
		}
	}

	override val coroutineContext: CoroutineContext
		get() = b0_2.a

	/**
	 * Replaces the channel that isCurrentChannel compares against for call-changed events.
	 */
	override fun onCurrentChannelChanged(channel: ESChatChannel?) {
		currentChannel = channel
	}
}
