package com.milalia.eptt.android.di.base;

import screenlayout.OrientationController2;

import android.content.Context;

import androidx.fragment.app.w_2;
import androidx.fragment.app.z_2;
import androidx.lifecycle.ViewModelProvider;

import app.text.Intrinsics;
import injection.InjectionHelper;

import com.bumptech.glide.g_2;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import com.milalia.eptt.android.tunables.UiTunables;

import injector.AndroidInjector;
import injector.HasAndroidInjector;

/**
 * Base fragment with field injection. Each getter throws an uninitialized-property exception if
 * its field was not injected.
 */
abstract public class ESChatDaggerFragment extends w_2 implements HasAndroidInjector {
    public UiTunables uiTunables;
    public DialogFactory dialogFactory;
    public ViewModelProvider.Factory eschatViewModelFactory;
    public AppViewStateManager appViewState;
    public OrientationController2 orientationManager;
    public g_2 dispatchingAndroidInjector;

    /**
     * Shows nothing if Q() is null or if there is no activity. The toast is shown only while the
     * activity is started.
     */
    public final void showToast(int i) {
        if (Q() != null) {
            z_2 activity = O();
            if (activity == null) return;
            String string = V(i);
            Intrinsics.checkNotNullExpressionValue("getString(...)", string);
            FragmentActivityExtKt.showToastIfStarted(activity, string, 0);
        }
    }

    public final AppViewStateManager getAppViewState() {
        AppViewStateManager appViewStateManager = appViewState;
        if (appViewStateManager != null) return appViewStateManager;
        Intrinsics.throwUninitializedPropertyAccessException("appViewState");
        throw null;
    }

    public final DialogFactory getDialogFactory() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory != null) return dialogFactory;
        Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        throw null;
    }

    public final ViewModelProvider.Factory getEschatViewModelFactory() {
        ViewModelProvider.Factory factory = eschatViewModelFactory;
        if (factory != null) return factory;
        Intrinsics.throwUninitializedPropertyAccessException("eschatViewModelFactory");
        throw null;
    }

    public final OrientationController2 getOrientationManager() {
        OrientationController2 orientationController = orientationManager;
        if (orientationController != null) return orientationController;
        Intrinsics.throwUninitializedPropertyAccessException("orientationManager");
        throw null;
    }

    public final UiTunables getUiTunables() {
        UiTunables uiTunable = this.uiTunables;
        if (uiTunable != null) return uiTunable;
        Intrinsics.throwUninitializedPropertyAccessException("uiTunables");
        throw null;
    }

    @Override
    public final AndroidInjector androidInjector() {
        g_2 androidInjectorDispatcher = dispatchingAndroidInjector;
        if (androidInjectorDispatcher != null) return androidInjectorDispatcher;
        Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter("context", context);
        // Injection runs before super.onAttach. Errors are swallowed without a log, so a failure
        // only shows up later when a getter throws.
        try {
            InjectionHelper.inject(this);
        } catch (Exception e) {
        }
        super.onAttach(context);
    }
}
