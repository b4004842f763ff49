package com.milalia.eptt.android

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import app.network.FlagStore
import app.intents.IntentDispatcher
import app.network.MessageUseCase
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.jcommon.EventLogger
import com.milalia.eptt.jcommon.Debugger
import dagger.android.AndroidInjection
import dispatch.CoroutineDispatchers

/**
 * The touch main screen. Its layout holds the fragment container in which the app's screens
 * (splash, activation, tabs) are shown.
 */
class PttActivity : BaseActivity() {

    /** Posts navigation work to the main thread. */
    val mainHandler = Handler(Looper.getMainLooper())

    /** Root view of the main layout; snackbars anchor on it. */
    lateinit var rootView: View

    /** The bottom strip the app's snackbars are shown in. */
    lateinit var snackbarAnchor: LinearLayout

    // Injected by the activity component (ActivityComponent.injectPttActivity).
    lateinit var eventLogger: EventLogger

    /** Back-press, dialog and oauth flags of the screen. */
    lateinit var backPressUseCase: FlagStore

    lateinit var callWidgetScreenHolder: MessageUseCase

    lateinit var appOrienMngListener: CoroutineDispatchers

    /** Hands the intents the screen receives to their handlers. */
    lateinit var intentProcessor: IntentDispatcher

    /** Screen state flags, set by the activity's flow collectors. */
    @JvmField var drawerOpened = false
    @JvmField var inCallScreen = false
    @JvmField var createGroupScreen = false
    @JvmField var memberScreen = false
    @JvmField var mainScreenShown = false

    /** Permission screen state, read when the main screen is about to be shown. */
    @JvmField var showingPermissionScreen = false
    @JvmField var permissionScreenDismissed = false
    @JvmField var permissionScreenPending = false

    /** Set while the init state says network state changes are not to be shown. */
    @JvmField var ignoreNetworkState = false

    /** Code of the view state the user sees now (ViewStateMaps.stateCodes), 0 when unknown. */
    @JvmField var currentViewCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so that restored fragments find their injectors.
        try {
            AndroidInjection.inject(this)
        } catch (e: RuntimeException) {
            Debugger.w(TAG, "Fail inject: $e")
        }
        super.onCreate(savedInstanceState)
        rootView = layoutInflater.inflate(R.layout.ptt_act, null)
        setContentView(rootView)
        snackbarAnchor = rootView.requireViewById<LinearLayout>(R.id.snackbar_anchor)
    }

    companion object {
        private const val TAG = "PTT"
    }
}
