package gesture;

import gesture.host.GestureController;
import app.gesture.GestureHost;
public final class GestureState {
    public final GestureHost host;
    public float startX, startY, endX, endY;
    public float threshold;
    public boolean pending;
    public boolean active;

    public GestureState(GestureHost host) {
        this.host = host;
    }

    // Ends a pending gesture; an active one also stops scrolling and asks for a redraw.
    public void finish() {
        if (!pending) return;
        pending = false;
        if (active) {
            // Only an active gesture touches the controller; a gesture that was merely pending
            // just clears its flag.
            GestureController ctrl = this.host.controller;
            if (ctrl.scrolling) {
                // The overlay is hidden only when scrolling was under way, but scrolling is
                // cleared either way.
                ctrl.overlay.visible = false;
            }
            ctrl.scrolling = false;
            ctrl.needsRedraw = true;
            active = false;
        }
    }
}
