/*
 * Shows the legal notices screen under a toolbar that can be hidden, depending on the LegalNotice
 * screen definition. onCreateView inflates the layout and, when an activity is attached, titles
 * the toolbar and wires its navigation. onViewCreated then hides the toolbar if the screen says
 * so, and onDestroyView unbinds the binding. The options menu is cleared so the host's items do
 * not appear.
 */
package com.milalia.eptt.android.fragment;

import androidx.databinding.ViewDataBinding;

import app.text.Checks;
import util.ViewVisibilityKt;

import app.ui.binding.ToolbarBaseBinding;

import kotlin.Unit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;

import androidx.fragment.app.FragmentActivity;

import app.view.state.LegalViewState;

import com.milalia.eptt.android.di.base.BaseFragment;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.jcommon.Debugger;

import app.support.ImagePickerHost;
import com.milalia.eptt.android.R;

public final class LegalNoticesFragment extends BaseFragment {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public ToolbarBaseBinding binding;

    public LegalNoticesFragment() {
        // Passes the legal view state up to the base fragment.
        super(LegalViewState.INSTANCE);
    }

    public final ToolbarBaseBinding getBinding() {
        ToolbarBaseBinding toolbarBaseBinding = this.binding;
        if (toolbarBaseBinding != null) {
            return toolbarBaseBinding;
        }
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter("view", view);
        // Hiding happens after onCreateView has configured the toolbar, so even a hidden toolbar
        // has already been titled and may have been set as the action bar.
        if (ESChatScreen.LegalNotice.getHideToolbar()) {
            Toolbar toolbar = getBinding().toolbar;
            Checks.checkNotNullExpressionValue("toolbar", toolbar);
            ViewVisibilityKt.hide(toolbar);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Checks.checkNotNullParameter("menu", menu);
        Checks.checkNotNullParameter("inflater", menuInflater);
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        ToolbarBaseBinding createdInflateBinding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.legal_notices, viewGroup, false);
        Checks.checkNotNullExpressionValue("inflate(...)", createdInflateBinding);
        this.binding = createdInflateBinding;
        FragmentActivity activity = getActivity();
        Object result = null;
        if (activity != null) {
            // The toolbar becomes the support action bar only when the activity is an
            // ImagePickerHost. The title and the navigation listener are set for any attached
            // activity.
            ImagePickerHost host = activity instanceof ImagePickerHost ? (ImagePickerHost) activity : null;
            if (host != null) {
                host.setSupportActionBar(getBinding().toolbar);
            }
            String subSettingName = getString(R.string.acknowledgements_title);
            getBinding().toolbar.setTitle(subSettingName);
            ImagePickerHost actionBarHost = activity instanceof ImagePickerHost ? (ImagePickerHost) activity : null;
            if (actionBarHost != null) {
                androidx.appcompat.app.ActionBar actionBar = actionBarHost.getSupportActionBar();
                if (actionBar != null) {
                    // Turns on the up arrow, and is skipped when the host has no action bar.
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
            getBinding().toolbar.setNavigationOnClickListener(new LegalNoticesToolbarListener(this));
            result = Unit.INSTANCE;
        }
        // With no attached activity, none of the toolbar setup runs and only a warning is logged;
        // the view is still returned.
        if (result == null) {
            Debugger.w("LNF", "configureToolBar skip");
        }
        return getBinding().getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Unbinds the binding before the base class tears down the view.
        getBinding().unbind();
        super.onDestroyView();
    }

}
