package com.milalia.eptt.android.di.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.text.Checks;
import injection.InjectionHelper;

import com.bumptech.glide.g_2;
import com.milalia.eptt.jcommon.Debugger;

import injector.AndroidInjector;
import injector.HasAndroidInjector;

/**
 * Dialog fragment that injects its own dependencies when attached.
 */
public abstract class BaseDialogFragment extends DialogFragment implements HasAndroidInjector {
    public ViewModelProvider.Factory viewModelFactory;
    public g_2 dispatchingAndroidInjector;

    @Override
    public final AndroidInjector androidInjector() {
        // Reading this before injection has filled it in throws an uninitialized-property
        // exception.
        g_2 androidInjectorDispatcher = dispatchingAndroidInjector;
        if (androidInjectorDispatcher != null) return androidInjectorDispatcher;
        Checks.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        throw null;
    }

    @Override
    public final void onAttach(Context context) {
        Checks.checkNotNullParameter("context", context);
        // An injection failure is logged and attach goes on, so injected fields may stay null and
        // their getters will throw.
        try {
            InjectionHelper.inject(this);
        } catch (Exception e) {
            Debugger.e("insetsUtil", "inject error injecting " + e);
        }
        super.onAttach(context);
    }
}
