package com.milalia.eptt.android;

import app.text.Intrinsics;

import androidinjection.AndroidInjector;
import androidinjection.HasAndroidInjector;

import injection.AppComponent;
import modules.FlavorModule;
import formats.TunableFormatsModule;
import permission.PermissionIconRegistry;
import app.config.ConfigManager;
import app.network.ConfigurationHolder;
import app.network.ConfigurationUseCase;
import network.ListenerRegistry;

import com.milalia.eptt.android.domain.AcraInitUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.TimeChangedUseCase;
import com.milalia.eptt.android.domain.channels.ChannelCallUseCase;
import com.milalia.eptt.android.domain.channels.CurrentTx;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ChatEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;

/**
 * Builds the dependency graph by hand in inject and hands the resulting injector to Android
 * framework classes.
 */
public class PttApp extends PttAppMain implements HasAndroidInjector {

    @Override
    public final void inject() {
        // The super call runs first, before any field below is assigned.
        super.inject();
        // Both FlavorModule instances and the TunableFormatsModule are built from integer
        // selectors, and their order follows the constructor's parameter order.
        AppComponent applicationComponent = new AppComponent(
                new FlavorModule(27),
                new FlavorModule(28),
                new TunableFormatsModule(10),
                this
        );
        // Application dependencies
        dispatchingAndroidInjector = applicationComponent.createInjectorFactory();
        configManager = (ConfigManager) applicationComponent.configManagerProvider.get();
        configurationUseCase = (ConfigurationUseCase) applicationComponent.configurationUseCaseProvider.get();
        permissionIconRegistry = (PermissionIconRegistry) applicationComponent.permissionIconRegistryProvider.get();
        channelCallUseCase = (ChannelCallUseCase) applicationComponent.channelCallUseCaseProvider.get();
        listenerRegistry = (ListenerRegistry) applicationComponent.listenerRegistryProvider.get();
        permissionQueueUseCase = (PermissionQueueUseCase) applicationComponent.permissionQueueUseCaseProvider.get();
        chatEventListener = (ChatEventListener) applicationComponent.chatEventListenerProvider.get();
        callManagerEventListener = (CallManagerEventListener) applicationComponent.callManagerEventListenerProvider.get();
        channelSelectorEventListener = (ChannelSelectorEventListener) applicationComponent.channelSelectorEventListenerProvider.get();
        listManagerEventListener = (ListManagerEventListener) applicationComponent.listManagerEventListenerProvider.get();
        locationManagerEventListener = (LocationManagerEventListener) applicationComponent.locationManagerEventListenerProvider.get();
        messageManagerEventListener = (MessageManagerEventListener) applicationComponent.messageManagerEventListenerProvider.get();
        esChatVoiceEventListener = (ESChatVoiceEventListener) applicationComponent.esChatVoiceEventListenerProvider.get();
        // These get calls are made only so the providers create the objects, since the results are
        // never stored.
        ConfigurationHolder configurationHolder = (ConfigurationHolder) applicationComponent.configurationHolderProvider.get();
        acraInitUseCase = (AcraInitUseCase) applicationComponent.acraInitUseCaseProvider.get();
        CurrentTx currentTx = (CurrentTx) applicationComponent.currentTxProvider.get();
        timeChangedUseCase = (TimeChangedUseCase) applicationComponent.timeChangedUseCaseProvider.get();
    }

    @Override
    public final AndroidInjector androidInjector() {
        com.bumptech.glide.g_2 injector = dispatchingAndroidInjector;
        // Calling this before inject runs throws an uninitialized-property error, so inject must
        // run first.
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
            throw null;
        }
        return injector;
    }
}
