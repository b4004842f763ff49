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
     * Only the InCallDependency constructor (index 10) supplies this; every other constructor
     * passes null.
     */
    public final AndroidInjector fragmentFactory;


    /**
     * Indices 0 to 29 follow constructor order. Adding a constructor means adding a matching case
     * in createFragmentBinding with the same number.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            ChannelsDependency argument
    ) {
        this(appComponent, null, argument, 0);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            RecentsAltPresenter argument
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
            RecentsDependency argument
    ) {
        this(appComponent, null, argument, 3);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ViewModelHolder argument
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
            RecentsListInjectorDep argument
    ) {
        this(appComponent, null, argument, 6);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            InCallPresenter argument
    ) {
        this(appComponent, null, argument, 7);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ContactsPresenter argument
    ) {
        this(appComponent, null, argument, 8);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ContactsAltPresenter argument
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
            InCallDependency argument
    ) {
        this(appComponent, parentInjector, argument, 10);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ContactsDependency argument
    ) {
        this(appComponent, null, argument, 11);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            GroupListCacheB argument
    ) {
        this(appComponent, null, argument, 12);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ChannelListDependency argument
    ) {
        this(appComponent, null, argument, 13);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ContactListInjectorDep argument
    ) {
        this(appComponent, null, argument, 14);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            GroupMembersDependency argument
    ) {
        this(appComponent, null, argument, 15);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ViewModelHolderThird argument
    ) {
        this(appComponent, null, argument, 16);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ContactListController2 argument
    ) {
        this(appComponent, null, argument, 17);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ContactListPresenter argument
    ) {
        this(appComponent, null, argument, 18);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            MessagesPresenter argument
    ) {
        this(appComponent, null, argument, 19);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ChannelListViewModelHolder argument
    ) {
        this(appComponent, null, argument, 20);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            GroupMembersController argument
    ) {
        this(appComponent, null, argument, 21);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ChannelListController argument
    ) {
        this(appComponent, null, argument, 22);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            GroupMembersCache argument
    ) {
        this(appComponent, null, argument, 23);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            GroupMembersCacheB argument
    ) {
        this(appComponent, null, argument, 24);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ChannelCache argument
    ) {
        this(appComponent, null, argument, 25);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            RecentsListController argument
    ) {
        this(appComponent, null, argument, 26);
    }

    public ContactListArgsFactory(
            AppComponent appComponent,
            ChannelListCacheHolder argument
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
            RecentsCache argument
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
                ChannelsDependency dependency = (ChannelsDependency) argument;

                return new ContactListFragmentInjector(
                        this.appComponent,
                        dependency);
            }

            case 1: {
                RecentsAltPresenter dependency = (RecentsAltPresenter) argument;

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
                RecentsDependency dependency = (RecentsDependency) argument;

                return new ContactListFragmentBinder(
                        this.appComponent,
                        dependency);
            }

            case 4: {
                ViewModelHolder dependency = (ViewModelHolder) argument;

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
                RecentsListInjectorDep dependency = (RecentsListInjectorDep) argument;

                return new ContactListMembersInjector(
                        this.appComponent,
                        dependency);
            }

            case 7: {
                InCallPresenter dependency = (InCallPresenter) argument;

                return new ContactListInjector3(
                        this.appComponent,
                        dependency);
            }

            case 8: {
                ContactsPresenter dependency = (ContactsPresenter) argument;

                return new ContactListInjector4(
                        this.appComponent,
                        dependency);
            }

            case 9: {
                ContactsAltPresenter dependency = (ContactsAltPresenter) argument;

                return new ContactListAltInjector(
                        this.appComponent,
                        dependency);
            }

            case 10: {
                InCallDependency dependency = (InCallDependency) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 11: {
                ContactsDependency dependency = (ContactsDependency) argument;

                return new ContactListFragmentInjector4(
                        this.appComponent,
                        dependency);
            }

            case 12: {
                GroupListCacheB dependency = (GroupListCacheB) argument;

                return new ContactListFragmentInjector5(
                        this.appComponent,
                        dependency);
            }

            case 13: {
                ChannelListDependency dependency = (ChannelListDependency) argument;

                return new ContactListFragmentInjector6(
                        this.appComponent,
                        dependency);
            }

            case 14: {
                ContactListInjectorDep dependency = (ContactListInjectorDep) argument;

                return new ContactListMembersInjector2(
                        this.appComponent,
                        dependency);
            }

            case 15: {
                GroupMembersDependency dependency = (GroupMembersDependency) argument;

                return new ContactListFragmentInjector7(
                        this.appComponent,
                        dependency);
            }

            case 16: {
                ViewModelHolderThird dependency = (ViewModelHolderThird) argument;

                return new ContactListFragmentInjector16(
                        this.appComponent,
                        dependency);
            }

            case 17: {
                ContactListController2 dependency = (ContactListController2) argument;

                return new ContactListFragmentInjector8(
                        this.appComponent,
                        dependency);
            }

            case 18: {
                ContactListPresenter dependency = (ContactListPresenter) argument;

                return new ContactListFragmentMembersInjector(
                        this.appComponent,
                        dependency);
            }

            case 19: {
                MessagesPresenter dependency = (MessagesPresenter) argument;

                return new ContactListFragmentInjector9(
                        this.appComponent,
                        dependency);
            }

            case 20: {
                ChannelListViewModelHolder dependency = (ChannelListViewModelHolder) argument;

                return new ContactListFragmentInjector10(
                        this.appComponent,
                        dependency);
            }

            case 21: {
                GroupMembersController dependency = (GroupMembersController) argument;

                return new ContactListFragmentInjectorB(
                        this.appComponent,
                        dependency);
            }

            case 22: {
                ChannelListController dependency = (ChannelListController) argument;

                return new ContactListInjector6(
                        this.appComponent,
                        dependency);
            }

            case 23: {
                GroupMembersCache dependency = (GroupMembersCache) argument;

                return new ContactListInjector7(
                        this.appComponent,
                        dependency);
            }

            case 24: {
                GroupMembersCacheB dependency = (GroupMembersCacheB) argument;

                return new ContactListFragmentInjector11(
                        this.appComponent,
                        dependency);
            }

            case 25: {
                ChannelCache dependency = (ChannelCache) argument;

                return new ContactListBoundInjector(
                        this.appComponent,
                        dependency);
            }

            case 26: {
                RecentsListController dependency = (RecentsListController) argument;

                return new ContactListFragmentInjector12(
                        this.appComponent,
                        dependency);
            }

            case 27: {
                ChannelListCacheHolder dependency = (ChannelListCacheHolder) argument;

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

            // Any index not listed above, including 29, treats argument as RecentsCache. A
            // mismatched type throws ClassCastException.
            default: {
                RecentsCache dependency = (RecentsCache) argument;

                return new ContactListFragmentInjectorAlt(
                        this.appComponent,
                        dependency);
            }
        }
    }
}
