/*
 * Builds one of four objects on demand, chosen by the fixed index: 0 gives an
 * ESChatNavigationEventHandler, 1 a PttButtonUseCase, 2 an ESChatEventListener, and any other
 * value a TabViewModel. The eight held providers act as numbered argument slots rather than named
 * dependencies. For each index, get pulls every slot once, in field order, casts each result to
 * the type that constructor needs, and passes them in. The same slot therefore supplies different
 * types under different indices, so the wiring that creates an instance must match its index.
 */
package navigation.state;

import com.milalia.eptt.android.managers.NewMessageIconManager;
import com.milalia.eptt.android.managers.ViewPagerManager;
import javax.inject.Provider;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.MessageUseCase;
import app.talnedor.bridge.ListenerRegistry;
import app.dpad2.SoftKeyManager;
import app.config.ConfigManager;
import kotlinx.coroutines.CoroutineScope;
import dispatch.CoroutineDispatchers;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationEventHandler;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.managers.TabFragmentManager;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewmodel.TabViewModel;

public final class ComponentProvider implements Provider {
	/**
	 * Selects the construction branch in get. It is final, so one instance always yields the same
	 * kind of object, and values outside 0 to 2, negatives included, all fall to the TabViewModel
	 * branch.
	 */
	public final int index;
	/**
	 * Despite their names, these slots carry whatever the chosen branch needs. For example,
	 * eventsProvider yields a ConfigurationUseCase when index is 1 and a ViewPagerManager in the
	 * default branch.
	 */
	public final Provider eventsProvider;
	public final Provider deviceProvider;
	public final Provider toolbarProvider;
	public final Provider dialogProvider;
	public final Provider navigationProvider;
	public final Provider configProvider;
	public final Provider viewStateProvider;
	public final Provider stateProvider;

	 /**
	  * Only stores the slots without calling them, so no dependency is resolved until get runs.
	  */
	 public ComponentProvider(Provider eventsProvider, Provider deviceProvider, Provider toolbarProvider, Provider dialogProvider, Provider navigationProvider, Provider configProvider, Provider viewStateProvider, Provider stateProvider, int index) {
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

	 @Override
	 public final Object get() {
		 int index = this.index;
		 Provider stateProvider = this.stateProvider;
		 Provider viewStateProvider = this.viewStateProvider;
		 Provider configProvider = this.configProvider;
		 Provider navigationProvider = this.navigationProvider;
		 Provider dialogProvider = this.dialogProvider;
		 Provider toolbarProvider = this.toolbarProvider;
		 Provider deviceProvider = this.deviceProvider;
		 Provider eventsProvider = this.eventsProvider;
		 switch (index) {
			 case 0: {
				 // Slots in order are event listener, D-pad device, toolbar controller, dialog
				 // factory, navigation, soft-key manager, view-state manager and configuration use
				 // case, which is the order the constructor takes them.
				 ESChatEventListener chatEventListener = (ESChatEventListener) eventsProvider.get();
				 DpadDevice dpadDevice = (DpadDevice) deviceProvider.get();
				 ESChatToolbarController toolbarController = (ESChatToolbarController) toolbarProvider.get();
				 DialogFactory dialogFactory = (DialogFactory) dialogProvider.get();
				 ESChatNavigation navigation = (ESChatNavigation) navigationProvider.get();
				 SoftKeyManager softKeyManager = (SoftKeyManager) configProvider.get();
				 AppViewStateManager appViewStateManager = (AppViewStateManager) viewStateProvider.get();
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) stateProvider.get();
				 return new ESChatNavigationEventHandler(
						 chatEventListener, dpadDevice, toolbarController, dialogFactory, navigation, softKeyManager, appViewStateManager, configurationUseCase);
			 }
			 case 1: {
				 // Here the first slot is a ConfigurationUseCase and the last is the coroutine
				 // dispatchers, matching the argument order PttButtonUseCase expects.
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) eventsProvider.get();
				 CallUseCase callUseCase = (CallUseCase) deviceProvider.get();
				 ChannelListUseCase channelListUseCase = (ChannelListUseCase) toolbarProvider.get();
				 AppViewStateManager appViewStateManager = (AppViewStateManager) dialogProvider.get();
				 ESChatEventListener chatEventListener = (ESChatEventListener) navigationProvider.get();
				 CallManagerEventListener callManagerEventListener = (CallManagerEventListener) configProvider.get();
				 CallEventListener callEventListener = (CallEventListener) viewStateProvider.get();
				 CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) stateProvider.get();
				 return new PttButtonUseCase(
						 configurationUseCase, callUseCase, channelListUseCase, appViewStateManager, chatEventListener, callManagerEventListener, callEventListener, coroutineDispatchers);
			 }
			 case 2: {
				 // Three manager listeners come first, then the listener registry, config manager,
				 // background use case, dispatchers and configuration use case.
				 ListManagerEventListener listManagerEventListener = (ListManagerEventListener) eventsProvider.get();
				 MessageManagerEventListener messageManagerEventListener = (MessageManagerEventListener) deviceProvider.get();
				 LocationManagerEventListener locationManagerEventListener = (LocationManagerEventListener) toolbarProvider.get();
				 ListenerRegistry registry = (ListenerRegistry) dialogProvider.get();
				 ConfigManager configManager = (ConfigManager) navigationProvider.get();
				 BackgroundUseCase backgroundUseCase = (BackgroundUseCase) configProvider.get();
				 CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) viewStateProvider.get();
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) stateProvider.get();
				 return new ESChatEventListener(
						 listManagerEventListener, messageManagerEventListener, locationManagerEventListener, registry, configManager, backgroundUseCase, coroutineDispatchers, configurationUseCase);
			 }
			 default: {
				 // Reached for any index other than 0, 1 or 2. The viewStateProvider slot must
				 // hold a CoroutineScope and stateProvider the ESChatEventListener.
				 ViewPagerManager viewPagerManager = (ViewPagerManager) eventsProvider.get();
				 TabFragmentManager tabFragmentManager = (TabFragmentManager) deviceProvider.get();
				 ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) toolbarProvider.get();
				 MessageUseCase messageUseCase = (MessageUseCase) dialogProvider.get();
				 CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) navigationProvider.get();
				 NewMessageIconManager newMessageIconManager = (NewMessageIconManager) configProvider.get();
				 CoroutineScope appCoroutineScope = (CoroutineScope) viewStateProvider.get();
				 ESChatEventListener chatEventListener = (ESChatEventListener) stateProvider.get();
				 return new TabViewModel(
						 viewPagerManager, tabFragmentManager, configurationUseCase, messageUseCase, coroutineDispatchers, newMessageIconManager, appCoroutineScope, chatEventListener);
			 }
		 }
	 }
 }
