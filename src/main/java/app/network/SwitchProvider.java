/*
 * A javax.inject Provider that builds one of three objects, chosen by a fixed selector int, from
 * eleven injected providers. Each get() call asks every provider for a value and passes the
 * results, in field order, to a new constructor call; nothing is cached, so two calls give two
 * instances. The same field feeds a different parameter type under each selector. The provider
 * wired into a slot must therefore yield whatever that selector's constructor expects there, or
 * the cast fails when get() runs.
 */
package app.network;

import android.content.Context;

import app.channel.control.ChannelItem;
import dispatch.CoroutineDispatchers;
import javax.inject.Provider;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.ShowApwMng;
import com.milalia.eptt.android.domain.FatalCrashUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.InCallScreenCsmToggle;
import com.milalia.eptt.android.domain.channels.UiChannelSelectorObserver;
import com.milalia.eptt.android.intents.IntentEventListener;
import com.milalia.eptt.android.messaging.ChannelListMessagingHandler;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.util.SnackBarUtil;
import com.milalia.eptt.android.viewmodel.ChannelListViewModel;
import com.milalia.eptt.android.viewmodel.PttActivityViewModel;

public final class SwitchProvider implements Provider {

   public final Provider contextProvider;

   public final Provider dialogProvider;

   public final Provider sessionProvider;

   public final Provider settingsProvider;

   public final Provider channelProvider;

   public final Provider domainProvider;

   public final Provider participantProvider;

   public final Provider sdkListenerProvider;

   public final Provider intentProvider;

   public final Provider utilProvider;

   public final Provider messagingProvider;

   /**
    * Fixed at construction: 0 builds DialogUseCase, 1 builds ChannelListViewModel, and any other
    * value, negatives included, builds PttActivityViewModel.
    */
   public final int selector;

   public SwitchProvider(
      Provider contextProvider, Provider dialogProvider, Provider sessionProvider, Provider settingsProvider, Provider channelProvider, Provider domainProvider, Provider participantProvider, Provider sdkListenerProvider, Provider intentProvider, Provider utilProvider, Provider messagingProvider, int selector
   ) {
      // The constructor only stores references; no provider is called here, only in get().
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
      Provider messaging = this.messagingProvider;
      Provider util = this.utilProvider;
      Provider intent = this.intentProvider;
      Provider sdkListener = this.sdkListenerProvider;
      Provider participant = this.participantProvider;
      Provider domain = this.domainProvider;
      Provider channel = this.channelProvider;
      Provider settings = this.settingsProvider;
      Provider session = this.sessionProvider;
      Provider dialog = this.dialogProvider;
      Provider context = this.contextProvider;
      // Java evaluates arguments left to right, so in every case the providers are asked in the
      // order context, dialog, session and so on up to messaging. A provider that throws stops the
      // build before any later provider is asked.
      switch (selector) {
         case 0:
            // For example, session must yield a ConfigurationUseCase and messaging a UiTunables in
            // this case.
            return new DialogUseCase(
               (Context)context.get(),
               (DialogFactory)dialog.get(),
               (ConfigurationUseCase)session.get(),
               (GroupListUseCase)settings.get(),
               (ChannelListUseCase)channel.get(),
               (ContactListUseCase)domain.get(),
               (CallUseCase)participant.get(),
               (ESChatEventListener)sdkListener.get(),
               (IntentEventListener)intent.get(),
               (SnackBarUtil)util.get(),
               (UiTunables)messaging.get()
            );
         case 1:
            // Here context must yield a ChannelListUseCase and channel a ChannelItem. The slot
            // types differ from case 0, so wiring meant for one selector breaks the casts under
            // another.
            return new ChannelListViewModel(
               (ChannelListUseCase)context.get(),
               (ConfigurationUseCase)dialog.get(),
               (GroupListUseCase)session.get(),
               (CallUseCase)settings.get(),
               (ChannelItem)channel.get(),
               (UiChannelSelectorObserver)domain.get(),
               (ESChatEventListener)participant.get(),
               (CallManagerEventListener)sdkListener.get(),
               (MessageManagerEventListener)intent.get(),
               (CoroutineDispatchers)util.get(),
               (ChannelListMessagingHandler)messaging.get()
            );
         default:
            // Reached for every selector other than 0 and 1, so an unexpected selector builds this
            // view model rather than failing.
            return new PttActivityViewModel(
               (DefaultCalleeUseCase)context.get(),
               (ConfigurationUseCase)dialog.get(),
               (ConfigurationHolder)session.get(),
               (ESChatEventListener)settings.get(),
               (CallManagerEventListener)channel.get(),
               (ListManagerEventListener)domain.get(),
               (IntentEventListener)participant.get(),
               (ShowApwMng)sdkListener.get(),
               (CoroutineDispatchers)intent.get(),
               (FatalCrashUseCase)util.get(),
               (InCallScreenCsmToggle)messaging.get()
            );
      }
   }
}
