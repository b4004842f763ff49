/*
 * Shows the permission help layout inside an AlertDialog, inflated with data binding through the
 * host activity's layout inflater. The inflated binding is kept in the public binding field. When
 * the fragment has no activity, no dialog can be built and onCreateDialog throws.
 */
package com.milalia.eptt.android.dialog;

import app.text.Checks;

import app.ui.binding.ScrollBinding;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import com.milalia.eptt.android.R;

public final class PermissionHelpDialog extends DialogFragment {
    /**
     * Null until onCreateDialog inflates the layout. It is replaced each time a dialog is created.
     */
    public ScrollBinding binding;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog dialog = null;
        // getActivity returns null when the fragment is not attached. The dialog then stays null
        // and the method throws IllegalStateException below.
        Activity activity = getActivity();
        if (activity != null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            ScrollBinding scrollBinding = (ScrollBinding) DataBindingUtil.inflate(layoutInflater, R.layout.permission_help_frag, null, false);
            Checks.checkNotNullExpressionValue("inflate(...)", scrollBinding);
            this.binding = scrollBinding;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            ViewDataBinding currentBinding = this.binding;
            if (currentBinding != null) {
                builder.setView(currentBinding.getRoot());
                dialog = builder.create();
            } else {
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if (dialog != null) {
            return dialog;
        }
        // Reached only when there was no activity to inflate the layout and build the dialog from.
        throw new IllegalStateException("onCreateDialog activity null");
    }
}
