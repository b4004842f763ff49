/*
 * Builds members injectors for DpadMessageListFragment, choosing among nineteen outcomes by kind.
 * create casts its argument and forwards it to createMembersInjector, which switches on kind.
 * Kinds 0 to 10 and 12 to 17 each return their own injector built with no arguments. Kind 11
 * returns a DpadMessageListMembersInjector built from component and provider. Any other value,
 * negatives included, returns a DpadMessageListFragmentInjector11. kind is public, mutable and
 * read on each call, so a later write redirects the next create.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import app.di.dpad.DpadMessageListFragmentMembersInjector;
import java.util.Objects;
import app.text.Checks;

public final class DpadMessageListFragmentFactory implements dagger.android.AndroidInjector.Factory {
    /**
     * Read only by kind 11, which hands it to DpadMessageListMembersInjector.
     */
    public final AppComponent component;
    /**
     * Kind 11 casts this to ActivityInjector and passes it on; the other kinds only give it to
     * Checks.checkNotNull.
     */
    public final dagger.android.AndroidInjector provider;

    // Selects which injector this factory creates.
    public int kind;

    /**
     * Sets kind to 11, so unless kind is written later every create returns a
     * DpadMessageListMembersInjector holding this component and the module. The module is stored
     * under the wider AndroidInjector type, which is why case 11 has to cast it back to
     * ActivityInjector.
     */
    public DpadMessageListFragmentFactory(
            AppComponent component, 
            ActivityInjector module) {
        this(component, module, 11);
    }

    /**
     * Each of the nineteen branches does the same cast and call, so kind has no effect at this
     * level. A non-DpadMessageListFragment argument throws ClassCastException, and null passes
     * through to the requireNonNull in createMembersInjector.
     */
    @Override
	public dagger.android.AndroidInjector create(Object instance) {
        int i = kind;
        switch (i) {
            case 0:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 1:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 2:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 3:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 4:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 5:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 6:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 7:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 8:
		return createMembersInjector((DpadMessageListFragment) instance);
            case 9:
                return createMembersInjector((DpadMessageListFragment) instance);
            case 10:
		return createMembersInjector((DpadMessageListFragment) instance);
            case 11:
                return createMembersInjector((DpadMessageListFragment) instance);
            case 12:
		return createMembersInjector((DpadMessageListFragment) instance);
            case 13:
		return createMembersInjector((DpadMessageListFragment) instance);
            case 14:
		return createMembersInjector((DpadMessageListFragment) instance);
            case 15:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 16:
		return createMembersInjector((DpadMessageListFragment) instance);
	    case 17:
		return createMembersInjector((DpadMessageListFragment) instance);
	    default:
		return createMembersInjector((DpadMessageListFragment) instance);
        	
        }
    }

	/**
	 * Every branch first runs Objects.requireNonNull on the fragment, which throws
	 * NullPointerException for null, yet none of the built injectors receives the fragment itself.
	 * All kinds but 11 also run Checks.checkNotNull on provider and build an injector with no
	 * arguments. For example, kind 3 returns a DpadMessageListFragmentAltInjector rather than a
	 * numbered one, and kind 18 or -1 falls to default.
	 */
	public DpadMessageListFragmentMembersInjector createMembersInjector(DpadMessageListFragment instance) {
        int i = kind;
            switch (i) {
            case 0:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector();
            case 1:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector2();
            case 2:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector3();
            case 3:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentAltInjector();
            case 4:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector4();
            case 5:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector5();
            case 6:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector6();
            case 7:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector7();
            case 8:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector8();
            case 9:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListInjector();
            case 10:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new DpadMessageListInjectorB();
            // Kind 11 skips the provider null check and casts provider to ActivityInjector. A
            // provider of another type throws ClassCastException, while null passes through to the
            // injector.
            case 11:
                // mod is declared here, but its scope is the whole switch block, so cases 12 and
                // later reuse it after assigning it; removing or moving this declaration breaks
                // those cases.
                DpadMessageListFragment mod = instance;
                Objects.requireNonNull(mod);
                ActivityInjector mod2 = (ActivityInjector) provider;
                return new DpadMessageListMembersInjector(this.component, mod2);
            case 12:
                mod = instance;
                Objects.requireNonNull(mod);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjectorStub();
            case 13:
                mod = instance;
                Objects.requireNonNull(mod);
                Checks.checkNotNull(provider);
                return new DpadMessageListInjector2();
            case 14:
                mod = instance;
                Objects.requireNonNull(mod);
                Checks.checkNotNull(provider);
                return new DpadMessageListInjector3();
            case 15:
                mod = instance;
                Objects.requireNonNull(mod);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector9();
	    case 16:
                mod = instance;
                Objects.requireNonNull(mod);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector10();
	    case 17:
                mod = instance;
                Objects.requireNonNull(mod);
                Checks.checkNotNull(provider);
                return new DpadMessageListInjector4();
            // Reached for any kind below 0 or above 17.
            default:
            	mod = instance;
                Objects.requireNonNull(mod);
                Checks.checkNotNull(provider);
                return new DpadMessageListFragmentInjector11();
            }
    }

    public DpadMessageListFragmentFactory(AppComponent component, dagger.android.AndroidInjector provider, int kind) {
        this.kind = kind;
        this.component = component;
        this.provider = provider;
    }
}
