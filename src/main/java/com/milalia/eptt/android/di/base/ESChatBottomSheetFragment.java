/*
 * Base for bottom sheet dialog fragments injected by Dagger, with the same injector lookup and
 * attach-time injection as the other base fragments.
 */
package com.milalia.eptt.android.di.base;

import android.content.Context;

import app.text.Checks;
import dagger.android.support.AndroidSupportInjection;

import dagger.android.DispatchingAndroidInjector;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

abstract public class ESChatBottomSheetFragment extends BottomSheetDialogFragment implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override
    public final AndroidInjector<Object> androidInjector() {
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        } else {
            Checks.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
            throw null;
        }
    }

    /**
     * Unlike the final version in BaseDialogFragment, this can be overridden; an override must
     * call super to keep injection.
     */
    @Override
    public void onAttach(Context context) {
        Checks.checkNotNullParameter("context", context);
        try {
            // Any injection failure is silently ignored, leaving dispatchingAndroidInjector null
            // so that androidInjector throws later.
            AndroidSupportInjection.inject(this);
        } catch (Exception e) {
        }
        super.onAttach(context);
    }
}
