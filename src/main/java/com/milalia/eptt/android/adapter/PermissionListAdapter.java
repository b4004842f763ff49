/*
 * Lists permissions in a RecyclerView, mixing permission rows with scope header rows taken from
 * the same permissions list. The view type comes from each entry's statusImageResId: a negative
 * value marks a header, any other value is a drawable shown as the row icon. Permission rows show
 * the permission's localized name in its scope's color and carry a PermissionSelection that wraps
 * this adapter. Header rows show one of three scope titles in white.
 */
package com.milalia.eptt.android.adapter;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import app.text.Checks;


import app.ui.binding.ConstraintImageTextBinding;
import app.ui.binding.ConstraintLabelBinding;

import app.channel.list.PermissionHeaderViewHolder;
import app.channel.list.PermissionItemViewHolder;

import app.permission.PermissionItemData;


import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.permissions.PermissionIdEnum;

import java.util.ArrayList;
import java.util.HashMap;

public final class PermissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are read as PermissionItemData. Headers and permissions share this one list, and the
     * list's order is the display order.
     */
    public final ArrayList permissions;
    /**
     * Reached by permission rows through the PermissionSelection wrapper built in
     * onCreateViewHolder.
     */
    public final Function1 listener;

    public static final HashMap iconCache;

    static {
        iconCache = new HashMap(6);
    }

    public PermissionListAdapter(Function1 function1) {
        this.listener = function1;
        this.permissions = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.permissions.size();
    }

    // Entries with a negative status value use the scope header layout
    @Override
    public final int getItemViewType(int i) {
        // -1 is RecyclerView's NO_POSITION value; it is returned unchanged instead of indexing the
        // list.
        if (i == -1) {
            return -1;
        }
        // For example, statusImageResId -2 gives 1 (header), while a real drawable id, which is
        // positive, gives 0 (permission row).
        return ((PermissionItemData) this.permissions.get(i)).statusImageResId < 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder contactViewHolder, int position) {
        int viewType = contactViewHolder.getItemViewType();
        if (viewType == 0) {
            PermissionItemViewHolder permissionItemViewHolder = (PermissionItemViewHolder) contactViewHolder;
            getItemViewType(position);
            Object obj = this.permissions.get(position);
            Checks.checkNotNullExpressionValue("get(...)", obj);
            PermissionItemData permissionItemData = (PermissionItemData) obj;
            ConstraintImageTextBinding channelItemView3 = permissionItemViewHolder.binding;
            // For permission rows, statusImageResId is used directly as the icon drawable.
            channelItemView3.icon.setImageResource(permissionItemData.statusImageResId);
            AppCompatTextView txtPermissionName = channelItemView3.title;
            Context context = txtPermissionName.getContext();
            PermissionIdEnum permissionId = permissionItemData.permissionId;
            txtPermissionName.setText(context.getString(permissionId.getNameResId()));
            // The text color follows the permission's scope, so rows under each header are tinted
            // with that scope's color.
            txtPermissionName.setTextColor(txtPermissionName.getContext().getColor(permissionId.getScope().getColorResId()));

        }
        else if (viewType == 1) {
            PermissionHeaderViewHolder permissionHeaderViewHolder = (PermissionHeaderViewHolder) contactViewHolder;
            getItemViewType(position);
            Object obj2 = this.permissions.get(position);
            Checks.checkNotNullExpressionValue("get(...)", obj2);
            PermissionItemData permissionItemData2 = (PermissionItemData) obj2;
            ConstraintLabelBinding permissionScopeHeaderName = permissionHeaderViewHolder.binding;
            AppCompatTextView txtScopeName = permissionScopeHeaderName.title;
            Context context2 = txtScopeName.getContext();
            int i2 = permissionItemData2.statusImageResId;
            // -2 selects the program title, -1 the global title, and any other negative value the
            // named-directory title.
            txtScopeName.setText(context2.getString(i2 != -2 ? i2 != -1 ? R.string.permission_named_directory : R.string.permission_global : R.string.permission_program));
            txtScopeName.setTextColor(txtScopeName.getContext().getColor(R.color.white));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Checks.checkNotNullParameter("parent", recyclerView);
        RecyclerView.ViewHolder contactViewHolder;
        // Only type 0 gets the permission item layout; every other type, including -1, gets the
        // header layout, which has no click listener.
        if (viewType == 0) {
            LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
            ConstraintImageTextBinding permissionItemView = (ConstraintImageTextBinding) DataBindingUtil.inflate(from, R.layout.permission_list_item, recyclerView, false);
            Checks.checkNotNullExpressionValue("inflate(...)", permissionItemView);
            PermissionSelection listener = new PermissionSelection(this);
            contactViewHolder = new PermissionItemViewHolder(permissionItemView, listener);

        } else {
            LayoutInflater from2 = LayoutInflater.from(recyclerView.getContext());
            ConstraintLabelBinding permissionScopeHeader = (ConstraintLabelBinding) DataBindingUtil.inflate(from2, R.layout.permission_list_divider_item, recyclerView, false);
            Checks.checkNotNullExpressionValue("inflate(...)", permissionScopeHeader);
            contactViewHolder = new PermissionHeaderViewHolder(permissionScopeHeader);
        }
        return contactViewHolder;
    }
}
