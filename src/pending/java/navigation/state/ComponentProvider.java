package navigation.state;

import pager.NewMessageIconManager;
import pager.ViewPagerManager;
import inject.Provider2;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.MessageUseCase;
import network.RegistryUseCase;
import app.dpad2.SoftKeyManager;
import app.config.ConfigManager;
import scope.AppCoroutineScope;
import dispatch.CoroutineDispatchers;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationHandler;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.managers.TabFragmentManager;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.pttbutton.PttButtonManager;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewmodel.TabsViewModel;

/**
 * One provider type serving four products: index picks what get builds, and the eight stored
 * providers are read in constructor order, each case giving them a different meaning.
 */
public final class ComponentProvider implements Provider2 {
	public final int index;
	public final Provider2 eventsProvider;
	public final Provider2 deviceProvider;
	public final Provider2 toolbarProvider;
	public final Provider2 dialogProvider;
	public final Provider2 navigationProvider;
	public final Provider2 configProvider;
	public final Provider2 viewStateProvider;
	public final Provider2 stateProvider;

	 public ComponentProvider(Provider2 eventsProvider, Provider2 deviceProvider, Provider2 toolbarProvider, Provider2 dialogProvider, Provider2 navigationProvider, Provider2 configProvider, Provider2 viewStateProvider, Provider2 stateProvider, int index) {
		 this.index = index;
		 this.eventsProvider = eventsProvider;
		 this.deviceProvider = deviceProvider;
		 this.toolbarProvider = toolbarProvider;
		 this.dialogProvider = dialogProvider;
		 this.navigationProvider = navigationProvider;
		 this.configProvider = configProvider;
		 this.viewStateProvider = viewStateProvider;
		 this.stateProvider = stateProvider;
	}

	 /**
	  * Each call builds a new instance and pulls every dependency afresh; whether those are shared
	  * depends on the wrapped providers.
	  */
	 @Override
	 public final Object get() {
		 int index = this.index;
		 Provider2 stateProvider = this.stateProvider;
		 Provider2 viewStateProvider = this.viewStateProvider;
		 Provider2 configProvider = this.configProvider;
		 Provider2 navigationProvider = this.navigationProvider;
		 Provider2 dialogProvider = this.dialogProvider;
		 Provider2 toolbarProvider = this.toolbarProvider;
		 Provider2 deviceProvider = this.deviceProvider;
		 Provider2 eventsProvider = this.eventsProvider;
		 switch (index) {
			 // Index 0 builds the navigation handler: events, device, toolbar, dialog, navigation,
			 // soft keys, view state and configuration, in that order.
			 case 0: {
				 ChatEventListener chatEventListener = (ChatEventListener) eventsProvider.get();
				 DpadDevice dpadDevice = (DpadDevice) deviceProvider.get();
				 ESChatToolbarController toolbarController = (ESChatToolbarController) toolbarProvider.get();
				 DialogFactory dialogFactory = (DialogFactory) dialogProvider.get();
				 ESChatNavigation navigation = (ESChatNavigation) navigationProvider.get();
				 SoftKeyManager softKeyManager = (SoftKeyManager) configProvider.get();
				 AppViewStateManager appViewStateManager = (AppViewStateManager) viewStateProvider.get();
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) stateProvider.get();
				 return new ESChatNavigationHandler(
						 chatEventListener, dpadDevice, toolbarController, dialogFactory, navigation, softKeyManager, appViewStateManager, configurationUseCase);
			 }
			 // Index 1 builds the PTT button manager; here eventsProvider must supply the
			 // configuration use case and stateProvider the dispatchers.
			 case 1: {
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) eventsProvider.get();
				 CallUseCase callUseCase = (CallUseCase) deviceProvider.get();
				 ChannelListUseCase channelListUseCase = (ChannelListUseCase) toolbarProvider.get();
				 AppViewStateManager appViewStateManager = (AppViewStateManager) dialogProvider.get();
				 ChatEventListener chatEventListener = (ChatEventListener) navigationProvider.get();
				 CallManagerEventListener callManagerEventListener = (CallManagerEventListener) configProvider.get();
				 CallEventListener callEventListener = (CallEventListener) viewStateProvider.get();
				 CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) stateProvider.get();
				 return new PttButtonManager(
						 configurationUseCase, callUseCase, channelListUseCase, appViewStateManager, chatEventListener, callManagerEventListener, callEventListener, coroutineDispatchers);
			 }
			 // Index 2 builds the chat event listener from the list, message and location
			 // listeners, registry, config manager, background use case, dispatchers and
			 // configuration.
			 case 2: {
				 ListManagerEventListener listManagerEventListener = (ListManagerEventListener) eventsProvider.get();
				 MessageManagerEventListener messageManagerEventListener = (MessageManagerEventListener) deviceProvider.get();
				 LocationManagerEventListener locationManagerEventListener = (LocationManagerEventListener) toolbarProvider.get();
				 RegistryUseCase registry = (RegistryUseCase) dialogProvider.get();
				 ConfigManager configManager = (ConfigManager) navigationProvider.get();
				 BackgroundUseCase backgroundUseCase = (BackgroundUseCase) configProvider.get();
				 CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) viewStateProvider.get();
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) stateProvider.get();
				 return new ChatEventListener(
						 listManagerEventListener, messageManagerEventListener, locationManagerEventListener, registry, configManager, backgroundUseCase, coroutineDispatchers, configurationUseCase);
			 }
			 // Any other index builds the tabs view model. A provider whose type does not match
			 // its slot fails with ClassCastException only when get is called, not at
			 // construction.
			 default: {
				 ViewPagerManager viewPagerManager = (ViewPagerManager) eventsProvider.get();
				 TabFragmentManager tabFragmentManager = (TabFragmentManager) deviceProvider.get();
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) toolbarProvider.get();
				 MessageUseCase messageUseCase = (MessageUseCase) dialogProvider.get();
				 CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) navigationProvider.get();
				 NewMessageIconManager newMessageIconManager = (NewMessageIconManager) configProvider.get();
				 AppCoroutineScope appCoroutineScope = (AppCoroutineScope) viewStateProvider.get();
				 ChatEventListener chatEventListener = (ChatEventListener) stateProvider.get();
				 return new TabsViewModel(
						 viewPagerManager, tabFragmentManager, configurationUseCase, messageUseCase, coroutineDispatchers, newMessageIconManager, appCoroutineScope, chatEventListener);
			 }
		 }
	 }
 }
