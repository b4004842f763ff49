/*
 * Builds the RecentsListFragment member injector through a switch on the mutable index field,
 * although every branch returns a new RecentsListFragmentInjector21 from component and delegate.
 * create casts its argument to RecentsListFragment and forwards it to createInjector, which does
 * not use it. The index only decides whether target is first passed to
 * LogHelper.requireNullObject: indexes 0 to 6 make that call and any other index does not. target
 * is read nowhere else.
 */
package app.injection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import app.di.members.FragmentScope;
import app.di.members.SessionScope;
import app.voice.LogHelper;

public final class RecentsListProviderSwitch implements DpadPlayBackInjectorFactory {
    @NonNull
    public final AppComponent component;
    @Nullable
    public final AndroidInjector target;
    /**
     * Stored as a FragmentScope but cast to TabFragmentInjector6 by every createInjector branch,
     * so a non-null FragmentScope of another type throws ClassCastException there. The
     * three-argument constructor accepts only a TabFragmentInjector6, so a delegate given through
     * it always passes the cast.
     */
    @Nullable
    public final FragmentScope delegate;
    // Chooses which injector implementation createInjector() builds.
    public int index;

    /**
     * Index 7 matches no case, so createInjector takes its default branch and builds the
     * TabFragmentInjector6 injector. This is the only constructor that can set target.
     */
    public RecentsListProviderSwitch(@NonNull AppComponent component, @Nullable ActivityComponent appModule, @Nullable TabFragmentInjector6 delegate) { this(component, appModule, delegate, 7); }
    /**
     * Accepts any index and any FragmentScope delegate. Whether the delegate fits is decided only
     * later, by the cast in createInjector.
     */
    public RecentsListProviderSwitch(@NonNull AppComponent component, @Nullable AndroidInjector target, @Nullable FragmentScope delegate, int index) {
        this.index = index;
        this.component = component;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public AndroidInjector create(Object thisTarget) {
        // All branches make the same cast and call, so an argument that is not a
        // RecentsListFragment throws ClassCastException for every index.
        switch (index) {
            case 0:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
            case 1:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
            case 2:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
            case 3:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
            case 4:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
            case 5:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
            case 6:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
            default:
                return createInjector((com.milalia.eptt.android.fragment.RecentsListFragment) thisTarget);
        }
    }

    /**
     * For example, index 2 calls requireNullObject(target) and then returns new
     * RecentsListFragmentInjector21(component, delegate). Index 7, from the three-argument
     * constructor, skips that call and returns the same kind of injector. The SessionScope result
     * is passed back by create as an AndroidInjector.
     */
    public SessionScope createInjector(com.milalia.eptt.android.fragment.RecentsListFragment thisTarget) {
        AppComponent component = this.component;
        AndroidInjector target = this.target;
        FragmentScope delegate = this.delegate;
        switch (index) {
            case 0:
                LogHelper.requireNullObject(target);
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
            case 1:
                LogHelper.requireNullObject(target);
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
            case 2:
                LogHelper.requireNullObject(target);
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
            case 3:
                LogHelper.requireNullObject(target);
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
            case 4:
                LogHelper.requireNullObject(target);
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
            case 5:
                LogHelper.requireNullObject(target);
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
            case 6:
                LogHelper.requireNullObject(target);
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
            default:
                // A null delegate casts without error, so a null TabFragmentInjector6 reaches the
                // injector unchanged.
                return new RecentsListFragmentInjector21(component, (TabFragmentInjector6) delegate);
        }
    }
}
