/*
 * Provider that builds a new ESChatToolbarController on each get() call, pulling every dependency
 * from its own provider at that moment. The constructor only stores the ten providers and calls
 * none of them, so nothing is resolved until get(). Their values are passed by position, so the
 * order in get() must match the controller constructor's parameter order. A provider that returns
 * the wrong type fails with ClassCastException when the controller is built.
 */
package app.navigation.toolbar;

import javax.inject.Provider;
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
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;

public final class ToolbarFactory implements Provider {
    public final Provider contextProvider;
    public final Provider actionsProvider;
    public final Provider audioPathProvider;
    public final Provider stateProvider;
    public final Provider navigationProvider;
    public final Provider callListenerProvider;
    public final Provider sdkListenerProvider;
    public final Provider eventListenerProvider;
    public final Provider configProvider;
    public final Provider prefsProvider;

    public ToolbarFactory(final DependencyProvider contextProvider,
            final Provider actionsProvider,
            final Provider audioPathProvider,
            final Provider stateProvider,
            final Provider navigationProvider,
            final Provider callListenerProvider,
            final Provider sdkListenerProvider,
            final Provider eventListenerProvider,
            final Provider configProvider,
            final Provider prefsProvider) {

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
        // Go by the casts, not the field names: for example, stateProvider supplies the
        // DpadNavigationController and prefsProvider supplies the CallUseCase. Nothing is cached,
        // so every call builds a fresh controller and asks each provider again; sharing one
        // controller needs a wrapper such as ScopedProvider.scope.
        return new ESChatToolbarController(
                (Context) contextProvider.get(),
                (ScreenActionsController) actionsProvider.get(),
                (AudioPathUseCase) audioPathProvider.get(),
                (drawer.DpadNavigationController) stateProvider.get(),
                (ESChatNavigation) navigationProvider.get(),
                (ESChatEventListener) callListenerProvider.get(),
                (CallManagerEventListener) sdkListenerProvider.get(),
                (CallEventListener) eventListenerProvider.get(),
                (ConfigurationUseCase) configProvider.get(),
                (CallUseCase) prefsProvider.get());
    }
}
