/*
 * Ties the tab screen's drawer to a back-press callback and to the tab fragment's shared
 * isActivated flag. Opening the drawer hides the keyboard, enables the callback and sets the flag
 * true; closing disables the callback and sets the flag false. Slide and state-change events are
 * ignored.
 */
package app.ui.handlers;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import app.network.FlagStore;
import app.text.Checks;

import com.milalia.eptt.android.fragment.TabFragment;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final TabFragment fragment;
    public final OnBackPressedCallback backCallback;

    public DrawerStateListener(TabFragment frag, OnBackPressedCallback pressedCb) {
        fragment = frag;
        backCallback = pressedCb;
    }

    @Override
    public void onDrawerSlide(View view, float fLocal) {
        Checks.checkNotNullParameter("drawerView", view);
    }

    @Override
    public void onDrawerOpened(View view) {
        Checks.checkNotNullParameter("drawerView", view);
        fragment.hideKeyboard();
        // The callback is enabled only while the drawer is open, so it handles back presses only
        // during that time.
        backCallback.setEnabled(true);

        FlagStore backPressUseCase = fragment.sessionUseCase;
        // sessionUseCase must be set before the drawer is opened; if it is missing, the helper
        // reports the uninitialized property and the throw stops the callback from going on with
        // null.
        if (backPressUseCase == null) {
            Checks.throwUninitializedPropertyAccessException("backPressUseCase");
            throw null;
        }
        Boolean tru = Boolean.TRUE;
        backPressUseCase.isActivated.setValue(tru);
    }

    @Override
    public void onDrawerClosed(View view) {
        Checks.checkNotNullParameter("drawerView", view);
        backCallback.setEnabled(false);

        FlagStore backPressUseCase = fragment.sessionUseCase;
        // The same rule applies on close: a missing sessionUseCase ends the call before the flag
        // is written.
        if (backPressUseCase == null) {
            Checks.throwUninitializedPropertyAccessException("backPressUseCase");
            throw null;
        }
        Boolean fal = Boolean.FALSE;
        backPressUseCase.isActivated.setValue(fal);
    }

    @Override
    public void onDrawerStateChanged(int state) {
    }
}
