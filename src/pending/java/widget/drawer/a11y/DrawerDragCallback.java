/*
 * Drag-helper callback that moves a drawer child of a DrawerLayout horizontally and settles it
 * open or closed when released. peekDistance is compared with the gravity values 3 and 5 to choose
 * the side this callback serves and the opposite drawer. dragHelper is used without null checks,
 * so it must be assigned before edge, lock or release callbacks run.
 */
package widget.drawer.a11y;

import android.view.View;

import androidx.activity.i_2;
import androidx.drawerlayout.widget.DrawerLayout;

import app.voice.ObjectUtils;
import dragging.ViewDragHelper;

public final class DrawerDragCallback
extends ObjectUtils {
    public final int peekDistance;
    public final DrawerLayout drawer;
    public ViewDragHelper dragHelper;
    public final i_2 closeRunnable;

    public DrawerDragCallback(DrawerLayout drawerLayout, int n) {
        this.drawer = drawerLayout;
        this.closeRunnable = new i_2(6, this);
        this.peekDistance = n;
    }

    @Override
    public final int getDragRange(View view) {
        // The view's width is reported as the range only for views passing DrawerLayout.p; every
        // other view gets 0.
        return DrawerLayout.p(view) ? view.getWidth() : 0;
    }

    @Override
    public final void onEdgeDragStarted(int n, int n2) {
        DrawerLayout drawerLayout = this.drawer;
        View toCapture;
        // Bit 1 of the edge flags selects f(3), and other flags select f(5). The view is captured
        // with pointer n2 only if it exists and j returns 0.
        if ((n & 1) == 1) {
            toCapture = drawerLayout.f(3);
        } else {
            toCapture = drawerLayout.f(5);
        }
        if (toCapture != null && drawerLayout.j(toCapture) == 0) {
            this.dragHelper.c(toCapture, n2);
        }
    }

    @Override
    public final void onEdgeStateChanged(int n) {
        // Each call posts closeRunnable again after 160 ms.
        this.drawer.postDelayed(this.closeRunnable, 160L);
    }

    @Override
    public final void onViewCaptured(View view, int n) {
        ((DrawerLayoutParams) view.getLayoutParams()).peeking = false;
        // The opposite gravity is 5 when peekDistance is 3 and otherwise 3; that drawer is passed
        // with true to drawerLayout.c.
        int otherGravity = this.peekDistance == 3 ? 5 : 3;
        DrawerLayout drawerLayout = this.drawer;
        View otherDrawer = drawerLayout.f(otherGravity);
        if (otherDrawer != null) {
            drawerLayout.c(otherDrawer, true);
        }
    }

    @Override
    public final void onEdgeLocked(int n) {
        View captured = this.dragHelper.t;
        this.drawer.z(captured, n);
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        int width = view.getWidth();
        DrawerLayout drawerLayout = this.drawer;
        // Visible fraction: on side 3 with width 300 and left -150, (-150+300)/300 = 0.5; on the
        // other side it is (parentWidth - left)/width. A zero offset sets visibility 4.
        float offset = (drawerLayout.b(view, 3) ? (float) (left + width) : drawerLayout.getWidth() - left) / width;
        drawerLayout.w(view, offset);
        view.setVisibility(offset == 0.0F ? 4 : 0);
        drawerLayout.invalidate();
    }

    @Override
    public final void onViewReleased(View view, float xvel, float yvel) {
        DrawerLayout drawerLayout = this.drawer;
        float openFraction = ((DrawerLayoutParams) view.getLayoutParams()).openFraction;
        int width = view.getWidth();
        int left;
        if (drawerLayout.b(view, 3)) {
            // Settles at 0 on positive velocity, or at zero velocity when more than half open;
            // otherwise at -width.
            left = !(xvel > 0.0F) && (xvel != 0.0F || !(openFraction > 0.5F)) ? -width : 0;
        } else {
            int parentWidth = drawerLayout.getWidth();
            // Mirror case: negative velocity, or a still drawer more than half open, settles at
            // parentWidth - width; otherwise at parentWidth.
            left = xvel < 0.0F || xvel == 0.0F && openFraction > 0.5F ? parentWidth - width : parentWidth;
        }
        this.dragHelper.s(left, view.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        DrawerLayout drawerLayout = this.drawer;
        // Captures only views passing p, on the side given by peekDistance, and with j equal to 0.
        return DrawerLayout.p(view) && drawerLayout.b(view, this.peekDistance) && drawerLayout.j(view) == 0;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        DrawerLayout drawerLayout = this.drawer;
        // Side 3 keeps left in [-width, 0]; the other side keeps it in [parentWidth - width,
        // parentWidth], so 1080 and 300 give [780, 1080].
        if (drawerLayout.b(view, 3)) {
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        int width = drawerLayout.getWidth();
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override
    public final int clampViewPositionVertical(View view, int n) {
        // Returns the current top, so a drag never moves the view vertically.
        return view.getTop();
    }
}
