/*
 * Soft-key and focus helpers for screens. kyoceraMenuSoftKey, rightSoftKey and setSoftKeyCallbacks
 * act only when the platform tunables are a KyoceraE4831. The first two launch a job in a
 * lifecycle scope taken from the first argument, and the third attaches a listener to the soft-key
 * guide of the activity window. The two requestFocusAfterDrawerClose overloads launch a job in the
 * first argument's lifecycle scope with the toolbar controller and either a callback or a
 * RecyclerView.
 */
package com.milalia.eptt.android.dpad;

import kotlin.jvm.functions.Function1;


import app.util.DebugLog;
import android.app.Activity;

import androidx.fragment.app.w_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;


import jp.kyocera.kcfp.util.KCfpSoftkeyGuide;

import r6.g0_2;

public abstract class DpadUiUtilKt {
    public static final void kyoceraMenuSoftKey(w_2 fragment, h6.a_2 callback) {
        if (PlatformTunablesHelper.tunables() instanceof KyoceraE4831) {
            DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(fragment.Z()), null, null,
                    new DpadUiUtilKt$kyoceraMenuSoftKey$1$1(fragment, callback, null), 3);
        }
    }

    public static final void setSoftKeyCallbacks(w_2 fragment, KyoceraSoftKeyManager listener) {
        // On any other platform, or when the listener is null, nothing is done.
        if (PlatformTunablesHelper.tunables() instanceof KyoceraE4831 && listener != null) {
            Activity activity = fragment.O();
            // With no activity, a null window is passed to getSoftkeyGuide.
            KCfpSoftkeyGuide softkeyGuide = KCfpSoftkeyGuide.getSoftkeyGuide(activity != null ? activity.getWindow()
                    : null);
            // Only SK1 and SK2 get the listener here; this method does not register the center key
            // index.
            softkeyGuide.setSoftkeyEventListener(KCfpSoftkeyGuide.INDEX_SK1, listener);
            softkeyGuide.setSoftkeyEventListener(KCfpSoftkeyGuide.INDEX_SK2, listener);
        }
    }

    public static final g0_2 requestFocusAfterDrawerClose(w_2 fragment, ESChatToolbarController toolbarController,
            Function1 callback) {
        // This overload returns the launched job so the caller can cancel it; the RecyclerView
        // overload below discards it.
        return DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                new DpadUiUtilKt$requestFocusAfterDrawerClose$2(toolbarController, callback, null), 3);
    }

    public static final void requestFocusAfterDrawerClose(w_2 fragment, ESChatToolbarController toolbarController,
            RecyclerView viewToFocus) {
        DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                new DpadUiUtilKt$requestFocusAfterDrawerClose$1(toolbarController, viewToFocus, null), 3);
    }

    public static final void rightSoftKey(w_2 fragment, h6.a_2 callback) {
        if (PlatformTunablesHelper.tunables() instanceof KyoceraE4831) {
            DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(fragment.Z()), null, null,
                    new DpadUiUtilKt$rightSoftKey$1$1(fragment, callback, null), 3);
        }
    }
}
