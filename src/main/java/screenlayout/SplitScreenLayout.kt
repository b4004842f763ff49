/*
 * Lays out the landscape tab screen as a horizontal ConstraintLayout chain of right pane, divider
 * and left pane, whose widths follow three weights. init picks the divider width and drag listener
 * by whether the slider is locked. It then restores the weights stored in the default shared
 * preferences, using 0.45, 0.1 and 0.45 when none are stored or there is no context, and applies
 * them through applyWeights. splitScreen turns a drag position into new weights, stores them under
 * the same keys and applies them, so init restores the last split. dividerWidth holds drag state
 * shared with TabTouchListener.
 */
package screenlayout

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.tunable.platforms.ImpulseWirelessVM3
import com.milalia.eptt.android.fragment.TabFragment
import com.milalia.eptt.jcommon.Debugger
import androidx.preference.PreferenceManager
import com.milalia.eptt.android.tunables.UiTunables

class SplitScreenLayout(
    val uiTunables: UiTunables,
) {
    // Last raw X of the divider drag; TabTouchListener reads and sets it.
    @JvmField
    var dividerWidth = 0f

    fun init(
        tabFragment: TabFragment,
        isPortrait: Boolean,
        lockSplitScreenSlider: Boolean,
    ) {
        Debugger.i("LM", "init isPortrait=$isPortrait lockSplitScreenSlider=$lockSplitScreenSlider")
        if (!isPortrait) {
            // A locked slider takes the unused divider width dimension and loses its touch
            // listener, so dragging it does nothing.
            if (lockSplitScreenSlider) {
                val layoutParams = tabFragment.tabBinder.divider?.layoutParams
                layoutParams?.width = tabFragment.resources.getDimension(R.dimen.default_divider_width_unused).toInt()
                tabFragment.tabBinder.divider?.setOnTouchListener(null)
            } else {
                val layoutParams = tabFragment.tabBinder.divider?.layoutParams
                layoutParams?.width = tabFragment.resources.getDimension(R.dimen.default_divider_width).toInt()
                tabFragment.tabBinder.divider?.setOnTouchListener(TabTouchListener(tabFragment, this))
            }
            val weights =
                tabFragment.context?.let {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(it)
                    floatArrayOf(
                        preferences.getFloat("landscape.weights.left", 0.45f),
                        preferences.getFloat("landscape.weights.div", 0.1f),
                        preferences.getFloat("landscape.weights.right", 0.45f),
                    )
                } ?: floatArrayOf(
                    0.45f,
                    0.1f,
                    0.45f,
                )
            applyWeights(tabFragment, weights)
        } else if (uiTunables.platformTunables is ImpulseWirelessVM3 || uiTunables.lockedLandscape) {
            tabFragment.tabBinder.divider?.visibility = View.GONE
            tabFragment.binder.rightPane?.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun applyWeights(
            fragment: TabFragment,
            weights: FloatArray,
        ) {
            // Builds on a clone of the layout's current constraints, so constraints not touched
            // here are kept; nothing happens when splitLayout is null.
            val set = ConstraintSet()
            fragment.binder.splitLayout?.let {
                set.clone(it)
                val ids = intArrayOf(R.id.rightPane, R.id.divider, R.id.leftPane)
                // Exactly three weights are needed, one per view in ids and in the same order.
                if (weights.size != ids.size) {
                    throw IllegalArgumentException("must have 2 or more widgets in a chain")
                }
                set.getConstraint(ids[0]).layout.horizontalWeight = weights[0]
                // ConstraintLayout reads the chain style from the chain's first view, so it is set
                // on the head only.
                set.getConstraint(ids[0]).layout.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD_INSIDE
                set.connect(ids[0], ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                run {
                    var i = 1
                    // Links each view to the previous one in both directions, which makes the
                    // views a chain, and gives each view its weight.
                    while (i < ids.size) {
                        set.connect(ids[i], ConstraintSet.LEFT, ids[i - 1], ConstraintSet.RIGHT)
                        set.connect(ids[i - 1], ConstraintSet.RIGHT, ids[i], ConstraintSet.LEFT)
                        set.getConstraint(ids[i]).layout.horizontalWeight = weights[i]
                        ++i
                    }
                }
                // Closing the chain at the parent's right edge lets the weights split the full
                // width.
                set.connect(ids[ids.size - 1], ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                set.applyTo(it)
                it.setConstraintSet(null)
                it.requestLayout()
            }
        }

        @JvmStatic
        fun splitScreen(
            fragment: TabFragment,
            x: Float,
        ) {
            // s is the window width in pixels, taken from the current window metrics on Android 11
            // and later and from the real display size before that; it is 0 without an activity.
            val activity = fragment.activity
            val s =
                if (activity != null) {
                    val point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Point().apply {
                            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val bounds: Rect = windowManager.getCurrentWindowMetrics().getBounds()
                            this.x = bounds.width()
                            y = bounds.height()
                        }
                    } else {
                        Point().apply {
                            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            windowManager.defaultDisplay.getRealSize(this)
                        }
                    }
                    point.x.toFloat()
                } else {
                    0.0f
                }
            val div = fragment.tabBinder.divider?.width?.toFloat() ?: 0.0f
            // Accepts only positions past the divider width plus 20 and short of the right edge
            // minus the divider width; with s at 0, no x passes. For s 1000, divider 40 and x 400:
            // len is 0.4, sliderLen 0.04 and sep 0.02, giving weights 0.38, 0.04 and 0.58, which
            // sum to 1.
            if (x > div + 20.0f && x < s - div) {
                val len = x / s
                val sliderLen = div / s
                val sep = sliderLen / 2
                val left = len - sep
                val right = 1f - len - sep
                val arrayOf = floatArrayOf(left, sliderLen, right)
                Debugger.i("LM", "splitScreen x=$x s=$s l=$len -> [$left, $sliderLen, $right]")
                // The weights are stored only when a context is present, but applied either way.
                fragment.context?.let {
                    val edit = PreferenceManager.getDefaultSharedPreferences(it).edit()
                    edit.putFloat("landscape.weights.left", arrayOf[0])
                    edit.putFloat("landscape.weights.div", arrayOf[1])
                    edit.putFloat("landscape.weights.right", arrayOf[2])
                    edit.apply()
                }
                applyWeights(fragment, arrayOf)
            }
        }
    }
}

/** The tab screen's binding, as the split layout reads it. */
private val TabFragment.binder: app.ui.binding.HomeBaseBinding get() = tabBinder

/** The constraint layout that chains the right pane, the divider and the left pane. */
private val app.ui.binding.HomeBaseBinding.splitLayout: androidx.constraintlayout.widget.ConstraintLayout? get() = rootLayout

private val app.ui.binding.HomeBaseBinding.rightPane: View? get() = rootLayout.findViewById(R.id.rightPane)
