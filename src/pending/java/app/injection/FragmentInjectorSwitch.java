package app.injection;

import app.di.members.DeviceScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;

import com.milalia.eptt.android.fragment.GroupListFragment;

// Builds the GroupListFragment injector for the component chosen by switchingProvider.
public final class FragmentInjectorSwitch implements dagger.android.AndroidInjector.Factory {
    public int switchingProvider;
    public final AppComponent appComponent;
    public final dagger.android.AndroidInjector injectorProvider;
    public final FragmentScope boundInjector;

    /**
     * Index 10 is the only constructor that keeps a non-null injectorProvider, and case 10 is the
     * only branch that skips the requireNullObject check on it.
     */
    public FragmentInjectorSwitch(AppComponent appComponent, ActivityInjector injectorProvider, TabFragmentMembersInjector boundInjector) {
        this(appComponent, injectorProvider, boundInjector, 10);
    }

    /**
     * Every index takes the same path, so choosing the injector type happens entirely in
     * createInjector.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        // The cases differ only by label. Index 29, or any value outside 0..28, falls through to
        // the same call below.
        switch (switchingProvider) {
            case 0:
                return this.createInjector((GroupListFragment) object);
            case 1:
                return this.createInjector((GroupListFragment) object);
            case 2:
                return this.createInjector((GroupListFragment) object);
            case 3:
                return this.createInjector((GroupListFragment) object);
            case 4:
                return this.createInjector((GroupListFragment) object);
            case 5:
                return this.createInjector((GroupListFragment) object);
            case 6:
                return this.createInjector((GroupListFragment) object);
            case 7:
                return this.createInjector((GroupListFragment) object);
            case 8:
                return this.createInjector((GroupListFragment) object);
            case 9:
                return this.createInjector((GroupListFragment) object);
            case 10:
                return this.createInjector((GroupListFragment) object);
            case 11:
                return this.createInjector((GroupListFragment) object);
            case 12:
                return this.createInjector((GroupListFragment) object);
            case 13:
                return this.createInjector((GroupListFragment) object);
            case 14:
                return this.createInjector((GroupListFragment) object);
            case 15:
                return this.createInjector((GroupListFragment) object);
            case 16:
                return this.createInjector((GroupListFragment) object);
            case 17:
                return this.createInjector((GroupListFragment) object);
            case 18:
                return this.createInjector((GroupListFragment) object);
            case 19:
                return this.createInjector((GroupListFragment) object);
            case 20:
                return this.createInjector((GroupListFragment) object);
            case 21:
                return this.createInjector((GroupListFragment) object);
            case 22:
                return this.createInjector((GroupListFragment) object);
            case 23:
                return this.createInjector((GroupListFragment) object);
            case 24:
                return this.createInjector((GroupListFragment) object);
            case 25:
                return this.createInjector((GroupListFragment) object);
            case 26:
                return this.createInjector((GroupListFragment) object);
            case 27:
                return this.createInjector((GroupListFragment) object);
            case 28:
                return this.createInjector((GroupListFragment) object);
        }
        return this.createInjector((GroupListFragment) object);
    }

    /**
     * Pairs switchingProvider with the type given to the matching constructor. For example, index
     * 3 must hold a TabFragmentInjector, or the cast below throws ClassCastException.
     */
    public final DeviceScope createInjector(GroupListFragment groupListFragment) {
        AppComponent appComponent = this.appComponent;
        // The fields are read into locals once. switchingProvider is public and not final, so
        // changing it after construction breaks the pairing between index and cast.
        int n = this.switchingProvider;
        FragmentScope fragmentInjector = this.boundInjector;
        dagger.android.AndroidInjector injectorProvider = this.injectorProvider;
        switch (n) {
            case 0: {
                // getClass() dereferences the fragment, so a null fragment throws
                // NullPointerException here before any injector is built.
                groupListFragment.getClass();


                // The single-type constructors pass null for injectorProvider, so every index
                // except 10 hands a null value to this check.
                LogHelper.requireNullObject(injectorProvider);
                return new GroupListBoundInjector(appComponent, (TabFragmentInjector14) fragmentInjector);
            }
            case 1: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new MessagesOverviewDialogFragment(appComponent, (FragmentInjectorMap3) fragmentInjector);
            }
            case 2: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new LoginActivationFragment(appComponent, (MessageListPresenter) fragmentInjector);
            }
            case 3: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new UserIntentHistoryClear(appComponent, (TabFragmentInjector) fragmentInjector);
            }
            case 4: {
                groupListFragment.getClass();


                LogHelper.requireNullObject(injectorProvider);
                return new AdhocCallStartButton(appComponent, (TabFragmentInjector2) fragmentInjector);
            }
            case 5: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new IllegalFragmentAltInjector(appComponent, (CallComponent) fragmentInjector);
            }
            case 6: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new IllegalFragmentInjectorFactory(appComponent, (FragmentInjectorMap) fragmentInjector);
            }
            case 7: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new InvalidGenertedFragmentType(appComponent, (FragmentRegistry) fragmentInjector);
            }
            case 8: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new SettingsTimePickerFragmentInjector(appComponent, (ComponentBindingMapProvider) fragmentInjector);
            }
            case 9: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new PermissionsHandlerListener(appComponent, (TabFragmentInjector4) fragmentInjector);
            }
            // Index 10 comes from the three-argument constructor, which stores a real
            // injectorProvider. It skips the check and casts boundInjector to TabFragmentMembersInjector.
            case 10: {
                groupListFragment.getClass();

                return new TalkAroundGroupCallInjector(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 11: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new ContactsDependencyGroupListInjector(appComponent, (TabFragmentInjector5) fragmentInjector);
            }
            case 12: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListCacheGroupListInjector(appComponent, (TabFragmentMembersInjector2) fragmentInjector);
            }
            case 13: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new TabFragmentGroupListInjector(appComponent, (TabFragmentInjector7) fragmentInjector);
            }
            case 14: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new ContactListDepGroupListInjector(appComponent, (ActivityProviderMap2) fragmentInjector);
            }
            case 15: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new ChargingModeInjector(appComponent, (InjectorMapFactory) fragmentInjector);
            }
            case 16: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new ViewModelHolderThirdGroupListInjector(appComponent, (TabFragmentInjector8) fragmentInjector);
            }
            case 17: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new ContactListControllerGroupListInjector(appComponent, (ActivityMapInjector) fragmentInjector);
            }
            case 18: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new PowerManagerFragmentInjector(appComponent, (TabFragmentInjector9) fragmentInjector);
            }
            case 19: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new MessagesPresenterGroupListInjector(appComponent, (TabFragmentInjector10) fragmentInjector);
            }
            case 20: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupMembersFragmentInjectorImpl(appComponent, (TabFragmentInjector11) fragmentInjector);
            }
            case 21: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new PresenceQueryAltInjector(appComponent, (TabFragmentInjector12) fragmentInjector);
            }
            case 22: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new ChannelListControllerGroupListInjector(appComponent, (InjectorFactoryMap) fragmentInjector);
            }
            case 23: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new AdhocCallStartInjector(appComponent, (ComponentFactoryMap) fragmentInjector);
            }
            case 24: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new ChatInjector(appComponent, (TabFragmentInjector13) fragmentInjector);
            }
            case 25: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new BigTextDialogFragmentInjector(appComponent, (FragmentProviderMap) fragmentInjector);
            }
            case 26: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new TalkAroundCacheInjector(appComponent, (TabFragmentPartialInjector) fragmentInjector);
            }
            case 27: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new PingerGare(appComponent, (TabFragmentInjectorMap) fragmentInjector);
            }
            case 28: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new BigTextDialogFragmentAltInjector(appComponent, (ViewModelHolderFourth) fragmentInjector);
            }
        }
        // Reached for index 29 and for any index with no case. boundInjector must then be a
        // TabFragmentBasicInjector.
        groupListFragment.getClass();

        LogHelper.requireNullObject(injectorProvider);
        return new TabFragmentBasicGroupListInjector(appComponent, (TabFragmentBasicInjector) fragmentInjector);
    }

    /**
     * Each constructor fixes the index that decides which cast createInjector applies to
     * boundInjector. Index 10 has no constructor of this form.
     */
    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector14 boundInjector) {
        this(appComponent, null, boundInjector, 0);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, FragmentInjectorMap3 boundInjector) {
        this(appComponent, null, boundInjector, 1);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, MessageListPresenter boundInjector) {
        this(appComponent, null, boundInjector, 2);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector boundInjector) {
        this(appComponent, null, boundInjector, 3);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector2 boundInjector) {
        this(appComponent, null, boundInjector, 4);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, CallComponent boundInjector) {
        this(appComponent, null, boundInjector, 5);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, FragmentInjectorMap boundInjector) {
        this(appComponent, null, boundInjector, 6);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, FragmentRegistry boundInjector) {
        this(appComponent, null, boundInjector, 7);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, ComponentBindingMapProvider boundInjector) {
        this(appComponent, null, boundInjector, 8);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector4 boundInjector) {
        this(appComponent, null, boundInjector, 9);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector5 boundInjector) {
        this(appComponent, null, boundInjector, 11);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentMembersInjector2 boundInjector) {
        this(appComponent, null, boundInjector, 12);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector7 boundInjector) {
        this(appComponent, null, boundInjector, 13);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, ActivityProviderMap2 boundInjector) {
        this(appComponent, null, boundInjector, 14);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, InjectorMapFactory boundInjector) {
        this(appComponent, null, boundInjector, 15);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector8 boundInjector) {
        this(appComponent, null, boundInjector, 16);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, ActivityMapInjector boundInjector) {
        this(appComponent, null, boundInjector, 17);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector9 boundInjector) {
        this(appComponent, null, boundInjector, 18);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector10 boundInjector) {
        this(appComponent, null, boundInjector, 19);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector11 boundInjector) {
        this(appComponent, null, boundInjector, 20);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector12 boundInjector) {
        this(appComponent, null, boundInjector, 21);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, InjectorFactoryMap boundInjector) {
        this(appComponent, null, boundInjector, 22);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, ComponentFactoryMap boundInjector) {
        this(appComponent, null, boundInjector, 23);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjector13 boundInjector) {
        this(appComponent, null, boundInjector, 24);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, FragmentProviderMap boundInjector) {
        this(appComponent, null, boundInjector, 25);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentPartialInjector boundInjector) {
        this(appComponent, null, boundInjector, 26);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentInjectorMap boundInjector) {
        this(appComponent, null, boundInjector, 27);
    }

    public FragmentInjectorSwitch(AppComponent appComponent, ViewModelHolderFourth boundInjector) {
        this(appComponent, null, boundInjector, 28);
    }

    /**
     * Index 29 has no case of its own and is served by the fallback branch.
     */
    public FragmentInjectorSwitch(AppComponent appComponent, TabFragmentBasicInjector boundInjector) {
        this(appComponent, null, boundInjector, 29);
    }

    /**
     * Stores the fields exactly as given, with no check on n. An out-of-range n only selects the
     * fallback branch.
     */
    public FragmentInjectorSwitch(AppComponent appComponent, dagger.android.AndroidInjector androidInjector, FragmentScope object, int n) {
        this.switchingProvider = n;
        this.appComponent = appComponent;
        this.injectorProvider = androidInjector;
        this.boundInjector = object;
    }
}
