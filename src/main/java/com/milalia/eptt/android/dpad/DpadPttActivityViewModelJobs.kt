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

fun setupJob(viewModel: DpadPttActivityViewModel, job: Int): suspend CoroutineScope.() -> Unit =
    {
        when (job) {
            2 -> SetupCollectJob2(viewModel).invokeSuspend()
            3 -> SetupCollectJob3(viewModel).invokeSuspend()
            4 -> SetupCollectJob4(viewModel).invokeSuspend()
            5 -> SetupCollectJob5(viewModel).invokeSuspend()
            6 -> SetupCollectJob6(viewModel).invokeSuspend()
            else -> SetupCollectJob7(viewModel).invokeSuspend()
        }
    }

fun onConnectedJob(
    manager: CoreServiceManager,
    viewModel: DpadPttActivityViewModel,
    signingIn: Boolean,
    state: PendingIntentNav?,
): suspend CoroutineScope.() -> Unit =
    { OnConnectedBlock(manager, viewModel, signingIn, state).invokeSuspend() }
