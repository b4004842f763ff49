package com.milalia.eptt.android.di.base

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.events.dispatch.PermissionResultHandler
import com.milalia.eptt.android.service.CoreServiceManager
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.network.CallUseCase
import app.util2.ResourceHelper
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.jcommon.Debugger
import app.events.dispatch.EventHandler
import app.injection.ServiceBindingManager
import androidx.fragment.app.Fragment
import app.network.PermissionEvent
import app.network.PermissionResultState
import com.milalia.eptt.android.permissions.PermissionChecker
import app.permission.PermissionRequester
import com.milalia.eptt.android.service.ESChatService
import com.milalia.eptt.android.PttAppMain
import app.support.ImagePickerHost
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.android.domain.DialogUseCase
import com.milalia.eptt.android.domain.FatalCrashUseCase
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.viewmodel.RecentsListViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Base of the app's main-screen activities: hands out the injectors of its fragments and holds
 * the injected view model factories that its view model suppliers read.
 */
abstract class BaseActivity : ImagePickerHost(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var eschatFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eschatViewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // Held by each activity; the base's lambdas and handlers reach them through it.
    abstract val fatalCrashUseCase: FatalCrashUseCase
    abstract val dialogUseCase: DialogUseCase
    abstract val dialogFactory: DialogFactory
    abstract val permissionQueueUseCase: PermissionQueueUseCase
    abstract val recentsListViewModel: RecentsListViewModel

    /** The activity's permission requester, under the name its permission result handler reads. */
    abstract val permissionHandler: PermissionRequester

    // The permission-screen flags each activity keeps (PermissionHost for the D-pad screen),
    // under the names the base's handlers read and set them by.

    /** Whether the permission screen was dismissed. */
    abstract fun hasActiveCall(): Boolean

    /** Whether the permission screen is waiting to be shown. */
    abstract fun isActivityReadyState(): Boolean

    /** Whether the main screen is to be shown. */
    abstract val isMainScreenShown: Boolean

    /** Sets whether the permission screen was dismissed (true on DismissedState). */
    abstract fun onServiceStateChanged(dismissed: Boolean)

    /** Sets whether the permission screen is waiting to be shown. */
    abstract fun resetActivityReady(pending: Boolean)

    /** Sets whether the main screen is to be shown. */
    abstract fun setMainScreenShown(shown: Boolean)

    /**
     * Shows the permission screen for a permission request or denial; while it is up and not
     * dismissed, the request is only marked pending (the D-pad screen's showPermissionScreen).
     */
    abstract fun onPermissionsResolved()

    /**
     * Gives the permission requester this screen's launchers (PermissionResultHandler kinds 0 and
     * 1), collects the permission queue's events into handleEvent, and starts the chat service
     * once the key store is ready (PermissionResultHandler's onComplete).
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHandler.activity = this
        permissionHandler.currentActivity = this
        permissionHandler.permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this, 0) as ActivityResultCallback<Map<String, Boolean>>)
        permissionHandler.settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)
        lifecycleScope.launch { collectPermissionEvents() }
        CoreServiceManager.createKeyStoreAsync(this, PermissionResultHandler(this, 2))
    }

    /** Whether the activity is bound to the chat service. */
    fun isServiceBound(): Boolean = ServiceBindingManager.bound

    /**
     * Takes a permission result the permission queue reports while [fragment] is shown: the
     * grants the core needs (microphone, phone, IMEI, Bluetooth) are pushed to it.
     */
    fun processPermissionResult(result: PermissionResultState, fragment: Fragment?) {
        Debugger.i("BA", "processPermissionResult=$result frag=$fragment")
        PermissionChecker.notifySdk(baseContext, result.data.permissionId, permissionHandler)
    }

    /** Checks every permission of the current scope again (PermissionChecker's checkAllPermissions). */
    fun checkPermissions() {
        PermissionChecker.setScope(baseContext, PermissionChecker.getPermissionScope())
    }

    /** Shows a permission event of the permission queue on this screen. */
    fun handleEvent(event: Any) {
        EventHandler(0, this).processEventToUi(event as PermissionEvent)
    }

    /**
     * Sees each key event the activity dispatches before its screens do: a press of a volume key
     * sets the volume through the core's call audio.
     */
    fun onKeyEventReceived(keyCode: Int, event: KeyEvent) {
        if (event.action != KeyEvent.ACTION_DOWN) return
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> processVolumeControlUp(volumeControlStream)
            KeyEvent.KEYCODE_VOLUME_DOWN -> processVolumeControlDown(volumeControlStream)
        }
    }

    /**
     * Accepts an incoming alert call (the alert dialog's accept button): its ring timer stops
     * and it becomes the selected call.
     */
    open fun acceptIncomingCall(call: EmergencyCall) {
        Debugger.i("BA", "acceptIncomingCall")
        ResourceHelper.stopAlertTimer()
        CallUseCase.setSelectedCall(call)
    }

    companion object {
        /**
         * Starts the chat service (once the key store is ready) and binds the app to it, as the
         * application's own start does after its key store (PttAppMain.launchMainActivity).
         */
        @JvmStatic
        fun startChatService(activity: BaseActivity) {
            Debugger.i("BA", "startChatService")
            ESChatService.startService(activity.applicationContext, false)
            // Binds as the application's own start does after its key store task.
            PttAppMain.launchMainActivity(activity.application as PttAppMain)
        }
    }
}
