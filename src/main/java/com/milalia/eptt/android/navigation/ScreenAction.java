/*
 * Enumerates menu actions, pairing each menu item id from R.id with the string resource for its
 * title. getId gives the item id, getTitle the title resource, and getEntries the constants as a
 * list built once from values().
 */
package com.milalia.eptt.android.navigation;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ScreenAction {
    /**
     * Every title is an R.string reference, so renaming or removing one of these strings
     * flags its line at compile time.
     */
    ShowActiveChannelsOnly(R.id.action_show_active_channel_only, R.string.show_active_channels_only),
    /**
     * Counterpart of ShowActiveChannelsOnly, with its own item id and title.
     */
    ShowAllChannels(R.id.action_show_all_channel, R.string.show_all_channels),
    EmptyMessageList(R.id.menu_empty_list,R.string.empty_message_list),
    MarkAllMessagesRead(R.id.menu_mark_all_read,R.string.menu_mark_all_read),
    JumpToNewMessages(R.id.menu_jump_to_new_messages,R.string.menu_jump_to_new_messages),
    JumpToBottom(R.id.menu_jump_to_bottom,R.string.menu_jump_to_bottom),
    DeleteAllMessages(R.id.menu_delete_all,R.string.menu_delete_all),
    EmptyRecentList(R.id.action_empty_list, R.string.empty_recent_list),
    CancelEmergency(R.id.action_cancel_emergency, R.string.cancel_emergency_menu_item),
    InCallMessage(R.id.action_inCall_message, R.string.channels_list_menu_in_call_message),
    EndCall(R.id.action_end_call, R.string.action_end_call),
    ClearSelection(R.id.end_call_action_select, R.string.deselect_all_button_text),
    EmailSupportSend(R.id.action_email_send_menu, R.string.email_support_menu_title),
    RefreshPresence(R.id.menu_item_refresh_presence, R.string.menu_item_refresh_presence),
    RemoveImageSelection(R.id.action_remove_photo, R.string.menu_remove_photo),
    NewMessage(R.id.action_message, R.string.contacts_list_context_menu_send_message),
    Imei(R.id.action_imei, R.string.action_imei),
    Activate(R.id.action_activate, R.string.action_activate),
    ClearActivationCode(R.id.action_clear_activation_code, R.string.menu_clear_activation_code),
    Quit(R.id.action_quit, R.string.action_quit),
    Help(R.id.action_help, R.string.help_page_title),
    DeleteRecordings(R.id.action_delete_recordings, R.string.button_text_delete_recordings),
    ShowCallScreen(R.id.action_show_call_screen, R.string.menu_show_call_screen),
    /**
     * Starting and stopping a BLE scan are separate actions with separate item ids, as are the two
     * bonded-filter actions below.
     */
    ScanBle(R.id.action_scan_ble, R.string.action_scan),
    StopScanBle(R.id.action_stop_scan_ble, R.string.channel_settings_stop_scan),
    BondedBleFilterActive(R.id.action_bonded_filter, R.string.scan_devices_filter_bonded),
    BondedFilterDisabled(R.id.action_bonded_filter_off, R.string.scan_devices_remove_filter_bonded),
    ShowBluetoothSettings(R.id.action_bluetooth_settings, R.string.switchbox_bluetooth),
    AllowPermission(R.id.action_allow_all_permission, R.string.permissions_toggle_allow_all_button),
    ShowPermissionSettings(R.id.action_permissions, R.string.action_permissions),
    RefreshPermissions(R.id.action_check_again, R.string.permissions_check_again_button),
    SearchContacts(R.id.action_contacts_search, R.string.ios_search_contacts_editbox_placeholder),
    ExportMessages(R.id.menu_export_messages, R.string.menu_export_messages);

    /**
     * Built once at class initialization, so getEntries returns the same list on every call.
     */
    private static final EnumEntries<ScreenAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Menu item resource id, a value from R.id.
     */
    private final int id;
    /**
     * String resource id for the item's title, not the text itself; the text must be resolved
     * through a Context.
     */
    private final int title;

    ScreenAction(int id, int title) {
        this.id = id;
        this.title = title;
    }

    public static EnumEntries<ScreenAction> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }

    public final int getTitle() {
        return title;
    }
}
