/*
 * Dagger injector factory for BaseDialog: create casts the target and calls createInjector, which
 * uses the selector to choose which BaseDialogInjector3 constructor builds the returned
 * RequestScope. Selectors 0 to 6 first hand the provider to LogHelper.requireNullObject. Every
 * other value takes the default branch, which skips that call. The AppComponent argument is
 * accepted but not kept.
 */
package app.injection;

import app.di.members.FragmentScope;
import app.di.members.RequestScope;
import app.voice.LogHelper;

import com.milalia.eptt.android.dialog.BaseDialog;

import app.util.HashUtil;
import dagger.android.AndroidInjector;

/**
 * Dialog injector factory. The TabFragmentInjector6 constructor fixes selector 7, and the
 * registry itself is not stored.
 */
public final class BaseDialogInjector2 implements AndroidInjector.Factory {
    /**
     * Read only by createInjector, which passes it to LogHelper.requireNullObject in cases 0 to 6.
     * The default branch never touches it.
     */
    public final AndroidInjector provider;








    /**
     * This compiles only because ActivityComponent is assignable to AndroidInjector and
     * TabFragmentInjector6 is assignable to FragmentScope.
     */
    public BaseDialogInjector2(AppComponent app, ActivityComponent factory, TabFragmentInjector6 registry) {
        this(app, factory, registry, 7);
    }

    /**
     * Public and mutable. It is read on every create and createInjector call, so a change takes
     * effect on the next call.
     */
    public int selector;

    public BaseDialogInjector2(AppComponent app, AndroidInjector provider, FragmentScope registry, int selector) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public AndroidInjector create(Object target) {
        // Every branch casts to BaseDialog and delegates in the same way. A non-BaseDialog target
        // throws ClassCastException.
        switch (selector) {
            case 0:
                return createInjector((BaseDialog) target);
            case 1:
                return createInjector((BaseDialog) target);
            case 2:
                return createInjector((BaseDialog) target);
            case 3:
                return createInjector((BaseDialog) target);
            case 4:
                return createInjector((BaseDialog) target);
            case 5:
                return createInjector((BaseDialog) target);
            case 6:
                return createInjector((BaseDialog) target);
            default:
                return createInjector((BaseDialog) target);
        }
    }

    public RequestScope createInjector(BaseDialog dialog) {
        AndroidInjector androidInjector = this.provider;

        Object fragmentInjector;
        switch (selector) {
            case 0:
                // Null check: a null dialog throws NullPointerException from getClass().
                dialog.getClass();
                LogHelper.requireNullObject(androidInjector);
                fragmentInjector = new BaseDialogInjector3();
                break;
            case 1:
                dialog.getClass();
                LogHelper.requireNullObject(androidInjector);
                fragmentInjector = new BaseDialogInjector3(0);
                break;
            case 2:
                dialog.getClass();
                LogHelper.requireNullObject(androidInjector);
                // The typed null arguments choose a BaseDialogInjector3 constructor overload at
                // compile time. The value passed is null in each case.
                fragmentInjector = new BaseDialogInjector3((Object) null);
                break;
            case 3:
                dialog.getClass();
                LogHelper.requireNullObject(androidInjector);
                fragmentInjector = new BaseDialogInjector3((HashUtil) null);
                break;
            case 4:
                dialog.getClass();
                LogHelper.requireNullObject(androidInjector);
                fragmentInjector = new BaseDialogInjector3((InjectorBase10) null);
                break;
            case 5:
                dialog.getClass();
                LogHelper.requireNullObject(androidInjector);
                fragmentInjector = new BaseDialogInjector3((AbstractInjectorBase2) null);
                break;
            case 6:
                dialog.getClass();
                LogHelper.requireNullObject(androidInjector);
                fragmentInjector = new BaseDialogInjector3((BaseInjectorModule) null);
                break;
            // Example: with the TabFragmentInjector6 constructor, selector 7 lands here and builds
            // BaseDialogInjector3 through its FragmentInjectorBase3 overload.
            default:
                dialog.getClass();
                fragmentInjector = new BaseDialogInjector3((FragmentInjectorBase3) null);
                break;
        }
        // This is a runtime cast, because fragmentInjector is typed as Object.
        return (RequestScope) fragmentInjector;
    }
}
