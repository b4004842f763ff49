/*
 * Accessibility delegate for two containers: mode 0 wraps a DrawerLayout and mode 1 a
 * SlidingPaneLayout, fixed by the constructor used. Each override switches on mode; the default
 * branch handles the pane and returns, while case 0 falls out of the switch into the drawer code
 * below. Node info is built by letting originalDelegate fill a copy of the node and copying chosen
 * fields back, so this class decides which children are exposed and which class name is reported.
 * Child event requests are filtered with the same per-child tests that choose node children.
 */
package widget.drawer.a11y;

import app.injection.AppComponent;
import android.support.v4.media.AudioRecorder;
import viewcompat.ViewRegistry;
import viewcompat.ViewTreeHelper;

import accessibility.AudioPlayer;
import accessibility.BleButtonManager;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.WeakHashMap;

public final class DrawerAccessibilityDelegate
extends AudioRecorder {
    /**
     * One Rect reused for every bounds copy instead of a new one per call.
     */
    public final Rect boundsBuffer = new Rect();
    /**
     * Any value other than 0 takes the pane branches.
     */
    public final int mode;
    /**
     * Stored as ViewGroup and cast back to the concrete layout by mode, so mode and the stored
     * type must match.
     */
    public final ViewGroup drawerGroup;

    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        this.mode = 0;
        this.drawerGroup = drawerLayout;
    }

    public DrawerAccessibilityDelegate(SlidingPaneLayout paneLayout) {
        this.mode = 1;
        this.drawerGroup = paneLayout;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        boolean bl;
        switch (this.mode) {
            default: {
                return this.originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
            }
            case 0: 
        }
        if (accessibilityEvent.getEventType() == 32) {
            accessibilityEvent.getText();
            View openDrawer = ((DrawerLayout)this.drawerGroup).h();
            if (openDrawer != null) {
                int n = ((DrawerLayout)this.drawerGroup).k(openDrawer);
                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                int layoutDirection = AppComponent.getLayoutDirection(this.drawerGroup);
                Gravity.getAbsoluteGravity(n, layoutDirection);
            }
            bl = true;
        } else {
            bl = this.originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        return bl;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            default: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                return;
            }
            case 0: 
        }
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AudioPlayer audioPlayer) {
        // audioPlayer wraps this real node. Class name, description and actions go through the
        // wrapper, and the other fields are set on info directly.
        AccessibilityNodeInfo accessibilityNodeInfo = audioPlayer.info;
        switch (this.mode) {
            default: {
                // Pane mode: originalDelegate fills a copy, and only the fields copied below reach
                // the real node, so children it adds to the copy are not exposed.
                AccessibilityNodeInfo accessibilityNodeInfo2 = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo2);
                accessibilityNodeInfo2.getBoundsInScreen(this.boundsBuffer);
                accessibilityNodeInfo.setBoundsInScreen(this.boundsBuffer);
                accessibilityNodeInfo.setVisibleToUser(accessibilityNodeInfo2.isVisibleToUser());
                accessibilityNodeInfo.setPackageName(accessibilityNodeInfo2.getPackageName());
                audioPlayer.setClassName(accessibilityNodeInfo2.getClassName());
                audioPlayer.setContentDescription(accessibilityNodeInfo2.getContentDescription());
                accessibilityNodeInfo.setEnabled(accessibilityNodeInfo2.isEnabled());
                accessibilityNodeInfo.setClickable(accessibilityNodeInfo2.isClickable());
                accessibilityNodeInfo.setFocusable(accessibilityNodeInfo2.isFocusable());
                accessibilityNodeInfo.setFocused(accessibilityNodeInfo2.isFocused());
                accessibilityNodeInfo.setAccessibilityFocused(accessibilityNodeInfo2.isAccessibilityFocused());
                accessibilityNodeInfo.setSelected(accessibilityNodeInfo2.isSelected());
                accessibilityNodeInfo.setLongClickable(accessibilityNodeInfo2.isLongClickable());
                audioPlayer.addActions(accessibilityNodeInfo2.getActions());
                accessibilityNodeInfo.setMovementGranularities(accessibilityNodeInfo2.getMovementGranularities());
                // Set after the copy, replacing the class name taken from the delegate's node.
                audioPlayer.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                // Each virtual id is set to -1 alongside the matching setSource or setParent call
                // with a plain view.
                audioPlayer.sourceVirtualId = -1;
                accessibilityNodeInfo.setSource(view);
                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                // The parent comes from ViewTreeHelper.getParentForAccessibility and is set only
                // when it is a View.
                ViewParent parent = ViewTreeHelper.getParentForAccessibility(view);
                if (parent instanceof View) {
                    audioPlayer.parentVirtualId = -1;
                    accessibilityNodeInfo.setParent((View) parent);
                }
                SlidingPaneLayout paneLayout = (SlidingPaneLayout) this.drawerGroup;
                int n = paneLayout.getChildCount();
                // Adds each visible child (visibility 0) for which paneLayout.b is false, first
                // marking it importance 1; all other children stay out of the node.
                for (int i = 0; i < n; ++i) {
                    View child = paneLayout.getChildAt(i);
                    boolean bl = paneLayout.b(child);
                    if (bl || child.getVisibility() != 0) continue;
                    ViewTreeHelper.setImportantForAccessibility(child, 1);
                    accessibilityNodeInfo.addChild(child);
                }
                return;
            }
            case 0: 
        }
        // Drawer mode: when DrawerLayout.J is set the real node goes straight to originalDelegate.
        // Otherwise the same copy-and-transfer runs, copying fewer fields than pane mode.
        if (DrawerLayout.J) {
            this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        } else {
            AccessibilityNodeInfo superNode = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
            this.originalDelegate.onInitializeAccessibilityNodeInfo(view, superNode);
            audioPlayer.sourceVirtualId = -1;
            accessibilityNodeInfo.setSource(view);
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            ViewParent parent = ViewTreeHelper.getParentForAccessibility(view);
            if (parent instanceof View) {
                audioPlayer.parentVirtualId = -1;
                accessibilityNodeInfo.setParent((View) parent);
            }
            superNode.getBoundsInScreen(this.boundsBuffer);
            accessibilityNodeInfo.setBoundsInScreen(this.boundsBuffer);
            accessibilityNodeInfo.setVisibleToUser(superNode.isVisibleToUser());
            accessibilityNodeInfo.setPackageName(superNode.getPackageName());
            audioPlayer.setClassName(superNode.getClassName());
            audioPlayer.setContentDescription(superNode.getContentDescription());
            accessibilityNodeInfo.setEnabled(superNode.isEnabled());
            accessibilityNodeInfo.setFocused(superNode.isFocused());
            accessibilityNodeInfo.setAccessibilityFocused(superNode.isAccessibilityFocused());
            accessibilityNodeInfo.setSelected(superNode.isSelected());
            audioPlayer.addActions(superNode.getActions());
            // This path casts view to ViewGroup, so the delegate must be installed on a group
            // view.
            ViewGroup group = (ViewGroup) view;
            int n = group.getChildCount();
            for (int i = 0; i < n; ++i) {
                View child = group.getChildAt(i);
                // Only children for which DrawerLayout.m is true become node children.
                if (!DrawerLayout.m(child)) continue;
                accessibilityNodeInfo.addChild(child);
            }
        }
        // Runs in both J cases. The node reports DrawerLayout's class, is marked neither focusable
        // nor focused, and loses the focus and clear-focus actions.
        audioPlayer.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        accessibilityNodeInfo.setFocusable(false);
        accessibilityNodeInfo.setFocused(false);
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) BleButtonManager.ACTION_FOCUS.action);
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) BleButtonManager.ACTION_CLEAR_FOCUS.action);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        boolean bl;
        switch (this.mode) {
            default: {
                // Pane mode: events from a child for which paneLayout.b is true are blocked
                // (false); all others go to originalDelegate.
                SlidingPaneLayout paneLayout = (SlidingPaneLayout) this.drawerGroup;
                boolean bl2 = paneLayout.b(view);
                bl = false;
                if (bl2) break;
                bl = this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
                break;
            }
            case 0: {
                // Drawer mode: with J set every event is forwarded; otherwise only events from
                // children passing DrawerLayout.m, matching the children added to the node.
                boolean bl3 = DrawerLayout.J;
                bl = false;
                if (!bl3) {
                    boolean bl4 = DrawerLayout.m(view);
                    if (!bl4) break;
                }
                bl = this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            }
        }
        return bl;
    }
}
