package app.ui.drawer;

import app.text.NullChecks;

import app.voice.LogHelper;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Objects;

import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;
import androidx.activity.d_2;
import app.callback.CallbackTarget;
import app.callback.ScheduledCallback;

/**
 * kind 1 wraps an ESChatToolbarController and kind 0 a NavigationView, fixed by the constructor
 * used. Every callback switches on it and casts owner to match.
 */
public final class DrawerStateListener implements DrawerListener {
        public final int kind;
        public final Object owner;

        public DrawerStateListener(ESChatToolbarController obj) {
            this.kind = 1;
            this.owner = obj;
        }

        public DrawerStateListener(NavigationView obj) {
            this.kind = 0;
            this.owner = obj;
        }

        @Override
        public final void onDrawerClosed(View view) {
            switch (this.kind) {
                default:
                    // The toolbar branches check the view for null before logging, even where the
                    // view is not otherwise used.
                    NullChecks.checkNotNullParameter("drawerView", view);
                    Debugger.i("ETC", "drawer close");
                    ((ESChatToolbarController) this.owner).drawerOpenState.setValue(Boolean.FALSE);
                    return;
                case 0:
                    NavigationView navigationView = (NavigationView) this.owner;
                    // The drawer layout reports events for every drawer it holds. Only the
                    // navigation view's own close detaches the callback.
                    if (view == navigationView) {
                        ScheduledCallback scheduledCallback = navigationView.x;
                        CallbackTarget callbackTarget = scheduledCallback.target;
                        if (callbackTarget != null) {
                            // A callback with no target has nothing to detach, so the close is
                            // ignored.
                            callbackTarget.detach(scheduledCallback.view);
                        }
                    }
                    return;
            }
        }

        @Override
        public final void onDrawerOpened(View view) {
            switch (this.kind) {
                default:
                    NullChecks.checkNotNullParameter("drawerView", view);
                    Debugger.i("ETC", "drawer open");
                    ((ESChatToolbarController) this.owner).drawerOpenState.setValue(Boolean.TRUE);
                    return;
                case 0:
                    NavigationView navigationView = (NavigationView) this.owner;
                    if (view == navigationView) {
                        ScheduledCallback scheduledCallback = navigationView.x;
                        Objects.requireNonNull(scheduledCallback);
                        // Posted to the view's message queue, so the callback runs on a later UI
                        // loop pass, not inside this open event.
                        view.post(new d_2(9, scheduledCallback));
                    }
                    return;
            }
        }

        @Override
        public final void onDrawerSlide(View view, float f2) {
            switch (this.kind) {
                default:
                    NullChecks.checkNotNullParameter("drawerView", view);
                    // No per-frame work happens. Only the opened, closed and state events change
                    // toolbar state.
                    return;
                case 0:
                    return;
            }
        }

        @Override
        public final void onDrawerStateChanged(int i10) {
            switch (this.kind) {
                default:
                    // The raw drawer state int is logged and stored unchanged.
                    LogHelper.logInfoInt("drawer state change ", i10, "ETC");
                    ((ESChatToolbarController) this.owner).connectedCountState.setValue(i10);
                    return;
                case 0:
                    return;
            }
        }
    }
