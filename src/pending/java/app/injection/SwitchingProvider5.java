/*
 * Provider whose get builds a new object chosen by the variant fixed at construction, passing
 * providerScope's component and self fields to its constructor.
 */
package app.injection;

/**
 * Switching provider for fields in FragmentProviderMap.
 */
public final class SwitchingProvider5 implements javax.inject.Provider {
	public final int variant;
	/**
	 * Both values are read from this object on each get call, not copied at construction.
	 */
	public final FragmentProviderMap providerScope;

	public SwitchingProvider5(FragmentProviderMap providerScope, int variant) {
		this.variant = variant;
		this.providerScope = providerScope;
	}

	@Override
	public Object get() {
		// Each call creates a fresh instance, so nothing is cached. Variants 0 to 6 pick the types
		// listed below, and any other value, such as 7 or -1, builds a FragmentInjectorSwitch.
		switch (variant) {
			default:
				return new FragmentInjectorSwitch(providerScope.component, providerScope.self);
			case 6:
				return new RecentsListInjectorProvider(providerScope.component, providerScope.self);
			case 5:
				return new InCallScreenInjectorFactory(providerScope.component, providerScope.self);
			case 4:
				return new ChannelListInjector2(providerScope.component, providerScope.self);
			case 3:
				return new FragmentFactory(providerScope.component, providerScope.self);
			case 2:
				return new ContactListArgsFactory(providerScope.component, providerScope.self);
			case 1:
				// The fully qualified name selects the DialogFactory in this injection package,
				// not the one in the dialog package.
				return new app.injection.DialogFactory(providerScope.component, providerScope.self);
			case 0:
				return new GroupMembersInjector4(providerScope.component, providerScope.self);
		}
	}
}
