/*
 * Creates a TabFragmentInjector6 for a TabFragment from the AppComponent and provider given at
 * construction. create casts its argument and calls createTabDelegate, which null-checks the
 * fragment and casts provider to ActivityComponent. When caseIndex is 0 to 6, createTabDelegate
 * also passes provider to HashUtil.verify. The two-argument constructor sets caseIndex to 7, so it
 * always takes the default branch and skips HashUtil.verify.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.FragmentScope;
import app.util.HashUtil;
import com.milalia.eptt.android.fragment.TabFragment;

public final class TabFragmentInjectorFactory implements DpadPlayBackInjectorFactory {
    public final AppComponent component;
    public final AndroidInjector provider;
    // Selects which injector createTabDelegate builds; set by the constructor used.
    public int caseIndex;

    public TabFragmentInjectorFactory(final AppComponent component, final ActivityComponent provider) {
        this(component, provider, 7);
    }

    /**
     * Every caseIndex builds a TabFragmentInjector6, so provider must be an
     * ActivityComponent, or the cast throws ClassCastException.
     */
    public TabFragmentInjectorFactory(final AppComponent component, final AndroidInjector provider, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
        this.provider = provider;
    }

    /**
     * All eight cases and default make the same call, so caseIndex has no effect here. A non-null
     * argument that is not a TabFragment throws ClassCastException.
     */
    @Override
    public AndroidInjector create(final Object o) {
        switch (caseIndex) {
            default:
            case 0: return createTabDelegate((TabFragment) o);
            case 1: return createTabDelegate((TabFragment) o);
            case 2: return createTabDelegate((TabFragment) o);
            case 3: return createTabDelegate((TabFragment) o);
            case 4: return createTabDelegate((TabFragment) o);
            case 5: return createTabDelegate((TabFragment) o);
            case 6: return createTabDelegate((TabFragment) o);
            case 7: return createTabDelegate((TabFragment) o);
        }
    }

    /**
     * caseIndex is read on every call, and the field is public and mutable, so a later write
     * changes whether HashUtil.verify runs.
     */
    public final FragmentScope createTabDelegate(final TabFragment tabFragment) {
        switch (caseIndex) {
            case 0: {
                // getClass() throws NullPointerException for a null fragment, so no injector is
                // built for null.
                tabFragment.getClass();
                HashUtil.verify(provider);
                return new TabFragmentInjector6(component, (ActivityComponent) provider);
            }
            case 1: {
                tabFragment.getClass();
                HashUtil.verify(provider);
                return new TabFragmentInjector6(component, (ActivityComponent) provider);
            }
            case 2: {
                tabFragment.getClass();
                HashUtil.verify(provider);
                return new TabFragmentInjector6(component, (ActivityComponent) provider);
            }
            case 3: {
                tabFragment.getClass();
                HashUtil.verify(provider);
                return new TabFragmentInjector6(component, (ActivityComponent) provider);
            }
            // Cases 6, 5 and 4 appear out of numeric order; a switch matches by value, so the
            // order has no effect.
            case 6: {
                tabFragment.getClass();
                HashUtil.verify(provider);
                return new TabFragmentInjector6(component, (ActivityComponent) provider);
            }
            case 5: {
                tabFragment.getClass();
                HashUtil.verify(provider);
                return new TabFragmentInjector6(component, (ActivityComponent) provider);
            }
            case 4: {
                tabFragment.getClass();
                HashUtil.verify(provider);
                return new TabFragmentInjector6(component, (ActivityComponent) provider);
            }
            default: {
                tabFragment.getClass();
                // This local shadows the component field, which is why the next line reads the
                // AppComponent as this.component.
                final ActivityComponent component = (ActivityComponent) provider;
                return new TabFragmentInjector6(this.component, component);
            }
        }
    }
}
