/*
 * Provider whose get() builds a new object on each call, choosing the class by kind and
 * constructing it from deps.component and deps.self.
 */
package app.injection;

import javax.inject.Provider;

public final class DependencySupplier implements Provider {
    public final int kind;

    public final TabFragmentInjectorMap deps;

    public DependencySupplier(TabFragmentInjectorMap deps, int kind) {
        this.kind = kind;
        this.deps = deps;
    }

    @Override
    public final Object get() {
        // Kinds 0 to 6 each map to one class, and any other value, negatives included, yields
        // InCallScreenInjectorFactory; for example, kind 3 gives FragmentFactory. DialogFactory
        // here is the one in this package, since the file imports none.
        switch (kind) {
            case 0: return new DialogFactory(deps.component, deps.self);
            case 1: return new ContactListArgsFactory(deps.component, deps.self);
            case 2: return new ChannelListInjector2(deps.component, deps.self);
            case 3: return new FragmentFactory(deps.component, deps.self);
            case 4: return new RecentsListInjectorProvider(deps.component, deps.self);
            case 5: return new GroupMembersInjector4(deps.component, deps.self);
            case 6: return new FragmentInjectorSwitch(deps.component, deps.self);
            default: return new InCallScreenInjectorFactory(deps.component, deps.self);
        }
    }
}
