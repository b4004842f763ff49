package app.voice;

import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.util.WeakHashMap;
import drag.DragHelper;
import swipe.DismissListener;
import views.ViewAnimator;
import views.ViewMaps;

/**
 * The rest of DeferredTask: the merged case that is a copy of library code (material's
 * SwipeDismissBehavior settle runnable) and its constructor, moved out of DeferredTask.java. The served
 * library provides it; nothing in the app creates this kind, so it stays out of the build.
 */
public final class DeferredTask implements Runnable {

    public DeferredTask(SwipeDismissBehavior target, View view, boolean mode) {
        super();
        this.kind = 1;
        this.target = target;
        this.payload = view;
        this.flag = mode;
    }

    public final void run() {
        switch (this.kind) {
            case 1:
                DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                View view = (View) this.payload;
                // Posts itself again each frame until the drag settles. The dismiss listener fires
                // only after settling, and only when flag is set.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    WeakHashMap weakHashMap = ViewMaps.viewMap;
                    ViewAnimator.postOnAnimation(view, this);
                } else if (this.flag) {

                    final DismissListener swipeDismissListener = ((SwipeDismissBehavior) this.target).b;
                    if (swipeDismissListener != null) {
                        swipeDismissListener.onDismiss(view);
                    }
                }
                return;
        }
    }
}
