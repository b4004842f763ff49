package app.network;

import android.content.Context;

import app.channel.control.ChannelItem;
import app.coroutines.CoroutineDispatchers;
import app.di.Provider2;
import app.messages.MessageManagerEventListener;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.ShowApwMng;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.InCallScreenCsmToggle;
import com.milalia.eptt.android.domain.channels.UiChannelSelectorObserver;
import com.milalia.eptt.android.intents.IntentEventListener;
import com.milalia.eptt.android.messaging.ChannelListMessagingHandler;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.util.SnackBarUtil;
import com.milalia.eptt.android.viewmodel.ChannelListViewModel;
import com.milalia.eptt.android.viewmodel.PttActivityViewModel;

/**
 * Builds one of three objects from the same eleven providers, chosen by selector. The field names
 * fit only case 0; in the other cases each provider's position in the constructor call decides
 * what it must supply.
 */
public final class SwitchProvider implements Provider2 {

   public final Provider2 contextProvider;

   public final Provider2 dialogProvider;

   public final Provider2 sessionProvider;

   public final Provider2 settingsProvider;

   public final Provider2 channelProvider;

   public final Provider2 domainProvider;

   public final Provider2 participantProvider;

   public final Provider2 sdkListenerProvider;

   public final Provider2 intentProvider;

   public final Provider2 utilProvider;

   public final Provider2 messagingProvider;

   /**
    * 0 builds DialogUseCase, 1 builds ChannelListViewModel, and any other value builds
    * PttActivityViewModel.
    */
   public final int selector;

   public SwitchProvider(
      Provider2 contextProvider, Provider2 dialogProvider, Provider2 sessionProvider, Provider2 settingsProvider, Provider2 channelProvider, Provider2 domainProvider, Provider2 participantProvider, Provider2 sdkListenerProvider, Provider2 intentProvider, Provider2 utilProvider, Provider2 messagingProvider, int selector
   ) {
      this.selector = selector;
      this.contextProvider = contextProvider;
      this.dialogProvider = dialogProvider;
      this.sessionProvider = sessionProvider;
      this.settingsProvider = settingsProvider;
      this.channelProvider = channelProvider;
      this.domainProvider = domainProvider;
      this.participantProvider = participantProvider;
      this.sdkListenerProvider = sdkListenerProvider;
      this.intentProvider = intentProvider;
      this.utilProvider = utilProvider;
      this.messagingProvider = messagingProvider;
   }

   @Override
   public final Object get() {
      int selector = this.selector;
      Provider2 messaging = this.messagingProvider;
      Provider2 util = this.utilProvider;
      Provider2 intent = this.intentProvider;
      Provider2 sdkListener = this.sdkListenerProvider;
      Provider2 participant = this.participantProvider;
      Provider2 domain = this.domainProvider;
      Provider2 channel = this.channelProvider;
      Provider2 settings = this.settingsProvider;
      Provider2 session = this.sessionProvider;
      Provider2 dialog = this.dialogProvider;
      Provider2 context = this.contextProvider;
      switch (selector) {
         // Providers are read in field order, context through messaging, and each fills the
         // constructor argument at the same position.
         case 0:
            return new DialogUseCase(
               (Context)context.get(),
               (DialogFactory)dialog.get(),
               (ClientCapabilities)session.get(),
               (GroupListUseCase)settings.get(),
               (ChannelListUseCase)channel.get(),
               (ContactListUseCase)domain.get(),
               (CallUseCase)participant.get(),
               (ChatEventListener)sdkListener.get(),
               (IntentEventListener)intent.get(),
               (SnackBarUtil)util.get(),
               (UiTunables)messaging.get()
            );
         // Same providers, new meanings: context must supply a ChannelListUseCase, dialog a
         // ClientCapabilities, and so on down the list.
         case 1:
            return new ChannelListViewModel(
               (ChannelListUseCase)context.get(),
               (ClientCapabilities)dialog.get(),
               (GroupListUseCase)session.get(),
               (CallUseCase)settings.get(),
               (ChannelItem)channel.get(),
               (UiChannelSelectorObserver)domain.get(),
               (ChatEventListener)participant.get(),
               (CallManagerEventListener)sdkListener.get(),
               (MessageManagerEventListener)intent.get(),
               (CoroutineDispatchers)util.get(),
               (ChannelListMessagingHandler)messaging.get()
            );
         // The fallback for every selector other than 0 and 1, so an out-of-range value silently
         // produces this view model.
         default:
            return new PttActivityViewModel(
               (DefaultCalleeUseCase)context.get(),
               (ClientCapabilities)dialog.get(),
               (AudioPlayer)session.get(),
               (ChatEventListener)settings.get(),
               (CallManagerEventListener)channel.get(),
               (ListManagerEventListener)domain.get(),
               (IntentEventListener)participant.get(),
               (ShowApwMng)sdkListener.get(),
               (CoroutineDispatchers)intent.get(),
               (BackPressListener)util.get(),
               (InCallScreenCsmToggle)messaging.get()
            );
      }
   }
}
