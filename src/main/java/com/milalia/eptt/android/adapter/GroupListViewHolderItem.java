/*
 * Binds one ChatGroupItem into an ImageCardBinding row and serves that row's context menu.
 * bindGroup sets the row click (only when UiTunables.isFixedCsm is false), the activated state
 * against the adapter's selected group, the star click, the presence badge, a title built from the
 * name and external alias, and a subtitle chosen by groupType. The adapter's attached flag decides
 * whether the star shows at all. Context menu work is handed to the adapter's attachedStateRunner
 * rather than done inline.
 */
package com.milalia.eptt.android.adapter;


import app.text.Checks;
import android.view.ContextMenu;
import android.view.View;

import app.chat.ChatGroupItem;

import com.milalia.eptt.android.fragment.GroupListFragment;

import app.ui.binding.ImageCardBinding;

import app.voice.LogHelper;

import com.milalia.eptt.android.tunables.UiTunables;

import kotlin.jvm.internal.Intrinsics;

import app.util.HashUtil;
import com.milalia.eptt.android.R;

/**
 * Row of the group list showing a group's name, type and favourite state.
 */
public final class GroupListViewHolderItem extends GroupListViewHolderBase {

    public static final int DEFAULT_TYPE = 0;

    public final GroupListAdapter adapter6;

    public final ImageCardBinding binding;

    /**
     * Read once per holder from contact_info_none. It is used when a member group's owner is empty
     * and for any unlisted groupType.
     */
    public final String defaultText;

    public GroupListViewHolderItem(GroupListAdapter adapter, ImageCardBinding binding) {
        super(adapter, binding);
        this.adapter6 = adapter;
        this.binding = binding;
        String string = binding.getRoot()
                               .getContext()
                               .getString(R.string.contact_info_none);
        Checks.checkNotNullExpressionValue("getString(...)", string);
        this.defaultText = string;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        final ChatGroupItem group = this.getGroup();
        // With no current group the menu is left untouched. Otherwise the menu, the group, the
        // adapter and this holder are posted together to attachedStateRunner.
        if (group != null) {
            final GroupListAdapter groupListAdapter6 = this.adapter6;
            groupListAdapter6.attachedStateRunner.post(new GroupListAdapter$GroupListViewHolderBase$onCreateContextMenu$1$1(menu, group, groupListAdapter6, this));
        }
    }

    @Override
    public final void bindGroup(ChatGroupItem group) {
        var adapter = this.adapter6;
        LogHelper.logInfoBools("setGeneralClickListener isFixedCsm=", UiTunables.isFixedCsm(), " csmAttached=", adapter.attached, "GLA");
        boolean isFixedCsm = UiTunables.isFixedCsm();
        var binding = this.binding;
        var entry = group.entry;
        // Holders are recycled, so the fixed-CSM branch must clear the listener explicitly.
        // Without that, a listener set by an earlier bind would stay on the row.
        if (!isFixedCsm) {
            binding.getRoot().setOnClickListener(new RowClickListener(this, adapter, entry, 2));
        } else {
            binding.getRoot().setOnClickListener(null);
        }

        binding.getRoot().setOnCreateContextMenuListener(this);

        // The row is activated only when a selected group exists and its id equals this entry's
        // id. A null selection deactivates the row.
        boolean selected = adapter.getSelectedGroup() != null && entry.id == adapter.getSelectedGroup().id;
        binding.getRoot().setActivated(selected);

        RowClickListener click = new RowClickListener(adapter, group, this, 1);
        var favStarGroups = binding.image;
        favStarGroups.setOnClickListener(click);

        var background = adapter.entryRenderer.getPresenceDrawable(entry);
        binding.badge.setBackground(background);

        String title;
        // A non-empty alias becomes the suffix "::" plus the alias, so alias N7 gives "::N7". A
        // null or empty alias gives an empty suffix. Either way HashUtil.combine joins the suffix
        // with the group name.
        if (entry.externalAlias != null && !entry.externalAlias.isEmpty()) {
            title = Intrinsics.stringPlus("::", entry.externalAlias);
        } else {
            title = "";
        }
        title = HashUtil.combine(entry.getName(), title);
        binding.title.setText(title);

        String types;
        // Types 0 and 6 share the personal label. Type 2 checks largeGroup before listenOnly, so a
        // large listen-only group shows the large enterprise label. Types 4 and 5 have large and
        // normal variants. Unlisted values fall back to defaultText.
        switch (entry.groupType) {
            case 0:
            case 6:
                var subtitle = binding.subtitle;
                var context = subtitle.getContext();
                subtitle.setText(context.getString(R.string.personal_group));
                break;
            case 1:
                // The owner fills the member_group format argument, with defaultText used when the
                // owner is an empty string.
                types = binding.subtitle.getContext()
                                        .getString(R.string.member_group, entry.getOwner()
                                                         .isEmpty() ? this.defaultText : entry.getOwner());
                binding.subtitle.setText(types);
                break;
            case 2:
                var textView = binding.subtitle;
                types = this.binding.subtitle.getContext()
                                             .getString(entry.largeGroup ? R.string.enterprise_group_large : (entry.listenOnly ? R.string.listen_only_group : R.string.enterprise_group));
                textView.setText(types);
                break;
            case 3:
                types = binding.subtitle.getContext()
                                        .getString(R.string.broadcast_group);
                binding.subtitle.setText(types);
                break;
            case 4:
                types = binding.subtitle.getContext()
                                        .getString(entry.largeGroup ? R.string.dispatch_group_large : R.string.dispatch_group);
                binding.subtitle.setText(types);
                break;
            case 5:
                types = binding.subtitle.getContext()
                                        .getString(entry.largeGroup ? R.string.surveillance_group_large : R.string.surveillance_group);
                binding.subtitle.setText(types);
                break;

            default:
                types = this.defaultText;
                binding.subtitle.setText(types);
                break;
        }

        Checks.checkNotNullExpressionValue("favStarGroups", favStarGroups);
        // The star shows only when the adapter is not attached. Otherwise it is hidden with GONE,
        // so it takes no space.
        if (!adapter.attached) {
            favStarGroups.setVisibility(View.VISIBLE);
            var current = getGroup();
            var isFavorite = current != null && adapter.listener.isGroupDefaultCallee(current.entry);
            var cgi = getGroup();

            // Icon precedence is default callee first, then favourite, else empty. A null current
            // group or null entry falls through to the empty star.
            var drawable = isFavorite ? R.drawable.ic_star_default_callee :
                    ((cgi != null && cgi.entry != null && cgi.entry.favorite) ?
                            R.drawable.ic_star_full :
                            R.drawable.ic_star_empty);
            favStarGroups.setImageResource(drawable);
        } else {
            favStarGroups.setVisibility(View.GONE);
        }
    }
}
