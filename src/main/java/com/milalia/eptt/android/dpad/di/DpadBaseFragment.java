/*
 * Base fragment for d-pad screens. It holds the navigation, presence-refresh and toolbar
 * dependencies in public fields assigned from outside. Each getter returns its field, or calls
 * Checks.throwUninitialized with the field name while the field is still null, so callers must not
 * use a getter before its field is assigned.
 */
package com.milalia.eptt.android.dpad.di;

import app.text.Checks;


import com.milalia.eptt.android.di.base.ESChatDaggerFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;

public abstract class DpadBaseFragment extends ESChatDaggerFragment {

    public ESChatToolbarController toolbarController;

    public final ESChatNavigation getNavigation() {
        ESChatNavigation navigation = this.navigation;
        if (navigation == null) {
            // If throwUninitialized ever returned, throw null would raise a NullPointerException
            // instead, so no getter can return null.
            Checks.throwUninitialized("navigation");
            throw null;
        }
        return navigation;
    }

    public ESChatNavigation navigation;
    public RefreshPresenceUseCase refreshPresenceUseCase;

    public final RefreshPresenceUseCase getRefreshPresenceUseCase() {
        RefreshPresenceUseCase refreshPresenceUseCase = this.refreshPresenceUseCase;
        if (refreshPresenceUseCase == null) {
            Checks.throwUninitialized("refreshPresenceUseCase");
            throw null;
        }
        return refreshPresenceUseCase;
    }

    public final ESChatToolbarController getToolbarController() {
        ESChatToolbarController toolbarController = this.toolbarController;
        if (toolbarController == null) {
            Checks.throwUninitialized("toolbarController");
            throw null;
        }
        return toolbarController;
    }
}
