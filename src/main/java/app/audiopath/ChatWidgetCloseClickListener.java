/*
 * Click listener holding one ESChatWidget: any click collapses it through setExpanded(false), and
 * a null widget fails the parameter check before anything changes.
 */
package app.audiopath;

import android.view.View;

import app.text.Checks;

import com.milalia.eptt.android.eschatwidget.ESChatWidget;

public final class ChatWidgetCloseClickListener implements View.OnClickListener {
    public final ESChatWidget widget;

    public ChatWidgetCloseClickListener(ESChatWidget eSChatWidget) {
        this.widget = eSChatWidget;
    }

    @Override
    public final void onClick(View view) {
        ESChatWidget eSChatWidget = this.widget;
        Checks.checkParameter("this$0", eSChatWidget);
        eSChatWidget.setExpanded(false);
    }
}
