/*
 * Builds, for an InCallScreenFragment, the CallScope injector that caseIndex selects. A caller
 * constructs the factory with an AppComponent, an optional provider and an argument scope, then
 * calls create with the fragment. create casts the fragment and hands it to createInjector, which
 * null-checks it. createInjector then constructs an InCallScreenMembersInjector2 when caseIndex is
 * 5 and an InCallScreenFragmentInjector2 for every other value, passing both this factory's
 * component and argument. The two short constructors fix caseIndex at 5 or 10, so the argument
 * type each one accepts matches the cast its branch performs.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.CallScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenInjectorFactory implements DpadPlayBackInjectorFactory {
    /**
     * This scope is passed on to the injector that createInjector builds. It is cast to
     * CallComponent when caseIndex is 5 and to TabFragmentMembersInjector otherwise, so a
     * mismatched type throws ClassCastException at create time rather than at construction.
     */
    public final FragmentScope argument;
    /**
     * Handed unchanged, as the first constructor argument, to whichever injector createInjector
     * builds.
     */
    public final AppComponent component;
    /**
     * Null when the CallComponent constructor is used. Every branch of createInjector except case
     * 10 passes it to LogHelper.requireNullObject before building the injector.
     */
    public final AndroidInjector provider;
    // Selects which injector createInjector builds; set by the constructor used.
    public int caseIndex;






    /**
     * Sets provider to null and caseIndex to 5, so createInjector casts argument to CallComponent.
     * Example: new InCallScreenInjectorFactory(app, call).create(fragment) returns new
     * InCallScreenMembersInjector2(app, call).
     */
    public InCallScreenInjectorFactory(final AppComponent component, final CallComponent argument) {
        this(component, null, argument, 5);
    }





    /**
     * Sets caseIndex to 10, the only branch that never passes provider to
     * LogHelper.requireNullObject. With argument already typed as TabFragmentMembersInjector, the
     * branch's cast cannot fail and it returns an InCallScreenFragmentInjector2.
     */
    public InCallScreenInjectorFactory(final AppComponent component, final ActivityInjector provider, final TabFragmentMembersInjector argument) {
        this(component, provider, argument, 10);
    }




















    /**
     * Stores caseIndex as given, without a range check. Values outside 0 to 29 reach the default
     * branch in both switches, so caseIndex 42 builds an InCallScreenFragmentInjector2 just as 0
     * does.
     */
    public InCallScreenInjectorFactory(final AppComponent component, final AndroidInjector provider, final FragmentScope argument, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
        this.provider = provider;
        this.argument = argument;
    }

    /**
     * Every branch, default included, makes the same call, so the switch never changes the result
     * and the choice of injector happens in createInjector. The cast throws ClassCastException for
     * a non-null argument that is not an InCallScreenFragment.
     */
    @Override
    public final AndroidInjector create(final Object o) {
        switch (caseIndex) {
            default:
            case 0: return createInjector((InCallScreenFragment) o);
            case 1: return createInjector((InCallScreenFragment) o);
            case 2: return createInjector((InCallScreenFragment) o);
            case 3: return createInjector((InCallScreenFragment) o);
            case 4: return createInjector((InCallScreenFragment) o);
            case 5: return createInjector((InCallScreenFragment) o);
            case 6: return createInjector((InCallScreenFragment) o);
            case 7: return createInjector((InCallScreenFragment) o);
            case 8: return createInjector((InCallScreenFragment) o);
            case 9: return createInjector((InCallScreenFragment) o);
            case 10: return createInjector((InCallScreenFragment) o);
            case 11: return createInjector((InCallScreenFragment) o);
            case 12: return createInjector((InCallScreenFragment) o);
            case 13: return createInjector((InCallScreenFragment) o);
            case 14: return createInjector((InCallScreenFragment) o);
            case 15: return createInjector((InCallScreenFragment) o);
            case 16: return createInjector((InCallScreenFragment) o);
            case 17: return createInjector((InCallScreenFragment) o);
            case 18: return createInjector((InCallScreenFragment) o);
            case 19: return createInjector((InCallScreenFragment) o);
            case 20: return createInjector((InCallScreenFragment) o);
            case 21: return createInjector((InCallScreenFragment) o);
            case 22: return createInjector((InCallScreenFragment) o);
            case 23: return createInjector((InCallScreenFragment) o);
            case 24: return createInjector((InCallScreenFragment) o);
            case 25: return createInjector((InCallScreenFragment) o);
            case 26: return createInjector((InCallScreenFragment) o);
            case 27: return createInjector((InCallScreenFragment) o);
            case 28: return createInjector((InCallScreenFragment) o);
            case 29: return createInjector((InCallScreenFragment) o);
        }
    }

    /**
     * Reads caseIndex on every call. The field is public and not final, so a write after
     * construction changes which injector the next create call returns.
     */
    public final CallScope createInjector(final InCallScreenFragment inCallScreenFragment) {
        switch (caseIndex) {
            case 0: {
                // Calling getClass() acts as a null check here: a null fragment throws
                // NullPointerException before any injector is built.
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            // Cases 1 to 4, like 6 to 9 and 11 to 28, repeat case 0 without change.
            case 1: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 2: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 3: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 4: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            // This is the only branch that builds an InCallScreenMembersInjector2. Here argument
            // must be a CallComponent, which the two-argument CallComponent constructor
            // guarantees.
            case 5: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                // The component goes first and the cast argument second, the same order the
                // InCallScreenFragmentInjector2 branches use.
                return new InCallScreenMembersInjector2(this.component, (CallComponent) this.argument);
            }
            case 6: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 7: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 8: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 9: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            // Reached through the ActivityInjector constructor. This branch still null-checks the
            // fragment but leaves provider alone.
            case 10: {
                inCallScreenFragment.getClass();
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 11: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 12: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 13: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 14: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 15: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 16: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 17: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 18: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 19: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 20: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 21: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 22: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 23: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 24: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 25: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 26: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 27: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 28: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            // This branch handles case 29 and any out-of-range caseIndex. The cast succeeds only
            // when argument is a TabFragmentMembersInjector.
            default: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
        }
    }
}
