/*
 * inject casts its argument to ActFragment, raising ClassCastException for any other type, and
 * sets no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;

import app.di.members.ConfigScope;

public final class ActInjector5 implements ConfigScope {


    @Override
    public final void inject(Object fragment) {
        final ActFragment fragmentTypeElement = (ActFragment) fragment;
        throw null;
    }
}
