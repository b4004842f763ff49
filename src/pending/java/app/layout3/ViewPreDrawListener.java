/*
 * Pre-draw callback whose action depends on kind. Kind 1 measures a view for a size determiner and
 * passes the size to the waiting callbacks. Kind 0 calls q(0) on a coordinator layout. Any other
 * kind copies a floating button's current view rotation into its state. Every branch returns true,
 * so drawing always proceeds. Each branch casts target, so the target's type must match the kind.
 */
package app.layout3;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.fab.FabImplBase;
import app.sizing.SizeCallback;
import app.sizing.ViewSizeDeterminer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        /**
         * For kind 1 this is a WeakReference, so the listener does not keep the size determiner
         * alive. Other kinds hold their target directly.
         */
        public final Object target;

    public final int kind;

        /**
         * Shortcut for kind 1 that wraps the determiner weakly.
         */
        public ViewPreDrawListener(ViewSizeDeterminer sizeDeterminer) {
            this.kind = 1;
            this.target = new WeakReference<ViewSizeDeterminer>(sizeDeterminer);
        }
    public ViewPreDrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

        @Override
        public boolean onPreDraw() {
            switch (kind) {
                case  1:
                    boolean loggable = Log.isLoggable("ViewTarget", Log.VERBOSE);
                    if (loggable) {
                        Log.v("ViewTarget", "OnGlobalLayoutListener called" + " attachStateListener=" + this);
                    }

                    WeakReference<ViewSizeDeterminer> weakRef = (WeakReference<ViewSizeDeterminer>) target;
                    ViewSizeDeterminer sizeDeterminer = weakRef.get();
                    // If the determiner has been collected, this pass does nothing but still
                    // returns true.
                    if (sizeDeterminer != null) {
                        ArrayList<SizeCallback> cbs = sizeDeterminer.callbacks;
                        if (!cbs.isEmpty()) {
                            View vw = sizeDeterminer.view;
                            int horizontalPadding = vw.getPaddingLeft() + vw.getPaddingRight();
                            ViewGroup.LayoutParams lp = vw.getLayoutParams();
                            // When the view has no layout params, the requested size counts as 0.
                            int width = lp != null ? lp.width : 0;
                            int targetWidth = sizeDeterminer.targetDimension(vw.getWidth(), width, horizontalPadding);
                            int verticalPadding = vw.getPaddingTop() + vw.getPaddingBottom();
                            lp = vw.getLayoutParams();
                            int hieght = lp != null ? lp.height : 0;
                            int targetHeight = sizeDeterminer.targetDimension(vw.getHeight(), hieght, verticalPadding);

                            // Callbacks run only once both dimensions pass, meaning each is
                            // positive or exactly Integer.MIN_VALUE. For example, width 200 with
                            // height 0 waits for a later pre-draw pass.
                            if ((targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE)) {
                                // The loop iterates a copy, so callbacks that change the list
                                // cannot break the iteration.
                                ArrayList<SizeCallback> cbsCopy = new ArrayList<>(cbs);

                                for(Iterator<SizeCallback> iter = cbsCopy.iterator(); iter.hasNext();) {
                                    SizeCallback cb = iter.next();
                                    ((com.bumptech.glide.request.a_2) cb).l(targetWidth, targetHeight);
                                }

                                ViewTreeObserver observer = vw.getViewTreeObserver();
                                // Methods on a dead ViewTreeObserver throw IllegalStateException,
                                // so the listener is removed only while the observer is alive.
                                if (observer.isAlive()) {
                                    observer.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
                                }
                                // Clearing the stored listener and the callback list means a later
                                // size request starts from an empty state.
                                sizeDeterminer.preDrawListener = null;
                                cbs.clear();
                            }
                        }
                    }
                    return true;

                case 0:
                    CoordinatorLayout layout = (CoordinatorLayout) target;
                    layout.q(0);
                    return true;

                default:
                    FabImplBase fab = (FabImplBase) target;
                    final float _rotation = fab.view.getRotation();

                    // Rotation is applied only when it differs from the last stored value, which
                    // avoids redundant work on each frame.
                    if (fab.rotation != _rotation) {
                        fab.rotation = _rotation;
                        fab.applyRotation();
                    }
                    return true;
            }
        }
}
