/*
 * Builds the ActivationFragment member injector chosen by the mutable index field. create casts
 * its argument to ActivationFragment in every branch and hands it to createInjector, which
 * switches on index a second time and does not use the fragment. Indexes 0 to 6 each pass target
 * to LogHelper.requireNullObject and return a different no-argument injector. Every other index
 * builds ActivationFragmentInjector17 from component and target. Because index is public and not
 * final, changing it between calls changes which injector later create calls return.
 */
package app.injection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import app.di.members.TaskScope;
import app.voice.LogHelper;

public final class ActivationProviderSwitch implements DpadPlayBackInjectorFactory {
    @NonNull
    public final AppComponent component;
    @Nullable
    public final AndroidInjector target;
    // Chooses which injector implementation createInjector() builds.
    public int index;

    /**
     * Index 7 matches no case, so this constructor always selects the default
     * ActivationFragmentInjector17 with the given ActivityComponent.
     */
    public ActivationProviderSwitch(@NonNull AppComponent component, @Nullable ActivityComponent appModule) { this(component, appModule, 7); }

    /**
     * Indexes 0 to 6 require nothing of target. Any other index casts target to ActivityComponent, so
     * passing another AndroidInjector type throws ClassCastException.
     */
    public ActivationProviderSwitch(@NonNull AppComponent component, @Nullable AndroidInjector target, int index) {
        this.index = index;
        this.component = component;
        this.target = target;
    }

    @Override
    public AndroidInjector create(Object thisTarget) {
        // All branches are identical, so this switch does nothing beyond the cast: an argument
        // that is not an ActivationFragment throws ClassCastException for any index, before
        // createInjector runs.
        switch (index) {
            case 0:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
            case 1:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
            case 2:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
            case 3:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
            case 4:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
            case 5:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
            case 6:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
            default:
                return createInjector((com.milalia.eptt.android.fragment.ActivationFragment) thisTarget);
        }
    }

    /**
     * Returns a TaskScope, which create passes back as an AndroidInjector. For example, index 3
     * passes target to requireNullObject and returns a new ActivationFragmentInjector19, while
     * index 7, set by the two-argument constructor, falls to default. Each call returns a new
     * instance.
     */
    public TaskScope createInjector(com.milalia.eptt.android.fragment.ActivationFragment thisTarget) {
        AppComponent component = this.component;
        AndroidInjector target = this.target;
        switch (index) {
            case 0:
                LogHelper.requireNullObject(target);
                return new ActivationFragmentInjectorStub();
            case 1:
                LogHelper.requireNullObject(target);
                return new ActivationInjector9();
            case 2:
                LogHelper.requireNullObject(target);
                return new ActivationAltInjector();
            case 3:
                LogHelper.requireNullObject(target);
                return new ActivationFragmentInjector19();
            case 4:
                LogHelper.requireNullObject(target);
                return new ActivationFragmentInjector20();
            case 5:
                LogHelper.requireNullObject(target);
                return new ActivationInjector10();
            case 6:
                LogHelper.requireNullObject(target);
                return new ActivationFragmentInjector21();
            // Only this branch passes component on; cases 0 to 6 copy it into the local but do not
            // use it.
            default:
                // A null target casts without error and reaches the injector as a null ActivityComponent.
                return new ActivationFragmentInjector17(component, (ActivityComponent) target);
        }
    }
}
