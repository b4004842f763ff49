package com.milalia.eptt.android.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The legal notices toolbar's navigation button: pops the screen and goes back, as the about
 * screen's toolbar does.
 */
public final class LegalNoticesToolbarListener implements View.OnClickListener {
    public final LegalNoticesFragment fragment;

    public LegalNoticesToolbarListener(LegalNoticesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            FragmentActivityExtKt.popFragmentAndNavBack(hostActivity, false, true);
        } else {
            Debugger.w("LNF", "popFragmentAndNavBack skip");
        }
    }
}
