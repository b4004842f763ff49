/*
 * Each builder takes the view model, plus the event or group list some jobs need, and returns a
 * lambda that calls one view model method. The arguments are fixed when the builder is called, and
 * nothing runs until a caller launches the lambda.
 */
@file:JvmName("DpadChannelListViewModelJobs")

package com.milalia.eptt.android.dpad.channels

import app.channel.control.ChannelUpdatedEvent
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent
import com.milalia.eptt.core.common.GroupList
import kotlinx.coroutines.CoroutineScope

// The coroutine bodies DpadChannelListViewModel launches, as blocks its Java code hands to launch.

fun onStructureChangeJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.onStructureChangeEvent() }

fun onErrorJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.onErrorEvent() }

/**
 * The update event is captured here, so each later event needs a new job from a new call.
 */
fun onChannelUpdateJob(viewModel: DpadChannelListViewModel, channelUpdate: ChannelUpdatedEvent): suspend CoroutineScope.() -> Unit =
    { viewModel.onChannelUpdateEvent(channelUpdate) }

/**
 * The group list is captured at build time. The completion handler adaptGroupListDone is meant to
 * follow this job.
 */
fun adaptGroupListJob(viewModel: DpadChannelListViewModel, groupList: GroupList): suspend CoroutineScope.() -> Unit =
    { viewModel.adaptGroupListAsync(groupList) }

fun allChannelsSoftKeyJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.allChannelsSoftKey() }

fun activeChannelsSoftKeyJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.activeChannelsSoftKey() }

/**
 * Each of these collect jobs ends only when its view model method returns or the coroutine running
 * it is cancelled.
 */
fun collectESChatEventsJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.collectESChatEvents() }

fun collectMessagingEventsJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.collectMessagingEvents() }

fun observeDpadDeviceEventsJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.observeDpadDeviceEvents() }

fun observeToolbarEventsJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.observeToolbarEvents() }

fun refreshJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.refreshChannelMap() }

fun showActiveListJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.showActiveChannels() }

/**
 * Like adaptGroupListJob, this captures its group list at build time, and onESChatGroupListDone is
 * the matching completion handler.
 */
fun onESChatGroupListJob(viewModel: DpadChannelListViewModel, groupList: GroupList): suspend CoroutineScope.() -> Unit =
    { viewModel.onESChatGroupListEvent(groupList) }

/**
 * The message manager event is fixed here, so each event needs its own job.
 */
fun onMessageManagerEventJob(viewModel: DpadChannelListViewModel, event: MessageManagerEvent): suspend CoroutineScope.() -> Unit =
    { viewModel.onMessageManagerEventHandled(event) }

/**
 * Show and hide are separate jobs, and a screen action launches whichever one it needs.
 */
fun onScreenActionShowJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.onScreenActionClickShow() }

fun onScreenActionHideJob(viewModel: DpadChannelListViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.onScreenActionClickHide() }

// The completion handlers of the two group-list jobs: they run when the job ends, normally
// (null) or not.
fun adaptGroupListDone(viewModel: DpadChannelListViewModel): (Throwable?) -> Unit =
    { viewModel.adaptGroupListFailure(it) }

/**
 * Both handlers pass the throwable through unchanged, and the view model method decides what a
 * null or non-null value means.
 */
fun onESChatGroupListDone(viewModel: DpadChannelListViewModel): (Throwable?) -> Unit =
    { viewModel.onESChatGroupListFailure(it) }
