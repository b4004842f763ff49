package app.navigation.toolbar;

import app.di.Provider2;
import app.di.members.DependencyProvider;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;

import android.content.Context;

import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.domain.audiopath.AudioPathUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ChatEventListener;

/**
 * Builds a new toolbar controller on every get() unless it is wrapped in ScopedProvider.
 */
public final class ToolbarFactory implements Provider2 {
    /**
     * The field names do not match the types they supply; the casts in get() decide what each
     * provider must return.
     */
    public final Provider2 contextProvider;
    public final Provider2 actionsProvider;
    public final Provider2 audioPathProvider;
    public final Provider2 stateProvider;
    public final Provider2 navigationProvider;
    public final Provider2 callListenerProvider;
    public final Provider2 sdkListenerProvider;
    public final Provider2 eventListenerProvider;
    public final Provider2 configProvider;
    public final Provider2 prefsProvider;

    public ToolbarFactory(final DependencyProvider contextProvider,
            final Provider2 actionsProvider,
            final Provider2 audioPathProvider,
            final Provider2 stateProvider,
            final Provider2 navigationProvider,
            final Provider2 callListenerProvider,
            final Provider2 sdkListenerProvider,
            final Provider2 eventListenerProvider,
            final Provider2 configProvider,
            final Provider2 prefsProvider) {

        this.contextProvider = contextProvider;
        this.actionsProvider = actionsProvider;
        this.audioPathProvider = audioPathProvider;
        this.stateProvider = stateProvider;
        this.navigationProvider = navigationProvider;
        this.callListenerProvider = callListenerProvider;
        this.sdkListenerProvider = sdkListenerProvider;
        this.eventListenerProvider = eventListenerProvider;
        this.configProvider = configProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        return new ESChatToolbarController(
                (Context) contextProvider.get(),
                (ScreenActionsController) actionsProvider.get(),
                (AudioPathUseCase) audioPathProvider.get(),
                (CallPlaybackViewModel) stateProvider.get(),
                (ESChatNavigation) navigationProvider.get(),
                (ChatEventListener) callListenerProvider.get(),
                (CallManagerEventListener) sdkListenerProvider.get(),
                (CallEventListener) eventListenerProvider.get(),
                (ConfigurationUseCase) configProvider.get(),
                (CallUseCase) prefsProvider.get());
    }
}
