/*
 * A single Provider that builds one of many objects, chosen by the id fixed at construction, from
 * the two providers it wraps. get() asks firstProvider and then secondProvider for one dependency
 * each, casts them to the chosen constructor's parameter types and returns a new instance, so each
 * call yields a fresh object. Ids 0 through 28 each select one type; any other id, including
 * negative ones, builds an InitViewModel. The first provider must supply the first parameter's
 * type and the second the second, or the cast throws ClassCastException.
 */
package app.network;

import android.content.Context;

import app.channel.control.ChannelItem;
import dispatch.CoroutineDispatchers;
import app.members.GroupMemberUtil;
import app.messaging.CanSendToGroupChecker;
import app.injection.IntentHandler;
import app.intents.IntentDispatcher;
import events.CallSource;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import app.map.state.ContactsMapViewModel;
import app.permission.PermissionHub;
import app.permission.PermissionRequester;
import app.presence.PresenceResolver;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.dpad2.SoftKeyManager;
import app.ui.slide.GroupListSwipeCallback;
import app.ui.slide.GroupMembersSwipeCallback;
import app.incall.CwTabNavigationIn;
import app.incall.ViewPagerManager;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DisplayNameUseCase;
import com.milalia.eptt.android.domain.FatalCrashUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RecentListUseCase;
import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.domain.TimeChangedUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.CurrentTX;
import com.milalia.eptt.android.domain.channels.LastTalker;
import com.milalia.eptt.android.dpad.activation.ActivationScreenAction;
import com.milalia.eptt.android.dpad.channels.ChannelScreenActions;
import com.milalia.eptt.android.dpad.incallscreen.IncallScreenActions;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListActions;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.intents.IntentEventListener;
import com.milalia.eptt.android.messaging.ImageScaler;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.util.SnackBarUtil;
import com.milalia.eptt.android.viewmodel.CallPlaybackViewModel;
import com.milalia.eptt.android.viewmodel.InitViewModel;

/**
 * Implements the raw Provider type, so get() returns Object and each caller must cast the result
 * to the type its id selects.
 */
public final class UseCaseFactory implements Provider {

    /**
     * Chooses the branch taken in get(); it is final, so an instance always builds the same type.
     */
    public final int id;
    /**
     * Source of the first constructor argument; it is asked once per get().
     */
    public final Provider firstProvider;
    /**
     * Source of the second constructor argument; it is asked once per get(), after firstProvider.
     */
    public final Provider secondProvider;

    public UseCaseFactory(Provider firstProvider, Provider secondProvider, int id) {
        super();
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }


    @Override
    public final Object get() {
         int id = UseCaseFactory.this.id;
         Provider secondProvider = UseCaseFactory.this.secondProvider;
         Provider firstProvider = UseCaseFactory.this.firstProvider;
         // Java evaluates constructor arguments left to right, so in every branch
         // firstProvider.get() runs before secondProvider.get().
         switch (id) {
             case 0: {
                 // Builds the CallUseCase of this package: the default callee comes from the first
                 // provider and the configuration from the second.
                 return new CallUseCase((DefaultCalleeUseCase) firstProvider.get(), (ConfigurationUseCase) secondProvider.get());
             }
             case 1: {
                 return new DisplayNameUseCase((CoroutineDispatchers)firstProvider.get(), (CallSource) secondProvider.get());
             }
             case 2: {
                 return new PermissionQueueUseCase((ConfigurationUseCase)firstProvider.get(), (ESChatEventListener)secondProvider.get());
             }
             case 3: {
                 // The PermissionRequester cast here is the type that id 22 builds.
                 return new PermissionUseCase((PermissionRequester)firstProvider.get(), (PermissionHub)secondProvider.get());
             }
             case 4: {
                 return new PttViewModelUseCase((CoroutineDispatchers) firstProvider.get(), (CoroutineScope) secondProvider.get());
             }
             case 5: {
                 return new RecentListUseCase((ConfigurationUseCase) firstProvider.get(), (CoroutineDispatchers)secondProvider.get());
             }
             case 6: {
                 return new RecoverAppOnFatal((DialogFactory)firstProvider.get(), (FatalCrashUseCase)secondProvider.get());
             }
             case 7: {
                 return new TimeChangedUseCase((Context)firstProvider.get(), (CoroutineScope) secondProvider.get());
             }
             case 8: {
                 // Takes a CurrentTX, the type that id 9 builds, from the second provider.
                 return new ChannelItem((UiTunables)firstProvider.get(), (CurrentTX) secondProvider.get());
             }
             case 9: {
                 return new CurrentTX((Context)firstProvider.get(), (ESChatEventListener)secondProvider.get());
             }
             case 10: {
                 return new LastTalker((CoroutineScope)firstProvider.get(), (CallEventListener)secondProvider.get());
             }
             case 11: {
                 return new PresenceResolver((GroupListUseCase)firstProvider.get(), (UiTunables)secondProvider.get());
             }
             case 12: {
                 return new SoftKeyManager((Context)firstProvider.get(), (UiTunables)secondProvider.get());
             }
             case 13: {
                 return new ActivationScreenAction((UiTunables) firstProvider.get(), (ConfigurationUseCase) secondProvider.get());
             }
             case 14: {
                 return new ChannelScreenActions((ChannelListUseCase)firstProvider.get(), (ConfigurationUseCase)secondProvider.get());
             }
             case 15: {
                 // Ids 15 and 17 both take a CallUseCase, the type that id 0 builds, but from
                 // different argument positions.
                 return new IncallScreenActions((CallUseCase)firstProvider.get(), (ESChatNavigation)secondProvider.get());
             }
             case 16: {
                 return new DpadMessageListActions((MessageUseCase)firstProvider.get(), (MessageManagerEventListener)secondProvider.get());
             }
             case 17: {
                 return new ContactsMapViewModel((MapUseCase)firstProvider.get(), (CallUseCase)secondProvider.get());
             }
             case 18: {
                 return new IntentEventListener((IntentDispatcher)firstProvider.get(), (CoroutineDispatchers)secondProvider.get());
             }
             case 19: {
                 return new CanSendToGroupChecker((MessageUseCase)firstProvider.get(), (GroupListUseCase)secondProvider.get());
             }
             case 20: {
                 return new ImageScaler((CoroutineScope)firstProvider.get(), (UiTunables)secondProvider.get());
             }
             case 21: {
                 return new CallViewOptionsMenu((Context)firstProvider.get(), (ConfigurationUseCase)secondProvider.get());
             }
             case 22: {
                 // The only branch that uses a no-argument constructor and assigns fields
                 // afterwards. The first provider still fills commonUseCase before the second
                 // fills dialogManager, keeping the same read order as the other branches.
                 PermissionRequester permissionRequester = new PermissionRequester();
                 permissionRequester.commonUseCase = (ConfigurationUseCase) firstProvider.get();
                 permissionRequester.dialogManager = (DialogFactory) secondProvider.get();
                 return permissionRequester;
             }
             case 23: {
                 return new CallManagerEventListener((BackgroundUseCase)firstProvider.get(), (CoroutineDispatchers)secondProvider.get());
             }
             case 24: {
                 return new SnackBarUtil((UiTunables)firstProvider.get(), (ConfigurationUseCase)secondProvider.get());
             }
             case 25: {
                 return new GroupMemberUtil((Context) firstProvider.get(), (ConfigurationUseCase) secondProvider.get());
             }
             case 26: {
                 // Casts to the imported app.incall ViewPagerManager, while id 27 names a
                 // different ViewPagerManager by its full package, so the two swipe callbacks need
                 // providers of different types.
                 return new GroupListSwipeCallback((ViewPagerManager)firstProvider.get(), (CwTabNavigationIn)secondProvider.get());
             }
             case 27: {
                 return new GroupMembersSwipeCallback((com.milalia.eptt.android.managers.ViewPagerManager)firstProvider.get(), (ConfigurationUseCase)secondProvider.get());
             }
             case 28: {
                 return new CallPlaybackViewModel((com.milalia.eptt.android.domain.CallPlaybackUseCase)firstProvider.get(), (CoroutineDispatchers)secondProvider.get());
             }
             // Any id outside 0–28 lands here, so an unexpected id builds an InitViewModel instead
             // of failing.
             default: {
                 return new InitViewModel((ConfigurationUseCase)firstProvider.get(), (ESChatEventListener)secondProvider.get());
             }
         }
     }
}
