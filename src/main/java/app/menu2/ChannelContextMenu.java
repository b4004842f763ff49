/*
 * Builds the context menu for one chat channel and carries out the chosen item. populateMenu asks
 * the channel list menu definition for its entries, given the configuration, the channel and the
 * local-call flag, and adds only those marked as shown. onContextItemSelected switches on the item
 * id. Each id goes to a listener callback, to a dialog, or to direct changes to the channel list,
 * the default callee and the transmit channel. The listener is set from outside after construction
 * and may be null; items that only reach the listener then do nothing.
 */
package app.menu2;

import app.text.Checks;

import app.chat.ChatChannelItem;
import app.contextmenu.ContextMenus;
import app.contextmenu.ESChatContextMenu;
import functional.ListMenuBuilder;
import app.network.ConfigurationUseCase;
import app.voice.LogHelper;

import android.view.ContextMenu;
import android.view.MenuItem;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.contextmenus.ChannelListContextMenuKt;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.TxSelectionType;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class ChannelContextMenu {
    public final ChannelListUseCase channelsListUseCase;
    public final ConfigurationUseCase common;
    public final DefaultCalleeUseCase defaultCalleeUseCase;
    public final DialogUseCase dialogUseCase;
    public final ContactListUseCase contactListUseCase;
    /**
     * Optional and assigned after construction. When it is null, listener-only items are skipped,
     * but dialog and use-case items still run.
     */
    public ChannelMenuListener listener;

    public ChannelContextMenu(
            final ConfigurationUseCase common,
            final DefaultCalleeUseCase defaultCalleeUseCase,
            final ContactListUseCase contactListUseCase,
            final ChannelListUseCase channelsListUseCase,
            final DialogUseCase dialogUseCase) {

        Checks.checkNotNull("common", common);
        Checks.checkNotNull("defaultCalleeUseCase", defaultCalleeUseCase);
        Checks.checkNotNull("contactListUseCase", contactListUseCase);
        Checks.checkNotNull("channelsListUseCase", channelsListUseCase);
        Checks.checkNotNull("dialogUseCase", dialogUseCase);

        this.common = common;
        this.defaultCalleeUseCase = defaultCalleeUseCase;
        this.contactListUseCase = contactListUseCase;
        this.channelsListUseCase = channelsListUseCase;
        this.dialogUseCase = dialogUseCase;
    }

    public void populateMenu(final ContextMenu menu, final ChatChannelItem channel,
                             final boolean isLocalCall) {
        Checks.checkNotNull("menu", menu);
        Checks.checkNotNull("channel", channel);

        // A disabled channel gets no entries, so the menu is left exactly as the caller passed it.
        if (!channel.disabled) {
            Boolean enable = isLocalCall;
            // The returned ContextMenus holds every candidate entry, visible or not, for this
            // configuration, channel and local-call flag.
            final ContextMenus menus = ChannelListContextMenuKt.getChannel_list_context_menu().invoke(common, channel, enable);
            ArrayList<ESChatContextMenu> visibleMenus = new ArrayList<>();

            // The first pass keeps only entries whose show flag is set, in their original order.
            for (ESChatContextMenu candidate : menus.menus) {
                if (candidate.show) {
                    visibleMenus.add(candidate);
                }
            }

            for (ESChatContextMenu activeMenu : visibleMenus) {
                // Every entry goes into group 2 with order 0, so they appear in the order added.
                // The item id is the entry's id, which onContextItemSelected later switches on.
                menu.add(2, activeMenu.id, 0, activeMenu.title);
            }
        }
    }

    public void onContextItemSelected(
            MenuItem item,
            ChatChannelItem ch) {

        Checks.checkNotNull("menuItem", item);
        Checks.checkNotNull("channel", ch);

        // Used only for the log line; each case below checks listener again itself.
        boolean hasListener = listener != null;
        Debugger.i("CHLMH", "onContextItemSelected listener=" + hasListener
                + ",menu=" + item.getTitle()
                + ",channel=" + ch.entry.id);

        // Ids without a case fall through and nothing happens.
        switch (item.getItemId()) {
            case R.id.send_channel_message:
                if (listener != null) listener.onChannelEditRequested(ch);
                break;
            case R.id.rename_channel:
                if (listener != null) listener.onChannelRenameRequested(ch);
                break;
            case R.id.disable_rx:
                if (listener != null) listener.onChannelRemoveRequested(ch);
                break;
            // The boolean picks blocking (true) or, in the next case, unblocking (false) for the
            // channel's entry.
            case R.id.block_calls:
                dialogUseCase.showBlockGroupDialog(ch.entry, true);
                break;
            case R.id.unblock_calls:
                dialogUseCase.showBlockGroupDialog(ch.entry, false);
                break;
            case R.id.show_in_call_screen:
                if (listener != null) listener.onChannelDefaultSet(ch);
                break;
            case R.id.enable_rx:
                if (listener != null) listener.onChannelDetailsRequested(ch);
                break;
            case R.id.remove_channel:
                // Removal is keyed on the entry's uid and has up to three effects: the matching
                // contact leaves the channel list, the default callee is cleared if it matched,
                // and the transmit channel is cleared if it is this one.
                final int contactId = ch.entry.uid;
                ChannelListUseCase channelUseCase = channelsListUseCase;
                List.Entry defaultCallee = DefaultCalleeUseCase.getDefaultCallee();
                // Evaluated before the removal below, so it reflects the default callee as it was
                // when the item was chosen.
                boolean removingDC = defaultCallee != null && defaultCallee.id == contactId;
                Debugger.i("CHLUC", "removeFromChannelList contact=" + contactId + ",dc=" + removingDC);
                ContactList.Entry contact = contactListUseCase.getContactEntry(contactId);
                // If no contact exists for the uid, the list is left alone, but the default-callee
                // and transmit checks below still run.
                if (contact != null) {
                    channelUseCase.removeFromChannelList(contact, true);
                }
                if (removingDC) {
                    defaultCalleeUseCase.setDefaultCallee(null);
                }
                ChatChannelItem txChannel = channelUseCase.getTxChannel();
                // Each link is null-checked because there may be no transmit channel, or it may
                // have no entry.
                if (txChannel != null && txChannel.entry != null
                        && txChannel.entry.uid == contactId) {
                    TxSelectionType type = TxSelectionType.USER;
                    channelUseCase.clearTx(type, "removing contact from channel list");
                }
                break;
            case R.id.set_default_callee:
                // Starts as the channel's own entry. For groupType 6 it is replaced by the contact
                // looked up by uid, and that lookup can give null.
                List.Entry callee = ch.entry;
                // a one-to-one channel uses its contact as the default callee
                if (ch.entry.groupType == 6) {
                    LogHelper.logInfoInt("set default callee to contact ", ch.entry.uid, "CHLMH");
                    int uid = ch.entry.uid;
                    callee = contactListUseCase.getContactEntry(uid);
                } else {
                    LogHelper.logInfoInt("set default callee to group ", ch.entry.id, "CHLMH");
                }
                // A null callee, from a failed contact lookup, is only logged as a warning; the
                // current default is kept rather than cleared.
                if (callee != null) {
                    defaultCalleeUseCase.setDefaultCallee(callee);
                } else {
                    Debugger.w("CHLMH", "unable to set default callee " + callee);
                }
                break;
            case R.id.remove_default_callee:
                // Passing null clears the default callee, the same call the removal case makes.
                defaultCalleeUseCase.setDefaultCallee(null);
                break;
            case R.id.show_on_map:
                if (listener != null) listener.onChannelShowOnMap(ch);
                break;
            case R.id.delete_channel:
                // Only a confirmation dialog opens here; nothing is deleted directly.
                dialogUseCase.showConfirmChannelDeleteDialog(ch);
                break;
        }
    }

}
