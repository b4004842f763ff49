/*
 * Tags a navigation object with its kind so that callers can switch on kind and cast target back.
 * Kind 0 holds an AppViewStateManager and kind 1 an ESChatNavigation; both constructors reject
 * null.
 */
package app.channel.control;

import app.text.Checks;

import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class NavigationTarget extends NavigationStyle {
    public final int kind;
    public final Object target;
    public NavigationTarget(AppViewStateManager viewStateManager) {
        this.kind = 0;
        Checks.checkNotNullParameter("viewStateManager", viewStateManager);
        this.target = viewStateManager;
    }

    public NavigationTarget(ESChatNavigation navigation) {
        this.kind = 1;
        Checks.checkNotNullParameter("navigation", navigation);
        this.target = navigation;
    }
}
