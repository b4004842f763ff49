/*
 * Builds one of thirteen injected objects on demand, chosen by caseIndex, from seven delegate
 * providers. Most cases pass the delegates' products straight into a constructor in order p1 to
 * p7; cases 1 and 2 instead create the object and then fill its fields one by one. Every get()
 * makes a new instance, so sharing of dependencies is decided by the delegates. Several cases
 * depend on each other's products: the map use case needs the map SDK observer built by case 4,
 * and the map view model needs the map use case built by case 5.
 */
package app.network;

import javax.inject.Provider;

import com.milalia.eptt.android.domain.DialogUseCase;

public final class SwitchingProvider implements Provider {
    /**
     * Cases 0 to 11 are explicit; 12 and every other value, negatives included, build the message
     * list view model.
     */
    public final int caseIndex;

    /**
     * Positional and untyped: each case casts every delegate's result to the type it expects
     * there, so a provider wired to the wrong position fails with ClassCastException only when
     * get() runs.
     */
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    public final Provider provider7;

    public SwitchingProvider(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6, Provider p7, int caseIndex) {
        this.caseIndex = caseIndex;
        provider1 = p1;
        provider2 = p2;
        provider3 = p3;
        provider4 = p4;
        provider5 = p5;
        provider6 = p6;
        provider7 = p7;
    }

    /**
     * Delegate get() calls run in argument order, p1 first, so any side effects of building
     * dependencies happen in that order.
     */
    @Override
    public final Object get() {
        Provider p1 = provider1;
        Provider p2 = provider2;
        Provider p3 = provider3;
        Provider p4 = provider4;
        Provider p5 = provider5;
        Provider p6 = provider6;
        Provider p7 = provider7;

        switch (caseIndex) {
            // Example: caseIndex 0 builds the wake lock use case from configuration (p1), the two
            // call listeners (p2, p3), dispatchers (p4), call use case (p5), orientation
            // controller (p6) and UI tunables (p7).
            case 0:
                return new com.milalia.eptt.android.domain.WakeLockUseCase(
                        (ConfigurationUseCase) p1.get(),
                    (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) p2.get(),
                    (com.milalia.eptt.android.sdklisteners.CallEventListener) p3.get(),
                    (dispatch.CoroutineDispatchers) p4.get(),
                    (CallUseCase) p5.get(),
                    (screenlayout.OrientationController2) p6.get(),
                    (com.milalia.eptt.android.tunables.UiTunables) p7.get()
                );
            case 1:
                // Field injection: the call is created empty and then receives all seven
                // dependencies; it is returned only after every field is set, so callers of get()
                // never receive it half filled.
                app.call.SelectedContactsCall instance11 =
                    new app.call.SelectedContactsCall();
                instance11.commonUseCase =
                        (ConfigurationUseCase) p1.get();
                instance11.defaultCallee =
                        (com.milalia.eptt.android.domain.DefaultCalleeUseCase) p2.get();
                instance11.callManager =
                        (CallUseCase) p3.get();
                instance11.contactListUseCase =
                        (com.milalia.eptt.android.domain.ContactListUseCase) p4.get();
                instance11.channelListUseCase =
                        (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p5.get();
                instance11.groupListUseCase =
                        (com.milalia.eptt.android.domain.GroupListUseCase) p6.get();
                instance11.dialogUseCase =
                        (DialogUseCase) p7.get();
                return instance11;

            case 2:
                // The recent call takes its group list use case twice, once from p1 for the
                // constructor and once from p7 for the groupListUseCase field; whether both are
                // the same object depends on those two providers.
                app.call.GroupCallController instance =
                        new app.call.RecentCall((com.milalia.eptt.android.domain.GroupListUseCase) p1.get());
                // Six fields are assigned here through the GroupCallController type, using p2 to
                // p7.
                instance.commonUseCase =
                        (ConfigurationUseCase) p2.get();
                instance.defaultCallee =
                        (com.milalia.eptt.android.domain.DefaultCalleeUseCase) p3.get();
                instance.callManager =
                        (CallUseCase) p4.get();
                instance.contactListUseCase =
                        (com.milalia.eptt.android.domain.ContactListUseCase) p5.get();
                instance.channelListUseCase =
                        (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p6.get();
                instance.groupListUseCase =
                        (com.milalia.eptt.android.domain.GroupListUseCase) p7.get();
                return instance;

            case 3:
                // Each dpad action handler must come from the provider at its position; swapping
                // two providers fails the cast.
                return new com.milalia.eptt.android.dpad.actions.ScreenActionsController(
                        (com.milalia.eptt.android.dpad.activation.ActivationScreenAction) p1.get(),
                    (com.milalia.eptt.android.dpad.channels.ChannelScreenActions) p2.get(),
                    (com.milalia.eptt.android.dpad.contacts.ContactDpadScreenActions) p3.get(),
                    (com.milalia.eptt.android.dpad.messaging.DpadMessageListActions) p4.get(),
                    (com.milalia.eptt.android.dpad.playback.PlaybackLayoutHolder) p5.get(),
                    (com.milalia.eptt.android.dpad.incallscreen.IncallScreenActions) p6.get(),
                    (com.milalia.eptt.android.dpad.settings.PttButtonSettings) p7.get()
            );

            case 4:
                return new com.milalia.eptt.android.googlemap.domain.MapSdkObserver(
                        (CallUseCase) p1.get(),
                        (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p2.get(),
                    (ConfigurationUseCase) p3.get(),
                    (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p4.get(),
                    (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) p5.get(),
                    (com.milalia.eptt.android.sdklisteners.CallEventListener) p6.get(),
                    (com.milalia.eptt.android.tunables.UiTunables) p7.get()
            );

            case 5:
                // Takes from p2 a MapSdkObserver, the type case 4 produces.
                return new com.milalia.eptt.android.googlemap.domain.MapUseCase(
                        (app.map2.JobHolder) p1.get(),
                    (com.milalia.eptt.android.googlemap.domain.MapSdkObserver) p2.get(),
                    (ConfigurationUseCase) p3.get(),
                    (com.milalia.eptt.android.domain.ContactListUseCase) p4.get(),
                    (com.milalia.eptt.android.sdklisteners.LocationManagerEventListener) p5.get(),
                    (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p6.get(),
                    (CallUseCase) p7.get()
            );

            case 6:
                // Takes from p2 a MapUseCase, the type case 5 produces, and the group list and
                // group member use cases from p5 and p6.
                return new com.milalia.eptt.android.googlemap.viewmodel.MapViewModel(
                        (com.milalia.eptt.android.googlemap.domain.LocationUseCase) p1.get(),
                    (com.milalia.eptt.android.googlemap.domain.MapUseCase) p2.get(),
                    (app.map2.ContextStorage) p3.get(),
                    (ConfigurationUseCase) p4.get(),
                    (com.milalia.eptt.android.domain.GroupListUseCase) p5.get(),
                    (app.presence.GroupMemberListUseCase) p6.get(),
                    (com.milalia.eptt.android.domain.RefreshPresenceUseCase) p7.get()
            );

            case 7:
                // Like DomainProvider case 1, takes a Marker, here from p4.
                return new com.milalia.eptt.android.messaging.MessageExportRepoImpl(
                        (com.milalia.eptt.android.messaging.MessageEventRouter) p1.get(),
                    (dispatch.CoroutineDispatchers) p2.get(),
                    (MessageUseCase) p3.get(),
                    (Marker) p4.get(),
                    (com.milalia.eptt.android.tunables.UiTunables) p5.get(),
                    (com.milalia.eptt.android.domain.GroupListUseCase) p6.get(),
                    (com.milalia.eptt.android.domain.ContactListUseCase) p7.get()
            );

            case 8:
                return new com.milalia.eptt.android.viewmodel.CallDetailViewModel(
                        (ConfigurationUseCase) p1.get(),
                    (CallUseCase) p2.get(),
                    (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p3.get(),
                    (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) p4.get(),
                    (com.milalia.eptt.android.sdklisteners.CallEventListener) p5.get(),
                    (com.milalia.eptt.android.viewState.AppViewStateManager) p6.get(),
                    (dispatch.CoroutineDispatchers) p7.get()
            );

            case 9:
                return new com.milalia.eptt.android.viewmodel.CallWidgetViewModel(
                        (ConfigurationUseCase) p1.get(),
                    (CallUseCase) p2.get(),
                    (com.milalia.eptt.android.domain.channels.ChannelListUseCase) p3.get(),
                    (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p4.get(),
                    (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) p5.get(),
                    (com.milalia.eptt.android.sdklisteners.CallEventListener) p6.get(),
                    (com.milalia.eptt.android.domain.channels.LastTalker) p7.get()
            );

            case 10:
                // Takes a GroupCall from p4 and an AbstractChannel from p5; AbstractChannel is
                // also the target type of kind 1 in DelayedActionTask.
                return new com.milalia.eptt.android.viewmodel.GroupListViewModel(
                        (com.milalia.eptt.android.domain.GroupListUseCase) p1.get(),
                    (ConfigurationUseCase) p2.get(),
                    (com.milalia.eptt.android.domain.DefaultCalleeUseCase) p3.get(),
                    (app.call.GroupCall) p4.get(),
                    (AbstractChannel) p5.get(),
                    (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p6.get(),
                    (com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener) p7.get()
            );

            case 11:
                return new com.milalia.eptt.android.viewmodel.GroupMembersViewModel(
                        (app.presence.GroupMemberListUseCase) p1.get(),
                    (CallUseCase) p2.get(),
                    (app.members.GroupMemberUtil) p3.get(),
                    (com.milalia.eptt.android.domain.GroupListUseCase) p4.get(),
                    (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p5.get(),
                    (com.milalia.eptt.android.sdklisteners.ListManagerEventListener) p6.get(),
                    (com.milalia.eptt.android.sdklisteners.CallManagerEventListener) p7.get()
            );

            // Also reached for every index above 12 or below 0.
            default: // case 12
                return new com.milalia.eptt.android.viewmodel.MessageListViewModel(
                        (MessageUseCase) p1.get(),
                    (dispatch.CoroutineDispatchers) p2.get(),
                    (com.milalia.eptt.android.sdklisteners.ESChatEventListener) p3.get(),
                    (com.milalia.eptt.android.sdklisteners.MessageManagerEventListener) p4.get(),
                    (usecase.ConversationThreadUseCase) p5.get(),
                    (com.milalia.eptt.android.domain.GroupListUseCase) p6.get(),
                    (app.messaging.CanSendToGroupChecker) p7.get()
            );
        }
    }
}
