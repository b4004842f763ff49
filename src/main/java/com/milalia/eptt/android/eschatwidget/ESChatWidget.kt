/*
 * Provides a floating chat widget over the PTT activity: it can be dragged while collapsed and
 * expanded into a larger panel that hosts a fragment for the current mode. Assigning `mode`
 * updates the title, subtitle, colour, visibility and expanded state, then posts a task that
 * places that mode's fragment. `updateCallMode` picks the mode from active calls and the tab
 * navigator and tells listeners. Visibility requests pass through a StateFlow that `onCreate`
 * collects, so the latest request wins. The collapsed position is kept in default shared
 * preferences with separate keys for portrait and landscape, checked against screen size, and
 * reapplied on every layout pass.
 */
package com.milalia.eptt.android.eschatwidget

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseWidgetFragment
import com.milalia.eptt.android.eschatwidget.ESChatWidgetMode.None
import com.milalia.eptt.android.eschatwidget.ESChatWidgetMode.SingleCall
import com.milalia.eptt.android.fragment.TabFragment
import com.milalia.eptt.jcommon.Debugger
import androidx.core.content.ContextCompat
import app.events2.ActionDispatcher
import com.google.android.material.expandable.ExpandableTransformationWidget
import com.google.android.material.expandable.ExpandableWidgetHelper
import androidx.fragment.app.commit
import androidx.preference.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.messagedb.TimerScheduler
import app.support.TaskRunnable
import app.view.state.CallDetailViewState
import app.view.state.UnknownViewState
import app.ui.slide.DragTouchListener
import androidx.transition.AutoTransition
import app.audiopath.ChatWidgetCloseClickListener
import app.audiopath.ChatWidgetHideRunnable
import app.audiopath.WidgetTransitionListener

/**
 * The PTT draggable chat widget.
 */
class ESChatWidget : ConstraintLayout, ExpandableTransformationWidget, DefaultLifecycleObserver {
    /**
     * Set in the constructor by casting the context, so inflating the widget with any context
     * other than a PttActivity throws ClassCastException.
     */
    lateinit var hostingActivity: PttActivity

    /**
     * The binding is read on first use rather than at construction.
     */
    private val titleLazy = lazy { hostingActivity.binding.tvWidgetTitle }
    private val subtitleLazy = lazy { hostingActivity.binding.tvWidgetSubtitle }
    private val fragmentContainerLazy = lazy { hostingActivity.binding.eschatWidgetFragmentContainer }

    /**
     * Fallback position used when a stored or dragged position is rejected; each global layout
     * pass recomputes it from the current x,y.
     */
    private var defaultPos = Pair(0f, 0f)
    /**
     * Top-left of the collapsed widget in pixels, starting at (0,0); only setUserSetPos replaces
     * it, and it falls back to defaultPos when the position is out of bounds.
     */
    @JvmField
    var userPos = Pair(INIT_X_POS, INIT_Y_POS)

    /**
     * Set true when collapsing starts fragment removal; read here only for logging.
     */
    var loading = false

    /**
     * The field is stored first, so every later read of `mode` in this setter already returns the
     * new value. In SingleCall the widget is shown only outside tab state. When showByMode is
     * false, visibility is left as it was rather than hidden. In every other mode it is shown
     * unless the mode is None. Example: SingleCall while tabState is true leaves the current
     * visibility untouched.
     */
    var mode: ESChatWidgetMode = None
        set(value) {
            Debugger.i("EWT", "mode: ${field.name} -> ${value.name}")
            field = value

            Debugger.i("EWT", "updateVisibilityForMode ${mode.name} -> ${value.name}")
            val showByMode = when (value) {
                SingleCall -> {
                    !hostingActivity.viewStateManager.viewState.tabState
                }

                else -> {
                    true
                }
            }
            if (showByMode) {
                setVisibilityWithReason("updateVisibilityForMode ${mode.name} -> ${value.name}", value != None)
            }

            Debugger.i("EWT", "updateTitleForMode ${value.name}")
            title.apply {
                // A defaultTitle of -1 means no fallback resource, so an empty title stays empty.
                text = if (value.title.isEmpty() && value.defaultTitle != -1) {
                    resources.getString(value.defaultTitle)
                } else {
                    value.title
                }
                setTextColor(context.getColor(value.titleColor))
            }

            subtitle.text = value.subtitle

            // A mode that can only be minimized forces a collapse, and one that can only be
            // expanded forces an expansion. Modes with both or neither flag keep the current
            // state. Collapsing calls updateCallMode, which may assign mode again from inside this
            // setter.
            if (mode.minimizable && !mode.expandable && isExpanded()) {
                setExpanded(false)
            } else if (mode.expandable && !mode.minimizable && !isExpanded()) {
                setExpanded(true)
            }

            // The mode's fragment goes into the widget's container once the view is laid out.
            post(TaskRunnable(value, 12, this))
        }

    /**
     * Each dispatched item is cast to ESChatWidgetListener, so a listener of any other type fails
     * with ClassCastException at dispatch.
     */
    val listeners = ActionDispatcher()

    /**
     * While true, a tap cannot expand through clickableToExpand; an expanded expandable mode can
     * still be collapsed.
     */
    private var isUserSortMode = false

    /**
     * When set, onStart reassigns the current mode after 10 ms so the setter runs again, then
     * clears the flag.
     */
    @JvmField
    var pendingSwapFragment = false

    private val title get() = titleLazy.value
    private val subtitle get() = subtitleLazy.value
    private val fragmentContainer get() = fragmentContainerLazy.value
    private val parentLayout get() = hostingActivity.binding.pttActivityRoot

    /**
     * Property initializers, including the touch listener, the helper-independent fields and
     * visibilityFlow, run before this body. expandedWidgetHelper is lateinit, so isExpanded must
     * not be called until the helper line below has run.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Debugger.i("EWT", "init")

        hostingActivity = context as PttActivity

        hostingActivity.apply {
            lifecycle.addObserver(this@ESChatWidget)
        }

        expandedWidgetHelper = ExpandableWidgetHelper(this)

        setOnTouchListener(draggableTouchListener)
    }

    /**
     * Only updates the StateFlow; the view changes in the collector started in onCreate. Repeating
     * the current value emits nothing, and a value set before collection starts is applied once it
     * does.
     */
    fun setVisibilityWithReason(reason: String, show: Boolean): Unit {
        Debugger.i("EWT", "setVisibility $show $reason")
        visibilityFlow.value = show
    }

    /**
     * Gives None only when there are no active calls and the widget is collapsed; an expanded
     * widget with no calls still takes the tab navigator's mode. Listeners hear about it only when
     * the mode actually changes.
     */
    fun updateCallMode() {
        Debugger.i("EWT", "updateCallMode")
        val previousMode = mode
        val channelMode = hostingActivity.commonUseCase.hasFeature(23)
        val newMode = if (!hasActiveCalls && !isExpanded()) {
            None
        } else {
            hostingActivity.tabNavigator.widgetMode()
        }
        if (newMode != mode) {
            Debugger.i(
                "EWT",
                "updateCallMode channelMode=$channelMode ${previousMode.name} -> ${newMode.name}",
            )
            mode = newMode
            listeners.dispatch {
                (it as ESChatWidgetListener).onNewMode(mode)
            }
        }
    }

    fun showFragmentContainer(visible: Boolean) {
        Debugger.i("EWT", "showFragmentContainer $visible")
        fragmentContainer.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Returns true only when the expanded state changed; a repeat request just logs.
     */
    override fun setExpanded(expanded: Boolean): Boolean {
        val oldExpanded = isExpanded()
        expandedWidgetHelper.setExpanded(expanded)
        Debugger.i("EWT", "setExpanded $oldExpanded -> $expanded, loading=$loading")
        if (expanded != oldExpanded) {
            if (expanded) {
                // The launch body only queues a reassignment of mode after 10 ms, which re-runs
                // the setter to place the fragment. The completion handler therefore runs first:
                // it shows the container, makes the view INVISIBLE, snaps it to (0,0) and posts
                // the hide runnable.
                hostingActivity.lifecycleScope.launch {
                    val currentMode = mode
                    postDelayed({ mode = currentMode }, 10)
                }.invokeOnCompletion {
                    showFragmentContainer(true)
                    visibility = INVISIBLE
                    animate().x(0f).y(0f).setDuration(0).start()
                    Debugger.i("EWT", "setExpanded pos=$x,$y isExpanded=${isExpanded()}")
                    postDelayed(ChatWidgetHideRunnable(this), 0)
                    if (mode.showMinIcon) {
                        hostingActivity.binding.childMinimizeWidget.visibility = VISIBLE
                    }
                }
            } else {
                Debugger.i("EWT", "minimize min=$userPos")
                // A widthDefault and heightDefault of 1 is ConstraintSet's wrap-content
                // match-constraint, so the transition shrinks the widget to its content with a
                // translucent background.
                parentLayout.modifyConstraints(AutoTransition().apply {
                    addListener(minimizedConstraints)
                }) {
                    getConstraint(R.id.eschat_widget).layout.widthDefault = 1
                    getConstraint(R.id.eschat_widget).layout.heightDefault = 1
                    this@ESChatWidget.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.transparent_75),
                    )
                }

                // This runs after the collapse so that, with no active calls, the mode can drop to
                // None now that isExpanded is false.
                updateCallMode()

                showFragmentContainer(false)

                hostingActivity.binding.childMinimizeWidget.visibility = View.INVISIBLE

                hostingActivity.lifecycleScope.launch {
                    loading = true
                    Debugger.i("EWT", "setExpanded removeFragments")
                    removeFragments()
                }
            }

            // Compared with true because the flag can be null. When set, the widget is shown only
            // if there are active calls and the call detail screen is not the current view state.
            if (mode.showOnActiveCalls == true) {
                setVisibilityWithReason(
                    "setExpanded $expanded",
                    hasActiveCalls && hostingActivity.callViewModel.viewState.value != CallDetailViewState.instance,
                )
            }

            // Dragging is possible only while collapsed.
            draggableTouchListener.dragEnabled = !expanded
            listeners.dispatch {
                (it as ESChatWidgetListener).onExpanded(mode, expanded)
            }
        } else {
            Debugger.i("EWT", "setExpanded: Ignore change")
        }
        return expanded != oldExpanded
    }

    /**
     * The text is stored in the mode either way, so the mode setter shows it once that mode
     * becomes current; the view is updated now only if the mode is already current.
     */
    fun setTitleForMode(t: String?, m: ESChatWidgetMode) {
        Debugger.s("EWT", "setTitle \"$t\", mode=${m.name}")
        if (mode == m) {
            title.text = t
        }
        m.title = t
    }

    fun setTitleColorForMode(color: Int, m: ESChatWidgetMode) {
        if (mode == m) {
            title.setTextColor(context.getColor(color))
        }
        m.titleColor = color
    }

    fun setSubtitleForMode(st: String?, m: ESChatWidgetMode) {
        Debugger.s("EWT", "setSubtitle \"$st\" mode=${m.name}")
        if (mode == m) {
            subtitle.text = st
        }
        m.subtitle = st
    }

    /**
     * On a tap, SingleCall opens the in-call tab, and the expand toggle below can still run. On
     * release, negative coordinates are clamped to 0 before validation.
     */
    private val draggableTouchListener = DragTouchListener(
        onTapListener = {
            Debugger.i("EWT", "onClick $x,$y ${mode.name}")

            if (mode == SingleCall) {
                hostingActivity.lifecycleScope.launch(Dispatchers.Main) {
                    hostingActivity.goToInCallScreenTab()
                }
            }

            if (mode.clickableToExpand && !isUserSortMode) {
                setExpanded(!isExpanded())
            } else if (mode.expandable && isExpanded()) {
                setExpanded(false)
            }
        },
        onReleaseListener = {
            Debugger.i("EWT", "onRelease $x,$y ${mode.name} ${hostingActivity.window.decorView.width},${hostingActivity.window.decorView.height}")
            if (!isExpanded()) {
                // Example: releasing at (-12, 300) passes (0, 300) to setUserSetPos.
                setUserSetPos(
                    Pair(
                        if (x < 0) 0f else x,
                        if (y < 0) 0f else y,
                    ),
                )
                Debugger.i("EWT", "save $userPos")
            }
        },
    )

    private val hasActiveCalls get() = hostingActivity.activeCallTracker.hasActiveCalls()

    /**
     * Uses the system display metrics, which give the whole display rather than the activity
     * window.
     */
    private fun getResolution(): Pair<Int, Int> {
        val metrics = Resources.getSystem().displayMetrics
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * The widget must fit entirely on screen. Example: on a 1080-pixel-wide screen a
     * 200-pixel-wide widget at px 900 gives 1100 >= 1080, so userPos becomes defaultPos. Rejected
     * positions are never stored, so the saved value is kept.
     */
    private fun setUserSetPos(pos: Pair<Float, Float>) {
        val (px, py) = pos
        val (x, y) = getResolution()
        if (px.isNaN() || py.isNaN() || px < 0 || py < 0 || px + measuredWidth >= x || py + measuredHeight >= y) {
            userPos = defaultPos
            Debugger.i("EWT", "userSetPos invalid x=$px yPos=$py w=$x h=$y")
        } else {
            userPos = pos
            storePosition()
        }
    }

    /**
     * Each coordinate falls back to the matching part of defaultVal when its key is missing.
     */
    private fun getPreferredPosition(defaultVal: Pair<Float, Float>): Pair<Float, Float> {
        return getSharedPreferences()?.let {
            val pos = Pair(
                it.getFloat(
                    xPosPref,
                    defaultVal.first,
                ),
                it.getFloat(
                    yPosPref,
                    defaultVal.second,
                ),
            )
            Debugger.i("EWT", "getPreferredPosition $pos")
            pos
        } ?: run {
            Debugger.i("EWT", "getPreferredPosition local pref unavailable: default=$defaultVal")
            defaultVal
        }
    }

    private fun getSharedPreferences(): SharedPreferences? =
        PreferenceManager.getDefaultSharedPreferences(hostingActivity.baseContext)

    /**
     * Landscape keys get an "_L" suffix, so each orientation keeps its own position. The
     * orientation is read at call time, so a write after rotation goes to the new orientation's
     * keys.
     */
    private val xPosPref: String get() {
        return if (hostingActivity.orientationManager.isPortraitActive()) WIDGET_X else "${WIDGET_X}_L"
    }

    private val yPosPref: String get() {
        return if (hostingActivity.orientationManager.isPortraitActive()) WIDGET_Y else "${WIDGET_Y}_L"
    }

    /**
     * Writes asynchronously (commit = false) and replaces NaN with defaultPos, so NaN is never
     * persisted.
     */
    private fun storePosition() {
        hostingActivity.lifecycleScope.launch {
            Debugger.i("EWT", "storePosition $userPos")
            getSharedPreferences()?.edit(commit = false) {
                putFloat(xPosPref, if (userPos.first.isNaN()) defaultPos.first else userPos.first)
                putFloat(yPosPref, if (userPos.second.isNaN()) defaultPos.second else userPos.second)
            }
        }
    }

    /**
     * Removes only the current orientation's keys; userPos in memory is unchanged.
     */
    fun clearPosition() {
        hostingActivity.lifecycleScope.launch(Dispatchers.Main) {
            Debugger.i("EWT", "clearPosition defaultPos=${defaultPos}")
            getSharedPreferences()?.edit(commit = false) {
                remove(xPosPref)
                remove(yPosPref)
            }
        }
    }

    /**
     * A NaN or off-screen x or y is reset to (0,0) before the constraints change.
     * adjustForPttButtonArea is true when the view state is unknown or a tab state and the tabs
     * fragment's second button is visible.
     */
    fun applyExpandedConstraints() {
        if (x < 0 || x >= getResolution().first || x.isNaN()) {
            Debugger.w("EWT", "setExpandedConstraints invalid x=$x")
            x = INIT_X_POS
        }
        if (y < 0 || y >= getResolution().second || y.isNaN()) {
            Debugger.w("EWT", "setExpandedConstraints invalid y=$y")
            y = INIT_Y_POS
        }
        val adjustForPttButtonArea = (hostingActivity.viewStateManager.viewState == UnknownViewState.instance || hostingActivity.viewStateManager.viewState.tabState) && hostingActivity.supportFragmentManager.findFragmentByTag("tabs")
            .let {
                if (it is TabFragment) {
                    it.tabBinder
                } else null
            }?.secondButton?.isVisible ?: false
        val pttButtonVisible =
            hostingActivity.supportFragmentManager.findFragmentByTag("tabs")
                .let {
                    if (it is TabFragment) {
                        it.tabBinder
                    } else null
                }?.secondButton?.isVisible ?: false
        Debugger.i(
            "EWT",
            "expand adjustForPttButtonArea=$adjustForPttButtonArea, pttButtonVisible=$pttButtonVisible, viewState=${hostingActivity.viewStateManager.viewState.name}",
        )

        // Sides: 3 top, 4 bottom, 6 start, 7 end; target 0 is the parent.
        parentLayout.modifyConstraints(AutoTransition()) {
            getConstraint(R.id.child_title).apply {
                // INVISIBLE keeps child_title's space in the layout, while GONE collapses it; the
                // widget's bottom is anchored to child_title's top below.
                propertySet.visibility = if (adjustForPttButtonArea) INVISIBLE else GONE
            }
            clear(R.id.eschat_widget)
            connect(R.id.eschat_widget, 3, 0, 3)
            // Portrait stretches the widget between start and end over an opaque gray background.
            // Landscape wraps its width, biases it 0.15 toward the start and uses a translucent
            // background.
            if (hostingActivity.orientationManager.isPortraitActive()) {
                this@ESChatWidget.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gray_900,
                    ),
                )
                connect(R.id.eschat_widget, 7, 0, 7)
            } else {
                getConstraint(R.id.eschat_widget).layout.widthDefault = 1
                this@ESChatWidget.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent_75,
                    ),
                )
                getConstraint(R.id.eschat_widget).layout.horizontalBias = 0.15f
                connect(R.id.eschat_widget, 7, 0, 7)
            }
            connect(R.id.eschat_widget, 6, 0, 6)
            connect(R.id.eschat_widget, 4, R.id.child_title, 3)
            // Centers the widget vertically between the parent's top and child_title's top.
            getConstraint(R.id.eschat_widget).layout.verticalBias = 0.5f
        }
    }

    /**
     * The collector runs in the activity's lifecycle scope for its whole life. Hiding uses
     * INVISIBLE, so the view keeps its measured size for the bounds checks in setUserSetPos.
     */
    override fun onCreate(owner: LifecycleOwner) {
        TimerScheduler.logInfo("EWT", "setup visibility observer")
        hostingActivity.lifecycleScope.launch(Dispatchers.Main) {
            visibilityFlow.collectLatest {
                Debugger.i("EWT", "setVisibility handled ($x,$y) show=$it")
                visibility = if (it) VISIBLE else INVISIBLE
            }
        }

        // The listener fires on every layout pass, so each pass recomputes defaultPos and snaps
        // the widget back to the stored or default position. Example: x = 1200 on a
        // 1080-pixel-wide screen gives a default x of 120.
        hostingActivity.binding.eschatWidget.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    hostingActivity.lifecycleScope.launch {
                        val (width, height) = getResolution()
                        // A zero size is skipped because the float remainder by zero is NaN.
                        if (width > 0 && height > 0) {
                            defaultPos = Pair(x % width, y % height)
                            setUserSetPos(getPreferredPosition(defaultPos))
                            Debugger.i(
                                "EWT",
                                "setupInitialPosition user=$userPos,default=$defaultPos,resolution=($width,$height)",
                            )
                            // Fall back to the default position when the stored one is off screen
                            animate()
                                .x((if (!(userPos.first > width) && !userPos.first.isNaN()) userPos else defaultPos).first)
                                .y((if (!(userPos.second > height) && !userPos.second.isNaN()) userPos else defaultPos).second)
                                .setDuration(0)
                                .start()
                        }
                    }
                }
            },
        )

        TimerScheduler.logInfo("EWT", "setup minimize widget listeners")
        hostingActivity.binding.childMinimizeWidget.setOnClickListener(
            ChatWidgetCloseClickListener(
                this,
            ),
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        TimerScheduler.logInfo("EWT", "doPendingSwapFragment $pendingSwapFragment")
        if (pendingSwapFragment) {
            val currentMode = mode
            postDelayed({ mode = currentMode }, 10)
            pendingSwapFragment = false
        }
    }

    /**
     * Stops the lifecycle callbacks once the activity is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Debugger.i("EWT", "cleanup")
        hostingActivity.lifecycle.removeObserver(this)
    }

    /**
     * Removes only BaseWidgetFragment instances from the activity's fragment manager, each in its
     * own transaction. An IllegalStateException is printed and the loop continues with the
     * remaining fragments.
     */
    private fun removeFragments() {
        Debugger.i("EWT", "removeFragments")
        supportFragmentManager.apply {
            fragments.filterIsInstance<BaseWidgetFragment>()
                .forEach { fragment ->
                    try {
                        supportFragmentManager.commit {
                            remove(fragment)
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
        }
    }

    private val supportFragmentManager
        get() = hostingActivity.supportFragmentManager

    fun setIsUserSortMode(newSortMode: Boolean) {
        Debugger.i("EWT", "setIsUserSortMode $newSortMode")
        isUserSortMode = newSortMode
    }

    companion object {
        /**
         * Portrait position keys; landscape adds "_L".
         */
        private const val WIDGET_X = "WIDGET_X"
        private const val WIDGET_Y = "WIDGET_Y"
        private const val INIT_X_POS = 0f
        private const val INIT_Y_POS = 0f
    }

    /**
     * Holds the expanded flag and the component id hint; created in the constructor.
     */
    private lateinit var expandedWidgetHelper: ExpandableWidgetHelper
    /**
     * Listener on the collapse transition only.
     */
    private val minimizedConstraints = WidgetTransitionListener(this)
    /**
     * Starts false, so the widget stays hidden until something requests it be shown.
     */
    private val visibilityFlow = MutableStateFlow(false)

    override fun isExpanded(): Boolean = expandedWidgetHelper.isExpanded

    override fun getExpandedComponentIdHint(): Int = expandedWidgetHelper.expandedComponentIdHint

    override fun setExpandedComponentIdHint(value: Int) {
        expandedWidgetHelper.expandedComponentIdHint = value
    }
}
