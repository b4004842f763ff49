/*
 * Runnable bound to one ESChatWidget that fails the parameter check on a null widget. Otherwise it
 * makes the widget visible before its expanded constraints are applied, so the layout change lands
 * on a shown view.
 */
package app.audiopath;

import android.view.View;

import app.text.Checks;

import com.milalia.eptt.android.eschatwidget.ESChatWidget;

public final class ChatWidgetHideRunnable implements Runnable {
    public final ESChatWidget widget;

    public ChatWidgetHideRunnable(ESChatWidget eSChatWidget) {
        this.widget = eSChatWidget;
    }

    /**
     * Shows the widget and then reapplies the expanded layout
     * constraints.
     */
    @Override
    public final void run() {
        ESChatWidget eSChatWidget = this.widget;
        Checks.checkParameter("this$0", eSChatWidget);
        eSChatWidget.setVisibility(View.VISIBLE);
        eSChatWidget.applyExpandedConstraints();
    }
}
