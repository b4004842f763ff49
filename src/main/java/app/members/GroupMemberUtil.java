package app.members;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.R;
import com.milalia.eptt.core.common.GroupList;

/**
 * Draws a group's presence for the group list rows and the group member screen's header.
 */
public final class GroupMemberUtil {

    public final Context context;

    public final ConfigurationUseCase common;

    public GroupMemberUtil(Context context, ConfigurationUseCase common) {
        this.context = context;
        this.common = common;
    }

    /**
     * The group's type icon in its presence state, picked as the channel rows pick it
     * ({@code ESChatChannel.getTypeIcon}): the network type chooses the icon family, presence 2
     * the available (radio on) variant.
     */
    public final Drawable getPresenceDrawable(GroupList.Entry group) {
        int resId;
        if (group.networkType == 0) {
            resId = group.presence == 2 ? R.drawable.groups_available : R.drawable.group_tab_icon;
        } else {
            resId = group.presence == 2 ? R.drawable.ic_groupitem_icon_radioon : R.drawable.ic_groupitem_icon_radiooff;
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
