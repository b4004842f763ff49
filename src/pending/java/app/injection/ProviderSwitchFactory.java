/*
 * Creates a new object on each get call. Its class is chosen by the dispatchIndex fixed at
 * construction, and it receives the component and self fields of the TabFragmentInjector11 module.
 * Indices 0 to 6 map to seven distinct classes, from app.injection.DialogFactory to
 * FragmentInjectorSwitch.
 */
package app.injection;

import javax.inject.Provider;

public final class ProviderSwitchFactory implements javax.inject.Provider {

    public final TabFragmentInjector11 module;

    public final int dispatchIndex;

    public ProviderSwitchFactory(TabFragmentInjector11 module, int index) {
        this.dispatchIndex = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (dispatchIndex) {
	case 0:
        return new app.injection.DialogFactory(module.component, module.self);
	case 1:
        return new ContactListArgsFactory(module.component, module.self);
	case 2:
        return new ChannelListInjector2(module.component, module.self);
	case 3:
        return new FragmentFactory(module.component, module.self);
	case 4:
        return new RecentsListInjectorProvider(module.component, module.self);
	case 5:
        return new GroupMembersInjector4(module.component, module.self);
	case 6:
        return new FragmentInjectorSwitch(module.component, module.self);
	// Any index outside 0 to 6, such as 7 or -1, gives InCallScreenInjectorFactory.
	default:
        return new InCallScreenInjectorFactory(module.component, module.self);
	}
    }
}
