package app.injection;

import injector.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.CallScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

/**
 * Builds a per-fragment injector for InCallScreenFragment. Each constructor tags its argument's
 * concrete type with a fixed caseIndex, and createInjector casts the argument back to that type.
 */
public final class InCallScreenInjectorFactory implements DpadPlayBackInjectorFactory {
    public final FragmentScope argument;
    public final AppComponent component;
    public final AndroidInjector provider;
    // Selects which injector createInjector builds; set by the constructor used.
    public int caseIndex;

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector14 argument) {
        this(component, null, argument, 0);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final FragmentInjectorMap3 argument) {
        this(component, null, argument, 1);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final MessageListPresenter argument) {
        this(component, null, argument, 2);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector argument) {
        this(component, null, argument, 3);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector2 argument) {
        this(component, null, argument, 4);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final CallComponent argument) {
        this(component, null, argument, 5);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final FragmentInjectorMap argument) {
        this(component, null, argument, 6);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final FragmentRegistry argument) {
        this(component, null, argument, 7);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final ComponentBindingMapProvider argument) {
        this(component, null, argument, 8);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector4 argument) {
        this(component, null, argument, 9);
    }

    /**
     * This is the only constructor that stores a non-null provider. Every other one passes null,
     * and case 10 is the only branch that skips LogHelper.requireNullObject.
     */
    public InCallScreenInjectorFactory(final AppComponent component, final ActivityInjector provider, final TabFragmentMembersInjector argument) {
        this(component, provider, argument, 10);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector5 argument) {
        this(component, null, argument, 11);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentMembersInjector2 argument) {
        this(component, null, argument, 12);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector7 argument) {
        this(component, null, argument, 13);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final ActivityProviderMap2 argument) {
        this(component, null, argument, 14);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final InjectorMapFactory argument) {
        this(component, null, argument, 15);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector8 argument) {
        this(component, null, argument, 16);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final ActivityMapInjector argument) {
        this(component, null, argument, 17);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector9 argument) {
        this(component, null, argument, 18);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector10 argument) {
        this(component, null, argument, 19);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector11 argument) {
        this(component, null, argument, 20);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector12 argument) {
        this(component, null, argument, 21);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final InjectorFactoryMap argument) {
        this(component, null, argument, 22);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final ComponentFactoryMap argument) {
        this(component, null, argument, 23);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjector13 argument) {
        this(component, null, argument, 24);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final FragmentProviderMap argument) {
        this(component, null, argument, 25);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentPartialInjector argument) {
        this(component, null, argument, 26);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentInjectorMap argument) {
        this(component, null, argument, 27);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final ViewModelHolderFourth argument) {
        this(component, null, argument, 28);
    }

    public InCallScreenInjectorFactory(final AppComponent component, final TabFragmentBasicInjector argument) {
        this(component, null, argument, 29);
    }

    /**
     * All overloads funnel here. caseIndex must agree with the runtime type of argument, or the
     * cast in createInjector throws ClassCastException.
     */
    public InCallScreenInjectorFactory(final AppComponent component, final AndroidInjector provider, final FragmentScope argument, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
        this.provider = provider;
        this.argument = argument;
    }

    @Override
    public final AndroidInjector create(final Object o) {
        // Every branch, including default, does the same thing. The real choice happens in
        // createInjector on caseIndex, and the cast throws ClassCastException if o is not an
        // InCallScreenFragment.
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
     * Returns a new injector on every call. The argument cast relies on the caseIndex-to-type
     * pairing set by the constructors.
     */
    public final CallScope createInjector(final InCallScreenFragment inCallScreenFragment) {
        switch (caseIndex) {
            case 0: {
                // Calling getClass() makes a null fragment throw NullPointerException before any
                // injector is built. The same holds in every branch.
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector(this.component, (TabFragmentInjector14) this.argument);
            }
            case 1: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenSecondaryInjector(this.component, (FragmentInjectorMap3) this.argument);
            }
            case 2: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenMembersInjector(this.component, (MessageListPresenter) this.argument);
            }
            case 3: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjectorC(this.component, (TabFragmentInjector) this.argument);
            }
            case 4: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjectorD(this.component, (TabFragmentInjector2) this.argument);
            }
            case 5: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenMembersInjector2(this.component, (CallComponent) this.argument);
            }
            case 6: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector2(this.component, (FragmentInjectorMap) this.argument);
            }
            case 7: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector3(this.component, (FragmentRegistry) this.argument);
            }
            case 8: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector(this.component, (ComponentBindingMapProvider) this.argument);
            }
            case 9: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector4(this.component, (TabFragmentInjector4) this.argument);
            }
            // No requireNullObject call here. This case comes from the three-argument constructor,
            // so provider holds a value rather than null.
            case 10: {
                inCallScreenFragment.getClass();
                return new InCallScreenFragmentInjector2(this.component, (TabFragmentMembersInjector) this.argument);
            }
            case 11: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector5(this.component, (TabFragmentInjector5) this.argument);
            }
            case 12: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector3(this.component, (TabFragmentMembersInjector2) this.argument);
            }
            case 13: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector4(this.component, (TabFragmentInjector7) this.argument);
            }
            case 14: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjectorA(this.component, (ActivityProviderMap2) this.argument);
            }
            case 15: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjectorB(this.component, (InjectorMapFactory) this.argument);
            }
            case 16: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector5(this.component, (TabFragmentInjector8) this.argument);
            }
            case 17: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector6(this.component, (ActivityMapInjector) this.argument);
            }
            case 18: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector6(this.component, (TabFragmentInjector9) this.argument);
            }
            case 19: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector7(this.component, (TabFragmentInjector10) this.argument);
            }
            case 20: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector7(this.component, (TabFragmentInjector11) this.argument);
            }
            case 21: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector8(this.component, (TabFragmentInjector12) this.argument);
            }
            case 22: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenInjector9(this.component, (InjectorFactoryMap) this.argument);
            }
            case 23: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenBoundInjector(this.component, (ComponentFactoryMap) this.argument);
            }
            case 24: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenAltBoundInjector(this.component, (TabFragmentInjector13) this.argument);
            }
            case 25: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector8(this.component, (FragmentProviderMap) this.argument);
            }
            case 26: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector9(this.component, (TabFragmentPartialInjector) this.argument);
            }
            case 27: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector10(this.component, (TabFragmentInjectorMap) this.argument);
            }
            case 28: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentInjector11(this.component, (ViewModelHolderFourth) this.argument);
            }
            // This branch handles case 29 and any out-of-range caseIndex. The cast succeeds only
            // when argument is a TabFragmentBasicInjector.
            default: {
                inCallScreenFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new InCallScreenFragmentAltInjector(this.component, (TabFragmentBasicInjector) this.argument);
            }
        }
    }
}
