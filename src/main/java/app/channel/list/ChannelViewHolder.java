/*
 * Draws one channel row from a ChatChannelItem and reports its focus. bindChannel fills the name
 * and description labels, the icons, the pending and locked progress views and the receive and
 * transmit buttons, and where they apply gives the row, the status image and the buttons
 * ChannelListClickListeners with their own action codes: 0 for the row, 1 for the status image, 2
 * for transmit, 3 for receive. focusedChannelId keeps the bound channel id; on focus it is copied
 * into the adapter's focusedPosition and, while the channel list screen shows, into the host
 * fragment's list focus state. applyTouchListener adds the adapter's long-press listener to a
 * button while the channel's call is recording.
 */
package app.channel.list;

import app.chat.ChatChannelItem;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.tunables.UiTunables;
import app.ui.binding.ProgressButtonsBaseBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.adapter.ChannelListViewHolderBase;
import com.milalia.eptt.android.adapter.ChannelListClickListener;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import com.milalia.eptt.android.model.ESChatChannel;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import emergency.touch.EmergencyRxLongPressListener;

import java.util.Objects;

public final class ChannelViewHolder extends ChannelListViewHolderBase implements View.OnFocusChangeListener {

    /**
     * Id of the channel bound last; -1 until the first bind.
     */
    public int focusedChannelId;
    public final ChannelListAdapter adapter;
    public final ProgressButtonsBaseBinding binding;

    public ChannelViewHolder(ChannelListAdapter adapter, ProgressButtonsBaseBinding binding) {
        super(adapter, binding);
        focusedChannelId = -1;
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing, so the stored id stays that of the row that had focus
        // last.
        if (hasFocus) {
            int channelId = focusedChannelId;
            adapter.focusedPosition = channelId;

            ChannelItemListener host = adapter.host;
            if (host != null) {
                // A non-null host must be a DpadChannelsFragment; the cast throws otherwise.
                DpadChannelsFragment fragment = (DpadChannelsFragment) host;
                // The fragment's focus state changes only while the channel list screen is
                // current, so focus events on other screens leave it alone.
                if (fragment.getNavigation().getCurrentScreen() == ESChatScreen.ChannelList) {
                    Debugger.v("DCF", "onChannelFocused " + channelId);
                    fragment.getListFocusUseCase().focusedPosition = channelId;
                }
            }
        }
    }

    @Override
    public void bindChannel(ChatChannelItem item) {
        // Registers the holder as the row's context-menu creator, so the holder builds the menu
        // when Android asks for it.
        this.itemView.setOnCreateContextMenuListener(this);

        final GroupList.Entry entry = item.entry;

        this.focusedChannelId = entry.id;

        Context itemContext = binding.rootLayout.getContext();

        binding.getRoot().setOnFocusChangeListener(this);

        View rootLayout = binding.rootLayout;
        if (adapter.highlightFocused) {
            rootLayout.setBackgroundColor(itemContext.getColor(R.color.list_item_focused_background));
        }
        rootLayout.setOnClickListener(new ChannelListClickListener(adapter, item, 0));
        TextView firstLabel = binding.firstLabel;
        int labelColor = (item.isChannelDisabled()) ? R.color.gray : R.color.label_text;
        firstLabel.setTextColor(androidx.core.content.ContextCompat.getColor(itemContext, labelColor));

        // next to the name, show the external alias if there is one
        String ext = "";
        String name;
        // System entries use the item's own name; other entries append their alias, so a channel
        // Ops with alias X1 reads Ops::X1.
        if (item.isSystemEntry()) {
            name = item.getName();
        } else {
            if (entry != null && entry.externalAlias != null && !entry.externalAlias.isEmpty()) {
                ext = "::" + entry.externalAlias;
            }
            name = (entry != null) ? (entry.getName() + ext) : "";
        }

        // An empty result falls back to the not-available string.
        if (name.isEmpty()) {
            name = itemContext.getString(R.string.contact_info_not_available);
        }
        firstLabel.setText(name);

        ImageView thirdImage = binding.thirdImage;
        thirdImage.setImageResource(item.getIcon());
        // The tag mirrors the drawable resource id, so the shown image can be read back from the
        // view, as the transmit button's tag is further down.
        thirdImage.setTag(item.getIcon());

        ImageView secondImage = binding.secondImage;
        // The status image shows only on selected items; otherwise it is cleared and made
        // INVISIBLE, which keeps its space in the layout.
        if (item.selected) {
            secondImage.setImageResource(item.getStatusIcon());
            secondImage.setVisibility(View.VISIBLE);
            secondImage.setTag(item.getStatusIcon());
            secondImage.setOnClickListener(new ChannelListClickListener(adapter, item, 1));
        } else {
            secondImage.setImageResource(0);
            secondImage.setVisibility(View.INVISIBLE);
        }

        TextView secondLabel = binding.secondLabel;
        app.util.HashUtil.appendLogBool(new StringBuilder("channel ").append(entry.id).append(" ").append(item.rxState).append(" "), item.pending, "CHLA");
        // With participant display on and a joinable call, the label names the active participant;
        // otherwise it shows the item's description.
        if (item.uiTunables.showParticipants && item.canJoinCall()) {
            EmergencyCall call = item.call;
            String actualParticipants = ParticipantNames.formatParticipant(call != null ? call.getActiveParticipant() : null);
            ServiceBinder binder;
            CoreServiceManager coreServiceManager;
            String myName;
            // myName stays null when the service is not bound or has no core manager; a missing
            // configuration passes nulls to formatName.
            if (ServiceBindingManager.bound && (binder = ServiceBindingManager.binder) != null
                    && (coreServiceManager = binder.service.coreManager) != null) {
                Configuration configuration = coreServiceManager.getConfiguration();
                String username = configuration != null ? configuration.username : null;
                Configuration configuration1 = coreServiceManager.getConfiguration();
                String firstname = configuration1 != null ? configuration1.firstname : null;
                Configuration configuration2 = coreServiceManager.getConfiguration();
                myName = ParticipantNames.formatName(username, firstname,
                        configuration2 != null ? configuration2.lastname : null);
            } else {
                myName = null;
            }
            // hide myself from the participants list
            if (Objects.equals(actualParticipants, myName)) {
                actualParticipants = null;
            }
            // A participant name equal to the user's own, or a null one, ends as an empty string,
            // and blank text, spaces included, is replaced by the description; so a call whose
            // only active speaker is the user shows the description.
            if (actualParticipants == null) {
                actualParticipants = "";
            }
            if (kotlin.text.StringsKt.isBlank(actualParticipants)) {
                actualParticipants = itemContext.getString(item.getDescriptionRes());
            }
            secondLabel.setText(actualParticipants);
        } else {
            secondLabel.setText(itemContext.getString(item.getDescriptionRes()));
        }
        secondLabel.setTextColor(itemContext.getColor(item.getColorRes()));

        View firstImage = binding.firstImage;
        firstImage.setBackground(androidx.core.content.ContextCompat.getDrawable(itemContext, item.getBackgroundRes()));
        firstImage.setTag(item.getBackgroundRes());

        View firstProgress = binding.firstProgress;
        // The first progress view is shown, and enabled, only while the item is pending.
        firstProgress.setEnabled(!item.pending);
        firstProgress.setVisibility(item.pending ? View.VISIBLE : View.GONE);

        // first button, linked to the RX state
        ImageButton firstButton = binding.firstButton;
        Debugger.sv("GLA", "bind name=" + entry.name + ",type=" + entry.groupType + ",large=" + entry.largeGroup + ",rx=" + item.rxState);
        // The receive button is hidden in single-channel mode and in limited mode.
        boolean singleChannelMode = item.rxState == ESChatChannel.RxState.SINGLE_CHANNEL_MODE;
        if (singleChannelMode) {
            firstButton.setVisibility(View.GONE);
        } else {
            boolean uiTunable = item.uiTunables.getLimitedMode();
            if (!uiTunable) {
                firstButton.setVisibility(View.VISIBLE);
                // It stays enabled unless the channel is INITIATE_ONLY, and even then it is
                // enabled for the current call; an INITIATE_ONLY channel that is not the current
                // call gets a disabled button.
                firstButton.setEnabled(item.rxState != ESChatChannel.RxState.INITIATE_ONLY || item.isCurrentCall());
                firstButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(itemContext, item.getRxIconRes()));
                firstButton.setTag(item.getRxIconRes());
                final String contentDescription;
                // The content description is an emergency string for the alert icon and the RX
                // state's enum name otherwise.
                if (item.getRxIconRes() == R.drawable.alert) {
                    contentDescription = binding.getRoot().getContext().getString(R.string.appium_rx_emergency);
                } else {
                    contentDescription = item.rxState.name();
                }
                firstButton.setContentDescription(contentDescription);
                applyTouchListener(firstButton, item);
                firstButton.setOnClickListener(new ChannelListClickListener(adapter, item, 3));
            } else {
                firstButton.setVisibility(View.GONE);
            }
        }

        // second button, linked to the TX state
        View secondProgress = binding.secondProgress;
        secondProgress.setEnabled(!item.locked);
        secondProgress.setVisibility(item.locked ? View.VISIBLE : View.GONE);

        ImageButton secondButton = binding.secondButton;

        boolean isEnabled = true;
        // Only the emergency case under allowed calls or limited mode keeps the button enabled
        // regardless of canTransmit and passes it to applyTouchListener; every other path removes
        // the touch listener and enables the button only if the item can transmit.
        if (ChatChannelItem.isCallAllowed() || item.uiTunables.getLimitedMode()) {
            if (item.hasEmergency()) {
                applyTouchListener(secondButton, item);
            } else {
                // remove touch listener
                secondButton.setOnTouchListener(null);
                isEnabled = item.canTransmit();
            }
        } else {
            secondButton.setOnTouchListener(null);
            isEnabled = item.canTransmit();
        }
        secondButton.setEnabled(isEnabled);
        // Focusability follows the enabled state, so focus navigation skips a disabled transmit
        // button.
        secondButton.setFocusable(secondButton.isEnabled());
        Debugger.s("CHLA", "bind name=" + entry.name + ",isEnabled=(" + secondButton.isEnabled() + ")");
        secondButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(itemContext, item.getTxIconRes()));
        secondButton.setTag(item.getTxIconRes());
        final String contentDescription;
        // The tag holds an Integer and Objects.equals boxes the resource id, so this compares
        // values and detects the disabled icon.
        if (Objects.equals(secondButton.getTag(), R.drawable.tx_disabled_grey)) {
            contentDescription = binding.getRoot().getContext().getString(R.string.appium_tx_disabled);
        } else {
            contentDescription = item.txState.name();
        }
        secondButton.setContentDescription(contentDescription);

        if (secondButton.isEnabled()) {
            secondButton.setOnClickListener(new ChannelListClickListener(adapter, item, 2));
        }
    }

    public void applyTouchListener(ImageButton imageButton, ChatChannelItem item) {
        // A listener is installed only while the call is recording and the factory exists and
        // returns one; with no call, or one not recording, the listener is removed, while a
        // missing factory or a null result leaves the current listener in place.
        if (item.call != null && item.call.isRecording()) {
            if (adapter.touchListenerFactory != null) {
                EmergencyRxLongPressListener touchListener = adapter.touchListenerFactory.createTouchListener(item);
                if (touchListener != null) {
                    imageButton.setOnTouchListener(touchListener);
                }
            }
        } else {
            // remove touch listener
            imageButton.setOnTouchListener(null);
        }
    }
}
