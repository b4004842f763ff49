/*
 * Message bar built on ScheduledAction. make finds a host layout above a view, inflates a content
 * layout chosen by theme attributes and sets the message. setAction toggles an action button.
 * updateManagerTimeout hands the display duration to the shared SnackbarManager, which either
 * refreshes the current record or queues this one and asks the current one to dismiss. Call
 * setAction before updateManagerTimeout, since hasAction changes the timeout computed there.
 */
package app.snackbar2;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class MessageSnackbar extends ScheduledAction {
    /**
     * Two theme attributes read by make. Only whether each resolves to a resource id matters, and
     * that chooses between two layouts.
     */
    public static final int[] THEME_ATTRS = {2130969720, 2130969722};
    public final AccessibilityManager accessibilityManager;
    /**
     * Set by setAction and read by updateManagerTimeout, where it adds control content to the
     * accessibility timeout request.
     */
    public boolean hasAction;

    public MessageSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout content2) {
        super(context, parent, content, content2);
        // Taken from the parent's context; updateManagerTimeout needs it to compute the
        // accessibility-adjusted timeout.
        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static MessageSnackbar make(View view, CharSequence message, int duration) {
        ViewGroup parent = null;
        // Find a suitable parent
        do {
            // The walk stops at the first CoordinatorLayout, or at a FrameLayout with id
            // android.R.id.content. Any other FrameLayout is remembered but the walk goes on, so
            // the outermost one wins. Example: a view inside FrameLayout A, inside a root
            // FrameLayout B, with neither the content id nor a CoordinatorLayout above, gets B.
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }
                parent = (ViewGroup) view;
            }
            if (view != null) {
                final ViewParent parentView = view.getParent();
                // A parent that is not a View, such as the view hierarchy's root, ends the walk.
                view = parentView instanceof View ? (View) parentView : null;
            }
        } while (view != null);
        // Also reached when view is null on entry.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        final Context context = parent.getContext();

        final LayoutInflater inflate = LayoutInflater.from(context);
        // getResourceId returns -1 for an attribute the theme does not define. The TypedArray is
        // recycled right after both ids are read.
        final TypedArray typedArray = context.obtainStyledAttributes(THEME_ATTRS);
        final int actionStyle = typedArray.getResourceId(0, -1);
        final int textStyle = typedArray.getResourceId(1, -1);
        typedArray.recycle();

        SnackbarContentLayout contentLayout;
        // Both attributes must resolve to pick the first layout; if either is missing, the second
        // layout is inflated.
        if (actionStyle != -1 && textStyle != -1) {
            contentLayout = (SnackbarContentLayout) inflate.inflate(2131493024, parent, false);
        } else {
            contentLayout = (SnackbarContentLayout) inflate.inflate(2131492928, parent, false);
        }

        // The same inflated layout is passed for both content parameters.
        final MessageSnackbar instance = new MessageSnackbar(context, parent, contentLayout, contentLayout);

        ((SnackbarContentLayout) instance.container.getChildAt(0)).getMessageView().setText(message);
        // duration uses Snackbar's codes, which scheduleTimeout also reads: -2 (LENGTH_INDEFINITE)
        // never times out, -1 is short, 0 is long, and positive values are milliseconds.
        instance.duration = duration;
        return instance;
    }

    public final void setAction(final CharSequence text, final View.OnClickListener onClickListener) {
        final Button actionView = ((SnackbarContentLayout) container.getChildAt(0)).getActionView();

        // TextUtils.isEmpty is true for null as well as empty text, so either one hides the button
        // and drops its listener.
        if (!TextUtils.isEmpty(text)) {
            hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            // The listener is wrapped together with this snackbar in a ClickListenerAdapter rather
            // than set directly.
            actionView.setOnClickListener(new ClickListenerAdapter(this, 0, onClickListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            hasAction = false;
        }
    }

    public final void updateManagerTimeout() {
        final SnackbarManager mgr = SnackbarManager.getInstance();

        int timeout = this.duration;
        // An indefinite duration stays indefinite. On API 29 and later, the system's recommended
        // timeout replaces the duration and counts controls only when an action is shown. Below
        // 29, an action with touch exploration on keeps the bar up indefinitely.
        if (timeout != Snackbar.LENGTH_INDEFINITE) {
            if (Build.VERSION.SDK_INT >= 29) {
                timeout = accessibilityManager.getRecommendedTimeoutMillis(timeout, AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT | (hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0));
            } else {
                timeout = hasAction && accessibilityManager.isTouchExplorationEnabled() ? Snackbar.LENGTH_INDEFINITE : timeout;
            }
        }

        // The rest runs under the manager's lock, so the current and next records change together.
        final SecurityContext target = this.target;
        synchronized (mgr.lock) {
            // If this bar is already showing, only its duration changes: its pending timeout is
            // removed and scheduled again from now.
            if (mgr.isCurrent(target)) {
                final SnackbarRecord current = mgr.currentRecord;
                current.duration = timeout;
                mgr.handler.removeCallbacksAndMessages(current);
                mgr.scheduleTimeout(mgr.currentRecord);
            } else {
                final SnackbarRecord next = mgr.nextRecord;
                // Only one record waits at a time. A queued record for the same host gets the new
                // duration; any other queued record is replaced and dropped.
                if (next != null && target != null && next.hostRef.get() == target) {
                    mgr.nextRecord.duration = timeout;
                } else {
                    mgr.nextRecord = new SnackbarRecord(timeout, target);
                }
                final SnackbarRecord current = mgr.currentRecord;
                // 4: the current one is dismissed because another one is queued
                if (current == null || !mgr.dispatchDismiss(current, 4)) {
                    mgr.currentRecord = null;
                    mgr.showNext();
                }
            }
        }
    }
}
