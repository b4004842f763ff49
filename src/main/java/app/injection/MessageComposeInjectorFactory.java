/*
 * Produces an injector for a MessageComposeFragment, choosing among thirty concrete injector
 * classes by the int index. create casts the instance and hands it to createMembersInjector, which
 * switches on index again and builds the matching RouteScope. Only index 10 uses component and
 * delegate to build its injector. Every other index hands delegate to LogHelper.requireNullObject
 * and then builds an injector with no arguments. The two-argument constructor fixes index at 10
 * with an ActivityInjector delegate, so MessageComposeInjector7 is the injector produced unless
 * index is changed later.
 */
package app.injection;

import app.di.members.RouteScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

// Creates the injector selected by index.
public final class MessageComposeInjectorFactory implements dagger.android.AndroidInjector.Factory {

    /**
     * Passed only to the index-10 injector. Every other branch builds its injector without it.
     */
    public final AppComponent component;
    /**
     * Public and not final, so it can change after construction. Both create and
     * createMembersInjector read it on every call, so a new value takes effect on the next create.
     * Any value outside 0 to 28, including a negative one, selects the default branch.
     */
    public int index;
    /**
     * Its expected type depends on index. It must be an ActivityInjector for index 10. The other
     * indices pass it to LogHelper.requireNullObject instead.
     */
    public final dagger.android.AndroidInjector delegate;

    /**
     * Example: new MessageComposeInjectorFactory(app, activityInjector) sets index to 10. A later
     * create(fragment) then casts the fragment, reaches case 10, and returns a
     * MessageComposeInjector7 built from app and activityInjector.
     */
    public MessageComposeInjectorFactory(AppComponent component, ActivityInjector activityComponent) {
        this(component, activityComponent, 10);
    }

    /**
     * Nothing checks index against the runtime type of delegate. Because delegate is final while
     * index can change, a factory whose index is later set to 10 only finds a wrong delegate type
     * inside createMembersInjector, as a ClassCastException.
     */
    public MessageComposeInjectorFactory(
            AppComponent component,
            dagger.android.AndroidInjector delegate,
            int index) {
        this.index = index;
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        // Every case does the same cast and call, so index decides nothing in this method; the
        // injector is chosen in createMembersInjector. The cast runs before any injector is built.
        // An instance of another type throws ClassCastException, while a null instance passes the
        // cast and fails at the getClass() call in the next method.
        switch (index) {
            case 0:
                return createMembersInjector((MessageComposeFragment) instance);
            case 1:
                return createMembersInjector((MessageComposeFragment) instance);
            case 2:
                return createMembersInjector((MessageComposeFragment) instance);
            case 3:
                return createMembersInjector((MessageComposeFragment) instance);
            case 4:
                return createMembersInjector((MessageComposeFragment) instance);
            case 5:
                return createMembersInjector((MessageComposeFragment) instance);
            case 6:
                return createMembersInjector((MessageComposeFragment) instance);
            case 7:
                return createMembersInjector((MessageComposeFragment) instance);
            case 8:
                return createMembersInjector((MessageComposeFragment) instance);
            case 9:
                return createMembersInjector((MessageComposeFragment) instance);
            case 10:
                return createMembersInjector((MessageComposeFragment) instance);
            case 11:
                return createMembersInjector((MessageComposeFragment) instance);
            case 12:
                return createMembersInjector((MessageComposeFragment) instance);
            case 13:
                return createMembersInjector((MessageComposeFragment) instance);
            case 14:
                return createMembersInjector((MessageComposeFragment) instance);
            case 15:
                return createMembersInjector((MessageComposeFragment) instance);
            case 16:
                return createMembersInjector((MessageComposeFragment) instance);
            case 17:
                return createMembersInjector((MessageComposeFragment) instance);
            case 18:
                return createMembersInjector((MessageComposeFragment) instance);
            case 19:
                return createMembersInjector((MessageComposeFragment) instance);
            case 20:
                return createMembersInjector((MessageComposeFragment) instance);
            case 21:
                return createMembersInjector((MessageComposeFragment) instance);
            case 22:
                return createMembersInjector((MessageComposeFragment) instance);
            case 23:
                return createMembersInjector((MessageComposeFragment) instance);
            case 24:
                return createMembersInjector((MessageComposeFragment) instance);
            case 25:
                return createMembersInjector((MessageComposeFragment) instance);
            case 26:
                return createMembersInjector((MessageComposeFragment) instance);
            case 27:
                return createMembersInjector((MessageComposeFragment) instance);
            case 28:
                return createMembersInjector((MessageComposeFragment) instance);
            // Mirrors the numbered cases, so an out-of-range index still reaches
            // createMembersInjector, whose own default branch decides the result.
            default:
                return createMembersInjector((MessageComposeFragment) instance);
        }
    }

    /**
     * Each call constructs a new injector. Nothing is cached, so two calls with the same index
     * return distinct objects. Every class returned here must implement RouteScope, and RouteScope
     * must be assignable to AndroidInjector for create to return these results.
     */
    public RouteScope createMembersInjector(MessageComposeFragment fragment) {
        switch (index) {
            case 0:
                // getClass() serves only as a null check. A null fragment throws
                // NullPointerException here, before delegate is touched. The fragment itself is
                // never passed to any injector constructor, in this case or in any other.
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector2();
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector3();
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentBinder();
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector();
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeMembersInjector();
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector4();
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector5();
            case 7:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector6();
            case 8:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector2();
            case 9:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjectorAlt();
            case 10:
                // The null check on the fragment still comes first here, ahead of the delegate
                // cast.
                fragment.getClass();
                // This is the only branch that casts delegate. A delegate that is not an
                // ActivityInjector throws ClassCastException here.
                ActivityInjector activityComponent = (ActivityInjector) delegate;
                // The only injector built with constructor arguments. It receives the shared
                // component and the delegate after the cast.
                return new MessageComposeInjector7(component, activityComponent);
            case 11:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector3();
            case 12:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeBasicInjector();
            case 13:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector9();
            case 14:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector4();
            case 15:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector5();
            case 16:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector6();
            case 17:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector7();
            case 18:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector8();
            case 19:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector10();
            case 20:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjectorStub();
            case 21:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector11();
            case 22:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentInjector9();
            case 23:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector12();
            case 24:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector13();
            case 25:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjector();
            case 26:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFallbackInjector();
            case 27:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeInjectorCopy();
            case 28:
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentBinderTwo();
            default:
                // Reached for index 29 and above and for any negative index. For example, index -1
                // and index 40 both produce a MessageComposeFragmentSecondaryInjector, after the
                // same null check and requireNullObject call as the numbered cases.
                fragment.getClass();
                LogHelper.requireNullObject(delegate);
                return new MessageComposeFragmentSecondaryInjector();
        }
    }

}
