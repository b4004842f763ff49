/*
 * Transition listener tied to one ESChatWidget. Start, cancel, pause and resume only null-check
 * the transition. When a transition ends, it animates the widget over 500 ms to the x and y held
 * in its userPos pair.
 */
package app.audiopath;

import androidx.transition.Transition;

import app.text.Checks;

import com.milalia.eptt.android.eschatwidget.ESChatWidget;
import com.milalia.eptt.jcommon.Debugger;

public final class WidgetTransitionListener implements Transition.TransitionListener {
    public final ESChatWidget widget;

    public WidgetTransitionListener(ESChatWidget eSChatWidget) {
        this.widget = eSChatWidget;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        Checks.checkParameter("transition", transition);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        Checks.checkParameter("transition", transition);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        Checks.checkParameter("transition", transition);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        Checks.checkParameter("transition", transition);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        Checks.checkParameter("transition", transition);
        ESChatWidget eSChatWidget = this.widget;
        Debugger.i("EWT", "min transition end: move to " + eSChatWidget.userPos);
        // userPos is read when the transition ends, so a position stored during the transition is
        // the one used; first is x and second is y, both unboxed from Number.
        eSChatWidget.animate().x(((Number) eSChatWidget.userPos.getFirst()).floatValue()).y(((Number) eSChatWidget.userPos.getSecond()).floatValue()).setDuration(500L).start();
    }
}
