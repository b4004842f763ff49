/*
 * Forwards DrawerLayout events to an ESChatToolbarController: opening and closing set its drawer
 * open state to true or false, and each drawer state change code is logged and written into its
 * connectedCountState. Open, close and state changes are logged under the tag "ETC"; slides only
 * check their view argument.
 */
package app.ui.drawer;

import app.text.NullChecks;

import app.voice.LogHelper;

import android.view.View;

import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.jcommon.Debugger;


import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;

public final class DrawerStateListener implements DrawerListener {
        public final int kind;
        public final Object owner;

        public DrawerStateListener(ESChatToolbarController owner) {
            // The only constructor fixes kind at 1, which selects the default branch of every
            // callback.
            this.kind = 1;
            this.owner = owner;
        }

        @Override
        public final void onDrawerClosed(View view) {
            switch (this.kind) {
                default:
                    NullChecks.checkNotNullParameter("drawerView", view);
                    Debugger.i("ETC", "drawer close");
                    ((ESChatToolbarController) this.owner).getDrawerOpenState().setValue(Boolean.FALSE);
                    return;
            }
        }

        @Override
        public final void onDrawerOpened(View view) {
            switch (this.kind) {
                default:
                    NullChecks.checkNotNullParameter("drawerView", view);
                    Debugger.i("ETC", "drawer open");
                    ((ESChatToolbarController) this.owner).getDrawerOpenState().setValue(Boolean.TRUE);
                    return;
            }
        }

        @Override
        public final void onDrawerSlide(View view, float slideOffset) {
            switch (this.kind) {
                default:
                    NullChecks.checkNotNullParameter("drawerView", view);
                    return;
                case 0:
                    return;
            }
        }

        @Override
        public final void onDrawerStateChanged(int i10) {
            switch (this.kind) {
                default:
                    // i10 is the DrawerLayout state code, such as 0 for idle, 1 for dragging or 2
                    // for settling, and the same number goes into connectedCountState.
                    LogHelper.logInfoInt("drawer state change ", i10, "ETC");
                    ((ESChatToolbarController) this.owner).connectedCountState.setValue(i10);
                    return;
                case 0:
                    return;
            }
        }
    }
