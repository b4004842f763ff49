/*
 * Builds a GroupListFragmentInjector5 for a GroupListFragment from the app component and the
 * factory cast to TabFragmentInjector6. The mode field picks a switch branch in create and
 * createHandler. create only casts and forwards, and createHandler's branches differ only in that
 * modes 0 to 6 first pass provider to LogHelper.requireNullObject. The three-argument constructor
 * fixes mode 7, the default branch, while the four-argument one takes any mode and any
 * FragmentScope.
 */
package app.injection;

import app.di.members.DeviceScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.GroupListFragment;
import dagger.android.AndroidInjector;

/** Creates the {@code GroupListFragment} injector variant selected by {@code mode}. */
public final class GroupListFragmentInjector2 implements AndroidInjector.Factory {
    public final AppComponent component;
    /**
     * Only read as the argument to LogHelper.requireNullObject in modes 0 to 6; no branch hands it
     * to the injector it builds.
     */
    public final AndroidInjector provider;
    /**
     * Declared as FragmentScope but cast to TabFragmentInjector6 in every branch. Through the
     * four-argument constructor, a FragmentScope of another type fails with ClassCastException at
     * createHandler, not at construction; null passes the cast.
     */
    public final FragmentScope factory;
    /**
     * Not final and read on every call; 7 or any value outside 0 to 6, such as 12, takes the
     * default branch.
     */
    public int mode;

    /**
     * Mode 7 reaches the default branch, which needs factory to be a TabFragmentInjector6.
     */
    public GroupListFragmentInjector2(AppComponent component, ActivityComponent provider, TabFragmentInjector6 factory) {
        // Sets the fields directly instead of delegating; with mode 7, provider is never passed to
        // LogHelper.requireNullObject for instances built here.
        this.mode = 7;
        this.component = component;
        this.provider = provider;
        this.factory = factory;
    }
    public GroupListFragmentInjector2(AppComponent component, AndroidInjector provider, FragmentScope factory, int mode) {
        this.mode = mode;
        this.component = component;
        this.provider = provider;
        this.factory = factory;
    }


    /**
     * A null argument passes the cast and then fails with NullPointerException at getClass in
     * createHandler.
     */
    @Override public AndroidInjector create(Object o) {
        switch (this.mode) {
            case 0: return createHandler((GroupListFragment) o);
            case 1: return createHandler((GroupListFragment) o);
            case 2: return createHandler((GroupListFragment) o);
            case 3: return createHandler((GroupListFragment) o);
            case 4: return createHandler((GroupListFragment) o);
            case 5: return createHandler((GroupListFragment) o);
            case 6: return createHandler((GroupListFragment) o);
            default: return createHandler((GroupListFragment) o);
        }
    }

    public DeviceScope createHandler(GroupListFragment instance) {
        switch (this.mode) {
            case 0: {
                instance.getClass();
                // Modes 0 to 6 come only from the main constructor, with a null provider.
                LogHelper.requireNullObject(this.provider);
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
            case 1: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
            case 2: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
            case 3: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
            case 4: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
            case 5: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
            case 6: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
            default: {
                instance.getClass();
                return new GroupListFragmentInjector5(this.component, (TabFragmentInjector6) this.factory);
            }
        }
    }
}
