/*
 * Builds a CreateGroupInjector7 for a CreateGroupFragment from the app component and the provider
 * cast to ActivityComponent. The mode field picks a switch branch in both create and
 * createHandler. create only casts its argument and forwards it. createHandler's branches differ
 * only in that modes 0 to 6 first pass provider to LogHelper.requireNullObject. The two-argument
 * constructor fixes mode 7, which lands in the default branch, while the three-argument one
 * accepts any mode and any AndroidInjector.
 */
package app.injection;

import app.di.members.LoggerScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import dagger.android.AndroidInjector;

/** Creates the {@code CreateGroupFragment} injector variant selected by {@code mode}. */
public final class CreateGroupFragmentInjector implements AndroidInjector.Factory {
    public final AppComponent component;
    /**
     * Typed as AndroidInjector but cast to ActivityComponent in every createHandler branch, so an
     * object of another type fails with ClassCastException only when createHandler runs, not at
     * construction.
     */
    public final AndroidInjector provider;
    /**
     * Not final and read on every call, so reassigning it changes the branch later calls take; any
     * value outside 0 to 6, such as 7 or -1, reaches the default branch.
     */
    public int mode;

    /**
     * Uses mode 7, which reaches the default branch, so the module becomes the provider that is
     * later cast back to ActivityComponent.
     */
    public CreateGroupFragmentInjector(AppComponent component, ActivityComponent module) {
        this(component, module, 7);
    }

    public CreateGroupFragmentInjector(AppComponent component, AndroidInjector provider, int mode) {
        this.mode = mode;
        this.component = component;
        this.provider = provider;
    }

    /**
     * A non-null object of another type throws ClassCastException here; a null argument passes the
     * cast and then fails with NullPointerException at getClass in createHandler.
     */
    @Override public AndroidInjector create(Object o) {
        switch (this.mode) {
            case 0: return createHandler((CreateGroupFragment) o);
            case 1: return createHandler((CreateGroupFragment) o);
            case 2: return createHandler((CreateGroupFragment) o);
            case 3: return createHandler((CreateGroupFragment) o);
            case 4: return createHandler((CreateGroupFragment) o);
            case 5: return createHandler((CreateGroupFragment) o);
            case 6: return createHandler((CreateGroupFragment) o);
            default: return createHandler((CreateGroupFragment) o);
        }
    }

    public LoggerScope createHandler(CreateGroupFragment instance) {
        switch (this.mode) {
            case 0: {
                // The getClass result is discarded; the call only throws NullPointerException when
                // instance is null, before anything is built.
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
            case 1: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
            case 2: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
            case 3: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
            case 4: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
            case 5: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
            case 6: {
                instance.getClass();
                LogHelper.requireNullObject(this.provider);
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
            default: {
                instance.getClass();
                // The cast requires provider to be an ActivityComponent here. The two-argument constructor
                // guarantees that, but the three-argument one does not.
                return new CreateGroupInjector7(this.component, (ActivityComponent) this.provider);
            }
        }
    }
}
