package app.injection;

import app.functions.Preconditions;
import app.di.members.FragmentScope;
import app.di.members.ThreadScope;
import injector.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.fragment.ContactListFragment;

/**
 * Each constructor records a fixed switchIndex for its argument type, and createFragmentBinding
 * uses that index to pick which cast and injector to build.
 */
public final class ContactListArgsFactory implements DpadPlayBackInjectorFactory {

    public final AppComponent appComponent;
    /**
     * This must match the runtime type of argument. Writing a different value after construction
     * makes createFragmentBinding cast argument to the wrong type and throw ClassCastException.
     */
    public int switchIndex;
    public final FragmentScope argument;
    /**
     * Only the TabFragmentMembersInjector constructor (index 10) supplies this; every other constructor
     * passes null.
     */
    public final AndroidInjector fragmentFactory;


    /**
     * Indices 0 to 29 follow constructor order. Adding a constructor means adding a matching case
     * in createFragmentBinding with the same number.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector14 argument
    ) {
        this(appComponent, null, argument, 0);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            FragmentInjectorMap3 argument
    ) {
        this(appComponent, null, argument, 1);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            MessageListPresenter argument
    ) {
        this(appComponent, null, argument, 2);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector argument
    ) {
        this(appComponent, null, argument, 3);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector2 argument
    ) {
        this(appComponent, null, argument, 4);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            CallComponent argument
    ) {
        this(appComponent, null, argument, 5);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            FragmentInjectorMap argument
    ) {
        this(appComponent, null, argument, 6);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            FragmentRegistry argument
    ) {
        this(appComponent, null, argument, 7);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ComponentBindingMapProvider argument
    ) {
        this(appComponent, null, argument, 8);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector4 argument
    ) {
        this(appComponent, null, argument, 9);
    }

    /**
     * This is the only overload that takes a parent injector, and it is the index that skips the
     * non-null check in createFragmentBinding.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            ActivityInjector parentInjector,
            TabFragmentMembersInjector argument
    ) {
        this(appComponent, parentInjector, argument, 10);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector5 argument
    ) {
        this(appComponent, null, argument, 11);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentMembersInjector2 argument
    ) {
        this(appComponent, null, argument, 12);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector7 argument
    ) {
        this(appComponent, null, argument, 13);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ActivityProviderMap2 argument
    ) {
        this(appComponent, null, argument, 14);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            InjectorMapFactory argument
    ) {
        this(appComponent, null, argument, 15);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector8 argument
    ) {
        this(appComponent, null, argument, 16);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ActivityMapInjector argument
    ) {
        this(appComponent, null, argument, 17);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector9 argument
    ) {
        this(appComponent, null, argument, 18);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector10 argument
    ) {
        this(appComponent, null, argument, 19);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector11 argument
    ) {
        this(appComponent, null, argument, 20);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector12 argument
    ) {
        this(appComponent, null, argument, 21);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            InjectorFactoryMap argument
    ) {
        this(appComponent, null, argument, 22);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ComponentFactoryMap argument
    ) {
        this(appComponent, null, argument, 23);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjector13 argument
    ) {
        this(appComponent, null, argument, 24);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            FragmentProviderMap argument
    ) {
        this(appComponent, null, argument, 25);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentPartialInjector argument
    ) {
        this(appComponent, null, argument, 26);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentInjectorMap argument
    ) {
        this(appComponent, null, argument, 27);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ViewModelHolderFourth argument
    ) {
        this(appComponent, null, argument, 28);
    }

    /**
     * Index 29 has no case of its own; it is served by the default branches.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            TabFragmentBasicInjector argument
    ) {
        this(appComponent, null, argument, 29);
    }

    /**
     * Shared target of every typed constructor. Passing an index that does not match the
     * argument's type fails at binding time, not here.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            AndroidInjector fragmentFactory,
            FragmentScope argument,
            int switchIndex
    ) {
        this.switchIndex = switchIndex;
        this.appComponent = appComponent;
        this.fragmentFactory = fragmentFactory;
        this.argument = argument;
    }

    /**
     * Every case has the same body, so the index does not change behaviour here; the per-index
     * selection happens in createFragmentBinding.
     */
    @Override
    public AndroidInjector create(Object fragment) {
        switch (switchIndex) {

            case 0:
                // The cast throws ClassCastException if the caller passes anything other than a
                // ContactListFragment.
                return createFragmentBinding((ContactListFragment) fragment);

            case 1:
                return createFragmentBinding((ContactListFragment) fragment);

            case 2:
                return createFragmentBinding((ContactListFragment) fragment);

            case 3:
                return createFragmentBinding((ContactListFragment) fragment);

            case 4:
                return createFragmentBinding((ContactListFragment) fragment);

            case 5:
                return createFragmentBinding((ContactListFragment) fragment);

            case 6:
                return createFragmentBinding((ContactListFragment) fragment);

            case 7:
                return createFragmentBinding((ContactListFragment) fragment);

            case 8:
                return createFragmentBinding((ContactListFragment) fragment);

            case 9:
                return createFragmentBinding((ContactListFragment) fragment);

            case 10:
                return createFragmentBinding((ContactListFragment) fragment);

            case 11:
                return createFragmentBinding((ContactListFragment) fragment);

            case 12:
                return createFragmentBinding((ContactListFragment) fragment);

            case 13:
                return createFragmentBinding((ContactListFragment) fragment);

            case 14:
                return createFragmentBinding((ContactListFragment) fragment);

            case 15:
                return createFragmentBinding((ContactListFragment) fragment);

            case 16:
                return createFragmentBinding((ContactListFragment) fragment);

            case 17:
                return createFragmentBinding((ContactListFragment) fragment);

            case 18:
                return createFragmentBinding((ContactListFragment) fragment);

            case 19:
                return createFragmentBinding((ContactListFragment) fragment);

            case 20:
                return createFragmentBinding((ContactListFragment) fragment);

            case 21:
                return createFragmentBinding((ContactListFragment) fragment);

            case 22:
                return createFragmentBinding((ContactListFragment) fragment);

            case 23:
                return createFragmentBinding((ContactListFragment) fragment);

            case 24:
                return createFragmentBinding((ContactListFragment) fragment);

            case 25:
                return createFragmentBinding((ContactListFragment) fragment);

            case 26:
                return createFragmentBinding((ContactListFragment) fragment);

            case 27:
                return createFragmentBinding((ContactListFragment) fragment);

            case 28:
                return createFragmentBinding((ContactListFragment) fragment);

            // Covers index 29 and any out-of-range index.
            default:
                return createFragmentBinding((ContactListFragment) fragment);
        }
    }

    /**
     * Builds a new injector on each call; nothing is cached between calls.
     */
    public ThreadScope createFragmentBinding(ContactListFragment fragment) {
        // null check on the fragment
        fragment.getClass();
        // every binding except index 10 checks the parent injector
        if (switchIndex != 10) {
            // This check runs before the switch, so a failure here happens before any cast of
            // argument.
            Preconditions.requireNonNull(fragmentFactory);
        }

        // create the binding
        switch (switchIndex) {
            case 0: {
                TabFragmentInjector14 dependency = (TabFragmentInjector14) argument;

                return new ContactListFragmentInjector(
                        this.appComponent,
                        dependency);
            }

            case 1: {
                FragmentInjectorMap3 dependency = (FragmentInjectorMap3) argument;

                return new ContactListInjector(
                        this.appComponent,
                        dependency);
            }

            case 2: {
                MessageListPresenter dependency = (MessageListPresenter) argument;

                return new ContactListInjector2(
                        this.appComponent,
                        dependency);
            }

            case 3: {
                TabFragmentInjector dependency = (TabFragmentInjector) argument;

                return new ContactListFragmentBinder(
                        this.appComponent,
                        dependency);
            }

            case 4: {
                TabFragmentInjector2 dependency = (TabFragmentInjector2) argument;

                return new ContactListFragmentInjector15(
                        this.appComponent,
                        dependency);
            }

            case 5: {
                CallComponent dependency = (CallComponent) argument;

                return new ContactListFragmentInjector2(
                        this.appComponent,
                        dependency);
            }

            case 6: {
                FragmentInjectorMap dependency = (FragmentInjectorMap) argument;

                return new ContactListMembersInjector(
                        this.appComponent,
                        dependency);
            }

            case 7: {
                FragmentRegistry dependency = (FragmentRegistry) argument;

                return new ContactListInjector3(
                        this.appComponent,
                        dependency);
            }

            case 8: {
                ComponentBindingMapProvider dependency = (ComponentBindingMapProvider) argument;

                return new ContactListInjector4(
                        this.appComponent,
                        dependency);
            }

            case 9: {
                TabFragmentInjector4 dependency = (TabFragmentInjector4) argument;

                return new ContactListAltInjector(
                        this.appComponent,
                        dependency);
            }

            case 10: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 11: {
                TabFragmentInjector5 dependency = (TabFragmentInjector5) argument;

                return new ContactListFragmentInjector4(
                        this.appComponent,
                        dependency);
            }

            case 12: {
                TabFragmentMembersInjector2 dependency = (TabFragmentMembersInjector2) argument;

                return new ContactListFragmentInjector5(
                        this.appComponent,
                        dependency);
            }

            case 13: {
                TabFragmentInjector7 dependency = (TabFragmentInjector7) argument;

                return new ContactListFragmentInjector6(
                        this.appComponent,
                        dependency);
            }

            case 14: {
                ActivityProviderMap2 dependency = (ActivityProviderMap2) argument;

                return new ContactListMembersInjector2(
                        this.appComponent,
                        dependency);
            }

            case 15: {
                InjectorMapFactory dependency = (InjectorMapFactory) argument;

                return new ContactListFragmentInjector7(
                        this.appComponent,
                        dependency);
            }

            case 16: {
                TabFragmentInjector8 dependency = (TabFragmentInjector8) argument;

                return new ContactListFragmentInjector16(
                        this.appComponent,
                        dependency);
            }

            case 17: {
                ActivityMapInjector dependency = (ActivityMapInjector) argument;

                return new ContactListFragmentInjector8(
                        this.appComponent,
                        dependency);
            }

            case 18: {
                TabFragmentInjector9 dependency = (TabFragmentInjector9) argument;

                return new ContactListFragmentMembersInjector(
                        this.appComponent,
                        dependency);
            }

            case 19: {
                TabFragmentInjector10 dependency = (TabFragmentInjector10) argument;

                return new ContactListFragmentInjector9(
                        this.appComponent,
                        dependency);
            }

            case 20: {
                TabFragmentInjector11 dependency = (TabFragmentInjector11) argument;

                return new ContactListFragmentInjector10(
                        this.appComponent,
                        dependency);
            }

            case 21: {
                TabFragmentInjector12 dependency = (TabFragmentInjector12) argument;

                return new ContactListFragmentInjectorB(
                        this.appComponent,
                        dependency);
            }

            case 22: {
                InjectorFactoryMap dependency = (InjectorFactoryMap) argument;

                return new ContactListInjector6(
                        this.appComponent,
                        dependency);
            }

            case 23: {
                ComponentFactoryMap dependency = (ComponentFactoryMap) argument;

                return new ContactListInjector7(
                        this.appComponent,
                        dependency);
            }

            case 24: {
                TabFragmentInjector13 dependency = (TabFragmentInjector13) argument;

                return new ContactListFragmentInjector11(
                        this.appComponent,
                        dependency);
            }

            case 25: {
                FragmentProviderMap dependency = (FragmentProviderMap) argument;

                return new ContactListBoundInjector(
                        this.appComponent,
                        dependency);
            }

            case 26: {
                TabFragmentPartialInjector dependency = (TabFragmentPartialInjector) argument;

                return new ContactListFragmentInjector12(
                        this.appComponent,
                        dependency);
            }

            case 27: {
                TabFragmentInjectorMap dependency = (TabFragmentInjectorMap) argument;

                return new ContactListFragmentInjector13(
                        this.appComponent,
                        dependency);
            }

            case 28: {
                ViewModelHolderFourth dependency = (ViewModelHolderFourth) argument;

                return new ContactListFragmentInjector14(
                        this.appComponent,
                        dependency);
            }

            // Any index not listed above, including 29, treats argument as TabFragmentBasicInjector. A
            // mismatched type throws ClassCastException.
            default: {
                TabFragmentBasicInjector dependency = (TabFragmentBasicInjector) argument;

                return new ContactListFragmentInjectorAlt(
                        this.appComponent,
                        dependency);
            }
        }
    }
}
