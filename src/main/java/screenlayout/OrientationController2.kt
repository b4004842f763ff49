package screenlayout

import app.network.ConfigurationUseCase
import com.milalia.eptt.android.common.tunable.platforms.ImpulseWirelessVM3
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.fragment.MapFragment
import com.milalia.eptt.android.orientation.LandscapeFragmentManager
import com.milalia.eptt.android.orientation.`OrientationManager$Companion$WakeLockEnum` as WakeLockEnum
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.jcommon.Debugger
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.WindowManager
import java.util.HashMap
import com.milalia.eptt.android.tunables.UiTunables

/**
 * Orchestrates layout state when screen orientation changes.
 * Delegates to appropriate handlers based on screen orientation.
 */
class OrientationController2(
    private val commonUseCase: ConfigurationUseCase,
    viewStateManager: AppViewStateManager,
) : OrientationController {
    private var activity: BaseActivity? = null
    private var fragment: BaseFragment? = null

    /**
     * The activity is still null while the properties are built, so both strategies get their
     * activity only through setActivity.
     */
    private val portraitStrategy =
        RightPanelController().also {
            it.hostActivity = activity
        }

    private val landscapeStrategy =
        LandscapeFragmentManager(
            activity,
            commonUseCase,
            viewStateManager,
        )

    lateinit var uiTunables: UiTunables
    /**
     * Portrait is the default until processOrientation picks a strategy.
     */
    private var current: OrientationController = portraitStrategy

    private val wakeLockStates =
        HashMap<WakeLockEnum, Boolean>(
            WakeLockEnum.values().size,
        )

    /**
     * This init runs processOrientation, which reads uiTunables only when the requested
     * orientation is a landscape one; if that happens before uiTunables is set, the lateinit read
     * throws.
     */
    init {
        setFragment(fragment)
    }

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
        portraitStrategy.hostActivity = activity
        landscapeStrategy.activity = activity
        // A new activity drops the old fragment, so later orientation checks use this activity.
        fragment = null
        Debugger.i("OM", "init act activity=$activity fragment=$fragment")
        processOrientation()
    }

    override fun getTitleResId(): Int? = current.getTitleResId()

    override fun checkRightFragment() = current.checkRightFragment()

    override fun getRightViewState(): ViewState = current.getRightViewState()

    override fun popRightFragment(active: Boolean) = current.popRightFragment(active)

    override fun showRightFragment(
        state: ViewState?,
        needHidePager: Boolean,
        alwaysUpdate: Boolean,
    ) = current.showRightFragment(state, needHidePager, alwaysUpdate)

    override fun setMapFragment(fragment: MapFragment?) = current.setMapFragment(fragment)

    fun isPortraitActive(): Boolean = current == portraitStrategy

    override fun hideRightFragments() = current.hideRightFragments()

    /**
     * Opens the screen of [state] (off the tabs in portrait, in the right pane in landscape);
     * [alwaysUpdate] opens it again when already shown, as when its content changed.
     */
    fun updateState(state: ViewState, needHidePager: Boolean, alwaysUpdate: Boolean) =
        showRightFragment(state, needHidePager, alwaysUpdate)

    fun showState(state: ViewState, needHidePager: Boolean, alwaysUpdate: Boolean) =
        updateState(state, needHidePager, alwaysUpdate)

    /**
     * Collapsing closes the screens shown over the tabs (or in the right pane) before a
     * navigation; expanding checks the right pane again for the current state.
     */
    fun setCollapsed(collapsed: Boolean) {
        if (collapsed) hideRightFragments() else checkRightFragment()
    }

    /**
     * A screen sets its own toolbar title only when the layout gives none; the landscape right pane
     * titles the screen it holds.
     */
    fun canShowTitle(): Boolean = current.getTitleResId() == null

    /**
     * Each new fragment resets all three wake-lock reasons to false before choosing a strategy.
     */
    fun setFragment(fragment: BaseFragment?) {
        this.fragment = fragment
        Debugger.i("OM", "init frag activity=$activity fragment=$fragment")
        wakeLockStates[WakeLockEnum.CALL] = false
        wakeLockStates[WakeLockEnum.MAP] = false
        wakeLockStates[WakeLockEnum.CANCELED] = false
        processOrientation()
    }

    private fun processOrientation() {
        val reqOrient: Int? =
            if (activity == null) {
                // The fragment's activity is used only when no activity was set directly.
                fragment?.activity?.requestedOrientation
            } else {
                activity?.requestedOrientation
            }

        val curOrient =
            activity?.resources?.configuration?.orientation
                ?: fragment?.resources?.configuration?.orientation

        val configOrient = commonUseCase.configurationManager.getConfiguration()?.allowedScreenOrientations?.use

        Debugger.i("OM", "processOrientation req=$reqOrient cur=$curOrient cfg=$configOrient")

        // Only landscape requests can select the landscape strategy, and the VM3 platform or
        // lockedLandscape still force portrait; sensor or unspecified requests stay portrait.
        current =
            when (reqOrient) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE,
                ->
                    if (uiTunables.platformTunables is ImpulseWirelessVM3 || uiTunables.lockedLandscape) {
                        portraitStrategy
                    } else {
                        landscapeStrategy
                    }

                else -> portraitStrategy
            }
    }

    /**
     * The activity's requested orientation before setLandscape or setOrientationLocked changed
     * it; put back when both are released.
     */
    private var savedOrientation: Int? = null
    private var landscapeRequested = false

    /**
     * Turns the screen to landscape (for instance for playback) or, with false, back to the
     * orientation it had before.
     */
    fun setLandscape(landscape: Boolean) {
        landscapeRequested = landscape
        applyRequested(if (landscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else null)
    }

    /**
     * Holds the current orientation while a screen must not be rotated; false releases it.
     */
    fun setOrientationLocked(locked: Boolean) {
        uiTunables.orientationLocked = locked
        applyRequested(if (locked) ActivityInfo.SCREEN_ORIENTATION_LOCKED else null)
    }

    /**
     * A null request restores the saved orientation once neither landscape nor the lock is held.
     */
    private fun applyRequested(request: Int?) {
        val act = activity ?: fragment?.activity ?: return
        if (request != null) {
            if (savedOrientation == null) savedOrientation = act.requestedOrientation
            act.requestedOrientation = request
        } else if (landscapeRequested) {
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else if (uiTunables.orientationLocked) {
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            savedOrientation?.let { act.requestedOrientation = it }
            savedOrientation = null
        }
        Debugger.i("OM", "requestedOrientation=${act.requestedOrientation} landscape=$landscapeRequested locked=${uiTunables.orientationLocked}")
        processOrientation()
    }

    fun setWakeLock(
        unlock: Boolean,
        reason: WakeLockEnum,
    ) {
        val act = activity
        Debugger.i("OM", "unlockScreen=$unlock reason=$reason activity=$act")

        // Only reasons seeded by setFragment are recorded; any other reason still triggers a
        // recompute but leaves no state.
        if (wakeLockStates.containsKey(reason)) {
            wakeLockStates[reason] = unlock
        }

        // In portrait any active reason keeps the screen unlocked; in landscape only CALL counts.
        val mergedUnlock =
            if (isPortraitActive()) {
                wakeLockStates.values.any { it }
            } else {
                wakeLockStates[WakeLockEnum.CALL] == true
            }

        Debugger.i("OM", "getMergedUnlock mergedUnlock=$mergedUnlock unlock=$unlock reason=$reason activity=$act")

        val flags =
            activity?.apply {
                val showFlags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        setTurnScreenOn(mergedUnlock)
                        setShowWhenLocked(mergedUnlock)
                        0
                    } else {
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    }

                val winFlags =
                    showFlags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        // From O the keyguard is dismissed through KeyguardManager, and only when
                        // unlocking; older versions use FLAG_DISMISS_KEYGUARD.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (mergedUnlock) {
                                (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                                    .requestDismissKeyguard(this, null)
                            }
                            0
                        } else {
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        }

                // The same flag mask is either added or cleared, so KEEP_SCREEN_ON follows
                // mergedUnlock on every version.
                window.apply {
                    if (mergedUnlock) {
                        addFlags(winFlags)
                    } else {
                        clearFlags(winFlags)
                    }
                }
            }
        // With no activity the states are still updated but no window changes are made.
        if (flags == null) {
            Debugger.w("OM", "unlockScreen skip: activity null")
        }
    }

    /**
     * Shows the call playback screen (off the tabs in portrait, in the right pane in landscape) or,
     * with false, closes it again, as when its recording was deleted.
     */
    fun setPlayerVisible(visible: Boolean) {
        Debugger.i("OM", "setPlayerVisible $visible")
        if (visible) {
            showRightFragment(app.view.state.PlaybackViewState.INSTANCE, true, false)
        } else {
            popRightFragment(false)
        }
    }
}
