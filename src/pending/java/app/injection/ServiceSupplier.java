/*
 * Provider with the same kind-to-class table as DependencySupplier, but each new object is
 * constructed from the component and self fields of a FragmentInjectorMap3.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceSupplier implements Provider {
    public final int kind;

    public final FragmentInjectorMap3 deps;

    public ServiceSupplier(FragmentInjectorMap3 deps, int kind) {
        this.kind = kind;
        this.deps = deps;
    }

    @Override
    public final Object get() {
        // Kind 5 gives GroupMembersInjector4, and any value outside 0 to 6 gives
        // InCallScreenInjectorFactory. DialogFactory resolves within this package, since nothing
        // is imported for it.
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
