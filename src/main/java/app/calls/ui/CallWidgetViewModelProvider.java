/*
 * Builds a CallViewModel on demand from twenty-five injected providers, one per view model
 * constructor argument. The constructor only stores the providers. get() asks each provider for
 * its value, casts it to the type the view model expects and passes all of them in constructor
 * order. Nothing is cached here, so every get() call builds a new CallViewModel, and whether a
 * dependency is shared or fresh depends on the provider that supplies it.
 */
package app.calls.ui;

import javax.inject.Provider;

import app.call.ChannelCallController;
import app.call.ContactCallController;
import app.call.GroupCall;
import app.call.GroupMemberCall;
import app.call.MapCall;
import app.call.RecentCall;
import app.call.SelectedContactsCall;
import app.config.ConfigManager;
import app.network.CallCacheUpdater;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewmodel.CallViewModel;
import screenlayout.OrientationController2;

public final class CallWidgetViewModelProvider implements Provider {
    /**
     * Yields the SelectedContactsCall, the first view model argument.
     */
    public final Provider trackerProvider;
    /**
     * Yields the ChannelCallController.
     */
    public final Provider timerProvider;
    /**
     * Yields the GroupCall.
     */
    public final Provider sessionProvider;
    /**
     * Yields the GroupMemberCall.
     */
    public final Provider participantProvider;
    /**
     * Yields the RecentCall.
     */
    public final Provider inCallProvider;
    /**
     * Yields the ContactCallController.
     */
    public final Provider callEventProvider;
    /**
     * Yields the GroupListUseCase.
     */
    public final Provider domainUseCaseProvider;
    /**
     * Yields the PttButtonUseCase.
     */
    public final Provider buttonUseCaseProvider;
    /**
     * Yields the OrientationController2.
     */
    public final Provider presenceProvider;
    /**
     * Yields the ConfigManager.
     */
    public final Provider settingsProvider;
    /**
     * Yields the MapCall.
     */
    public final Provider channelStateProvider;
    /**
     * Yields the CallUseCase; callUseCaseProvider further down supplies a different dependency.
     */
    public final Provider callManagerProvider;
    /**
     * Yields the DefaultCalleeUseCase.
     */
    public final Provider entryUseCaseProvider;
    /**
     * Yields the ChannelListUseCase.
     */
    public final Provider channelsUseCaseProvider;
    /**
     * Yields the ConfigurationUseCase.
     */
    public final Provider mediaProvider;
    /**
     * Yields the DialogFactory.
     */
    public final Provider dialogProvider;
    /**
     * Yields the AppViewStateManager.
     */
    public final Provider viewStateProvider;
    /**
     * Yields the ESChatEventListener.
     */
    public final Provider sdkEventProvider;
    /**
     * Yields the CallManagerEventListener.
     */
    public final Provider sdkListenerProvider;
    /**
     * Yields the CallEventListener.
     */
    public final Provider sdkAdapterProvider;
    /**
     * Yields the CallCacheUpdater.
     */
    public final Provider channelFocusProvider;
    /**
     * Yields the RefreshPresenceUseCase.
     */
    public final Provider queryUseCaseProvider;
    /**
     * Yields the BackgroundUseCase.
     */
    public final Provider backgroundUseCaseProvider;
    /**
     * Yields the DialogUseCase.
     */
    public final Provider dialogUseCaseProvider;
    /**
     * Yields the ContactListUseCase, the last view model argument, not a CallUseCase.
     */
    public final Provider callUseCaseProvider;

    /**
     * Parameters are stored in field order, and get() reads them in that same order. Reordering
     * any one of the constructor, the fields or get() would feed a dependency into the wrong view
     * model slot, and the cast in get() would throw ClassCastException.
     */
    public CallWidgetViewModelProvider(Provider trackerProvider, Provider timerProvider, Provider sessionProvider,
                                       Provider participantProvider, Provider inCallProvider, Provider callEventProvider,
                                       Provider domainUseCaseProvider, Provider buttonUseCaseProvider, Provider presenceProvider,
                                       Provider settingsProvider, Provider channelStateProvider, Provider callManagerProvider,
                                       Provider entryUseCaseProvider, Provider channelsUseCaseProvider, Provider mediaProvider,
                                       Provider dialogProvider, Provider viewStateProvider, Provider sdkEventProvider,
                                       Provider sdkListenerProvider, Provider sdkAdapterProvider, Provider channelFocusProvider,
                                       Provider queryUseCaseProvider, Provider backgroundUseCaseProvider, Provider dialogUseCaseProvider,
                                       Provider callUseCaseProvider) {
        this.trackerProvider = trackerProvider;
        this.timerProvider = timerProvider;
        this.sessionProvider = sessionProvider;
        this.participantProvider = participantProvider;
        this.inCallProvider = inCallProvider;
        this.callEventProvider = callEventProvider;
        this.domainUseCaseProvider = domainUseCaseProvider;
        this.buttonUseCaseProvider = buttonUseCaseProvider;
        this.presenceProvider = presenceProvider;
        this.settingsProvider = settingsProvider;
        this.channelStateProvider = channelStateProvider;
        this.callManagerProvider = callManagerProvider;
        this.entryUseCaseProvider = entryUseCaseProvider;
        this.channelsUseCaseProvider = channelsUseCaseProvider;
        this.mediaProvider = mediaProvider;
        this.dialogProvider = dialogProvider;
        this.viewStateProvider = viewStateProvider;
        this.sdkEventProvider = sdkEventProvider;
        this.sdkListenerProvider = sdkListenerProvider;
        this.sdkAdapterProvider = sdkAdapterProvider;
        this.channelFocusProvider = channelFocusProvider;
        this.queryUseCaseProvider = queryUseCaseProvider;
        this.backgroundUseCaseProvider = backgroundUseCaseProvider;
        this.dialogUseCaseProvider = dialogUseCaseProvider;
        this.callUseCaseProvider = callUseCaseProvider;
    }

    @Override
    public final Object get() {
        SelectedContactsCall trackerProvider = (SelectedContactsCall) this.trackerProvider.get();
        ChannelCallController timerProvider = (ChannelCallController) this.timerProvider.get();
        GroupCall groupCallProvider = (GroupCall) this.sessionProvider.get();
        GroupMemberCall groupMemberProvider = (GroupMemberCall) this.participantProvider.get();
        RecentCall recentCallProvider = (RecentCall) this.inCallProvider.get();
        ContactCallController contactCallProvider = (ContactCallController) this.callEventProvider.get();
        GroupListUseCase domainUseCaseProvider = (GroupListUseCase) this.domainUseCaseProvider.get();
        PttButtonUseCase pttButtonUseCaseProvider = (PttButtonUseCase) this.buttonUseCaseProvider.get();
        OrientationController2 orientationControllerProvider = (OrientationController2) this.presenceProvider.get();
        ConfigManager configManagerProvider = (ConfigManager) this.settingsProvider.get();
        MapCall mapCallProvider = (MapCall) this.channelStateProvider.get();
        CallUseCase callUseCaseProvider = (CallUseCase) this.callManagerProvider.get();
        DefaultCalleeUseCase defaultCalleeUseCaseProvider = (DefaultCalleeUseCase) this.entryUseCaseProvider.get();
        ChannelListUseCase channelListUseCaseProvider = (ChannelListUseCase) this.channelsUseCaseProvider.get();
        ConfigurationUseCase configurationUseCaseProvider = (ConfigurationUseCase) this.mediaProvider.get();
        DialogFactory dialogFactoryProvider = (DialogFactory) this.dialogProvider.get();
        AppViewStateManager appViewStateManagerProvider = (AppViewStateManager) this.viewStateProvider.get();
        ESChatEventListener chatEventListenerProvider = (ESChatEventListener) this.sdkEventProvider.get();
        CallManagerEventListener callManagerEventListenerProvider = (CallManagerEventListener) this.sdkListenerProvider.get();
        CallEventListener callEventListenerProvider = (CallEventListener) this.sdkAdapterProvider.get();
        CallCacheUpdater callCacheUpdaterProvider = (CallCacheUpdater) this.channelFocusProvider.get();
        RefreshPresenceUseCase refreshPresenceUseCaseProvider = (RefreshPresenceUseCase) this.queryUseCaseProvider.get();
        BackgroundUseCase backgroundUseCaseProvider = (BackgroundUseCase) this.backgroundUseCaseProvider.get();
        DialogUseCase dialogUseCaseProvider = (DialogUseCase) this.dialogUseCaseProvider.get();
        ContactListUseCase contactListUseCase = (ContactListUseCase) this.callUseCaseProvider.get();
        // Arguments follow the CallViewModel constructor order exactly, each passed as obtained
        // from its provider.
        return new CallViewModel(trackerProvider,
                timerProvider,
                groupCallProvider,
                groupMemberProvider,
                recentCallProvider,
                contactCallProvider,
                domainUseCaseProvider,
                pttButtonUseCaseProvider,
                orientationControllerProvider,
                configManagerProvider,
                mapCallProvider,
                callUseCaseProvider,
                defaultCalleeUseCaseProvider,
                channelListUseCaseProvider,
                configurationUseCaseProvider,
                dialogFactoryProvider,
                appViewStateManagerProvider,
                chatEventListenerProvider,
                callManagerEventListenerProvider,
                callEventListenerProvider,
                callCacheUpdaterProvider,
                refreshPresenceUseCaseProvider,
                backgroundUseCaseProvider,
                dialogUseCaseProvider,
                contactListUseCase);
    }
}
