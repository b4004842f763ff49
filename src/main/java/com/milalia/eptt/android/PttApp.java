/*
 * Extends PttAppMain by running its dependency setup first, then filling the inherited fields for
 * configuration, launching, channels, permissions, crash reporting and the SDK event listeners
 * from one AppComponent. androidInjector returns the injector field that this setup assigns.
 */
package com.milalia.eptt.android;

import app.injection.AppComponent;
import app.injection.FlavorModule;
import app.injection.TunableFormatsModule;
import app.network.ConfigurationHolder;

import com.milalia.eptt.android.domain.channels.CurrentTX;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the dependency graph by hand in configureDependencyInjection and hands the resulting
 * injector to Android framework classes.
 */
public class PttApp extends PttAppMain implements HasAndroidInjector {

    @Override
    public final void configureDependencyInjection() {
        // Because the parent's setup runs first, any of these fields it also assigns end up
        // holding the values from this component.
        super.configureDependencyInjection();
        // Every field below is taken from this one component instance, which receives this
        // application as its last argument.
        AppComponent applicationComponent = new AppComponent(
                new FlavorModule(27),
                new FlavorModule(28),
                new TunableFormatsModule(10),
                this
        );
        // Application dependencies
        injector = applicationComponent.createInjectorFactory();
        // Each provider's get() result is stored in a field, so these providers are queried once,
        // during setup.
        configurationManager = applicationComponent.configManagerProvider.get();
        common = applicationComponent.configurationUseCaseProvider.get();
        launcher = applicationComponent.mainActivityLauncherProvider.get();
        channelCoreUseCase = applicationComponent.channelCallUseCaseProvider.get();
        listenerUseCase = applicationComponent.listenerRegistryProvider.get();
        permissionQueueUseCase = applicationComponent.permissionQueueUseCaseProvider.get();
        eschatEventListener = applicationComponent.chatEventListenerProvider.get();
        callManagerEventListener = applicationComponent.callManagerEventListenerProvider.get();
        channelSelectorEventListener = applicationComponent.channelSelectorEventListenerProvider.get();
        listManagerEventListener = applicationComponent.listManagerEventListenerProvider.get();
        locationManagerEventListener = applicationComponent.locationManagerEventListenerProvider.get();
        messageManagerManagerEventListener = applicationComponent.messageManagerEventListenerProvider.get();
        voiceEventListener = applicationComponent.esChatVoiceEventListenerProvider.get();
        ConfigurationHolder configurationHolder = applicationComponent.configurationHolderProvider.get();
        acraUsc = applicationComponent.acraInitUseCaseProvider.get();
        CurrentTX currentTx = applicationComponent.currentTxProvider.get();
        timeChangedUseCase = applicationComponent.timeChangedUseCaseProvider.get();
    }

    @Override
    public final AndroidInjector<Object> androidInjector() {
        // Calling this before configureDependencyInjection runs throws an uninitialized-property
        // error, so it must run first.
        DispatchingAndroidInjector<Object> injector = this.injector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("injector");
            throw null;
        }
        // Returns the dispatching injector itself, typed as AndroidInjector<Object> for framework
        // callers.
        return injector;
    }
}
