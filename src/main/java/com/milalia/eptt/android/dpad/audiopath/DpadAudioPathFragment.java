/*
 * Extends the audio path widget fragment so that, once its view exists, focus moves to its
 * recycler view after the toolbar drawer closes.
 */
package com.milalia.eptt.android.dpad.audiopath;

import app.text.Checks;

import android.os.Bundle;
import android.view.View;
import androidx.lifecycle.LifecycleOwnerKt;

import com.milalia.eptt.android.dpad.DpadUiUtilKt;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class DpadAudioPathFragment extends AudioPathWidgetFragment {

    public ESChatToolbarController toolbarController;

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Checks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);

        // toolbarController must be assigned before the view is created. If it is still null, the
        // uninitialized-property exception is thrown and the focus request never runs.
        final ESChatToolbarController toolbarController = this.toolbarController;
        if (toolbarController == null) {
            Checks.throwUninitializedPropertyAccessException("toolbarController");
            throw null;
        }

        // The fragment's lifecycle scope carries the pending focus request, so that request is
        // tied to this fragment's lifecycle.
        DpadUiUtilKt.requestFocusAfterDrawerClose(LifecycleOwnerKt.getLifecycleScope(this), toolbarController, this.getBinding().recyclerView);
    }
}
