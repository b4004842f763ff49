/*
 * Builds the members injector for a GroupMembersFragment according to an integer variant fixed at
 * construction. create casts its argument and hands it to createMembersInjector, which switches on
 * the same variant again. Every branch returns a GroupMembersInjector3 made from the stored
 * component and the stored injector, cast to TabFragmentInjector6. All fields are final, so a
 * given instance always takes the same branch.
 */
package app.injection;

import app.di.members.FragmentScope;
import app.di.members.UserScope;
import app.voice.LogHelper;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersInjectorProvider implements DpadPlayBackInjectorFactory {
	/**
	 * Selects the branch in both switches. The value 7 set by the three-argument constructor, and
	 * any value outside 0 to 6, takes the default branch.
	 */
	public final int variant;
	/**
	 * Passed unchanged to each GroupMembersInjector3 that is built.
	 */
	public final AppComponent component;
	/**
	 * The default branch never reads this field. The three-argument constructor fills it with the
	 * ActivityComponent it receives.
	 */
	public final AndroidInjector injectorResult;
	/**
	 * Declared as FragmentScope but cast to TabFragmentInjector6 in every branch, so any other
	 * implementation fails with ClassCastException when create runs.
	 */
	public final FragmentScope membersInjector;

	public GroupMembersInjectorProvider(AppComponent component, ActivityComponent module, TabFragmentInjector6 membersInjector) {
		// Example: new GroupMembersInjectorProvider(c, m, t) sets variant 7, which matches no case
		// label, so create takes the default branch and returns new GroupMembersInjector3(c, t)
		// without passing m to LogHelper.
		this(component, module, membersInjector, 7);
	}

	/**
	 * Nothing is checked here; a mismatched injector type surfaces only later, when create runs.
	 */
	public GroupMembersInjectorProvider(AppComponent component, AndroidInjector injectorResult, FragmentScope membersInjector, int variant) {
		this.variant = variant;
		this.component = component;
		this.injectorResult = injectorResult;
		this.membersInjector = membersInjector;
	}








	@Override // injector.DpadPlayBackInjectorFactory
	public AndroidInjector create(Object raw) {
		// Every label, default included, makes the same call with the same cast, so an argument
		// that is not a GroupMembersFragment fails here with ClassCastException.
		switch (variant) {
			default:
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
	 * Every variant builds a GroupMembersInjector3; variants 0 to 6 also check that no
	 * injectorResult was given.
	 */
	public UserScope createMembersInjector(GroupMembersFragment shellFragment) {
		switch (variant) {
			default:
				{
					// Calling getClass on a null fragment throws NullPointerException, so a null
					// argument is rejected before any injector is built.
					shellFragment.getClass();
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 6:
				{
					shellFragment.getClass();
					// This call runs before the membersInjector cast, so for variants 0 to 6 it
					// sees injectorResult even when that cast would later fail.
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 5:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 4:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 3:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 2:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 1:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
			case 0:
				{
					shellFragment.getClass();
					LogHelper.requireNullObject(injectorResult);
					TabFragmentInjector6 typedInjector = (TabFragmentInjector6) membersInjector;
					return new GroupMembersInjector3(component, typedInjector);
				}
		}
	}
}
