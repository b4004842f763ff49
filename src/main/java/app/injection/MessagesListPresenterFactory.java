/*
 * Supplies the injector for a MessagesListFragment: create casts its argument and defers to
 * buildPresenter, which always returns a new MessagesListFragmentInjector8 built from component
 * and payload. The stage value only decides whether fragmentRef is first passed to
 * LogHelper.requireNullObject. Stages 0 to 6 do so, while every other value, including the 7 set
 * by the three-argument constructor, does not.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;

import app.di.members.ChannelScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;
import dagger.android.AndroidInjector;

public final class MessagesListPresenterFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    /**
     * Any FragmentScope can be stored here, but buildPresenter casts it to TabFragmentInjector6,
     * so another implementation fails there with ClassCastException; null passes the cast.
     */
    public final FragmentScope payload;
    public int stage;
    /**
     * Never cast or handed to an injector; it is only passed to LogHelper.requireNullObject in
     * stages 0 to 6.
     */
    public final AndroidInjector fragmentRef;








    /**
     * Fixes stage at 7, which lands in buildPresenter's default branch, and stores the
     * ActivityComponent as fragmentRef.
     */
    public MessagesListPresenterFactory(AppComponent component, ActivityComponent activityComponent, TabFragmentInjector6 payload) {
        this.stage = 7;
        this.component = component;
        this.fragmentRef = activityComponent;
        this.payload = payload;
    }

    /**
     * Free-form constructor; a payload that is not a TabFragmentInjector6 is accepted here but
     * rejected when an injector is built.
     */
    public MessagesListPresenterFactory(AppComponent component, AndroidInjector fragmentRef, FragmentScope payload, int stage) {
        this.stage = stage;
        this.component = component;
        this.fragmentRef = fragmentRef;
        this.payload = payload;
    }

    /**
     * The cast below rejects any argument that is not a MessagesListFragment with
     * ClassCastException.
     */
    @Override
    public final AndroidInjector create(java.lang.Object fragment) {
        // All branches make the identical call, so the switch does not change the result.
        switch (stage) {
            case 0: return buildPresenter((MessagesListFragment) fragment);
            case 1: return buildPresenter((MessagesListFragment) fragment);
            case 2: return buildPresenter((MessagesListFragment) fragment);
            case 3: return buildPresenter((MessagesListFragment) fragment);
            case 4: return buildPresenter((MessagesListFragment) fragment);
            case 5: return buildPresenter((MessagesListFragment) fragment);
            case 6: return buildPresenter((MessagesListFragment) fragment);
            default: return buildPresenter((MessagesListFragment) fragment);
        }
    }

    public final ChannelScope buildPresenter(MessagesListFragment fragment) {
        switch (stage) {
            case 0:
                // getClass() throws NullPointerException for a null fragment in every branch, so
                // no injector is made for null.
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
            default:
                fragment.getClass();
                return new MessagesListFragmentInjector8(component, (TabFragmentInjector6) payload);
        }
    }
}
