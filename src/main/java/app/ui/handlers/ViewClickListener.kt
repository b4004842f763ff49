/*
 * Routes one click by type, casting fragment and item to what each type needs. Type 0 toggles the
 * auto-call tester from an ActFragment button, 10 plays a recorded talk burst, and any other value
 * asks a PermissionFragment for a permission. For type 0 the button's selected state marks a
 * running test. Starting copies the active-mode settings into the core's tester config and queues
 * the group change and the first auto-call task on the core's timer context, while stopping goes
 * through AutoCallViewModel. A fragment or item that does not match the type throws
 * ClassCastException.
 */
package app.ui.handlers

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import app.call2.AutoCallTask
import app.call2.SetCurrentGroupTask
import app.injection.ServiceBindingManager
import app.permission.PermissionItemRequest
import app.channel.list.TalkBurstAdapter
import com.milalia.eptt.android.di.base.BasePlayBackFragment
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst
import app.voice.LogHelper
import com.milalia.eptt.android.R
import com.milalia.eptt.android.fragment.ActFragment
import com.milalia.eptt.android.fragment.PermissionFragment
import com.milalia.eptt.android.viewmodel.AutoCallViewModel
import com.milalia.eptt.core.common.AutoCallTesterConfig
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger

class ViewClickListener(val fragment: Any, val type: Int, val item:Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(fragment as ActFragment) {
                    with(item as AppCompatButton) {
                        // With no groups the button is deselected and the method returns before
                        // its label or state is toggled below.
                        if (groups.isEmpty()) {
                            showToast(Toast.LENGTH_SHORT, requireContext().getString(R.string.act_no_groups))
                            isSelected = false
                            return
                        }

                        // Clears focus and hides the soft keyboard, logging a skip when the
                        // fragment has no activity.
                        activity?.also { activity ->

                            activity.currentFocus?.let { currentFocus ->
                                currentFocus.clearFocus()
                                val inputMethodManager = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                        } ?: Debugger.w("BF", "hideKeyBoardClearFocus skip")
                        // isSelected still holds the state from before this click, so true means a
                        // test is running and this click stops it.
                        if (isSelected) {
                            //stop the auto-call
                            AutoCallViewModel.disableAutoCall(viewModel)
                            text = getString(R.string.n_start)
                        } else {
                            //start the auto-call
                            viewModel.activeModeState.selectedEntry?.let { group ->
                                val config = AutoCallTesterConfig().apply {
                                    startupDelay = viewModel.activeModeState.startupDelay
                                    burstsPerCall = viewModel.activeModeState.burstsPerCall
                                    interCallTimeout = viewModel.activeModeState.interCallTimeout
                                    recordTimeout = viewModel.activeModeState.recordTimeout
                                    interBurstDelay = viewModel.activeModeState.interBurstDelay
                                }

                                //send config to the core
                                if (ServiceBindingManager.bound) {
                                   ServiceBindingManager.binder?.service?.coreManager?.apply {
                                       val autoCallTester = callManager.callManager.callEvents
                                       val testerConfig = autoCallTester.config
                                       testerConfig.burstsPerCall = config.burstsPerCall
                                       testerConfig.interBurstDelay = config.interBurstDelay
                                       testerConfig.interCallTimeout = config.interCallTimeout
                                       testerConfig.recordTimeout = config.recordTimeout
                                       testerConfig.startupDelay = config.startupDelay
                                       // remainingCalls is seeded from burstsPerCall, so a setting
                                       // of 5 leaves 5.
                                       autoCallTester.remainingCalls = config.burstsPerCall
                                       DebugLog.debug2(8, "ACT", " setConfig burstsPerCall=", config.burstsPerCall)
                                       // The config is read back from the tester so the logs show
                                       // the stored values.
                                       val updatedConfig = autoCallTester.config
                                       DebugLog.debug2(8, "ACT", " setConfig interBurstDelay=", updatedConfig.interBurstDelay)
                                       DebugLog.debug2(8, "ACT", " setConfig interCallTimeout=", updatedConfig.interCallTimeout)
                                       DebugLog.debug2(8, "ACT", " setConfig recordTimeout=", updatedConfig.recordTimeout)
                                       DebugLog.debug2(8, "ACT", " setConfig startupDelay=", updatedConfig.startupDelay)
                                   }
                                }

                                //set the tester group in the core
                                if (ServiceBindingManager.bound) {
                                    ServiceBindingManager.binder?.service?.coreManager?.apply {
                                        val coreManager = callManager.callManager
                                        // The group change is queued on callTimerContext before
                                        // the AutoCallTask below, which goes on the same context.
                                        coreManager.callTimerContext.enqueue(SetCurrentGroupTask(coreManager, group))
                                    }
                                }

                                //set the email condition and num for the call manager
                                val emailCondition = viewModel.activeModeState.emailCondition
                                val emailAfterCallNum = viewModel.activeModeState.callNumber
                                if (ServiceBindingManager.bound) {
                                    ServiceBindingManager.binder?.service?.coreManager?.apply {
                                        // emailCondition and callNumber go to the call manager's
                                        // autoCallCondition and lastSelectedIndex.
                                        callManager.autoCallCondition = emailCondition
                                        callManager.lastSelectedIndex = emailAfterCallNum
                                    }
                                }

                                //logging
                                AutoCallViewModel.getAutoCallConfig()?.let {
                                    LogHelper.logInfoInt("logTesterParams: startupDelay=", it.startupDelay, "ACTVM")
                                    LogHelper.logInfoInt("logTesterParams: burstsPerCall=", it.burstsPerCall, "ACTVM")
                                    LogHelper.logInfoInt("logTesterParams: interCallTimeout=", it.interCallTimeout, "ACTVM")
                                    LogHelper.logInfoInt("logTesterParams: recordTimeout=", it.recordTimeout, "ACTVM")
                                    Debugger.i("ACTVM", "logTesterParams: interBurstDelay=" + it.interBurstDelay)
                                    Debugger.i("ACTVM", "logTesterParams: emailCondition=" + emailCondition)
                                    Debugger.i("ACTVM", "logTesterParams: emailAfterCallNum=" + emailAfterCallNum)
                                } ?: run {
                                    Debugger.i("ACTVM", "logTesterParams: core config is null")
                                    AutoCallViewModel.disableAutoCall(viewModel)
                                }

                                //start it; null when the service or core is not available
                                if (ServiceBindingManager.bound) {
                                    ServiceBindingManager.binder?.service?.coreManager?.apply {
                                        // sentCount is reset to 0 before the first AutoCallTask is
                                        // queued with the argument 1.
                                        callManager.sentCount = 0
                                        val coreManager = callManager.callManager
                                        coreManager.callTimerContext.enqueue(AutoCallTask(coreManager, 1))
                                    }
                                } else {
                                    null
                                }

                            } ?: run {
                                // Without a selected group nothing is sent to the core and the
                                // auto-call is disabled.
                                Debugger.i("ACTVM", "startTest: no selected group")
                                AutoCallViewModel.disableAutoCall(viewModel)
                            }
                            // This label change and the flip of isSelected below run for both
                            // branches once their work is done.
                            text = getString(R.string.n_stop)
                        }
                        isSelected = !isSelected
                    }
                }
            }
            10 -> {
                // A recorded burst's row: the burst becomes the current one and the playback screen plays it.
                with(item as TalkBurstAdapter) {
                    // The burst is set on the adapter's playback before the toggle, so
                    // playOrPausePlayBack acts on this row's burst. The adapter's scrollListener
                    // must be a BasePlayBackFragment.
                    playback.talkBurst = fragment as RecordedTalkBurst
                    (scrollListener as BasePlayBackFragment).playOrPausePlayBack()
                }
            }
            else -> {
                (fragment as PermissionItemRequest).let { request ->
                    (item as PermissionFragment).apply {
                        // The permission id comes from the request passed as fragment, and the
                        // PermissionFragment passed as item performs the request.
                        requestPermission(request.data.permissionId)
                    }
                }
            }
        }
    }
}
