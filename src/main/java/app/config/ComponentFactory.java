/*
 * Maps an integer selector to one of thirty component types, building each from a single value
 * taken from a wrapped provider. The provider and selector are fixed at construction. Each call to
 * get asks the wrapped provider once, casts its value to the type that case expects, and returns a
 * new component, so nothing is cached between calls. Several selectors share an input type, such
 * as ConfigurationUseCase for selectors 1, 13, 16, 18, 19, 21 and 27, so the selector alone
 * decides what is built.
 */
package app.config;

import app.text.NullChecks;

import app.messaging.ContactResolver;

import app.di.members.MapRegistry;

import app.network.ConfigurationHolder;
import app.network.ConfigurationUseCase;
import app.network.ContactSelectionTracker;
import app.network.ContextHolder;
import app.network.CallCacheUpdater;
import usecase.OauthUseCase;
import app.network.NetworkStateUseCase;

import android.content.Context;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.contextmenus.MemberListPopupMenu;
import com.milalia.eptt.android.domain.AcraInitUseCase;
import com.milalia.eptt.android.domain.CallPlaybackUseCase;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.ConversationThreadUseCaseImpl;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.audiopath.AudioPathUseCase;
import com.milalia.eptt.android.dpad.contacts.ContactDpadScreenActions;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.googlemap.domain.MapUseCaseHolder;
import com.milalia.eptt.android.googlemap.domain.TrackingUseCase;
import com.milalia.eptt.android.managers.NewMessageIconManager;
import com.milalia.eptt.android.messaging.MessageEventRouter;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;

import app.launch.MainActivityLauncher;
import app.menu.CommonUscHolder;
import events.CallSource;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.tunables.UiTunables;
import javax.inject.Provider;
import navigation.state.ToolbarHolder;
import drawer.DpadNavigationController;
import kotlinx.coroutines.CoroutineScope;
import dispatch.CoroutineDispatchers;
import app.map2.ContextStorage;

import java.util.Map;

public final class ComponentFactory implements Provider {
   /**
    * Chooses the branch in get: 0 through 28 each have their own case, and any other value,
    * negative or larger, falls to the default.
    */
   public final int selector;
   /**
    * Source of the single input value; its runtime type must match the cast in the selected case,
    * or get throws ClassCastException.
    */
   public final Provider provider;

   public ComponentFactory(Provider provider, int selector) {
      this.selector = selector;
      this.provider = provider;
   }

   // Builds the component chosen by the selector from the wrapped provider's value
   @Override
   public final Object get() {
      int index = this.selector;
      Provider p = this.provider;
      switch (index) {
         case 0: {
            // Example: a Context provider with selector 0 yields a ContextHelper, while the same
            // provider with selector 3, 4, 12 or 22 yields AcraInitUseCase, ContextHolder,
            // NetworkStateUseCase or ContextStorage.
            Context context = (Context)p.get();
            return new ContextHelper(context);
         }
         case 1: {
            ConfigurationUseCase configurationUseCase = (ConfigurationUseCase)p.get();
            return new MemberListPopupMenu(configurationUseCase);
         }
         case 2: {
            Map map = (Map)p.get();
            return new MapRegistry(map);
         }
         case 3: {
            Context context = (Context)p.get();
            return new AcraInitUseCase(context);
         }
         case 4: {
            Context context = (Context)p.get();
            return new ContextHolder(context);
         }
         case 5: {
            ContactListUseCase contactListUseCase = (ContactListUseCase)p.get();
            return new CallCacheUpdater(contactListUseCase);
         }
         case 6: {
            // Selectors 6, 10, 11 and the default branch all take CoroutineDispatchers, so only
            // the selector tells them apart.
            CoroutineDispatchers dispatchers = (CoroutineDispatchers)p.get();
            return new CallPlaybackUseCase(dispatchers);
         }
         case 7: {
            ConfigManager configurationManager = (ConfigManager)p.get();
            // NullChecks is handed the manager before the holder is created, and the manager is
            // then set on the field after a no-argument constructor rather than passed in.
            NullChecks.checkNotNullParameter("configurationManager", configurationManager);
            ConfigurationHolder holder = new ConfigurationHolder();
            holder.configurationManager = configurationManager;
            return holder;
         }
         case 8: {
            DefaultCalleeUseCase defaultCalleeUseCase = (DefaultCalleeUseCase)p.get();
            return new ContactSelectionTracker(defaultCalleeUseCase);
         }
         case 9: {
            // Selector 9 produces the ContactListUseCase type that selectors 5 and 26 take as
            // input.
            CallSource callSource = (CallSource)p.get();
            return new ContactListUseCase(callSource);
         }
         case 10: {
            CoroutineDispatchers dispatchers = (CoroutineDispatchers)p.get();
            return new ConversationThreadUseCaseImpl(dispatchers);
         }
         case 11: {
            CoroutineDispatchers dispatchers = (CoroutineDispatchers)p.get();
            return new GroupListUseCase(dispatchers);
         }
         case 12: {
            Context context = (Context)p.get();
            return new NetworkStateUseCase(context);
         }
         case 13: {
            ConfigurationUseCase configurationUseCase = (ConfigurationUseCase)p.get();
            return new OauthUseCase(configurationUseCase);
         }
         case 14: {
            BackgroundUseCase backgroundUseCase = (BackgroundUseCase)p.get();
            return new RefreshPresenceUseCase(backgroundUseCase);
         }
         case 15: {
            ESChatVoiceEventListener voiceEventListener = (ESChatVoiceEventListener)p.get();
            return new AudioPathUseCase(voiceEventListener);
         }
         case 16: {
            ConfigurationUseCase configurationUseCase = (ConfigurationUseCase)p.get();
            return new ContactDpadScreenActions(configurationUseCase);
         }
         case 17: {
            ESChatToolbarController toolbarController = (ESChatToolbarController)p.get();
            return new ToolbarHolder(toolbarController);
         }
         case 18: {
            ConfigurationUseCase configurationUseCase = (ConfigurationUseCase)p.get();
            return new DpadNavigationController(configurationUseCase);
         }
         case 19: {
            ConfigurationUseCase configurationUseCase = (ConfigurationUseCase)p.get();
            return new LocationUseCase(configurationUseCase);
         }
         case 20: {
            MapUseCase mapUseCase = (MapUseCase)p.get();
            return new MapUseCaseHolder(mapUseCase);
         }
         case 21: {
            ConfigurationUseCase configurationUseCase = (ConfigurationUseCase)p.get();
            return new com.milalia.eptt.android.googlemap.domain.TrackingLocationTracker(configurationUseCase);
         }
         case 22: {
            Context context = (Context)p.get();
            return new ContextStorage(context);
         }
         case 23: {
            MainActivityLauncher $this$apply = new MainActivityLauncher();
            // The provider is read only after the launcher is created, and the tunables are
            // assigned to the field afterwards rather than through the constructor.
            $this$apply.uiTunables = (UiTunables)p.get();
            return $this$apply;
         }
         case 24: {
            MessageManagerEventListener conversationEventListener = (MessageManagerEventListener)p.get();
            return new NewMessageIconManager(conversationEventListener);
         }
         case 25: {
            MessageManagerEventListener messageManagerEventListener = (MessageManagerEventListener)p.get();
            return new MessageEventRouter(messageManagerEventListener);
         }
         case 26: {
            ContactListUseCase contactListUseCase = (ContactListUseCase)p.get();
            return new ContactResolver(contactListUseCase);
         }
         case 27: {
            ConfigurationUseCase configurationUseCase = (ConfigurationUseCase)p.get();
            return new CommonUscHolder(configurationUseCase);
         }
         case 28: {
            CoroutineScope scope = (CoroutineScope)p.get();
            return new ChannelSelectorEventListener(scope);
         }
         // Catches every unlisted selector, for example 29 or -1, so with a CoroutineDispatchers
         // provider it still builds a ListManagerEventListener instead of failing.
         default: {
            CoroutineDispatchers dispatchers = (CoroutineDispatchers)p.get();
            return new ListManagerEventListener(dispatchers);
         }
      }
   }

}
