/*
 * Member injector for AddContactToGroupFragment; inject performs only the cast, which throws
 * ClassCastException when handed any other fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

import app.di.members.EventScope;

public final class AddContactToGroupInjector14 implements EventScope {


    @Override
    public final void inject(Object fragment) {
        final AddContactToGroupFragment fragmentTypeElement = (AddContactToGroupFragment) fragment;
        throw null;
    }

}
