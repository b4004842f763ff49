/*
 * Abstract data binding base that holds five toolbar-area views and exposes them as public final
 * fields. A subclass such as DetailFormBinding passes the views in. It declares no observable
 * fields, so the superclass is told there are zero local fields to track.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {

    public final TextView titleView;
    public final Button actionButton;
    public final TextView subtitleView;
    public final TextView messageView;
    public final Toolbar toolbar;

    public ActionBarBinding(Object bindingComponent, View root,
            TextView titleView, Button actionButton, TextView subtitleView, TextView messageView,
            Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.toolbar = toolbar;
    }

    public static final int ROOT_INDEX = 0;
}
