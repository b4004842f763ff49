/*
 * Forwards the coordinator layout's child add and remove events to the listener held in its t
 * field, if that field is set. No forwarding happens while t is null.
 */
package app.layout3;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

        ViewGroup.OnHierarchyChangeListener listener = layout.t;
        if(listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

        // On removal, q(2) runs on the layout before forwarding, so the outer listener sees the
        // layout after that call.
        layout.q(2);
        ViewGroup.OnHierarchyChangeListener listener = layout.t;
        if(listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }

}
