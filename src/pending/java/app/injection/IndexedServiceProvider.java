/*
 * javax.inject Provider whose get builds a new injector factory on every call, choosing the class
 * from an index fixed at construction and passing the holder's component and self fields to that
 * class's constructor. Indexes 0 to 6 each map to their own class, and the holder is read at each
 * get.
 */
package app.injection;

import javax.inject.Provider;

public final class IndexedServiceProvider implements Provider {
    public final int index;
    public final TabFragmentInjector9 holder;

    public IndexedServiceProvider(TabFragmentInjector9 helper, int index) {
        this.index = index;
        this.holder = helper;
    }

    @Override
    public final Object get() {
        int i = index;
        TabFragmentInjector9 d = holder;
        switch (i) {
            case 0:
                return new TabSubcomponentFactory(d.component, d.self);
            case 1:
                return new TabComponentFactory(d.component, d.self);
            case 2:
                return new TabInjectorFactory(d.component, d.self);
            case 3:
                return new FragmentFactory(d.component, d.self);
            case 4:
                return new ContactListArgsFactory(d.component, d.self);
            case 5:
                return new GroupMembersInjector4(d.component, d.self);
            case 6:
                return new FragmentInjectorSwitch(d.component, d.self);
            // Any index outside 0 to 6, negatives included, falls here: index 9 yields an
            // InCallScreenInjectorFactory, while index 5 yields a GroupMembersInjector4.
            default:
                return new InCallScreenInjectorFactory(d.component, d.self);
        }
    }
}
