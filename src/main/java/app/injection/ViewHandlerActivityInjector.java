/*
 * Dagger injector for ViewHandlerActivity that branches on an int kind chosen at construction. The
 * one-argument constructor picks 18, outside the numbered cases 0 to 17, so it reaches the branch
 * that sets the activity's androidInjector, launcher and acraUsc from the shared AppComponent.
 * Cases 0 to 17 instead pass the instance to LogHelper.requireNullObject and call
 * component.createInjectorFactory without keeping its result.
 */
package app.injection;

import app.voice.LogHelper;
import com.milalia.eptt.android.domain.AcraInitUseCase;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import dagger.android.AndroidInjector;
import app.launch.MainActivityLauncher;

/**
 * AndroidInjector whose behaviour is picked by kind; only the default kind completes an injection.
 */
public final class ViewHandlerActivityInjector implements AndroidInjector {
    /**
     * Public and non-final; inject reads it afresh at each call, so changing it after construction
     * changes the branch taken.
     */
    public int kind;
    /**
     * Source of every injected value; set once by the two-argument constructor.
     */
    public final AppComponent component;

    public ViewHandlerActivityInjector(AppComponent component) {
        // 18 has no case label, so this constructor yields the default branch: new
        // ViewHandlerActivityInjector(c) injects all three fields, while new
        // ViewHandlerActivityInjector(c, 3) takes case 3.
        this(component, 18);
    }

    @Override
    public final void inject(Object instance) {
        int i = kind;
        AppComponent component = this.component;
        // Only the default kind injects a ViewHandlerActivity.
        switch (i) {
            // Cases 0 to 17 share one body: the instance is never cast, so its type is not
            // checked, and the createInjectorFactory result is dropped.
            case 0:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 1:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 2:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 3:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 4:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 5:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 6:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 7:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 8:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 9:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 10:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 11:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 12:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 13:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 14:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 15:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 16:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            case 17:
                {
                    LogHelper.requireNullObject(instance);
                    component.createInjectorFactory();
                    throw null;
                }
            default:
                {
                    // Casting before any assignment means a non-ViewHandlerActivity throws
                    // ClassCastException with no field touched, while a null instance passes the
                    // cast and fails on the next line with NullPointerException.
                    ViewHandlerActivity activity = (ViewHandlerActivity) instance;
                    // Each inject gets its own createInjectorFactory result rather than one cached
                    // on this injector.
                    activity.androidInjector = component.createInjectorFactory();
                    // Provider results are cast because the provider fields are untyped; a
                    // provider of the wrong type fails here after androidInjector is already set.
                    activity.launcher = (MainActivityLauncher) component.mainActivityLauncherProvider.get();
                    activity.acraUsc = (AcraInitUseCase) component.acraInitUseCaseProvider.get();
                    return;
                }
        }
    }

    /**
     * No range check on kind: any value below 0 or above 17 behaves like the default 18.
     */
    public ViewHandlerActivityInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }
}
