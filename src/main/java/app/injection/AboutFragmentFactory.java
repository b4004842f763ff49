/*
 * Builds members injectors for AboutFragment from one kind number. create casts its argument to
 * AboutFragment and passes it to createMembersInjector, which switches on kind again. Kinds 0 to 6
 * each return a different injector built with no arguments. Any other kind returns an
 * AboutFragmentAltInjector built from component and provider. kind is a public mutable field read
 * on every call, so writing it later changes what the next create returns.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;
import java.util.Objects;
import app.text.Checks;

public final class AboutFragmentFactory implements dagger.android.AndroidInjector.Factory {
    /**
     * Only the default branch passes this on to the injector it builds; kinds 0 to 6 only hand it
     * to Checks.checkNotNull.
     */
    public final dagger.android.AndroidInjector provider;
    
    public final AppComponent component;
    // Selects which injector this factory creates.
    public int kind;

    /**
     * Fixes kind at 7, which matches no case, so unless kind is written later each create takes
     * the default branch and returns an AboutFragmentAltInjector.
     */
    public AboutFragmentFactory(
            AppComponent component, 
            ActivityComponent module) {
        this(component, module, 7);
    }

    /**
     * Every branch does the same cast and call, so the result depends only on
     * createMembersInjector; a non-AboutFragment argument throws ClassCastException here, while
     * null passes the cast.
     */
    @Override
	public dagger.android.AndroidInjector create(Object instance) {
        int i = kind;
        switch (i) {
            case 0:
				return createMembersInjector((AboutFragment) instance);
			case 1:
				return createMembersInjector((AboutFragment) instance);
			case 2:
				return createMembersInjector((AboutFragment) instance);
			case 3:
				return createMembersInjector((AboutFragment) instance);
			case 4:
				return createMembersInjector((AboutFragment) instance);
			case 5:
				return createMembersInjector((AboutFragment) instance);
			case 6:
				return createMembersInjector((AboutFragment) instance);
            default:
		        return createMembersInjector((AboutFragment) instance);
        }
    }

	/**
	 * Each branch runs Objects.requireNonNull on the fragment, which throws NullPointerException
	 * for null, yet no built injector receives the fragment itself; kinds below 0 or above 6 reach
	 * default.
	 */
	public GroupScope createMembersInjector(AboutFragment instance) {
        int i = kind;
            switch (i) {
            case 0:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new AboutFragmentInjector12();
            case 1:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new AboutFragmentInjector13();
            case 2:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new AboutFragmentInjector14();
            case 3:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new AboutFragmentInjector15();
            case 4:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new AboutFragmentInjector16();
            case 5:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new AboutFragmentInjector17();
            case 6:
                Objects.requireNonNull(instance);
                Checks.checkNotNull(provider);
                return new AboutFragmentInjector18();
            // A provider that is not an ActivityComponent throws ClassCastException here. A null provider
            // passes the cast.
            default:
                Objects.requireNonNull(instance);
                return new AboutFragmentAltInjector(component, (ActivityComponent) provider);
        }
    }

    public AboutFragmentFactory(AppComponent component, dagger.android.AndroidInjector provider, int kind) {
        this.kind = kind;
        this.component = component;
        this.provider = provider;
    }
}
