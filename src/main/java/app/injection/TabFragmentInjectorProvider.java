/*
 * Builds the per-fragment injector for a TabFragment according to an integer variant fixed at
 * construction. create casts its argument to TabFragment and passes it to createTabInjector, which
 * switches on the same variant again. Variant 10 casts the stored injector to ActivityInjector and
 * wraps it in a TabFragmentMembersInjector. Every other value passes the stored injector to
 * HashUtil.requireNullObject and builds a CallComponent from the component alone. All fields are
 * final, so a given instance always takes the same branch.
 */
package app.injection;

import app.di.members.FragmentScope;
import app.util.HashUtil;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.fragment.TabFragment;

public final class TabFragmentInjectorProvider implements DpadPlayBackInjectorFactory {
	/**
	 * Chooses the injector type: 10 builds a TabFragmentMembersInjector, and every other value,
	 * including values outside 0 to 28, builds a CallComponent.
	 */
	public final int variant;
	/**
	 * Passed to whichever injector is built.
	 */
	public final AppComponent component;
	/**
	 * Declared as AndroidInjector but cast to ActivityInjector in variant 10. In every other
	 * variant it is only passed to HashUtil.requireNullObject.
	 */
	public final AndroidInjector injectorResult;

	/**
	 * Fixes the variant at 10, the one branch that uses the given ActivityInjector, so instances
	 * built here always yield a TabFragmentMembersInjector.
	 */
	public TabFragmentInjectorProvider(AppComponent component, ActivityInjector injectorResult) {
		this(component, injectorResult, 10);
	}

	/**
	 * No check ties the injector's type to the variant, so variant 10 with an injector that is not
	 * an ActivityInjector fails with ClassCastException only when create runs.
	 */
	public TabFragmentInjectorProvider(AppComponent component, AndroidInjector injectorResult, int variant) {
		this.variant = variant;
		this.component = component;
		this.injectorResult = injectorResult;
	}

	@Override // injector.DpadPlayBackInjectorFactory
	public AndroidInjector create(Object raw) {
		// All 29 labels, 0 to 28, and the default make the same call, so an argument that is not a
		// TabFragment fails here with ClassCastException.
		switch (variant) {
			case 28:
				return createTabInjector((TabFragment) raw);
			case 27:
				return createTabInjector((TabFragment) raw);
			case 26:
				return createTabInjector((TabFragment) raw);
			case 25:
				return createTabInjector((TabFragment) raw);
			case 24:
				return createTabInjector((TabFragment) raw);
			case 23:
				return createTabInjector((TabFragment) raw);
			case 22:
				return createTabInjector((TabFragment) raw);
			case 21:
				return createTabInjector((TabFragment) raw);
			case 20:
				return createTabInjector((TabFragment) raw);
			case 19:
				return createTabInjector((TabFragment) raw);
			case 18:
				return createTabInjector((TabFragment) raw);
			case 17:
				return createTabInjector((TabFragment) raw);
			case 16:
				return createTabInjector((TabFragment) raw);
			case 15:
				return createTabInjector((TabFragment) raw);
			case 14:
				return createTabInjector((TabFragment) raw);
			case 13:
				return createTabInjector((TabFragment) raw);
			case 12:
				return createTabInjector((TabFragment) raw);
			case 11:
				return createTabInjector((TabFragment) raw);
			case 10:
				return createTabInjector((TabFragment) raw);
			case 9:
				return createTabInjector((TabFragment) raw);
			case 8:
				return createTabInjector((TabFragment) raw);
			case 7:
				return createTabInjector((TabFragment) raw);
			case 6:
				return createTabInjector((TabFragment) raw);
			case 5:
				return createTabInjector((TabFragment) raw);
			case 4:
				return createTabInjector((TabFragment) raw);
			case 3:
				return createTabInjector((TabFragment) raw);
			case 2:
				return createTabInjector((TabFragment) raw);
			case 1:
				return createTabInjector((TabFragment) raw);
			case 0:
				return createTabInjector((TabFragment) raw);
			// Values below 0 or above 28 end up in the same call as every label.
			default:
				return createTabInjector((TabFragment) raw);
		}
	}

	/**
	 * The fragment is only null-checked through getClass; none of its state reaches the injector
	 * that is returned.
	 */
	public FragmentScope createTabInjector(TabFragment shellFragment) {
		switch (variant) {
			case 28:
				{
					// Calling getClass on a null fragment throws NullPointerException, so a null
					// argument fails before HashUtil or any constructor runs.
					shellFragment.getClass();
					// This call runs first, so if it throws, no CallComponent is built.
					HashUtil.requireNullObject(injectorResult);
					// The CallComponent receives only the component; injectorResult is not passed
					// on.
					return new CallComponent(component);
				}
			case 27:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 26:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 25:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 24:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 23:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 22:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 21:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 20:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 19:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 18:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 17:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 16:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 15:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 14:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 13:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 12:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 11:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 10:
				{
					shellFragment.getClass();
					// This is the only branch that uses injectorResult as a value. A null passes
					// the cast and reaches TabFragmentMembersInjector without any check.
					ActivityInjector typedInjector = (ActivityInjector) injectorResult;
					// Example: new TabFragmentInjectorProvider(c, a).create(tab) sets variant 10,
					// takes this branch and returns new TabFragmentMembersInjector(c, a).
					return new TabFragmentMembersInjector(component, typedInjector);
				}
			case 9:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 8:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 7:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 6:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 5:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 4:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 3:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 2:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 1:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			case 0:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
			default:
				{
					shellFragment.getClass();
					HashUtil.requireNullObject(injectorResult);
					return new CallComponent(component);
				}
		}
	}
}
