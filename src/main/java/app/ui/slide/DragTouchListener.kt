package app.ui.slide

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DragTouchListener(
    val onTapListener: (view: View)
    -> Unit, val onReleaseListener: (view: View)
    -> Unit ) : View.OnTouchListener {

    var downRawX = 0f
    var downRawY = 0f
    var dX = 0f
    var dY = 0f
    /**
     * Whether the view follows move events.
     */
    var dragEnabled = true

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {

        val lParams = view!!.layoutParams as ViewGroup.MarginLayoutParams

        return when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = motionEvent!!.rawX
                downRawY = motionEvent.rawY
                // Offset from the finger to the view origin, kept so the view does not jump to the
                // touch point on the first move.
                dX = view.x - downRawX
                dY = view.y - downRawY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if(dragEnabled) {
                    val parentWidth = (view.parent as View).width.toFloat()
                    val parentHeight = (view.parent as View).height.toFloat()

                    var newX = motionEvent!!.rawX + dX
                    // Left and top bounds use the margins; right and bottom subtract view size and
                    // margin from parent size. Example: parent 1000, view 200, right margin 20
                    // caps x at 780.
                    newX = max(lParams.leftMargin.toFloat(), newX) // Don't allow the child to go off the parent's left edge
                    newX = min(parentWidth - view.width - lParams.rightMargin,
                        newX
                    ) // Don't allow the child past the right hand side of the parent

                    var newY = motionEvent.rawY + dY
                    newY = max(lParams.topMargin.toFloat(), newY) // Don't allow the child to go off the top of the parent
                    newY = min(parentHeight - view.height - lParams.bottomMargin, newY)  // Don't allow the child to go off the bottom of the parent

                    // Zero duration moves the view at once, following each move event.
                    view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start()
                }
                // Moves are consumed even when dragging is disabled.
                true
            }

            MotionEvent.ACTION_UP -> {
                var upDx = motionEvent!!.rawX - downRawX
                var upDy = motionEvent.rawY - downRawY

                // Slide
                onReleaseListener.invoke(view)

                // Click
                if (abs(upDx) < 10 && abs(upDy) < 10) {
                    onTapListener.invoke(view)
                }
                true
            }

            else -> view.onTouchEvent(motionEvent)
        }
    }
}
