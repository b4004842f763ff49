/*
 * Base for Dagger-injected dialog fragments: onAttach injects before the superclass attach, and
 * androidInjector returns the injected dispatcher.
 */
package com.milalia.eptt.android.di.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.text.Checks;
import dagger.android.support.AndroidSupportInjection;

import dagger.android.DispatchingAndroidInjector;
import com.milalia.eptt.jcommon.Debugger;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public abstract class BaseDialogFragment extends DialogFragment implements HasAndroidInjector {
    public ViewModelProvider.Factory viewModelFactory;
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override
    public final AndroidInjector<Object> androidInjector() {
        DispatchingAndroidInjector<Object> androidInjectorDispatcher = dispatchingAndroidInjector;
        // An unset injector cannot be returned: the Checks call runs and, should it return, throw
        // null raises a NullPointerException.
        if (androidInjectorDispatcher != null) return androidInjectorDispatcher;
        Checks.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        throw null;
    }

    @Override
    public final void onAttach(Context context) {
        Checks.checkNotNullParameter("context", context);
        try {
            // Running this before super.onAttach sets the fields before later lifecycle steps; a
            // failure is only logged.
            AndroidSupportInjection.inject(this);
        } catch (Exception e) {
            Debugger.e("insetsUtil", "inject error injecting " + e);
        }
        super.onAttach(context);
    }
}
