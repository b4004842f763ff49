/*
 * Keeps the floating chat widget in step with call state. It picks single- or multi-call mode from
 * feature flags 23 and 24 and decides visibility from the view state, speakerphone and the
 * expanded flag. For each call status event it builds the subtitle from a group or call name plus
 * an active-call count, then sets the layout background. The widget and layout passed in are
 * changed directly, and the flags and CallUseCase's static call list are read again on every call.
 * updateBackground separately picks the title color.
 */
package app.audiopath;

import app.channel.control.CallNameResolver;
import app.chat.CallStatusEvent;
import app.chat.ChannelEvent;
import app.chat.CallEvent2;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.text.Checks;
import app.view.state.CallDetailViewState;
import app.calls.ui.IdleTitle;
import app.util2.ResourceHelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milalia.eptt.android.eschatwidget.ESChatWidget;
import com.milalia.eptt.android.eschatwidget.ESChatWidgetMode;
import com.milalia.eptt.android.model.CallWidgetBackground;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.NoWhenBranchMatchedException;

import app.strings.StringConcat;

import app.util.UiEvent;

import app.util.HashUtil;
import com.milalia.eptt.android.R;

public final class ChatWidgetUpdater {
    public final AppViewStateManager appViewStateManager;
    public final CallUseCase callManager;
    public final CallNameResolver callStatusProvider;
    public final ConfigurationUseCase commonUseCase;

    public ChatWidgetUpdater(ConfigurationUseCase configurationUseCase, CallUseCase callUseCase, AppViewStateManager appViewStateManager, CallNameResolver callNameResolver) {
        Checks.checkParameter("commonUseCase", configurationUseCase);
        Checks.checkParameter("callManager", callUseCase);
        Checks.checkParameter("appViewStateManager", appViewStateManager);
        this.commonUseCase = configurationUseCase;
        this.callManager = callUseCase;
        this.appViewStateManager = appViewStateManager;
        this.callStatusProvider = callNameResolver;
    }

    /**
     * Returns MultiCalls only when flag 23 is on and flag 24 is off; any other combination, e.g.
     * both on, gives SingleCall.
     */
    public final ESChatWidgetMode getWidgetMode() {
        ConfigurationUseCase configurationUseCase = this.commonUseCase;
        return (!configurationUseCase.isFeatureEnabled(23) || configurationUseCase.isFeatureEnabled(24)) ? ESChatWidgetMode.SingleCall : ESChatWidgetMode.MultiCalls;
    }

    /**
     * A null viewState means the manager's current state is used. The widget is always hidden on
     * the call detail screen; elsewhere it is shown when the speakerphone is on or the widget is
     * expanded.
     */
    public final boolean isWidgetVisible(ESChatWidget eSChatWidget, ViewState viewState) {
        ViewState currentState = viewState == null ? this.appViewStateManager.currentState : viewState;
        boolean visible = false;
        if (!Checks.areEqual(currentState, CallDetailViewState.instance)) {
            this.callManager.getClass();
            if (CallUseCase.isSpeakerphoneOn() || eSChatWidget.isExpanded()) {
                visible = true;
            }
        }
        return visible;
    }

    public final void updateWidgetForCallStatus(ESChatWidget eSChatWidget, ConstraintLayout constraintLayout, CallStatusEvent callStatusEvent) {
        String title;
        Checks.checkParameter("callStatusEvent", callStatusEvent);
        Debugger.v("EWTH", "updateOnCallStatusEvent");
        CallUseCase callUseCase = this.callManager;
        // getClass() only forces a NullPointerException on a null callManager, since getCalls is
        // static.
        callUseCase.getClass();
        EmergencyCall[] calls = CallUseCase.getCalls();
        // A null call list counts as zero calls; a mismatch with the event's activeCount, e.g. 2
        // stored calls against 3, is only logged.
        int length = calls != null ? calls.length : 0;
        int count = callStatusEvent.activeCount;
        if (length != count) {
            callUseCase.getClass();
            EmergencyCall[] calls2 = CallUseCase.getCalls();
            Debugger.i("EWTH", "active changed " + (calls2 != null ? calls2.length : 0) + " " + eSChatWidget.isExpanded());
        }
        // Runs before getMode() is read below, both for the visibility check and for the
        // background choice.
        eSChatWidget.updateCallMode();
        boolean showForActiveCalls = true;
        // Visibility is changed only when the mode's showOnActiveCalls is exactly TRUE (null
        // counts as false) and flag 23 is on; otherwise the widget keeps its current visibility.
        if (!Checks.areEqual(eSChatWidget.getMode().getShowOnActiveCalls(), Boolean.TRUE) || !this.commonUseCase.isFeatureEnabled(23)) {
            showForActiveCalls = false;
        }
        String reason = callStatusEvent.reason;
        if (showForActiveCalls) {
            eSChatWidget.setVisibilityWithReason("updateOnCallStatusEvent: " + reason, isWidgetVisible(eSChatWidget, null));
        }
        boolean isExpanded = eSChatWidget.isExpanded();
        Debugger.i("EWTH", "update widget index=" + callStatusEvent.index + ",expanded=" + isExpanded + ",reason=" + reason);
        Context context = eSChatWidget.getContext();
        Checks.checkValue("getContext(...)", context);
        StringBuilder sb = new StringBuilder();
        // The event's tx must be a ChannelEvent carrying a group entry or a CallEvent2; any other
        // type throws NoWhenBranchMatchedException.
        UiEvent callStatusDetail = callStatusEvent.tx;
        if (callStatusDetail instanceof ChannelEvent) {
            GroupList.Entry entry = ((ChannelEvent) callStatusDetail).group;
            String externalAlias = entry != null ? entry.externalAlias : null;
            String aliasSuffix;
            // A group named North with alias ops passes North and "::ops" to HashUtil.combine;
            // with no alias the suffix is empty, and a null entry gives an empty title.
            if (externalAlias == null || externalAlias.length() == 0) {
                aliasSuffix = "";
            } else {
                aliasSuffix = StringConcat.concat("::", entry != null ? entry.externalAlias : null);
            }
            title = entry != null ? HashUtil.combine(entry.getName(), aliasSuffix) : "";
        } else {
            if (!(callStatusDetail instanceof CallEvent2)) {
                throw new NoWhenBranchMatchedException();
            }
            CallEvent2 singleCallDetail = (CallEvent2) callStatusDetail;
            EmergencyCall emergencyCall = singleCallDetail.call;
            Participant[] participants;
            // Only calls with exactly two participants use the resolver's display name; a null
            // call, a null participant array or any other count falls to ResourceHelper's call
            // title.
            if (emergencyCall == null || (participants = emergencyCall.getParticipants()) == null || participants.length != 2) {
                String adhocTitle = emergencyCall != null ? ResourceHelper.getCallTitle(emergencyCall, context) : null;
                // This branch replaces only a null title with contact_info_not_available, while
                // the two-party branch below replaces an empty name, so the title is never null.
                if (adhocTitle == null) {
                    EmergencyCall emergencyCall2 = singleCallDetail.call;
                    Debugger.v("EWTH", "unknown adhoc call index=" + (emergencyCall2 != null ? Integer.valueOf(emergencyCall2.getId()) : null));
                    adhocTitle = context.getString(R.string.contact_info_not_available);
                    Checks.checkValue("getString(...)", adhocTitle);
                }
                title = adhocTitle;
            } else {
                String resolveDisplayName = this.callStatusProvider.resolveDisplayName(singleCallDetail.call);
                if (resolveDisplayName.length() == 0) {
                    Debugger.v("EWTH", "unknown 1-1 call title index=" + singleCallDetail.call.getId());
                    resolveDisplayName = context.getString(R.string.contact_info_not_available);
                    Checks.checkValue("getString(...)", resolveDisplayName);
                }
                title = resolveDisplayName;
            }
        }
        sb.append(title);
        // With flag 23 on and a count of 3, the title North becomes "North :: 3 " followed by the
        // active_calls_suffix string. An empty title drops the " :: " separator, and a count of 0
        // or less adds nothing.
        if (this.commonUseCase.isFeatureEnabled(23) && count > 0) {
            if (sb.length() > 0) {
                sb.append(" :: ");
            }
            sb.append(count);
            sb.append(" ");
            sb.append(context.getString(R.string.active_calls_suffix));
        }
        String subtitle = sb.toString();
        Checks.checkValue("toString(...)", subtitle);
        eSChatWidget.setSubtitleForMode(subtitle, getWidgetMode());
        // The event's own background resource is used only when showOnActiveCalls is TRUE,
        // otherwise chat_widget_background. An AnimationDrawable result is started at once, since
        // setting it does not start it.
        constraintLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(eSChatWidget.getContext(), Checks.areEqual(eSChatWidget.getMode().getShowOnActiveCalls(), Boolean.TRUE) ? callStatusEvent.background.getId() : R.drawable.chat_widget_background));
        Drawable background = constraintLayout.getBackground();
        AnimationDrawable animationDrawable = background instanceof AnimationDrawable ? (AnimationDrawable) background : null;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * The emergency title color is used only when the background is Emergency and the widget state
     * equals IdleTitle; any other pairing, including a null state value, gets the normal color.
     */
    public final void updateBackground(ESChatWidget eSChatWidget, CallWidgetViewModel callWidgetViewModel) {
        Checks.checkParameter("viewModel", callWidgetViewModel);
        eSChatWidget.setTitleColorForMode((callWidgetViewModel.getBackground() == CallWidgetBackground.Emergency && Checks.areEqual(callWidgetViewModel.widgetState.getValue(), IdleTitle.instance)) ? R.color.title_text_emergency : R.color.title_text, getWidgetMode());
    }
}
