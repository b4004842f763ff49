/*
 * Base for fragments whose collaborators Dagger injects in onAttach. Each injected field has a
 * getter that throws when the field is still unset, the injected view model factory replaces the
 * default one, and helpers build a Navigator and show toasts from string resources. Because
 * injection errors are swallowed in onAttach, a failed injection shows up later as an exception
 * from the first getter called.
 */
package com.milalia.eptt.android.di.base;

import screenlayout.OrientationController2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.text.Checks;
import dagger.android.support.AndroidSupportInjection;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.navigation.Navigator;

import com.milalia.eptt.android.tunables.UiTunables;

abstract public class ESChatDaggerFragment extends Fragment implements HasAndroidInjector {
    public UiTunables uiTunables;
    public DialogFactory dialogFactory;
    public ViewModelProvider.Factory eschatViewModelFactory;
    public AppViewStateManager appViewState;
    public OrientationController2 orientationManager;
    /**
     * These public fields are filled by AndroidSupportInjection.inject in onAttach; read them
     * through the getters, which throw instead of returning null.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Shows nothing if getContext() is null or if there is no activity. The toast is shown only
     * while the activity is started.
     */
    public final void showToast(int resId) {
        if (getContext() != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            String string = getString(resId);
            Checks.checkNotNullExpressionValue("getString(...)", string);
            FragmentActivityExtKt.showToastIfStarted(activity, string, 0);
        }
    }

    public final AppViewStateManager getAppViewState() {
        AppViewStateManager appViewStateManager = appViewState;
        // If the field is unset the method cannot return: Checks.throwUninitialized is called and,
        // should it return, throw null raises a NullPointerException. The other getters below
        // follow the same pattern.
        if (appViewStateManager != null) return appViewStateManager;
        Checks.throwUninitialized("appViewState");
        throw null;
    }

    public final DialogFactory getDialogFactory() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory != null) return dialogFactory;
        Checks.throwUninitialized("dialogFactory");
        throw null;
    }

    public final ViewModelProvider.Factory getEschatViewModelFactory() {
        ViewModelProvider.Factory factory = eschatViewModelFactory;
        if (factory != null) return factory;
        Checks.throwUninitialized("eschatViewModelFactory");
        throw null;
    }

    /** The screens' view models take constructor arguments, so the default factory is the injected one. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Throws if injection has not happened yet, so view models must not be requested before
        // onAttach.
        return getEschatViewModelFactory();
    }

    public final OrientationController2 getOrientationManager() {
        OrientationController2 orientationController = orientationManager;
        if (orientationController != null) return orientationController;
        Checks.throwUninitialized("orientationManager");
        throw null;
    }

    /** Opens and closes the off-tab screens of the host activity. */
    public final Navigator getNavigator() {
        // A new Navigator is built on every call from the current activity and the orientation
        // manager.
        return new Navigator(getActivity(), getOrientationManager());
    }

    public final UiTunables getUiTunables() {
        UiTunables uiTunable = this.uiTunables;
        if (uiTunable != null) return uiTunable;
        Checks.throwUninitialized("uiTunables");
        throw null;
    }

    @Override
    public final AndroidInjector<Object> androidInjector() {
        DispatchingAndroidInjector<Object> androidInjectorDispatcher = dispatchingAndroidInjector;
        if (androidInjectorDispatcher != null) return androidInjectorDispatcher;
        Checks.throwUninitialized("dispatchingAndroidInjector");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Checks.checkNotNullParameter("context", context);
        try {
            // Injection comes before super.onAttach so the fields are set before the superclass
            // attach work and later lifecycle callbacks; failures are ignored.
            AndroidSupportInjection.inject(this);
        } catch (Exception e) {
        }
        super.onAttach(context);
    }
}
