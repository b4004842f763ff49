/*
 * Runs the widget's initial positioning once, after the hosting activity's view tree has been laid
 * out. On the first global layout with a live observer, it removes itself and launches the
 * positioning coroutine on the main dispatcher in the activity's lifecycle scope. That scope
 * cancels the work if the activity is destroyed. An IllegalStateException raised along the way is
 * logged instead of propagating.
 */
package com.milalia.eptt.android.eschatwidget;

import app.text.Checks;

import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwnerKt;

import app.messagedb.TimerScheduler;

import app.util.DebugLog;

import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;


public final class WidgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public WidgetLayoutListener(ESChatWidget eSChatWidget) {
        this.widget = eSChatWidget;
    }

    @Override
    public final void onGlobalLayout() {
        ESChatWidget eSChatWidget = this.widget;
        try {
            PttActivity pttActivity = eSChatWidget.hostingActivity;
            if (pttActivity == null) {
                Checks.throwUninitializedPropertyAccessException("hostingActivity");
                throw null;
            } else if (pttActivity.getBinding().e.getViewTreeObserver().isAlive()) {
                PttActivity pttActivity2 = eSChatWidget.hostingActivity;
                if (pttActivity2 == null) {
                    Checks.throwUninitializedPropertyAccessException("hostingActivity");
                    throw null;
                } else {
                    // Removed first so that later layout passes do not start the positioning
                    // again.
                    pttActivity2.getBinding().e.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    TimerScheduler.logInfo("EWT", "setupInitialPosition onGlobalLayout");
                    PttActivity pttActivity3 = eSChatWidget.hostingActivity;
                    if (pttActivity3 != null) {
                        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                        DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(pttActivity3), Dispatchers.getMain(), null, new ESChatWidget$setupInitialPosition$1$onGlobalLayout$1(eSChatWidget, null), 2);
                    } else {
                        Checks.throwUninitializedPropertyAccessException("hostingActivity");
                        throw null;
                    }
                }
            }
        } catch (IllegalStateException e) {
            Debugger.w("EWT", "setupInitialPosition IllegalStateException=" + e.getMessage());
        }
    }

    public final ESChatWidget widget;
}
