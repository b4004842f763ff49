/*
 * Each builder returns a lambda that creates a new job object every time it runs and delegates to
 * it, so runs share no state beyond the view model and other arguments captured when the builder
 * was called.
 */
@file:JvmName("DpadPttActivityViewModelJobs")

package com.milalia.eptt.android.dpad

import app.nav.PendingIntentNav
import com.milalia.eptt.android.service.CoreServiceManager
import kotlinx.coroutines.CoroutineScope

// The blocks DpadPttActivityViewModel runs when bound and launches in setup, as its Java code
// hands them to runWhenBound and launch.

fun setupBlock(viewModel: DpadPttActivityViewModel): () -> Unit =
    { SetupBlock(viewModel)() }

fun navigateToActivationScreenJob(viewModel: DpadPttActivityViewModel): suspend CoroutineScope.() -> Unit =
    { NavigateToActivationScreenBlock(viewModel).invokeSuspend() }

/**
 * Job numbers 2 to 6 each select one collector, and any other number falls through to the fatal
 * crash collector, so a new job needs its own branch here. This number differs from the one each
 * job passes to DpadEventCollector: job 6 runs the call events job, which passes 4.
 */
fun setupJob(viewModel: DpadPttActivityViewModel, job: Int): suspend CoroutineScope.() -> Unit =
    {
        when (job) {
            2 -> ESChatEventsCollectJob(viewModel).invokeSuspend()
            3 -> ConnectedToServerCollectJob(viewModel).invokeSuspend()
            4 -> CallManagerEventsCollectJob(viewModel).invokeSuspend()
            5 -> IntentEventsCollectJob(viewModel).invokeSuspend()
            6 -> CallEventsCollectJob(viewModel).invokeSuspend()
            else -> FatalCrashEventsCollectJob(viewModel).invokeSuspend()
        }
    }

/**
 * The manager, flag and navigation state are fixed when this builder is called, not when the block
 * runs.
 */
fun onConnectedJob(
    manager: CoreServiceManager,
    viewModel: DpadPttActivityViewModel,
    signingIn: Boolean,
    state: PendingIntentNav?,
): suspend CoroutineScope.() -> Unit =
    { OnConnectedBlock(manager, viewModel, signingIn, state).invokeSuspend() }
