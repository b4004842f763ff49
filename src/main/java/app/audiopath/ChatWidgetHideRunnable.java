package app.audiopath;

import app.text.Checks;

import com.milalia.eptt.android.eschatwidget.ESChatWidget;

public final class ChatWidgetHideRunnable implements Runnable {
    public final ESChatWidget widget;

    public ChatWidgetHideRunnable(ESChatWidget eSChatWidget) {
        this.widget = eSChatWidget;
    }

    /**
     * Shows the widget, since 0 is View.VISIBLE, and then reapplies the expanded layout
     * constraints.
     */
    @Override
    public final void run() {
        ESChatWidget eSChatWidget = this.widget;
        Checks.checkParameter("this$0", eSChatWidget);
        eSChatWidget.setVisibility(0);
        eSChatWidget.applyExpandedConstraints();
    }
}
