/*
 * Provides a fragment whose view is the empty_frag layout. onCreateView inflates that layout
 * through data binding and keeps the binding, and onDestroyView unbinds it before the view goes.
 */
package com.milalia.eptt.android.dpad.navigation.ui;

import app.text.Checks;

import app.ui.binding.BaseBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import com.milalia.eptt.android.R;

public final class EmptyFragment extends Fragment {
    /**
     * Set in onCreateView, and onDestroyView needs it to be non-null.
     */
    public BaseBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        BaseBinding inflated = DataBindingUtil.inflate(inflater, R.layout.empty_frag, container, false);
        Checks.checkExpression("inflate(...)", inflated);
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public final void onDestroyView() {
        ViewDataBinding binding = this.binding;
        // Reaching onDestroyView without a stored binding is reported through
        // Checks.throwUninitialized.
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // Unbind runs before super.onDestroyView, so the binding is detached while its views are
        // still in place.
        binding.unbind();
        super.onDestroyView();
    }
}
