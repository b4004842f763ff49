/*
 * Serves as a single Provider for twelve different bindings, chosen by an index fixed at
 * construction. Each get call builds a new object, calls get once on each of the six upstream
 * providers, and casts the results to the types that branch needs, so what each provider must
 * supply depends on the index. Branches 2 to 4 build a CallController subtype and set its six
 * fields through the base type. Branch 5 does the same for a MapCallController after setting
 * mapContext, and the other branches pass the six values to a constructor.
 */
package app.injection;

import android.content.Context;

import javax.inject.Provider;
import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.contextmenus.handler.ContextMenuHandler;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.channels.ChannelCallUseCase;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import app.channel.control.ChannelSelectionHandler;
import com.milalia.eptt.android.domain.channels.ChannelStateUseCase;
import com.milalia.eptt.android.domain.channels.UiChannelSelectorObserver;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.managers.DeviceStateManager;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.android.messaging.MessageEventRouter;
import com.milalia.eptt.android.messaging.MessageRepo;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewmodel.RecentsListViewModel;
import app.call2.CallController;
import app.call.ChannelCallController;
import app.call.ContactCallController;
import app.call.GroupCallController;
import app.call.MapCallController;
import kotlinx.coroutines.CoroutineScope;
import app.map.MapController;
import app.network.CallHistoryUseCase;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.ConversationUseCase;
import app.network.MessageHistoryUseCase;
import app.network.MessageUseCase;
import app.network.RecentCallsUseCase;
import app.notifications.NotificationUseCase;
import app.recents.RecentsFormatter;
import app.recents.RecentsRepository;
import app.storage.MessageStore;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

/**
 * Creates the binding selected by {@code index} from six providers.
 */
public final class ModuleFactoryProvider implements Provider {
  /**
   * Selects the branch in get: indexes 0 to 10 each have a case, and every other value, negative
   * ones included, builds a RecentsListViewModel.
   */
  private final int index;

  /**
   * Upstream providers in argument order. Their required types vary by index; for example, first
   * must yield a DialogFactory for index 0 but a ConfigurationUseCase for indexes 1 and 2.
   */
  private final Provider first;

  private final Provider second;

  private final Provider third;

  private final Provider fourth;

  private final Provider fifth;

  private final Provider sixth;

  /**
   * Nothing is checked or called here; a null or mistyped provider shows up only when get reaches
   * it, as NullPointerException or ClassCastException.
   */
  public ModuleFactoryProvider(Provider first, Provider second, Provider third, Provider fourth,
      Provider fifth, Provider sixth, int index) {

    this.index = index;

    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
  }

  @Override
  public Object get() {
    switch (index) {
      // Java evaluates arguments left to right, so the providers are called first to sixth; if one
      // throws, the later ones are not called.
      case 0: return new CallActionHandler((DialogFactory) first.get(), (ConfigurationUseCase) second.get(), (CallUseCase) third.get(), (GroupListUseCase) fourth.get(), (ChannelCallUseCase) fifth.get(), (PermissionQueueUseCase) sixth.get());
      // The same six providers play different roles here: for index 1, second must yield a
      // ChannelCallUseCase, whereas index 0 expects a ConfigurationUseCase from it.
      case 1: return new ContextMenuHandler((ConfigurationUseCase) first.get(), (ChannelCallUseCase) second.get(), (ChannelStateUseCase) third.get(), (ContactListUseCase) fourth.get(), (CallUseCase) fifth.get(), (DialogUseCase) sixth.get());
      // Branches 2 to 4 differ only in the concrete class; the six use cases go into fields after
      // construction, not through a constructor.
      case 2: {
        CallController controller = new ChannelCallController();
        controller.configurationUseCase = (ConfigurationUseCase) first.get();
        controller.contactListUseCase = (ContactListUseCase) second.get();
        controller.callUseCase = (CallUseCase) third.get();
        controller.channelCallUseCase = (ChannelCallUseCase) fourth.get();
        controller.channelStateUseCase = (ChannelStateUseCase) fifth.get();
        controller.groupListUseCase = (GroupListUseCase) sixth.get();
        return controller;
      }
      case 3: {
        CallController controller = new ContactCallController();
        controller.configurationUseCase = (ConfigurationUseCase) first.get();
        controller.contactListUseCase = (ContactListUseCase) second.get();
        controller.callUseCase = (CallUseCase) third.get();
        controller.channelCallUseCase = (ChannelCallUseCase) fourth.get();
        controller.channelStateUseCase = (ChannelStateUseCase) fifth.get();
        controller.groupListUseCase = (GroupListUseCase) sixth.get();
        return controller;
      }
      case 4: {
        CallController controller = new GroupCallController();
        controller.configurationUseCase = (ConfigurationUseCase) first.get();
        controller.contactListUseCase = (ContactListUseCase) second.get();
        controller.callUseCase = (CallUseCase) third.get();
        controller.channelCallUseCase = (ChannelCallUseCase) fourth.get();
        controller.channelStateUseCase = (ChannelStateUseCase) fifth.get();
        controller.groupListUseCase = (GroupListUseCase) sixth.get();
        return controller;
      }
      case 5: {
        MapCallController mapController = new MapCallController();
        // mapContext starts as NONE; the other six fields follow the same order as in branches 2
        // to 4.
        mapController.mapContext = MapContextEnum.NONE;
        mapController.configurationUseCase = (ConfigurationUseCase) first.get();
        mapController.contactListUseCase = (ContactListUseCase) second.get();
        mapController.callUseCase = (CallUseCase) third.get();
        mapController.channelCallUseCase = (ChannelCallUseCase) fourth.get();
        mapController.channelStateUseCase = (ChannelStateUseCase) fifth.get();
        mapController.groupListUseCase = (GroupListUseCase) sixth.get();
        return mapController;
      }
      // third must yield a ChannelCallController, the class branch 2 creates, because the cast
      // here names that subtype.
      case 6: return new ChannelListUseCase((ESChatEventListener) first.get(), (ConfigurationUseCase) second.get(), (ChannelCallController) third.get(), (ChannelStateUseCase) fourth.get(), (UiChannelSelectorObserver) fifth.get(), (BackgroundUseCase) sixth.get());
      case 7: return new ChannelSelectionHandler((UiChannelSelectorObserver) first.get(), (UiTunables) second.get(), (ESChatNavigation) third.get(), (AppViewStateManager) fourth.get(), (CallUseCase) fifth.get(), (BackgroundUseCase) sixth.get());
      // Example: for index 8, first.get() supplies the Context, and second to sixth supply the
      // remaining five constructor arguments in order.
      case 8: return new ViewPagerManager((Context) first.get(), (ConfigurationUseCase) second.get(), (CallUseCase) third.get(), (DeviceStateManager) fourth.get(), (ESChatEventListener) fifth.get(), (OrientationController2) sixth.get());
      case 9: return new MessageRepo((MessageEventRouter) first.get(), (MessageUseCase) second.get(), (MessageStore) third.get(), (ConversationUseCase) fourth.get(), (UiTunables) fifth.get(), (NotificationUseCase) sixth.get());
      case 10: return new MapController((PermissionQueueUseCase) first.get(), (ConfigurationUseCase) second.get(), (AppViewStateManager) third.get(), (OrientationController2) fourth.get(), (LocationUseCase) fifth.get(), (CoroutineScope) sixth.get());
      // Reached for index 11 and for any index outside 0 to 10.
      default: return new RecentsListViewModel((RecentCallsUseCase) first.get(), (ContactListUseCase) second.get(), (CallHistoryUseCase) third.get(), (MessageHistoryUseCase) fourth.get(), (RecentsRepository) fifth.get(), (RecentsFormatter) sixth.get());
    }
  }
}
