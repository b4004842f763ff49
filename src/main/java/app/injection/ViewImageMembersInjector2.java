/*
 * inject casts its target to ViewImageFragment, so other types throw ClassCastException, then
 * throws NullPointerException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageMembersInjector2 implements ViewScope {

    @Override
    public void inject(Object thisTarget) {
        ViewImageFragment some = (ViewImageFragment) thisTarget;
        throw null;
    }
}
