/*
 * A Provider that builds one of eight injector factories, chosen by providerId. Each factory is
 * constructed from the appComponent and componentModule fields of the ActivityMapInjector it
 * holds. Both of those module fields are read at every get() call, so each call returns a new
 * factory tied to whatever the module holds at that moment.
 */
package app.injection;

import javax.inject.Provider;

public final class ModuleInstanceProvider implements javax.inject.Provider {
    public final ActivityMapInjector module;

    public final int providerId;

    public ModuleInstanceProvider(ActivityMapInjector module, int providerId) {
        this.providerId = providerId;

        this.module = module;
    }

    @Override
    public final Object get() {
        int providerId = this.providerId;
        ActivityMapInjector module = this.module;
        // Ids 0–6 map to their own factory. Every other id, such as 7 or -1, reaches the default
        // InCallScreenInjectorFactory.
        switch (providerId) {
            case 0: {
                return new FragmentSubcomponentFactory(module.appComponent, module.componentModule);
            }
            case 1: {
                return new ContactListArgsFactory(module.appComponent, module.componentModule);
            }
            case 2: {
                return new ChannelListInjector2(module.appComponent, module.componentModule);
            }
            case 3: {
                return new FragmentFactory(module.appComponent, module.componentModule);
            }
            case 4: {
                return new RecentsListInjectorProvider(module.appComponent, module.componentModule);
            }
            case 5: {
                return new GroupMembersInjector4(module.appComponent, module.componentModule);
            }
            case 6: {
                return new FragmentInjectorSwitch(module.appComponent, module.componentModule);
            }
            default: {
                return new InCallScreenInjectorFactory(module.appComponent, module.componentModule);
            }
        }
    }
}
