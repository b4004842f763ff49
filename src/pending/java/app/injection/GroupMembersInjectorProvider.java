package app.injection;

import app.di.members.FragmentScope;
import app.di.members.UserScope;
import app.voice.LogHelper;
import injector.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

/**
 * A factory for GroupMembersFragment injectors. The variant picks which injector class is built
 * and which type membersInjector is cast back to.
 */
public final class GroupMembersInjectorProvider implements DpadPlayBackInjectorFactory {
	public final int variant;
	public final AppComponent component;
	public final AndroidInjector injectorResult;
	public final FragmentScope membersInjector;

	public GroupMembersInjectorProvider(AppComponent component, ActivityComponent module, TabFragmentInjector6 membersInjector) {
		// The activity-component constructor is the only one that keeps a non-null injectorResult.
		// It uses variant 7, which falls to the default branch.
		this(component, module, membersInjector, 7);
	}

	/**
	 * The other constructors all pass through here. The variant must match the runtime type of
	 * membersInjector, or the cast in createMembersInjector throws.
	 */
	public GroupMembersInjectorProvider(AppComponent component, AndroidInjector injectorResult, FragmentScope membersInjector, int variant) {
		this.variant = variant;
		this.component = component;
		this.injectorResult = injectorResult;
		this.membersInjector = membersInjector;
	}

	public GroupMembersInjectorProvider(AppComponent component, FragmentFactoryMap membersInjector) {
		// Each one-argument constructor fixes its own variant, from 0 for FragmentFactoryMap up to
		// 6 for FragmentInjectorMap2. These pass a null injectorResult.
		this(component, null, membersInjector, 0);
	}

	public GroupMembersInjectorProvider(AppComponent component, InjectorRegistry membersInjector) {
		this(component, null, membersInjector, 1);
	}

	public GroupMembersInjectorProvider(AppComponent component, TabFragmentInjector3 membersInjector) {
		this(component, null, membersInjector, 2);
	}

	public GroupMembersInjectorProvider(AppComponent component, FragmentInjectorRegistry membersInjector) {
		this(component, null, membersInjector, 3);
	}

	public GroupMembersInjectorProvider(AppComponent component, PttActivityInjector membersInjector) {
		this(component, null, membersInjector, 4);
	}

	public GroupMembersInjectorProvider(AppComponent component, ActivityProviderMap membersInjector) {
		this(component, null, membersInjector, 5);
	}

	public GroupMembersInjectorProvider(AppComponent component, FragmentInjectorMap2 membersInjector) {
		this(component, null, membersInjector, 6);
	}

	@Override // injector.DpadPlayBackInjectorFactory
	public AndroidInjector create(Object raw) {
		// Every case does the same thing. The real dispatch on variant happens in
		// createMembersInjector.
		switch (variant) {
			default:
				// A raw value that is not a GroupMembersFragment fails with ClassCastException
				// here.
				return createMembersInjector((GroupMembersFragment) raw);
			case 6:
				return createMembersInjector((GroupMembersFragment) raw);
			case 5:
				return createMembersInjector((GroupMembersFragment) raw);
			case 4:
				return createMembersInjector((GroupMembersFragment) raw);
			case 3:
				return createMembersInjector((GroupMembersFragment) raw);
			case 2:
				return createMembersInjector((GroupMembersFragment) raw);
			case 1:
				return createMembersInjector((GroupMembersFragment) raw);
			case 0:
				return createMembersInjector((GroupMembersFragment) raw);
		}
	}

	/**
	 * The same variant numbers as the constructors decide the cast and the injector class. For
	 * example, variant 4 casts to PttActivityInjector and builds a GroupMembersInjector.
	 */
	public UserScope createMembersInjector(GroupMembersFragment shellFragment) {
		switch (variant) {
			default:
				{
					// Calling getClass() throws a NullPointerException early when the fragment is
					// null.
					shellFragment.getClass();
					// The default branch skips the requireNullObject check, because only this path
					// carries an injectorResult.
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 6:
				{
					shellFragment.getClass();
					// Variants 0 to 6 are always built with a null injectorResult, and
					// requireNullObject is called on it before the cast.
					LogHelper.requireNullObject(injectorResult);
					FragmentInjectorMap2 typedInjector = (FragmentInjectorMap2) membersInjector;
					return new GroupMembersInjector2(component, typedInjector);
				}
			case 5:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					ActivityProviderMap typedInjector = (ActivityProviderMap) membersInjector;
					return new GroupMembersAltInjector(component, typedInjector);
				}
			case 4:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					PttActivityInjector typedInjector = (PttActivityInjector) membersInjector;
					return new GroupMembersInjector(component, typedInjector);
				}
			case 3:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					FragmentInjectorRegistry typedInjector = (FragmentInjectorRegistry) membersInjector;
					return new GroupMembersFragmentInjector16(component, typedInjector);
				}
			case 2:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector3 typedInjector = (TabFragmentInjector3) membersInjector;
					return new GroupMembersInjector14(component, typedInjector);
				}
			case 1:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					InjectorRegistry typedInjector = (InjectorRegistry) membersInjector;
					return new GroupMembersFragmentInjector15(component, typedInjector);
				}
			case 0:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					FragmentFactoryMap typedInjector = (FragmentFactoryMap) membersInjector;
					return new GroupMembersInjector13(component, typedInjector);
				}
		}
	}
}
