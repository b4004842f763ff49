/*
 * Keeps the chat widget layout's views as public final fields that the constructor sets once. Code
 * reaches each view through these fields, with no view lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.milalia.eptt.android.eschatwidget.ESChatWidget;

/**
 * Views of ptt_act: the root, the chat widget with its content, fragment container, title and
 * subtitle, the title bar, main content and the minimize icon. No included bindings.
 */
public abstract class ChatWidgetBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ESChatWidget eschatWidget;
    public final ConstraintLayout eschatWidgetContent;
    public final FragmentContainerView eschatWidgetFragmentContainer;
    public final ConstraintLayout pttActivityRoot;
    public final LinearLayout childTitle;
    public final FrameLayout mainContent;
    public final TextView tvWidgetSubtitle;
    public final TextView tvWidgetTitle;
    public final ImageView childMinimizeWidget;

    /**
     * Views arrive in field order. Two ConstraintLayout and two TextView parameters share a type,
     * so swapping eschatWidgetContent with pttActivityRoot, or tvWidgetSubtitle with
     * tvWidgetTitle, still compiles but binds the wrong view.
     */
    public ChatWidgetBaseBinding(Object _bindingComponent, View _root, ESChatWidget eschatWidget,
            ConstraintLayout eschatWidgetContent, FragmentContainerView eschatWidgetFragmentContainer,
            ConstraintLayout pttActivityRoot, LinearLayout childTitle, FrameLayout mainContent,
            TextView tvWidgetSubtitle, TextView tvWidgetTitle, ImageView childMinimizeWidget) {
        // The 0 is ViewDataBinding's local field count: this binding observes no fields, so no
        // field change here triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.eschatWidget = eschatWidget;
        this.eschatWidgetContent = eschatWidgetContent;
        this.eschatWidgetFragmentContainer = eschatWidgetFragmentContainer;
        this.pttActivityRoot = pttActivityRoot;
        this.childTitle = childTitle;
        this.mainContent = mainContent;
        this.tvWidgetSubtitle = tvWidgetSubtitle;
        this.tvWidgetTitle = tvWidgetTitle;
        this.childMinimizeWidget = childMinimizeWidget;
    }
}
