/*
 * Builds a members injector for a MessagesListFragment, choosing its class from the kind fixed at
 * construction. create casts its argument and hands it to injectFragment, which null-checks the
 * fragment through getClass(). Except when kind is 10, it also passes the stored parent injector
 * to LogHelper.requireNullObject, and then constructs the result. Kind 5 yields a
 * MessagesListInjector15 built from arg as a CallComponent; every other kind yields a
 * MessagesListInjector3 built from arg as a TabFragmentMembersInjector. The two typed constructors
 * set kind to 5 or 10 and delegate to the general one, which stores all four values.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;

public final class FragmentFactory
    implements dagger.android.AndroidInjector.Factory
{
    /**
     * Passed unchanged as the first constructor argument of every injector that injectFragment
     * builds.
     */
    public final AppComponent component;
    /**
     * Picks the case in injectFragment. Each typed constructor sets its own value (5 or 10). It
     * must stay paired with the runtime type of arg, or that case's cast throws
     * ClassCastException.
     */
    public int kind;
    /**
     * Held as the wider FragmentScope and narrowed by cast in injectFragment: the CallComponent
     * constructor stores a CallComponent here, the other typed constructor a
     * TabFragmentMembersInjector.
     */
    public final FragmentScope arg;
    /**
     * Null when built through the CallComponent constructor; injectFragment hands it to
     * LogHelper.requireNullObject in every case except kind 10.
     */
    public final dagger.android.AndroidInjector target;

    @Override
    public final dagger.android.AndroidInjector create(Object object)
    {
        // An argument that is not a MessagesListFragment throws ClassCastException here, before
        // any injector is built; a null passes this cast and then fails at getClass() in
        // injectFragment.
        return injectFragment((MessagesListFragment)object);
    }

    /**
     * Returns a new injector on every call, and nothing is cached. Out-of-range kinds, negatives
     * included, fall to the default case, which casts arg as TabFragmentMembersInjector.
     */
    public final ChannelScope injectFragment(MessagesListFragment messagesListfragment)
    {
        // The fields are read into locals once, and the switch works only from these copies.
        AppComponent component = this.component;
        int injector = kind;
        FragmentScope inject = arg;
        dagger.android.AndroidInjector injector1 = target;

        // Each case casts arg to the type its constructor accepted: kind 5 a CallComponent, every
        // other kind a TabFragmentMembersInjector.
        switch (injector)
        {
            // Cases 0 to 4, 6 to 9, 11 to 28 and default all run the same three steps; only 5 and
            // 10 differ. Each case starts with getClass(), so a null fragment throws
            // NullPointerException before anything is constructed.
            case 0:
                messagesListfragment.getClass();
                // Runs before the injector is created, so any exception it raises means no
                // injector is returned.
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 1:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 2:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 3:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 4:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            // The only case that builds a MessagesListInjector15, and it needs arg to be a
            // CallComponent. For example, new FragmentFactory(app, call) stores kind 5, arg = call
            // and target = null, so this case returns new MessagesListInjector15(app, call).
            case 5:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector15(component, (CallComponent)inject);
            case 6:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 7:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 8:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 9:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            // The only case without the requireNullObject call. The ActivityInjector constructor
            // stores kind 10, so new FragmentFactory(app, parent, tabs) lands here and returns new
            // MessagesListInjector3(app, tabs) without passing parent on.
            case 10:
                messagesListfragment.getClass();
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 11:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 12:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 13:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 14:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 15:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 16:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 17:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 18:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 19:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 20:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 21:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 22:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 23:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 24:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 25:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 26:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 27:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            case 28:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
            // Reached for kind 29 and for any value
            // outside 0 to 28.
            default:
                messagesListfragment.getClass();
                LogHelper.requireNullObject(injector1);
                return new MessagesListInjector3(component, (TabFragmentMembersInjector)inject);
        }
    }






    /**
     * Stores kind 5 with a null parent injector, so injectFragment takes the
     * MessagesListInjector15 path and reads arg as this CallComponent.
     */
    public FragmentFactory(AppComponent appComponent, CallComponent scope)
    {
        this(appComponent, null, scope, 5);
    }





    /**
     * Stores kind 10 and keeps parentInjector as target; injectFragment then builds a
     * MessagesListInjector3 and skips the requireNullObject call for this kind.
     */
    public FragmentFactory(AppComponent appComponent, ActivityInjector parentInjector, TabFragmentMembersInjector scope)
    {
        this(appComponent, parentInjector, scope, 10);
    }




















    /**
     * Stores the values as given, without checks. Any int is accepted as kind; values other than 5
     * reach the MessagesListInjector3 cases, where arg must be a TabFragmentMembersInjector.
     */
    public FragmentFactory(AppComponent appComponent, dagger.android.AndroidInjector parentInjector, FragmentScope scope, int injector)
    {
        kind = injector;
        component = appComponent;
        target = parentInjector;
        arg = scope;
    }
}
