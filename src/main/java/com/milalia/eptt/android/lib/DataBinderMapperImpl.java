/*
 * Maps an inflated layout's root view to the binding object for that layout, as the data binding
 * framework asks. A static SparseIntArray, filled once at class load, turns R.layout ids into
 * local numbers 1 to 89. getDataBinder reads that number, requires a root tag, and sends 1–50 to
 * createBinding and 51–89 to internalGetDataBind. Each case matches the tag, which names the
 * resource folder variant, then either calls a one-argument binding constructor or collects child
 * views with mapBindings and wires the binding itself. getLayoutId goes the other way, from a tag
 * to an R.layout id by reflection.
 */
package com.milalia.eptt.android.lib;

import app.ui.binding.AboutBinding;
import app.ui.binding.AboutBinding2;
import app.ui.binding.ConfigCardBinding;
import app.ui.binding.TextGridBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.DeviceCardBinding;
import app.ui.binding.GuidelineItemBinding;
import app.ui.binding.RowBinding;
import app.ui.binding.SixTextLayoutBinding;
import app.ui.binding.SingleTextLayoutBinding;
import app.ui.binding.SettingsFormBinding;
import app.ui.binding.FormBindingWithExtras;
import app.ui.binding.FormBindingImpl;
import app.ui.binding.FormBindingAltImpl;
import app.ui.binding.ListContentBinding;
import app.ui.binding.FabMenuBinding;
import app.ui.binding.CardContentBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.ImageTextPanelBinding;
import app.ui.binding.ConstraintRecyclerItemBinding;
import app.ui.binding.ImageOnlyRootBinding;
import app.ui.binding.SwipeRecyclerBinding2;
import app.ui.binding.ProgressButtonsBinding;
import app.ui.binding.SwipeRecyclerListBinding;
import app.ui.binding.ConstraintImageTextBinding2;
import app.ui.binding.TextCardBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.SwipeRefreshListBinding;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.CardHeaderBinding;
import app.ui.binding.CardFooterBinding;
import app.ui.binding.DpadReceiveLayoutBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.DpadSentLayoutBinding;
import app.ui.binding.DpadSentTextLayoutBinding;
import app.ui.binding.SummaryCardBindingImpl;
import app.ui.binding.SingleCardBindingImpl;
import app.ui.binding.InputFormContentBinding;
import app.ui.binding.ProgressHeaderBinding;
import app.ui.binding.MainLayoutBinding;
import app.ui.binding.ProgressActionBinding;
import app.ui.binding.AppBarGestureFullBinding;
import app.ui.binding.SwipeRecyclerRootBinding;
import app.ui.binding.ImageCardDetailBinding;
import app.ui.binding.CheckBoxRowItemBinding;
import app.ui.binding.SwipeRecyclerTextBinding;
import app.ui.binding.FrameImagesBinding;
import app.ui.binding.ButtonsListBinding;
import app.ui.binding.ImagePairBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.IconTextBinding;
import app.ui.binding.SingleViewBinding;
import app.ui.binding.AppBarLayoutBinding;
import app.ui.binding.SingleLayoutBinding;
import app.ui.binding.ImageTextBinding3;
import app.ui.binding.ThreeButtonBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.ControlsBinding;
import app.ui.binding.ContainerFragmentBinding;
import app.ui.binding.TitledTextLayoutBinding;
import app.ui.binding.SingleTextTitleBinding;
import app.ui.binding.RecyclerTextLayoutBinding;
import app.ui.binding.ItemGridBindingImpl;
import app.ui.binding.StatusPanelBinding;
import app.ui.binding.WebContentBinding;
import app.ui.binding.DetailFormBinding;
import app.ui.binding.ScrollContentBinding;
import app.ui.binding.ConstraintLabelItemBinding;
import app.ui.binding.ScrollingAppBarBinding;
import app.ui.binding.ImageLabelBinding;
import app.ui.binding.AppBarPlayerFullBinding;
import app.ui.binding.ProgressTextBinding;
import app.ui.binding.ToolbarRadioBinding;
import app.ui.binding.ImageTextsBinding;
import app.ui.binding.ImageListBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.ImageTextBinding2;
import app.ui.binding.ListFragmentBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.ImageInfoBinding;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.HomeAltBinding;
import com.milalia.eptt.android.eschatwidget.ESChatWidget;
import app.ui.binding.ChatWidgetBinding;
import app.ui.binding.HomeBinding;

import android.view.View;

import com.milalia.eptt.android.R;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Every table and helper here is static except the overrides and internalGetDataBind, so all
 * instances share layoutIds. The data binding framework calls getDataBinder with a layout id and
 * the inflated root, and gets null back for any layout this class does not list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean "not mapped". Their order also decides routing, since getDataBinder splits them
     * into bands of 50.
     */
    private static final int LAYOUT_ABOUTFRAG = 1;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWCONFIG = 2;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWCONFIGBODY = 3;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWCONFIGHEADER = 4;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWDEVICE = 5;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWDEVICEBODY = 6;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWDEVICEHEADER = 7;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWLEGAL = 8;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWLEGALBODY = 9;
    private static final int LAYOUT_ABOUTFRAGCARDVIEWLEGALHEADER = 10;
    private static final int LAYOUT_ACTFRAG = 11;
    private static final int LAYOUT_ACTIVATIONFRAG = 12;
    private static final int LAYOUT_ADDCONTACTTOGROUPFRAGMENT = 13;
    private static final int LAYOUT_ATTACHIMAGES = 14;
    private static final int LAYOUT_AUDIOPATHLISTITEM = 15;
    private static final int LAYOUT_AUDIOPATHWIDGETFRAG = 16;
    private static final int LAYOUT_BLESCANRESULTITEM = 17;
    private static final int LAYOUT_CALLWIDGETFRAG = 18;
    private static final int LAYOUT_CAMERAGALLERYICONVIEW = 19;
    private static final int LAYOUT_CHANNELLISTFRAG = 20;
    private static final int LAYOUT_CHANNELLISTITEM = 21;
    private static final int LAYOUT_CONTACTLISTFRAG = 22;
    private static final int LAYOUT_CONTACTLISTITEM = 23;
    private static final int LAYOUT_CONVERSATIONITEMHEADER = 24;
    private static final int LAYOUT_CREATEGROUPFRAG = 25;
    private static final int LAYOUT_DIALOGCONTACTINFO = 26;
    private static final int LAYOUT_DPADCHANNELLISTFRAGMENT = 27;
    private static final int LAYOUT_DPADCONTACTFRAGMENT = 28;
    private static final int LAYOUT_DPADEXPORTFRAGMENT = 29;
    private static final int LAYOUT_DPADMESSAGELISTFRAGMENT = 30;
    private static final int LAYOUT_DPADPTTACTIVITY = 31;
    private static final int LAYOUT_DPADRECEIVEIMAGETEXTVIEW = 32;
    private static final int LAYOUT_DPADRECEIVEIMAGEVIEW = 33;
    private static final int LAYOUT_DPADRECEIVEMESSAGEVIEW = 34;
    private static final int LAYOUT_DPADRECENTLISTFRAGMENT = 35;
    private static final int LAYOUT_DPADSENDMESSAGEVIEW = 36;
    private static final int LAYOUT_DPADSENTIMAGETEXTVIEW = 37;
    private static final int LAYOUT_DPADSENTIMAGEVIEW = 38;
    private static final int LAYOUT_DPADTABFRAG = 39;
    private static final int LAYOUT_EMAILSUPPORTFRAG = 40;
    private static final int LAYOUT_EMPTYFRAG = 41;
    private static final int LAYOUT_FRAGMENTMESSAGECOMPOSE = 42;
    private static final int LAYOUT_FRAGMENTMESSAGEEXPORT = 43;
    private static final int LAYOUT_FRAGMENTVIEWIMAGE = 44;
    private static final int LAYOUT_GROUPLISTFRAG = 45;
    private static final int LAYOUT_GROUPLISTITEM = 46;
    private static final int LAYOUT_GROUPMEMBERLISTITEM = 47;
    private static final int LAYOUT_GROUPMEMBERSFRAGMENT = 48;
    private static final int LAYOUT_IMAGEATTACHMENTVIEW = 49;
    /**
     * 50 is the last number in the first band: (50 - 1) / 50 = 0, so image_picker is built by
     * createBinding.
     */
    private static final int LAYOUT_IMAGEPICKER = 50;
    /**
     * 51 opens the second band: (51 - 1) / 50 = 1, so image_view and every later layout are built
     * by internalGetDataBind, and createBinding returns null for them.
     */
    private static final int LAYOUT_IMAGEVIEW = 51;
    private static final int LAYOUT_INCALLSCREENFRAGMENT = 52;
    private static final int LAYOUT_INCALLVIEWLISTITEM = 53;
    private static final int LAYOUT_LASTSEENVIEW = 54;
    private static final int LAYOUT_LEGALNOTICES = 55;
    private static final int LAYOUT_LISTDIVIDERITEM = 56;
    private static final int LAYOUT_LISTSEARCHITEM = 57;
    private static final int LAYOUT_MAPBUTTONSFRAG = 58;
    private static final int LAYOUT_MAPCONFIGURATIONFRAG = 59;
    private static final int LAYOUT_MAPCONTEXTSFRAG = 60;
    private static final int LAYOUT_MAPFRAG = 61;
    private static final int LAYOUT_MAPMARKERCLUSTERINFOWINDOW = 62;
    private static final int LAYOUT_MAPMARKERINFOWINDOW = 63;
    private static final int LAYOUT_MESSAGELISTFRAG = 64;
    private static final int LAYOUT_MESSAGELISTROWRX = 65;
    private static final int LAYOUT_MESSAGELISTROWSEND = 66;
    private static final int LAYOUT_OAUTHFRAG = 67;
    private static final int LAYOUT_PERMISSIONFRAG = 68;
    private static final int LAYOUT_PERMISSIONHELPFRAG = 69;
    private static final int LAYOUT_PERMISSIONLISTDIVIDERITEM = 70;
    private static final int LAYOUT_PERMISSIONLISTFRAG = 71;
    private static final int LAYOUT_PERMISSIONLISTITEM = 72;
    private static final int LAYOUT_PLAYBACKFRAG = 73;
    private static final int LAYOUT_PLAYBACKITEM = 74;
    private static final int LAYOUT_PTTACT = 75;
    private static final int LAYOUT_PTTBUTTONSETTINGFRAGMENT = 76;
    private static final int LAYOUT_RECEIVEIMAGETEXTVIEW = 77;
    private static final int LAYOUT_RECEIVEIMAGEVIEW = 78;
    private static final int LAYOUT_RECEIVEMESSAGEVIEW = 79;
    private static final int LAYOUT_RECENTLISTITEM = 80;
    private static final int LAYOUT_RECENTSLISTFRAG = 81;
    private static final int LAYOUT_SENDMESSAGEVIEW = 82;
    private static final int LAYOUT_SENTIMAGETEXTVIEW = 83;
    private static final int LAYOUT_SENTIMAGEVIEW = 84;
    private static final int LAYOUT_SPLASHFRAG = 85;
    private static final int LAYOUT_TABFRAG = 86;
    /**
     * 87 to 89 follow tab_frag rather than the order of their names; they still land in the second
     * band and are handled by the last cases of internalGetDataBind.
     */
    private static final int LAYOUT_ITEMDPADCONTACTITEM = 87;
    private static final int LAYOUT_DPADITEMSEARCHVIEW = 88;
    /**
     * 89 is the highest number in use. A new layout numbered 90 to 100 would still route to
     * internalGetDataBind and needs a case there; 101 or more gives (n - 1) / 50 of at least 2,
     * which getDataBinder answers with null.
     */
    private static final int LAYOUT_DPADITEMCONTACTLIST = 89;

    /**
     * Keys are R.layout ids and values are the local numbers above; the initial capacity of 89
     * matches the 89 entries added below. getDataBinder and getLayoutId both read it, and because
     * it is public and static it is shared by all callers.
     */
    public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(89);

    static {
        // The static block runs once when the class loads, so the table is complete before any
        // method can read it. Each layout appears once; putting the same R.layout id twice would
        // keep only the later local number.
        layoutIds.put(R.layout.about_frag, LAYOUT_ABOUTFRAG);
        layoutIds.put(R.layout.about_frag_card_view_config, LAYOUT_ABOUTFRAGCARDVIEWCONFIG);
        layoutIds.put(R.layout.about_frag_card_view_config_body, LAYOUT_ABOUTFRAGCARDVIEWCONFIGBODY);
        layoutIds.put(R.layout.about_frag_card_view_config_header, LAYOUT_ABOUTFRAGCARDVIEWCONFIGHEADER);
        layoutIds.put(R.layout.about_frag_card_view_device, LAYOUT_ABOUTFRAGCARDVIEWDEVICE);
        layoutIds.put(R.layout.about_frag_card_view_device_body, LAYOUT_ABOUTFRAGCARDVIEWDEVICEBODY);
        layoutIds.put(R.layout.about_frag_card_view_device_header, LAYOUT_ABOUTFRAGCARDVIEWDEVICEHEADER);
        layoutIds.put(R.layout.about_frag_card_view_legal, LAYOUT_ABOUTFRAGCARDVIEWLEGAL);
        layoutIds.put(R.layout.about_frag_card_view_legal_body, LAYOUT_ABOUTFRAGCARDVIEWLEGALBODY);
        layoutIds.put(R.layout.about_frag_card_view_legal_header, LAYOUT_ABOUTFRAGCARDVIEWLEGALHEADER);
        layoutIds.put(R.layout.act_frag, LAYOUT_ACTFRAG);
        // activation_frag has three resource folder variants but only one entry, because one
        // R.layout id stands for every variant of a layout; the tag read at bind time picks among
        // them.
        layoutIds.put(R.layout.activation_frag, LAYOUT_ACTIVATIONFRAG);
        layoutIds.put(R.layout.add_contact_to_group_fragment, LAYOUT_ADDCONTACTTOGROUPFRAGMENT);
        layoutIds.put(R.layout.attach_images, LAYOUT_ATTACHIMAGES);
        layoutIds.put(R.layout.audio_path_list_item, LAYOUT_AUDIOPATHLISTITEM);
        layoutIds.put(R.layout.audio_path_widget_frag, LAYOUT_AUDIOPATHWIDGETFRAG);
        layoutIds.put(R.layout.ble_scan_result_item, LAYOUT_BLESCANRESULTITEM);
        layoutIds.put(R.layout.call_widget_frag, LAYOUT_CALLWIDGETFRAG);
        layoutIds.put(R.layout.camera_gallery_icon_view, LAYOUT_CAMERAGALLERYICONVIEW);
        layoutIds.put(R.layout.channel_list_frag, LAYOUT_CHANNELLISTFRAG);
        layoutIds.put(R.layout.channel_list_item, LAYOUT_CHANNELLISTITEM);
        layoutIds.put(R.layout.contact_list_frag, LAYOUT_CONTACTLISTFRAG);
        layoutIds.put(R.layout.contact_list_item, LAYOUT_CONTACTLISTITEM);
        layoutIds.put(R.layout.conversation_item_header, LAYOUT_CONVERSATIONITEMHEADER);
        layoutIds.put(R.layout.create_group_frag, LAYOUT_CREATEGROUPFRAG);
        layoutIds.put(R.layout.dialog_contact_info, LAYOUT_DIALOGCONTACTINFO);
        layoutIds.put(R.layout.dpad_channel_list_fragment, LAYOUT_DPADCHANNELLISTFRAGMENT);
        layoutIds.put(R.layout.dpad_contact_fragment, LAYOUT_DPADCONTACTFRAGMENT);
        layoutIds.put(R.layout.dpad_export_fragment, LAYOUT_DPADEXPORTFRAGMENT);
        layoutIds.put(R.layout.dpad_message_list_fragment, LAYOUT_DPADMESSAGELISTFRAGMENT);
        layoutIds.put(R.layout.dpad_ptt_activity, LAYOUT_DPADPTTACTIVITY);
        layoutIds.put(R.layout.dpad_receive_image_text_view, LAYOUT_DPADRECEIVEIMAGETEXTVIEW);
        layoutIds.put(R.layout.dpad_receive_image_view, LAYOUT_DPADRECEIVEIMAGEVIEW);
        layoutIds.put(R.layout.dpad_receive_message_view, LAYOUT_DPADRECEIVEMESSAGEVIEW);
        layoutIds.put(R.layout.dpad_recent_list_fragment, LAYOUT_DPADRECENTLISTFRAGMENT);
        layoutIds.put(R.layout.dpad_send_message_view, LAYOUT_DPADSENDMESSAGEVIEW);
        layoutIds.put(R.layout.dpad_sent_image_text_view, LAYOUT_DPADSENTIMAGETEXTVIEW);
        layoutIds.put(R.layout.dpad_sent_image_view, LAYOUT_DPADSENTIMAGEVIEW);
        layoutIds.put(R.layout.dpad_tab_frag, LAYOUT_DPADTABFRAG);
        layoutIds.put(R.layout.email_support_frag, LAYOUT_EMAILSUPPORTFRAG);
        layoutIds.put(R.layout.empty_frag, LAYOUT_EMPTYFRAG);
        layoutIds.put(R.layout.fragment_message_compose, LAYOUT_FRAGMENTMESSAGECOMPOSE);
        layoutIds.put(R.layout.fragment_message_export, LAYOUT_FRAGMENTMESSAGEEXPORT);
        layoutIds.put(R.layout.fragment_view_image, LAYOUT_FRAGMENTVIEWIMAGE);
        layoutIds.put(R.layout.group_list_frag, LAYOUT_GROUPLISTFRAG);
        layoutIds.put(R.layout.group_list_item, LAYOUT_GROUPLISTITEM);
        layoutIds.put(R.layout.group_member_list_item, LAYOUT_GROUPMEMBERLISTITEM);
        layoutIds.put(R.layout.group_members_fragment, LAYOUT_GROUPMEMBERSFRAGMENT);
        layoutIds.put(R.layout.image_attachment_view, LAYOUT_IMAGEATTACHMENTVIEW);
        layoutIds.put(R.layout.image_picker, LAYOUT_IMAGEPICKER);
        layoutIds.put(R.layout.image_view, LAYOUT_IMAGEVIEW);
        layoutIds.put(R.layout.in_call_screen_fragment, LAYOUT_INCALLSCREENFRAGMENT);
        layoutIds.put(R.layout.in_call_view_list_item, LAYOUT_INCALLVIEWLISTITEM);
        layoutIds.put(R.layout.last_seen_view, LAYOUT_LASTSEENVIEW);
        layoutIds.put(R.layout.legal_notices, LAYOUT_LEGALNOTICES);
        layoutIds.put(R.layout.list_divider_item, LAYOUT_LISTDIVIDERITEM);
        layoutIds.put(R.layout.list_search_item, LAYOUT_LISTSEARCHITEM);
        layoutIds.put(R.layout.map_buttons_frag, LAYOUT_MAPBUTTONSFRAG);
        layoutIds.put(R.layout.map_configuration_frag, LAYOUT_MAPCONFIGURATIONFRAG);
        layoutIds.put(R.layout.map_contexts_frag, LAYOUT_MAPCONTEXTSFRAG);
        layoutIds.put(R.layout.map_frag, LAYOUT_MAPFRAG);
        layoutIds.put(R.layout.map_marker_cluster_info_window, LAYOUT_MAPMARKERCLUSTERINFOWINDOW);
        layoutIds.put(R.layout.map_marker_info_window, LAYOUT_MAPMARKERINFOWINDOW);
        layoutIds.put(R.layout.message_list_frag, LAYOUT_MESSAGELISTFRAG);
        layoutIds.put(R.layout.message_list_row_rx, LAYOUT_MESSAGELISTROWRX);
        layoutIds.put(R.layout.message_list_row_send, LAYOUT_MESSAGELISTROWSEND);
        layoutIds.put(R.layout.oauth_frag, LAYOUT_OAUTHFRAG);
        layoutIds.put(R.layout.permission_frag, LAYOUT_PERMISSIONFRAG);
        layoutIds.put(R.layout.permission_help_frag, LAYOUT_PERMISSIONHELPFRAG);
        layoutIds.put(R.layout.permission_list_divider_item, LAYOUT_PERMISSIONLISTDIVIDERITEM);
        layoutIds.put(R.layout.permission_list_frag, LAYOUT_PERMISSIONLISTFRAG);
        layoutIds.put(R.layout.permission_list_item, LAYOUT_PERMISSIONLISTITEM);
        layoutIds.put(R.layout.play_back_frag, LAYOUT_PLAYBACKFRAG);
        layoutIds.put(R.layout.play_back_item, LAYOUT_PLAYBACKITEM);
        layoutIds.put(R.layout.ptt_act, LAYOUT_PTTACT);
        layoutIds.put(R.layout.ptt_button_setting_fragment, LAYOUT_PTTBUTTONSETTINGFRAGMENT);
        layoutIds.put(R.layout.receive_image_text_view, LAYOUT_RECEIVEIMAGETEXTVIEW);
        layoutIds.put(R.layout.receive_image_view, LAYOUT_RECEIVEIMAGEVIEW);
        layoutIds.put(R.layout.receive_message_view, LAYOUT_RECEIVEMESSAGEVIEW);
        layoutIds.put(R.layout.recent_list_item, LAYOUT_RECENTLISTITEM);
        layoutIds.put(R.layout.recents_list_frag, LAYOUT_RECENTSLISTFRAG);
        layoutIds.put(R.layout.send_message_view, LAYOUT_SENDMESSAGEVIEW);
        layoutIds.put(R.layout.sent_image_text_view, LAYOUT_SENTIMAGETEXTVIEW);
        layoutIds.put(R.layout.sent_image_view, LAYOUT_SENTIMAGEVIEW);
        layoutIds.put(R.layout.splash_frag, LAYOUT_SPLASHFRAG);
        // tab_frag likewise has one key for both its default and landscape folders, and the tag
        // decides which of two binding classes is built.
        layoutIds.put(R.layout.tab_frag, LAYOUT_TABFRAG);
        layoutIds.put(R.layout.item_dpad_contact_item, LAYOUT_ITEMDPADCONTACTITEM);
        layoutIds.put(R.layout.dpad_item_search_view, LAYOUT_DPADITEMSEARCHVIEW);
        layoutIds.put(R.layout.dpad_item_contact_list, LAYOUT_DPADITEMCONTACTLIST);
    }

    /**
     * Builds bindings for local numbers 1 to 50. resId is matched against the LAYOUT_ constants,
     * not R.layout ids, so a caller passes the value taken from layoutIds. A number outside 1–50
     * matches no case and yields null. A known number whose tag fits no variant throws
     * IllegalArgumentException. Because the method is public and static it can also receive a null
     * tag, which fails every equals test and is reported as "Received: null".
     */
    public static ViewDataBinding createBinding(View view, int resId,
                                                       Object tag) {
        // Example: resId 51 (image_view) has no case here, so control drops to the final return
        // null; only getDataBinder's band split sends that number to internalGetDataBind.
        switch (resId) {
            case LAYOUT_ABOUTFRAG: {
                // Each tag is compared with the literal on the left, so a null or non-string tag
                // simply fails the match instead of throwing NullPointerException.
                if ("layout/about_frag_0".equals(tag)) {
                    // Cases that end in a one-argument constructor only check the tag here;
                    // collecting child views, setting flags and attaching the binding to the view
                    // are left to that constructor.
                    return new AboutBinding(view);
                }
                // Every case ends in this form of error, naming the layout and echoing the tag
                // received, so an inflated folder variant with no matching branch shows up as an
                // exception instead of a null binding.
                throw new IllegalArgumentException("The tag for about_frag is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWCONFIG: {
                if ("layout/about_frag_card_view_config_0".equals(tag)) {
                    return new ConfigCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_config is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWCONFIGBODY: {
                if ("layout/about_frag_card_view_config_body_0".equals(tag)) {
                    // mapBindings gets the root, a slot count and the binding class's id table,
                    // and returns an array that the constructor reads by index. Here the count is
                    // 12, slot 0 is the root ConstraintLayout, and the highest index read is 11,
                    // one below the count.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 12, TextGridBinding.sViewsWithIds);
                    // Arguments follow the constructor's parameter order, not slot order, so slots
                    // are taken as 9, 4, 10, 8, 7, 0, 11. A slot holding a view of another class
                    // would throw ClassCastException at these casts.
                    TextGridBinding binding = new TextGridBinding(null, view, (TextView) bindings[9],
                            (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[8],
                            (TextView) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[11]);
                    // -1L has all 64 bits set, so every flag bit the binding tracks starts out set
                    // before invalidateAll runs.
                    binding.dirtyFlags = -1L;
                    // Clears the layout tag on the binding's root once it has chosen this branch.
                    // With the root being view, another getDataBinder call on the same view finds
                    // no tag and throws "view must have a tag".
                    binding.getRoot().setTag(null);
                    // Stores the binding under R.id.dataBinding, the key
                    // DataBindingUtil.getBinding reads, so code holding only the view can reach
                    // this instance.
                    view.setTag(R.id.dataBinding, binding);
                    // Called after the binding is attached to the view, as the last step before
                    // returning; the same steps, in the same order, follow each mapBindings call
                    // in this method.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_config_body is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWCONFIGHEADER: {
                if ("layout/about_frag_card_view_config_header_0".equals(tag)) {
                    // Of the about-screen card layouts, only the config card's body is wired by
                    // mapBindings in this method; each header, card and the other bodies go
                    // through their own one-argument constructors.
                    return new SingleTextBinding(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_config_header is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWDEVICE: {
                if ("layout/about_frag_card_view_device_0".equals(tag)) {
                    return new DeviceCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_device is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWDEVICEBODY: {
                if ("layout/about_frag_card_view_device_body_0".equals(tag)) {
                    return new GuidelineItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_device_body is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWDEVICEHEADER: {
                if ("layout/about_frag_card_view_device_header_0".equals(tag)) {
                    return new RowBinding(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_device_header is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWLEGAL: {
                if ("layout/about_frag_card_view_legal_0".equals(tag)) {
                    return new AboutBinding2(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_legal is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWLEGALBODY: {
                if ("layout/about_frag_card_view_legal_body_0".equals(tag)) {
                    return new SixTextLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_legal_body is invalid. Received: " + tag);
            }
            case LAYOUT_ABOUTFRAGCARDVIEWLEGALHEADER: {
                if ("layout/about_frag_card_view_legal_header_0".equals(tag)) {
                    return new SingleTextLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for about_frag_card_view_legal_header is invalid. Received: " + tag);
            }
            case LAYOUT_ACTFRAG: {
                if ("layout/act_frag_0".equals(tag)) {
                    // act_frag accepts only the default-folder tag, unlike activation_frag below,
                    // which accepts three.
                    return new SettingsFormBinding(view);
                }
                throw new IllegalArgumentException("The tag for act_frag is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVATIONFRAG: {
                if ("layout/activation_frag_0".equals(tag)) {
                    // Default-folder variant: 18 slots, with the root ScrollView in slot 0 passed
                    // near the end of the argument list. The eighth constructor argument is passed
                    // as null, so this variant's binding gets no view for that parameter.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 18, FormBindingWithExtras.VIEW_IDS);
                    FormBindingWithExtras binding = new FormBindingWithExtras(null, view,
                            (TextInputEditText) bindings[7], (TextView) bindings[16],
                            (FloatingActionButton) bindings[13], (CoordinatorLayout) bindings[12],
                            (TextView) bindings[11], (ImageView) bindings[10], (TextView) bindings[9], null,
                            (Button) bindings[8], (LinearLayout) bindings[4], (ScrollView) bindings[0],
                            (TextView) bindings[17]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                // Small-screen landscape low-density variant, tested only after the default tag
                // fails to match. Its layout has 13 slots and a different binding class, and five
                // view arguments are passed as null.
                if ("layout-small-land-ldpi/activation_frag_0".equals(tag)) {
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 13, FormBindingImpl.VIEW_IDS);
                    FormBindingImpl binding = new FormBindingImpl(null, view, (TextInputEditText) bindings[7],
                            (TextView) bindings[11], null, null, (TextView) bindings[9], null, null,
                            (ImageView) bindings[4], (Button) bindings[8], null, (ScrollView) bindings[0],
                            (TextView) bindings[12]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                // Small-screen portrait low-density variant: the same 13 slots, the same
                // slot-to-argument order and the same nulls as the landscape case above, but built
                // as FormBindingAltImpl with that class's own id table.
                if ("layout-small-port-ldpi/activation_frag_0".equals(tag)) {
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 13, FormBindingAltImpl.VIEW_IDS);
                    FormBindingAltImpl binding = new FormBindingAltImpl(null, view, (TextInputEditText) bindings[7],
                            (TextView) bindings[11], null, null, (TextView) bindings[9], null, null,
                            (ImageView) bindings[4], (Button) bindings[8], null, (ScrollView) bindings[0],
                            (TextView) bindings[12]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                // Reached when the tag names none of the three folders, for instance a
                // "layout-land/activation_frag_0" tag, which has no branch here.
                throw new IllegalArgumentException("The tag for activation_frag is invalid. Received: " + tag);
            }
            case LAYOUT_ADDCONTACTTOGROUPFRAGMENT: {
                if ("layout/add_contact_to_group_fragment_0".equals(tag)) {
                    return new ListContentBinding(view);
                }
                throw new IllegalArgumentException("The tag for add_contact_to_group_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_ATTACHIMAGES: {
                if ("layout/attach_images_0".equals(tag)) {
                    return new FabMenuBinding(view);
                }
                throw new IllegalArgumentException("The tag for attach_images is invalid. Received: " + tag);
            }
            case LAYOUT_AUDIOPATHLISTITEM: {
                if ("layout/audio_path_list_item_0".equals(tag)) {
                    // Six slots with the root ConstraintLayout in slot 0; the constructor takes
                    // slot 5 before slots 2 and 4, following its parameters rather than slot
                    // order.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, CardContentBinding.viewIdToIndex);
                    CardContentBinding binding = new CardContentBinding(null, view, (ConstraintLayout) bindings[0],
                            (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4],
                            (TextView) bindings[3]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for audio_path_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_AUDIOPATHWIDGETFRAG: {
                if ("layout/audio_path_widget_frag_0".equals(tag)) {
                    // Three slots: the root is slot 0 but is passed second, after the RecyclerView
                    // in slot 2 and before the text view in slot 1.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, RecyclerListBinding.viewIds);
                    RecyclerListBinding binding = new RecyclerListBinding(null, view, (RecyclerView) bindings[2],
                            (ConstraintLayout) bindings[0], (TextView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for audio_path_widget_frag is invalid. Received: " + tag);
            }
            case LAYOUT_BLESCANRESULTITEM: {
                if ("layout/ble_scan_result_item_0".equals(tag)) {
                    // ImageTextPanelBinding's constructor takes view first, without the leading
                    // null the other constructors get, and ends with a null argument; four slots,
                    // root in slot 0.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 4, ImageTextPanelBinding.viewIds);
                    ImageTextPanelBinding binding = new ImageTextPanelBinding(view, (ImageView) bindings[1],
                            (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], null);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ble_scan_result_item is invalid. Received: " + tag);
            }
            case LAYOUT_CALLWIDGETFRAG: {
                if ("layout/call_widget_frag_0".equals(tag)) {
                    // Two slots only, the root and a RecyclerView, both passed in slot order.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 2, ConstraintRecyclerItemBinding.viewIds);
                    ConstraintRecyclerItemBinding binding = new ConstraintRecyclerItemBinding(null, view,
                            (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for call_widget_frag is invalid. Received: " + tag);
            }
            case LAYOUT_CAMERAGALLERYICONVIEW: {
                if ("layout/camera_gallery_icon_view_0".equals(tag)) {
                    return new ImageOnlyRootBinding(view);
                }
                throw new IllegalArgumentException("The tag for camera_gallery_icon_view is invalid. Received: " + tag);
            }
            case LAYOUT_CHANNELLISTFRAG: {
                if ("layout/channel_list_frag_0".equals(tag)) {
                    return new SwipeRecyclerBinding2(view);
                }
                throw new IllegalArgumentException("The tag for channel_list_frag is invalid. Received: " + tag);
            }
            case LAYOUT_CHANNELLISTITEM: {
                if ("layout/channel_list_item_0".equals(tag)) {
                    // Ten slots: root in 0, two ImageButtons in 1 and 2, three ImageViews in 3 to
                    // 5, two ProgressBars in 6 and 7 and two text views in 8 and 9. The ImageViews
                    // are passed in the order 4, 3, 5.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 10, ProgressButtonsBinding.sViewsWithIds);
                    ProgressButtonsBinding binding = new ProgressButtonsBinding(null, view, (ImageButton) bindings[1],
                            (ImageButton) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[4],
                            (ImageView) bindings[3], (ImageView) bindings[5], (ProgressBar) bindings[6],
                            (ProgressBar) bindings[7], (AppCompatTextView) bindings[8],
                            (AppCompatTextView) bindings[9]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for channel_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_CONTACTLISTFRAG: {
                if ("layout/contact_list_frag_0".equals(tag)) {
                    return new SwipeRecyclerListBinding(view);
                }
                throw new IllegalArgumentException("The tag for contact_list_frag is invalid. Received: " + tag);
            }
            case LAYOUT_CONTACTLISTITEM: {
                if ("layout/contact_list_item_0".equals(tag)) {
                    // Four slots; the root is slot 0, the two ImageViews are passed 3 then 1, and
                    // the AppCompatTextView comes from slot 2.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 4, ConstraintImageTextBinding2.sViewsWithIds);
                    ConstraintImageTextBinding2 binding = new ConstraintImageTextBinding2(null, view,
                            (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[1],
                            (AppCompatTextView) bindings[2]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for contact_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_CONVERSATIONITEMHEADER: {
                if ("layout/conversation_item_header_0".equals(tag)) {
                    return new TextCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for conversation_item_header is invalid. Received: " + tag);
            }
            case LAYOUT_CREATEGROUPFRAG: {
                if ("layout/create_group_frag_0".equals(tag)) {
                    return new SettingsBinding(view);
                }
                throw new IllegalArgumentException("The tag for create_group_frag is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCONTACTINFO: {
                if ("layout/dialog_contact_info_0".equals(tag)) {
                    // Four slots with two ConstraintLayouts: slot 0 is the root but is passed
                    // second, after the one in slot 1. This class exposes its flags as mDirtyFlags
                    // rather than dirtyFlags; the field name varies by binding class, and each
                    // assignment has to use the name that class declares.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 4, ButtonBinding.sViewsWithIds);
                    ButtonBinding binding = new ButtonBinding(null, view, (ConstraintLayout) bindings[1],
                            (ConstraintLayout) bindings[0], (TextView) bindings[2], (Button) bindings[3]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dialog_contact_info is invalid. Received: " + tag);
            }
            case LAYOUT_DPADCHANNELLISTFRAGMENT: {
                if ("layout/dpad_channel_list_fragment_0".equals(tag)) {
                    // Two slots, root and RecyclerView, passed in slot order; ListItemBinding also
                    // uses mDirtyFlags.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 2, ListItemBinding.sViewsWithIds);
                    ListItemBinding binding = new ListItemBinding(null, view, (ConstraintLayout) bindings[0],
                            (RecyclerView) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dpad_channel_list_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_DPADCONTACTFRAGMENT: {
                if ("layout/dpad_contact_fragment_0".equals(tag)) {
                    return new SwipeRefreshListBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_contact_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_DPADEXPORTFRAGMENT: {
                if ("layout/dpad_export_fragment_0".equals(tag)) {
                    return new ButtonPanelBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_export_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_DPADMESSAGELISTFRAGMENT: {
                if ("layout/dpad_message_list_fragment_0".equals(tag)) {
                    return new ButtonTextBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_message_list_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_DPADPTTACTIVITY: {
                if ("layout/dpad_ptt_activity_0".equals(tag)) {
                    // Eight slots with a DrawerLayout as root in slot 0; the ConstraintLayout from
                    // slot 2 and the CoordinatorLayout from slot 1 are passed first, so argument
                    // order follows the constructor's parameters.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 8, MainActivityBinding.sViewsWithIds);
                    MainActivityBinding binding = new MainActivityBinding(null, view, (ConstraintLayout) bindings[2],
                            (CoordinatorLayout) bindings[1], (AppBarLayout) bindings[4], (DrawerLayout) bindings[0],
                            (FragmentContainerView) bindings[3], (NavigationView) bindings[7],
                            (LinearProgressIndicator) bindings[6], (Toolbar) bindings[5]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dpad_ptt_activity is invalid. Received: " + tag);
            }
            // The dpad receive and send message layouts mostly go through one-argument
            // constructors; dpad_sent_image_text_view and dpad_sent_image_view are the two wired
            // with mapBindings here.
            case LAYOUT_DPADRECEIVEIMAGETEXTVIEW: {
                if ("layout/dpad_receive_image_text_view_0".equals(tag)) {
                    return new CardHeaderBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_receive_image_text_view is invalid. Received: " + tag);
            }
            case LAYOUT_DPADRECEIVEIMAGEVIEW: {
                if ("layout/dpad_receive_image_view_0".equals(tag)) {
                    return new CardFooterBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_receive_image_view is invalid. Received: " + tag);
            }
            case LAYOUT_DPADRECEIVEMESSAGEVIEW: {
                if ("layout/dpad_receive_message_view_0".equals(tag)) {
                    return new DpadReceiveLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_receive_message_view is invalid. Received: " + tag);
            }
            case LAYOUT_DPADRECENTLISTFRAGMENT: {
                if ("layout/dpad_recent_list_fragment_0".equals(tag)) {
                    return new RecyclerLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_recent_list_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_DPADSENDMESSAGEVIEW: {
                if ("layout/dpad_send_message_view_0".equals(tag)) {
                    return new DpadSentLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for dpad_send_message_view is invalid. Received: " + tag);
            }
            case LAYOUT_DPADSENTIMAGETEXTVIEW: {
                if ("layout/dpad_sent_image_text_view_0".equals(tag)) {
                    // Seven slots, root in 0 and an ImageView in 1; the four text views are passed
                    // in the order 4, 6, 5, 3.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 7, DpadSentTextLayoutBinding.viewIdToIndex);
                    DpadSentTextLayoutBinding binding = new DpadSentTextLayoutBinding(null, view,
                            (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[4],
                            (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dpad_sent_image_text_view is invalid. Received: " + tag);
            }
            case LAYOUT_DPADSENTIMAGEVIEW: {
                if ("layout/dpad_sent_image_view_0".equals(tag)) {
                    // Six slots for SummaryCardBindingImpl, whose id table is named VIEW_IDS. The
                    // tables go by several names across these classes (sViewsWithIds, viewIds,
                    // viewIdToIndex, VIEW_IDS), so each call names the table of the class it
                    // builds.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, SummaryCardBindingImpl.VIEW_IDS);
                    SummaryCardBindingImpl binding = new SummaryCardBindingImpl(null, view,
                            (ConstraintLayout) bindings[0], (ImageView) bindings[5], (TextView) bindings[3],
                            (TextView) bindings[4], (TextView) bindings[2]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dpad_sent_image_view is invalid. Received: " + tag);
            }
            case LAYOUT_DPADTABFRAG: {
                if ("layout/dpad_tab_frag_0".equals(tag)) {
                    return new SingleCardBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for dpad_tab_frag is invalid. Received: " + tag);
            }
            case LAYOUT_EMAILSUPPORTFRAG: {
                if ("layout/email_support_frag_0".equals(tag)) {
                    return new InputFormContentBinding(view);
                }
                throw new IllegalArgumentException("The tag for email_support_frag is invalid. Received: " + tag);
            }
            case LAYOUT_EMPTYFRAG: {
                if ("layout/empty_frag_0".equals(tag)) {
                    return new ProgressHeaderBinding(view);
                }
                throw new IllegalArgumentException("The tag for empty_frag is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMESSAGECOMPOSE: {
                if ("layout/fragment_message_compose_0".equals(tag)) {
                    // The largest mapping, 21 slots. The root is a CoordinatorLayout in slot 0 but
                    // passed third, slot 20 is cast to plain View, and three ConstraintLayout
                    // Group objects come from slots 9, 14 and 12.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 21, MainLayoutBinding.viewIdToIndex);
                    MainLayoutBinding binding = new MainLayoutBinding(null, view, (AppBarLayout) bindings[1],
                            (View) bindings[20], (CoordinatorLayout) bindings[0], (TextInputEditText) bindings[18],
                            (Group) bindings[9], (Group) bindings[14], (ImageView) bindings[11],
                            (ImageView) bindings[19], (ImageView) bindings[17], (ConstraintLayout) bindings[4],
                            (Group) bindings[12], (RecyclerView) bindings[15], (RecyclerView) bindings[6],
                            (SwipeRefreshLayout) bindings[5], (Toolbar) bindings[2], (TextView) bindings[8],
                            (TextView) bindings[7], (TextView) bindings[3]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_message_compose is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMESSAGEEXPORT: {
                if ("layout/fragment_message_export_0".equals(tag)) {
                    return new ProgressActionBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_export is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTVIEWIMAGE: {
                if ("layout/fragment_view_image_0".equals(tag)) {
                    // Five slots with a CoordinatorLayout root in slot 0; slot 4 is cast to the
                    // gestures library's GestureImageView.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 5, AppBarGestureFullBinding.viewIds);
                    AppBarGestureFullBinding binding = new AppBarGestureFullBinding(null, view,
                            (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0],
                            (GestureImageView) bindings[4], (Toolbar) bindings[2], (TextView) bindings[3]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_view_image is invalid. Received: " + tag);
            }
            case LAYOUT_GROUPLISTFRAG: {
                if ("layout/group_list_frag_0".equals(tag)) {
                    return new SwipeRecyclerRootBinding(view);
                }
                throw new IllegalArgumentException("The tag for group_list_frag is invalid. Received: " + tag);
            }
            case LAYOUT_GROUPLISTITEM: {
                if ("layout/group_list_item_0".equals(tag)) {
                    // Five slots; the ImageView in slot 4 is passed before the root, and the other
                    // ImageView comes from slot 1.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 5, ImageCardDetailBinding.viewIds);
                    ImageCardDetailBinding binding = new ImageCardDetailBinding(null, view, (ImageView) bindings[4],
                            (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                            (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for group_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_GROUPMEMBERLISTITEM: {
                if ("layout/group_member_list_item_0".equals(tag)) {
                    return new CheckBoxRowItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for group_member_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_GROUPMEMBERSFRAGMENT: {
                if ("layout/group_members_fragment_0".equals(tag)) {
                    return new SwipeRecyclerTextBinding(view);
                }
                throw new IllegalArgumentException("The tag for group_members_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_IMAGEATTACHMENTVIEW: {
                if ("layout/image_attachment_view_0".equals(tag)) {
                    return new FrameImagesBinding(view);
                }
                throw new IllegalArgumentException("The tag for image_attachment_view is invalid. Received: " + tag);
            }
            case LAYOUT_IMAGEPICKER: {
                if ("layout/image_picker_0".equals(tag)) {
                    return new ButtonsListBinding(view);
                }
                throw new IllegalArgumentException("The tag for image_picker is invalid. Received: " + tag);
            }
        }
        // Local numbers 51 and up, and any value that is not one of the LAYOUT_ constants, end
        // here with null rather than an exception.
        return null;
    }

    /**
     * Declares one dependency: a new instance of the data binding library's base-adapters mapper,
     * created on each call. The raw ArrayList of capacity 1 holds just that entry.
     */
    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Entry point for a single root view. layoutId is an R.layout id; it becomes a local number
     * through layoutIds, the tag check runs, then the band (local - 1) / 50 picks the builder.
     * Unmapped layouts return null without the tag being read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an R.layout id absent from the table this is 0, so the block below is skipped and
        // the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root's own tag is read here; the child views are located afterwards, by
            // mapBindings or by the binding constructor.
            final Object tag = view.getTag();
            // A mapped layout whose root has no tag is an error, thrown as a plain
            // RuntimeException rather than the IllegalArgumentException used for a tag that names
            // the wrong layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: splash_frag maps to 85, and (85 - 1) / 50 = 1, so internalGetDataBind
            // builds it; about_frag maps to 1, and (1 - 1) / 50 = 0, so createBinding does.
            // Integer division keeps 1–50 in band 0 and 51–100 in band 1; any other band falls
            // through to null.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    return createBinding(view, localizedLayoutId, tag);
                }
                case 1: {
                    return internalGetDataBind(view, localizedLayoutId, tag);
                }
            }
        }
        // Also the result for every unmapped R.layout id and for bands other than 0 and 1.
        return null;
    }

    /**
     * Builds bindings for local numbers 51 to 89, with the same tag checks and wiring steps as
     * createBinding, but as a private instance method reached only through getDataBinder. Numbers
     * it has no case for return null.
     */
    private ViewDataBinding internalGetDataBind(View view,
                                                       int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case  LAYOUT_IMAGEVIEW: {
                if ("layout/image_view_0".equals(tag)) {
                    return new ImagePairBinding(view);
                }
                throw new IllegalArgumentException("The tag for image_view is invalid. Received: " + tag);
            }
            case  LAYOUT_INCALLSCREENFRAGMENT: {
                if ("layout/in_call_screen_fragment_0".equals(tag)) {
                    // Seven slots with a RelativeLayout as root in slot 0 and a second container,
                    // a ConstraintLayout, in slot 1; ListBinding uses mDirtyFlags.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 7, ListBinding.sViewsWithIds);
                    ListBinding binding = new ListBinding(null, view, (RelativeLayout) bindings[0],
                            (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4],
                            (RecyclerView) bindings[6], (ConstraintLayout) bindings[1], (TextView) bindings[3]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for in_call_screen_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_INCALLVIEWLISTITEM: {
                if ("layout/in_call_view_list_item_0".equals(tag)) {
                    // Three slots passed in slot order: root, icon, text. IconTextBinding also
                    // uses mDirtyFlags.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, IconTextBinding.sViewsWithIds);
                    IconTextBinding binding = new IconTextBinding(null, view, (ConstraintLayout) bindings[0],
                            (ImageView) bindings[1], (TextView) bindings[2]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for in_call_view_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LASTSEENVIEW: {
                if ("layout/last_seen_view_0".equals(tag)) {
                    // Two slots; the constructor takes only the root LinearLayout from slot 0, and
                    // this class uses mDirtyFlags.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 2, SingleViewBinding.sViewsWithIds);
                    SingleViewBinding binding = new SingleViewBinding(null, view, (LinearLayout) bindings[0]);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) binding.getRoot()).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for last_seen_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LEGALNOTICES: {
                if ("layout/legal_notices_0".equals(tag)) {
                    return new AppBarLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for legal_notices is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTDIVIDERITEM: {
                if ("layout/list_divider_item_0".equals(tag)) {
                    // Two slots; only the root ConstraintLayout is passed. The same
                    // SingleLayoutBinding class is built for item_dpad_contact_item further down.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 2, SingleLayoutBinding.sViewsWithIds);
                    SingleLayoutBinding binding = new SingleLayoutBinding(null, view, (ConstraintLayout) bindings[0]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for list_divider_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTSEARCHITEM: {
                if ("layout/list_search_item_0".equals(tag)) {
                    // Three slots: the ImageButton in slot 2 is passed first, the root second and
                    // the text view from slot 1 last.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, ImageTextBinding3.sViewsWithIds);
                    ImageTextBinding3 binding = new ImageTextBinding3(null, view, (ImageButton) bindings[2],
                            (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for list_search_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPBUTTONSFRAG: {
                if ("layout/map_buttons_frag_0".equals(tag)) {
                    // Six slots; the constructor takes the root and the three ImageButtons in
                    // slots 2, 3 and 4.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, ThreeButtonBinding.sViewsWithIds);
                    ThreeButtonBinding binding = new ThreeButtonBinding(null, view, (ConstraintLayout) bindings[0],
                            (ImageButton) bindings[2], (ImageButton) bindings[3], (ImageButton) bindings[4]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for map_buttons_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPCONFIGURATIONFRAG: {
                if ("layout/map_configuration_frag_0".equals(tag)) {
                    // map_configuration_frag becomes PlayerBinding: 14 slots, a root
                    // NestedScrollView in slot 0 passed last, an ImageView from slot 13, a SeekBar
                    // from 9, and five Buttons from 8, 7, 4, 3 and 5.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 14, PlayerBinding.sViewsWithIds);
                    PlayerBinding binding = new PlayerBinding(null, view, (ImageView) bindings[13],
                            (SeekBar) bindings[9], (Button) bindings[8], (Button) bindings[7], (Button) bindings[4],
                            (Button) bindings[3], (Button) bindings[5], (NestedScrollView) bindings[0]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for map_configuration_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPCONTEXTSFRAG: {
                if ("layout/map_contexts_frag_0".equals(tag)) {
                    // Eleven slots with the same root type; two ImageViews from 9 and 10 come
                    // first, then four Buttons from 5, 7, 6 and 8, then the root.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 11, ControlsBinding.sViewsWithIds);
                    ControlsBinding binding = new ControlsBinding(null, view, (ImageView) bindings[9],
                            (ImageView) bindings[10], (Button) bindings[5], (Button) bindings[7],
                            (Button) bindings[6], (Button) bindings[8], (NestedScrollView) bindings[0]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for map_contexts_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPFRAG: {
                if ("layout/map_frag_0".equals(tag)) {
                    return new ContainerFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for map_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPMARKERCLUSTERINFOWINDOW: {
                if ("layout/map_marker_cluster_info_window_0".equals(tag)) {
                    return new TitledTextLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for map_marker_cluster_info_window is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPMARKERINFOWINDOW: {
                if ("layout/map_marker_info_window_0".equals(tag)) {
                    return new SingleTextTitleBinding(view);
                }
                throw new IllegalArgumentException("The tag for map_marker_info_window is invalid. Received: " + tag);
            }
            case  LAYOUT_MESSAGELISTFRAG: {
                if ("layout/message_list_frag_0".equals(tag)) {
                    // Three slots: the root CoordinatorLayout in 0, a text view in 1 and a
                    // RecyclerView in 2, passed as root, list, text.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, RecyclerTextLayoutBinding.viewIdToIndex);
                    RecyclerTextLayoutBinding binding = new RecyclerTextLayoutBinding(null, view,
                            (CoordinatorLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for message_list_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_MESSAGELISTROWRX: {
                if ("layout/message_list_row_rx_0".equals(tag)) {
                    // Nine slots; slot 0 is the root ConstraintLayout, but slot 8 holds a second
                    // ConstraintLayout that is passed ahead of it. Received message rows differ
                    // from the sent rows below in both slot count and binding class.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 9, ItemGridBindingImpl.VIEW_IDS);
                    ItemGridBindingImpl binding = new ItemGridBindingImpl(null, view, (ImageView) bindings[3],
                            (ImageView) bindings[4], (ImageView) bindings[2], (ConstraintLayout) bindings[8],
                            (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[7],
                            (TextView) bindings[6]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for message_list_row_rx is invalid. Received: " + tag);
            }
            case  LAYOUT_MESSAGELISTROWSEND: {
                if ("layout/message_list_row_send_0".equals(tag)) {
                    // Ten slots for sent rows: three ImageViews from 2, 3 and 1, an inner
                    // ConstraintLayout from 9 ahead of the root from 0, and five text views from
                    // 6, 4, 7, 5 and 8.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 10, StatusPanelBinding.viewIdToIndex);
                    StatusPanelBinding binding = new StatusPanelBinding(null, view, (ImageView) bindings[2],
                            (ImageView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[9],
                            (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4],
                            (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for message_list_row_send is invalid. Received: " + tag);
            }
            case  LAYOUT_OAUTHFRAG: {
                if ("layout/oauth_frag_0".equals(tag)) {
                    return new WebContentBinding(view);
                }
                throw new IllegalArgumentException("The tag for oauth_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_PERMISSIONFRAG: {
                if ("layout/permission_frag_0".equals(tag)) {
                    return new DetailFormBinding(view);
                }
                throw new IllegalArgumentException("The tag for permission_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_PERMISSIONHELPFRAG: {
                if ("layout/permission_help_frag_0".equals(tag)) {
                    // Thirteen slots are gathered, and the constructor takes just the root
                    // ScrollView from slot 0.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 13, ScrollContentBinding.viewIdToIndex);
                    ScrollContentBinding binding = new ScrollContentBinding(null, view, (ScrollView) bindings[0]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for permission_help_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_PERMISSIONLISTDIVIDERITEM: {
                if ("layout/permission_list_divider_item_0".equals(tag)) {
                    // Two slots in slot order: the root ConstraintLayout, then its
                    // AppCompatTextView.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 2, ConstraintLabelItemBinding.viewIds);
                    ConstraintLabelItemBinding binding = new ConstraintLabelItemBinding(null, view,
                            (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for permission_list_divider_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PERMISSIONLISTFRAG: {
                if ("layout/permission_list_frag_0".equals(tag)) {
                    return new ScrollingAppBarBinding(view);
                }
                throw new IllegalArgumentException("The tag for permission_list_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_PERMISSIONLISTITEM: {
                if ("layout/permission_list_item_0".equals(tag)) {
                    // Three slots; the text view in slot 2 is passed before the ImageView in slot
                    // 1.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, ImageLabelBinding.viewIds);
                    ImageLabelBinding binding = new ImageLabelBinding(null, view, (ConstraintLayout) bindings[0],
                            (AppCompatTextView) bindings[2], (ImageView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for permission_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYBACKFRAG: {
                if ("layout/play_back_frag_0".equals(tag)) {
                    return new AppBarPlayerFullBinding(view);
                }
                throw new IllegalArgumentException("The tag for play_back_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYBACKITEM: {
                if ("layout/play_back_item_0".equals(tag)) {
                    // Six slots; the ProgressBar in slot 5 comes first, then the root, then four
                    // text views taken in the order 3, 4, 2, 1.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 6, ProgressTextBinding.sViewsWithIds);
                    ProgressTextBinding binding = new ProgressTextBinding(null, view, (ProgressBar) bindings[5],
                            (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4],
                            (TextView) bindings[2], (TextView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for play_back_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PTTACT: {
                if ("layout/ptt_act_0".equals(tag)) {
                    // Eleven slots; slot 3 is cast to the custom widget class imported from the
                    // app's own package, the root ConstraintLayout is slot 0, and a
                    // FragmentContainerView comes from slot 8.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 11, ChatWidgetBinding.sViewsWithIds);
                    ChatWidgetBinding binding = new ChatWidgetBinding(null, view, (ESChatWidget) bindings[3],
                            (ConstraintLayout) bindings[5], (FragmentContainerView) bindings[8],
                            (ConstraintLayout) bindings[0], (LinearLayout) bindings[9], (FrameLayout) bindings[1],
                            (TextView) bindings[7], (TextView) bindings[6], (ImageView) bindings[4]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ptt_act is invalid. Received: " + tag);
            }
            case  LAYOUT_PTTBUTTONSETTINGFRAGMENT: {
                if ("layout/ptt_button_setting_fragment_0".equals(tag)) {
                    // Fourteen slots; five AppCompatRadioButtons come from slots 3 to 7, passed as
                    // 6, 5, 7, 3, 4, and the root NestedScrollView from slot 0 sits near the end
                    // of the argument list.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 14, ToolbarRadioBinding.sViewsWithIds);
                    ToolbarRadioBinding binding = new ToolbarRadioBinding(null, view, (Toolbar) bindings[12],
                            (AppCompatRadioButton) bindings[6], (AppCompatRadioButton) bindings[5],
                            (AppCompatRadioButton) bindings[7], (AppCompatRadioButton) bindings[3],
                            (AppCompatRadioButton) bindings[4], (RecyclerView) bindings[10],
                            (LinearProgressIndicator) bindings[13], (NestedScrollView) bindings[0],
                            (TextView) bindings[9]);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for ptt_button_setting_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_RECEIVEIMAGETEXTVIEW: {
                if ("layout/receive_image_text_view_0".equals(tag)) {
                    return new ImageTextsBinding(view);
                }
                throw new IllegalArgumentException("The tag for receive_image_text_view is invalid. Received: " + tag);
            }
            case  LAYOUT_RECEIVEIMAGEVIEW: {
                if ("layout/receive_image_view_0".equals(tag)) {
                    return new ImageListBinding(view);
                }
                throw new IllegalArgumentException("The tag for receive_image_view is invalid. Received: " + tag);
            }
            case  LAYOUT_RECEIVEMESSAGEVIEW: {
                if ("layout/receive_message_view_0".equals(tag)) {
                    return new DetailBinding(view);
                }
                throw new IllegalArgumentException("The tag for receive_message_view is invalid. Received: " + tag);
            }
            case  LAYOUT_RECENTLISTITEM: {
                if ("layout/recent_list_item_0".equals(tag)) {
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 4, ImageTextBinding2.sViewsWithIds);
                    // ImageTextBinding2, like ImageTextPanelBinding, takes view first and a
                    // trailing null; four slots with the root in 0, and it uses mDirtyFlags.
                    ImageTextBinding2 binding = new ImageTextBinding2(view, (ImageView) bindings[1],
                            (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], null);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recent_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECENTSLISTFRAG: {
                if ("layout/recents_list_frag_0".equals(tag)) {
                    return new ListFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for recents_list_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_SENDMESSAGEVIEW: {
                if ("layout/send_message_view_0".equals(tag)) {
                    return new MessageItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for send_message_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SENTIMAGETEXTVIEW: {
                if ("layout/sent_image_text_view_0".equals(tag)) {
                    return new ImageItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for sent_image_text_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SENTIMAGEVIEW: {
                if ("layout/sent_image_view_0".equals(tag)) {
                    return new ImageInfoBinding(view);
                }
                throw new IllegalArgumentException("The tag for sent_image_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SPLASHFRAG: {
                if ("layout/splash_frag_0".equals(tag)) {
                    return new ProgressItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for splash_frag is invalid. Received: " + tag);
            }
            case  LAYOUT_TABFRAG: {
                // The landscape tag is tested before the default one; each tag names a single
                // folder, so the order does not change which branch matches. This variant has 12
                // slots, a DrawerLayout root in slot 0, and one null argument in the fifth
                // position.
                if ("layout-land/tab_frag_0".equals(tag)) {
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 12, HomeAltBinding.sViewsWithIds);
                    HomeAltBinding binding = new HomeAltBinding(null, view, (Button) bindings[3],
                            (Button) bindings[10], null, (View) bindings[6], (DrawerLayout) bindings[0],
                            (NavigationView) bindings[11], (FragmentContainerView) bindings[7],
                            (LinearLayout) bindings[9], (TabLayout) bindings[2], (Toolbar) bindings[1],
                            (TextView) bindings[8], (ConstraintLayout) bindings[4], (ViewPager2) bindings[5]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                // Default-folder variant with 10 slots and its own class, HomeBinding. Where the
                // landscape case passes null in the fifth position, this one passes a
                // CoordinatorLayout; this one passes null where the landscape case has a View, a
                // FragmentContainerView and a ConstraintLayout.
                if ("layout/tab_frag_0".equals(tag)) {
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 10, HomeBinding.sViewsWithIds);
                    HomeBinding binding = new HomeBinding(null, view, (Button) bindings[4], (Button) bindings[8],
                            (CoordinatorLayout) bindings[1], null, (DrawerLayout) bindings[0],
                            (NavigationView) bindings[9], null, (LinearLayout) bindings[7], (TabLayout) bindings[3],
                            (Toolbar) bindings[2], (TextView) bindings[6], null, (ViewPager2) bindings[5]);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                // Also reached for a tag from any tab_frag folder other than the two listed above.
                throw new IllegalArgumentException("The tag for tab_frag is invalid. Received: " + tag);
            }
            // The D-pad contact list's rows (DpadContactListAdapter) take the touch rows' bindings; their
            // views are found by their binding_N tags.
            case LAYOUT_ITEMDPADCONTACTITEM: {
                // With a count of 1 and a null id table, slot 0 is the only slot, and it is cast
                // to the root ConstraintLayout of a SingleLayoutBinding.
                if ("layout/item_dpad_contact_item_0".equals(tag)) {
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 1, null);
                    SingleLayoutBinding binding = new SingleLayoutBinding(null, view, (ConstraintLayout) bindings[0]);
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_dpad_contact_item is invalid. Received: " + tag);
            }
            case LAYOUT_DPADITEMSEARCHVIEW: {
                if ("layout/dpad_item_search_view_0".equals(tag)) {
                    // Three slots and a null id table; the ImageButton is read from slot 1 and the
                    // text view from slot 2, the reverse of list_search_item, which builds the
                    // same class.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 3, null);
                    ImageTextBinding3 binding = new ImageTextBinding3(null, view, (ImageButton) bindings[1],
                            (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2]);
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dpad_item_search_view is invalid. Received: " + tag);
            }
            case LAYOUT_DPADITEMCONTACTLIST: {
                if ("layout/dpad_item_contact_list_0".equals(tag)) {
                    // Four slots and a null id table; the root is slot 0 and the two ImageViews
                    // are passed in slot order 1, 2, whereas contact_list_item passes slots 3 then
                    // 1 to the same constructor.
                    Object[] bindings = androidx.databinding.DataBinderMapperImpl.mapBindings(view, 4, null);
                    ConstraintImageTextBinding2 binding = new ConstraintImageTextBinding2(null, view,
                            (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2],
                            (AppCompatTextView) bindings[3]);
                    binding.getRoot().setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dpad_item_contact_list is invalid. Received: " + tag);
            }
        }
        // Local numbers below 51 or above 89 reach this null; getDataBinder never sends a number
        // under 51 here.
        return null;
    }

    /**
     * Variant for a layout inflated as several root views. An empty array returns null before any
     * lookup, so views[0] is never read out of bounds; a mapped layout whose first view lacks a
     * tag throws, and every other path returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached when the layout is unmapped or the first view's tag is present.
        return null;
    }

    /** Layout id for a root tag such as "layout/splash_frag_0", or 0 for a layout not mapped here. */
    @Override
    public int getLayoutId(String tag) {
        // Rejects null, tags not ending in "_0" and tags with no "/". For example, "splash_frag"
        // has no folder prefix and "layout/splash_frag_1" has the wrong suffix, so both give 0.
        if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
            return 0;
        }
        // Takes the text between the first "/" and the two-character suffix. For
        // "layout-land/tab_frag_0" the "/" is at index 11, so the name runs from index 12 up to 22
        // - 2 = 20, giving "tab_frag". The folder qualifier is dropped, so every variant of a
        // layout yields the same id.
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        try {
            // Reads the static int field of that name from R.layout by reflection; getInt(null)
            // works because the field is static. A name with no such field, such as one taken from
            // a mistyped tag, throws NoSuchFieldException.
            int id = R.layout.class.getField(name).getInt(null);
            // A layout present in R.layout but absent from layoutIds still returns 0, so the
            // answer agrees with the table; a mapped layout returns its R.layout id, not its local
            // number.
            return layoutIds.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The layouts here bind no variables, so the only BR id is _all. */
    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0 yields null rather than an exception or a placeholder name.
        return localId == 0 ? "_all" : null;
    }
}
