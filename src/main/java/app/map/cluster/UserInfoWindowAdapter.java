/*
 * Supplies the contents of Google Maps info windows for map pins and carries out the popup menu
 * actions chosen for a pin. getInfoWindow returns null, so the map keeps its default frame and
 * asks getInfoContents instead. getInfoContents writes the marker title into one reused binding
 * view and remembers that marker in selectedMarker. onMenuItemClick later reads selectedMarker for
 * navigation and participantInfo for the user id and location, and uses the contact list and
 * messaging view models obtained in the constructor. The constructor also fills two static icon
 * maps, shared by every instance, the first time one is built while the fragment has a context.
 */
package app.map.cluster;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.text.NullChecks;

import app.ui.binding.AbstractSingleTextAltBinding;

import app.view.state.ComposeViewState;

import app.network.CallUseCase;

import app.map.state.ContactListViewModel;

import app.messaging.model.MessagingEvent;


import screenlayout.OrientationController2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;


import util.CallUtils;


import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.util.messaging.MessagingDestination;
import com.milalia.eptt.android.viewmodel.MessagingViewModel;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Participant;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import com.milalia.eptt.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class UserInfoWindowAdapter implements GoogleMap.InfoWindowAdapter, PopupMenu.OnMenuItemClickListener {
    public final AbstractSingleTextAltBinding binding;
    public final MapFragment fragment;
    public final OrientationController2 navigator;
    /**
     * Source of the user id and location for menu actions; when it or its participant is null, the
     * user id becomes 0.
     */
    public MapPin participantInfo;
    public ContactListViewModel mapPinViewModel;
    public MessagingViewModel messageViewModel;
    /**
     * Stays null until getInfoContents has run, in which case the navigation item does nothing.
     */
    public Marker selectedMarker;

    /**
     * Static, so the presence-state-to-Drawable entries are shared by all adapters and filled only
     * once.
     */
    public static final HashMap pinIcons = new HashMap<>();

    /**
     * Its emptiness is the only guard for filling both icon maps, so the two are always filled
     * together.
     */
    public static final HashMap pinIconsDefault = new HashMap<>();

    public UserInfoWindowAdapter(MapFragment fragment, OrientationController2 navigator) {
        this.fragment = fragment;
        this.navigator = navigator;
        LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
        AbstractSingleTextAltBinding binding = (AbstractSingleTextAltBinding) DataBindingUtil.inflate(inflater, R.layout.map_marker_info_window, null, false);
        NullChecks.checkNotNullExpressionValue("inflate(...)", binding);
        this.binding = binding;
        FragmentActivity activity = fragment.getActivity();
        // Without an activity both view models stay null, and any menu action that needs them
        // throws an uninitialized property exception.
        if (activity != null) {
            this.mapPinViewModel = new ViewModelProvider(activity, fragment.eschatViewModelFactory).get(ContactListViewModel.class);
            this.messageViewModel = new ViewModelProvider(activity, fragment.eschatViewModelFactory).get(MessagingViewModel.class);
        }
        HashMap defaultMarkers = pinIconsDefault;
        if (defaultMarkers.isEmpty() && fragment.getContext() != null) {
            Context context = fragment.getContext();
            if (context != null) {
                HashMap pinIcons = UserInfoWindowAdapter.pinIcons;
                // Marker icon for each presence state: the pin icons, then the default markers.
                int[] pinStates = {0, 1, 2, 3, 4, 5, 6, 7, 8, 4097, 4098};
                // Paired with pinStates by index, so both arrays must keep the same length; for
                // example index 9 maps state 4097 to map_info_pin_talking.
                int[] pinIconIds = {R.drawable.user_unavailable, R.drawable.user_available, R.drawable.user_in_call, R.drawable.user_dnd, R.drawable.user_not_responding, R.drawable.user_silent,
                        R.drawable.map_pin, R.drawable.user_in_call, R.drawable.user_signed_out, R.drawable.map_info_pin_talking, R.drawable.map_pin};
                for (int i = 0; i < pinStates.length; i++) {
                    pinIcons.put(pinStates[i], context.getDrawable(pinIconIds[i]));
                }
                int[] defaultStates = {1, 2, 4097, 4098, 0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                // Paired with defaultStates by index; state 1 gets user_unavailable here but
                // user_available in pinIcons, and every state from 0 and 3 through 12 falls back
                // to user_unavailable.
                int[] defaultIconIds = {R.drawable.user_unavailable, R.drawable.user_available, R.drawable.map_info_pin_talking, R.drawable.map_pin, R.drawable.user_unavailable, R.drawable.user_unavailable,
                        R.drawable.user_unavailable, R.drawable.user_unavailable, R.drawable.user_unavailable, R.drawable.user_unavailable, R.drawable.user_unavailable, R.drawable.user_unavailable, R.drawable.user_unavailable,
                        R.drawable.user_unavailable, R.drawable.user_unavailable};
                for (int i = 0; i < defaultStates.length; i++) {
                    defaultMarkers.put(defaultStates[i], context.getDrawable(defaultIconIds[i]));
                }
            }
        }
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        // A null result tells the map to draw its default window frame and call getInfoContents
        // for the inner view.
        return null;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        this.selectedMarker = marker;
        AbstractSingleTextAltBinding binding = this.binding;
        TextView textView = binding.textView;
        // The same binding view is reused for every marker, so each call overwrites the previous
        // title; the span colors the whole title with one fixed foreground color.
        SpannableString string = new SpannableString(marker.getTitle());
        string.setSpan(new ForegroundColorSpan(-16777216), 0, string.length(), 0);
        textView.setText(string);
        return binding.getRoot();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MapPin pin = this.participantInfo;
        Participant participant;
        int userId;
        if (pin != null && (participant = pin.participant) != null) {
            userId = participant.userId;
        } else {
            userId = 0;
        }

        // A null item leaves the id null, which fails every id check below, so nothing happens and
        // the click is still reported as handled.
        Integer answers = item != null ? item.getItemId() : null;
        ContactListViewModel viewModel = this.mapPinViewModel;
        MapFragment fragment = this.fragment;
        if (answers != null && answers == R.id.contact_info) {
            if (viewModel == null) {
                NullChecks.throwUninitializedPropertyAccessException("mapPinViewModel");
                throw null;
            }
            MapPin pinInfo = this.participantInfo;
            ArrayList participantsInfo = new ArrayList<>();
            Context context = fragment.getContext();
            // The location row is added only when a context, a pin and a location all exist;
            // otherwise the dialog opens with an empty list, e.g. a pin at 12.5, -3.25 yields the
            // row of the location label and "(12.5, -3.25)".
            if (context != null && pinInfo != null) {
                Location location = pinInfo.location;
                if (location != null) {
                    String[] lines = new String[2];
                    NullChecks.checkNotNullExpressionValue("getString(...)", lines[0] = context.getString(R.string.location));
                    lines[1] = "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
                    participantsInfo.add(kotlin.collections.CollectionsKt.arrayListOf(lines));
                }
            }

            viewModel.dialogFactory.showContactInfoDialog(userId, participantsInfo);
        } else if (answers == null || answers != R.id.map_pin_pending) {
            if (answers == null || answers != R.id.send_message) {
                if (answers == null || answers != R.id.map_pin_call) {
                    if (answers != null && answers == R.id.map_pin_navigation) {
                        Marker marker = this.selectedMarker;
                        if (marker != null) {
                            // Builds a turn-by-turn URI such as "google.navigation:q=40.0,-74.0"
                            // from the marker position and restricts it to the Google Maps
                            // package.
                            Intent intent0 = (new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=" + marker.getPosition().latitude + "," + marker.getPosition().longitude))).setPackage("com.google.android.apps.maps");
                            NullChecks.checkNotNullExpressionValue("setPackage(...)", intent0);
                            Context context = fragment.getActivity();
                            // Checking resolveActivity first avoids the ActivityNotFoundException
                            // that startActivity would throw when Google Maps is not installed.
                            if (context != null && intent0.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent0);
                            }
                        }
                    }
                } else {
                    if (viewModel == null) {
                        NullChecks.throwUninitializedPropertyAccessException("mapPinViewModel");
                        throw null;
                    }
                    ContactList.Entry contact = viewModel.findContact(userId);
                    if (contact != null) {
                        // getClass forces a NullPointerException if callManager is null before the
                        // static call runs.
                        viewModel.callManager.getClass();
                        CallUseCase.startContactCall(contact);
                    }
                }
            } else {
                if (viewModel == null) {
                    NullChecks.throwUninitializedPropertyAccessException("mapPinViewModel");
                    throw null;
                }
                ContactList.Entry contact = viewModel.findContact(userId);
                if (contact != null) {
                    ComposeViewState composeState = ComposeViewState.instance;
                    MessagingViewModel messagingViewModel = this.messageViewModel;
                    if (messagingViewModel == null) {
                        NullChecks.throwUninitializedPropertyAccessException("messageViewModel");
                        throw null;
                    }
                    MessagingDestination destination = MessagingDestination.MAP_LIST;
                    ArrayList contacts = new ArrayList<>();
                    contacts.add(contact);
                    // The result of setting the single-contact messaging event is passed on to
                    // showRightFragment as its third argument.
                    boolean started = messagingViewModel.setMessagingContacts(new MessagingEvent(destination, contacts));
                    this.navigator.showRightFragment(composeState, true, started);
                }
            }
        } else {
            String message = fragment.getString(R.string.implementation_pending);
            NullChecks.checkNotNullExpressionValue("getString(...)", message);
            fragment.showToast(0, message);
        }
        // Every click is reported as consumed, including ids that matched no action.
        return true;
    }
}
