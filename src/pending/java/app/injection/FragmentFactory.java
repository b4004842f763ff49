package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;

/**
 * Builds the members injector for a MessagesListFragment. Which injector is built depends on kind,
 * and kind is fixed by the constructor that was used.
 */
public final class FragmentFactory
    implements dagger.android.AndroidInjector.Factory
{
    /**
     * Shared by every injector built here. It is passed unchanged as the first constructor
     * argument.
     */
    public final AppComponent component;
    /**
     * Picks the case in injectFragment. Each typed constructor sets its own value from 0 to 29. It
     * must stay paired with the runtime type of arg, or that case's cast throws
     * ClassCastException.
     */
    public int kind;
    public final FragmentScope arg;
    /**
     * Null for every kind except 10. Only the ParentInjector constructor supplies a value here.
     */
    public final dagger.android.AndroidInjector target;

    /**
     * Members-injector entry point. The Object must be a MessagesListFragment, or the cast throws
     * ClassCastException.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object object)
    {
        return injectFragment((MessagesListFragment)object);
    }

    /**
     * Returns a new injector on every call, and nothing is cached. Out-of-range kinds, negatives
     * included, fall to the default case, which casts arg as TabFragmentBasicInjector.
     */
    public final ChannelScope injectFragment(MessagesListFragment messagesListfragment)
    {
        AppComponent component = this.component;
        int injector = kind;
        FragmentScope inject = arg;
        dagger.android.AndroidInjector injector1 = target;

        // Each case casts arg to the type its constructor accepted. For example, kind 3 was set by
        // the TabFragmentInjector constructor, so case 3 casts to TabFragmentInjector.
        switch (injector)
        {
            case 0:
                // getClass() dereferences the fragment, so a null fragment throws
                // NullPointerException before any injector is built.
                messagesListfragment.getClass();
                // Every case except 10 passes target here. Those kinds were built with a null
                // target.
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector13(component, (TabFragmentInjector14)inject);
            case 1:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector9(component, (FragmentInjectorMap3)inject);
            case 2:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector10(component, (MessageListPresenter)inject);
            case 3:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector14(component, (TabFragmentInjector)inject);
            case 4:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector11(component, (TabFragmentInjector2)inject);
            case 5:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector15(component, (CallComponent)inject);
            case 6:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector12(component, (FragmentInjectorMap)inject);
            case 7:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector(component, (FragmentRegistry)inject);
            case 8:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListMembersInjectorImpl(component, (ComponentBindingMapProvider)inject);
            case 9:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector2(component, (TabFragmentInjector4)inject);
            // Kind 10 is the only kind built with a non-null target, and this is the only case
            // that skips requireNullObject.
            case 10:
                messagesListfragment.getClass();
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 11:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector4(component, (TabFragmentInjector5)inject);
            case 12:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector5(component, (TabFragmentMembersInjector2)inject);
            case 13:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListSecondaryInjector(component, (TabFragmentInjector7)inject);
            case 14:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new ContactListInjector(component, (ActivityProviderMap2)inject);
            case 15:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new ViewModelHolderInjector(component, (InjectorMapFactory)inject);
            case 16:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListMembersInjector(component, (TabFragmentInjector8)inject);
            case 17:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListMembersInjector2(component, (ActivityMapInjector)inject);
            case 18:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListHandler(component, (TabFragmentInjector9)inject);
            case 19:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector6(component, (TabFragmentInjector10)inject);
            case 20:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector(component, (TabFragmentInjector11)inject);
            case 21:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector7(component, (TabFragmentInjector12)inject);
            case 22:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector2(component, (InjectorFactoryMap)inject);
            case 23:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector8(component, (ComponentFactoryMap)inject);
            case 24:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector3(component, (TabFragmentInjector13)inject);
            case 25:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector4(component, (FragmentProviderMap)inject);
            case 26:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjectorA(component, (TabFragmentPartialInjector)inject);
            case 27:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjectorB(component, (TabFragmentInjectorMap)inject);
            case 28:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListFragmentInjector5(component, (ViewModelHolderFourth)inject);
            // Reached for kind 29, which the TabFragmentBasicInjector constructor sets, and for any value
            // outside 0 to 28.
            default:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector9(component, (TabFragmentBasicInjector)inject);
        }
    }

    /**
     * Each typed constructor fixes kind to the case that casts arg back to its own parameter type.
     * Keep the constructor numbers and the switch cases in step.
     */
    public FragmentFactory(AppComponent appComponent, TabFragmentInjector14 scope)
    {
        this(appComponent, null, scope, 0);
    }

    public FragmentFactory(AppComponent appComponent, FragmentInjectorMap3 scope)
    {
        this(appComponent, null, scope, 1);
    }

    public FragmentFactory(AppComponent appComponent, MessageListPresenter scope)
    {
        this(appComponent, null, scope, 2);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector scope)
    {
        this(appComponent, null, scope, 3);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector2 scope)
    {
        this(appComponent, null, scope, 4);
    }

    public FragmentFactory(AppComponent appComponent, CallComponent scope)
    {
        this(appComponent, null, scope, 5);
    }

    public FragmentFactory(AppComponent appComponent, FragmentInjectorMap scope)
    {
        this(appComponent, null, scope, 6);
    }

    public FragmentFactory(AppComponent appComponent, FragmentRegistry scope)
    {
        this(appComponent, null, scope, 7);
    }

    public FragmentFactory(AppComponent appComponent, ComponentBindingMapProvider scope)
    {
        this(appComponent, null, scope, 8);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector4 scope)
    {
        this(appComponent, null, scope, 9);
    }

    /**
     * The only public constructor that passes a non-null parentInjector.
     */
    public FragmentFactory(AppComponent appComponent, ActivityInjector parentInjector, TabFragmentMembersInjector scope)
    {
        this(appComponent, parentInjector, scope, 10);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector5 scope)
    {
        this(appComponent, null, scope, 11);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentMembersInjector2 scope)
    {
        this(appComponent, null, scope, 12);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector7 scope)
    {
        this(appComponent, null, scope, 13);
    }

    public FragmentFactory(AppComponent appComponent, ActivityProviderMap2 scope)
    {
        this(appComponent, null, scope, 14);
    }

    public FragmentFactory(AppComponent appComponent, InjectorMapFactory scope)
    {
        this(appComponent, null, scope, 15);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector8 scope)
    {
        this(appComponent, null, scope, 16);
    }

    public FragmentFactory(AppComponent appComponent, ActivityMapInjector scope)
    {
        this(appComponent, null, scope, 17);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector9 scope)
    {
        this(appComponent, null, scope, 18);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector10 scope)
    {
        this(appComponent, null, scope, 19);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector11 scope)
    {
        this(appComponent, null, scope, 20);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector12 scope)
    {
        this(appComponent, null, scope, 21);
    }

    public FragmentFactory(AppComponent appComponent, InjectorFactoryMap scope)
    {
        this(appComponent, null, scope, 22);
    }

    public FragmentFactory(AppComponent appComponent, ComponentFactoryMap scope)
    {
        this(appComponent, null, scope, 23);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjector13 scope)
    {
        this(appComponent, null, scope, 24);
    }

    public FragmentFactory(AppComponent appComponent, FragmentProviderMap scope)
    {
        this(appComponent, null, scope, 25);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentPartialInjector scope)
    {
        this(appComponent, null, scope, 26);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentInjectorMap scope)
    {
        this(appComponent, null, scope, 27);
    }

    public FragmentFactory(AppComponent appComponent, ViewModelHolderFourth scope)
    {
        this(appComponent, null, scope, 28);
    }

    public FragmentFactory(AppComponent appComponent, TabFragmentBasicInjector scope)
    {
        this(appComponent, null, scope, 29);
    }

    /**
     * Assigns kind, arg and target without checking them. The caller must pass a scope whose type
     * matches the injector number.
     */
    public FragmentFactory(AppComponent appComponent, dagger.android.AndroidInjector parentInjector, FragmentScope scope, int injector)
    {
        kind = injector;
        component = appComponent;
        target = parentInjector;
        arg = scope;
    }
}
