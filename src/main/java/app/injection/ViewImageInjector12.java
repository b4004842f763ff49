/*
 * inject only casts the object to ViewImageFragment; other types raise ClassCastException and no
 * fields change.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;

import app.di.members.ViewScope;

public final class ViewImageInjector12 implements ViewScope {


    @Override
    public final void inject(Object fragment) {
        final ViewImageFragment fragmentTypeElement = (ViewImageFragment) fragment;
        throw null;
    }

}
