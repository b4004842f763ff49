package com.milalia.eptt.android.di.base;

import android.content.Context;

import app.text.Checks;
import injection.InjectionHelper;

import com.bumptech.glide.g_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import injector.AndroidInjector;
import injector.HasAndroidInjector;

/**
 * Bottom sheet fragment that injects its own dependencies when attached.
 */
abstract public class ESChatBottomSheetFragment extends BottomSheetDialogFragment implements HasAndroidInjector {
    public g_2 dispatchingAndroidInjector;

    @Override
    public final AndroidInjector androidInjector() {
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        } else {
            Checks.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
            throw null;
        }
    }

    @Override
    public void onAttach(Context context) {
        Checks.checkNotNullParameter("context", context);
        // Injection errors are swallowed without any log, so attach always goes on.
        try {
            InjectionHelper.inject(this);
        } catch (Exception e) {
        }
        super.onAttach(context);
    }
}
