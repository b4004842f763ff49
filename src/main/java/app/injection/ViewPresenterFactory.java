/*
 * Returns a Dagger AndroidInjector picked by an integer index that is fixed when the factory is
 * built. Each convenience constructor forwards one fixed index to the two-argument constructor, so
 * the declared type of the holder argument chosen at compile time decides which branch create runs
 * later. Across the single-argument, Object and 28 holder overloads, each index from 0 to 29 is
 * used by exactly one constructor. The branches that return build a new injector around the shared
 * AppComponent: 7 for DpadPttActivity, 8, 9 and 10 for the three map fragments, and any index
 * outside 0 to 28 for ViewHandlerActivity.
 */
package app.injection;

import java.util.Objects;

import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import actions.ScheduledActionHolder;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;

public final class ViewPresenterFactory implements DpadPlayBackInjectorFactory {
    /**
     * Shared component passed unchanged into every injector that create builds.
     */
    public final AppComponent component;

    /**
     * Final, so a given factory always takes the same branch of create; values 0 to 28 land on a
     * switch case, and any other value, negative ones included, reaches the ViewHandlerActivity
     * branch after the switch.
     */
    public final int switchIndex;

    /**
     * Uses index 0.
     */
    public ViewPresenterFactory(AppComponent component) {
        this(component, 0);
    }

    /**
     * Accepts any int; there is no range check, which is why out-of-range values end up in the
     * branch after the switch.
     */
    public ViewPresenterFactory(AppComponent component, int switchIndex) {
        this.switchIndex = switchIndex;
        this.component = component;
    }

    /**
     * For a returning branch, create first casts instance to the expected type, which throws
     * ClassCastException on a mismatch, then rejects null through Objects.requireNonNull, and only
     * then builds the injector. Example: a factory built with a ScheduledActionHolder24 holder has
     * index 10, so create(mapContextsFragment) returns a new MapContextsFragmentInjector, while
     * create(null) throws NullPointerException.
     */
    @Override
    public AndroidInjector create(Object instance) {
        switch (switchIndex) {
            case 0:
                LogHelper.requireNullObject(instance);
                throw null;
            case 1:
                LogHelper.requireNullObject(instance);
                throw null;
            case 2:
                LogHelper.requireNullObject(instance);
                throw null;
            case 3:
                LogHelper.requireNullObject(instance);
                throw null;
            case 4:
                LogHelper.requireNullObject(instance);
                throw null;
            case 5:
                LogHelper.requireNullObject(instance);
                throw null;
            case 6:
                LogHelper.requireNullObject(instance);
                throw null;
            case 7: {
                // The local copy shadows the field of the same name for this block only; the field
                // itself is never changed.
                AppComponent component = this.component;
                Objects.requireNonNull((DpadPttActivity)instance);
                // A new ActivityComponent is made on every call; the factory keeps no reference to
                // it.
                return new ActivityComponent(component);
            }
            case 8: {
                AppComponent component = this.component;
                Objects.requireNonNull((MapButtonsFragment)instance);
                return new MapButtonsFragmentInjector(component);
            }
            case 9: {
                AppComponent component = this.component;
                Objects.requireNonNull((MapConfigurationFragment)instance);
                return new MapConfigurationFragmentInjector(component);
            }
            case 10: {
                AppComponent component = this.component;
                Objects.requireNonNull((MapContextsFragment)instance);
                return new MapContextsFragmentInjector(component);
            }
            case 11:
                LogHelper.requireNullObject(instance);
                throw null;
            case 12:
                LogHelper.requireNullObject(instance);
                throw null;
            case 13:
                LogHelper.requireNullObject(instance);
                throw null;
            case 14:
                LogHelper.requireNullObject(instance);
                throw null;
            case 15:
                LogHelper.requireNullObject(instance);
                throw null;
            case 16:
                LogHelper.requireNullObject(instance);
                throw null;
            case 17:
                LogHelper.requireNullObject(instance);
                throw null;
            case 18:
                LogHelper.requireNullObject(instance);
                throw null;
            case 19:
                LogHelper.requireNullObject(instance);
                throw null;
            case 20:
                LogHelper.requireNullObject(instance);
                throw null;
            case 21:
                LogHelper.requireNullObject(instance);
                throw null;
            case 22:
                LogHelper.requireNullObject(instance);
                throw null;
            case 23:
                LogHelper.requireNullObject(instance);
                throw null;
            case 24:
                LogHelper.requireNullObject(instance);
                throw null;
            case 25:
                LogHelper.requireNullObject(instance);
                throw null;
            case 26:
                LogHelper.requireNullObject(instance);
                throw null;
            case 27:
                LogHelper.requireNullObject(instance);
                throw null;
            case 28:
                LogHelper.requireNullObject(instance);
                throw null;
        }
        // Reached only when switchIndex is outside 0 to 28, since every case either returns or
        // throws; for example the ScheduledActionHolder3 overload supplies 29, and create then
        // needs a non-null ViewHandlerActivity.
        AppComponent component = this.component;
        Objects.requireNonNull((ViewHandlerActivity)instance);
        return new ViewHandlerActivityInjector(component);
    }

    /**
     * Java chooses among these overloads at compile time from the holder's declared type, and each
     * forwards a fixed index; this one uses 2.
     */
    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder holder) {
        this(component, 2);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder2 holder) {
        this(component, 11);
    }

    /**
     * Index 29 matches no case, so create goes to the branch after the switch and returns a
     * ViewHandlerActivityInjector.
     */
    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder3 holder) {
        this(component, 29);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder4 holder) {
        this(component, 16);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder5 holder) {
        this(component, 27);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder6 holder) {
        this(component, 6);
    }

    /**
     * Index 9: create returns a MapConfigurationFragmentInjector for a non-null
     * MapConfigurationFragment.
     */
    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder7 holder) {
        this(component, 9);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder8 holder) {
        this(component, 13);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder9 holder) {
        this(component, 22);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder10 holder) {
        this(component, 3);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder11 holder) {
        this(component, 15);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder12 holder) {
        this(component, 24);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder13 holder) {
        this(component, 12);
    }

    /**
     * Index 7: create returns a new ActivityComponent for a non-null DpadPttActivity.
     */
    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder14 holder) {
        this(component, 7);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder15 holder) {
        this(component, 19);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder16 holder) {
        this(component, 18);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder17 holder) {
        this(component, 25);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder18 holder) {
        this(component, 17);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder19 holder) {
        this(component, 28);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder20 holder) {
        this(component, 20);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder21 holder) {
        this(component, 23);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder22 holder) {
        this(component, 4);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder23 holder) {
        this(component, 5);
    }

    /**
     * Index 10: create returns a MapContextsFragmentInjector for a non-null MapContextsFragment.
     */
    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder24 holder) {
        this(component, 10);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder25 holder) {
        this(component, 26);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder26 holder) {
        this(component, 14);
    }

    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder27 holder) {
        this(component, 21);
    }

    /**
     * Index 8: create returns a MapButtonsFragmentInjector for a non-null MapButtonsFragment.
     */
    public ViewPresenterFactory(AppComponent component, ScheduledActionHolder28 holder) {
        this(component, 8);
    }

    /**
     * Because this overload takes Object, the compiler picks it only when the argument's declared
     * type fits none of the more specific ScheduledActionHolder overloads; it forwards index 1.
     */
    public ViewPresenterFactory(AppComponent component, Object marker) {
        this(component, 1);
    }
}
