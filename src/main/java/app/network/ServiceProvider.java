/*
 * Builds app objects for dependency injection. providerId, fixed at construction, picks which of
 * thirteen types get() creates, and three delegate providers supply that type's arguments. Each
 * get() asks the delegates for values and returns a new instance, so nothing is cached here.
 * Delegate results are cast to the types the chosen branch expects, and a delegate that yields
 * another type causes a ClassCastException.
 */
package app.network;

import app.channel.control.CallDependencies;
import app.ui.slide.ChannelListSwipeCallback;
import app.config.ConfigManager;
import kotlinx.coroutines.CoroutineScope;
import dispatch.CoroutineDispatchers;
import screenlayout.OrientationController2;
import javax.inject.Provider;
import app.incall.CwTabNavigationIn;
import com.milalia.eptt.android.tunables.UiTunables;

import android.content.Context;

import com.milalia.eptt.android.domain.EmailSupportUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.googlemap.domain.MapUseCaseHolder;
import com.milalia.eptt.android.images.SendImageHelper;
import com.milalia.eptt.android.managers.AppOrientationManager;
import com.milalia.eptt.android.managers.FeatureManagerListener;
import com.milalia.eptt.android.managers.NewMessageIconManager;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.android.messaging.ImageScaler;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewmodel.ActivationViewModel;
import com.milalia.eptt.android.viewmodel.ListManagerViewModel;
import com.milalia.eptt.android.viewmodel.MessagingViewModel;
import usecase.OauthUseCase;

public final class ServiceProvider implements Provider
{
    /**
     * Values 0 to 11 select a specific type. Any other value, negative ones included, falls to the
     * default branch and builds a MessagingViewModel.
     */
    public final int providerId;

    /**
     * What each delegate must yield depends on providerId. It supplies the first, second or third
     * argument of the chosen branch; for id 0 the first must be a ConfigManager, the second
     * UiTunables and the third a NetworkStateUseCase.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public ServiceProvider(final Provider firstProvider, final Provider secondProvider, final Provider thirdProvider, final int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get()
    {
        // Java evaluates constructor arguments left to right, so the delegates are called first,
        // second, third. In case 7 the third delegate is called only after the controller has been
        // constructed.
        switch (providerId)
        {
            case 0 -> {
                return new ConfigurationUseCase((ConfigManager)firstProvider.get(), (UiTunables)secondProvider.get(), (NetworkStateUseCase)thirdProvider.get());
            }
            case 1 -> {
                return new EmailSupportUseCase((MapUseCaseHolder)firstProvider.get(), (PermissionQueueUseCase)secondProvider.get(), (UiTunables)thirdProvider.get());
            }
            case 2 -> {
                return new CallDependencies((CallEventListener)firstProvider.get(), (CallUseCase)secondProvider.get(), (CoroutineScope)thirdProvider.get());
            }
            case 3 -> {
                return new com.milalia.eptt.android.images.SendImageHelperImpl((Context)firstProvider.get(), (CoroutineDispatchers)secondProvider.get(), (ImageScaler)thirdProvider.get());
            }
            case 4 -> {
                return new AppOrientationManager((ConfigurationUseCase)firstProvider.get(), (UiTunables)secondProvider.get(), (ESChatEventListener)thirdProvider.get());
            }
            case 5 -> {
                return new FeatureManagerListener((ConfigurationUseCase)firstProvider.get(), (NewMessageIconManager)secondProvider.get(), (ESChatEventListener)thirdProvider.get());
            }
            case 6 -> {
                return new CwTabNavigationIn((ConfigurationUseCase)firstProvider.get(), (CallUseCase)secondProvider.get(), (ViewPagerManager)thirdProvider.get());
            }
            case 7 -> {
                // OrientationController2 takes two constructor arguments. The third delegate's
                // UiTunables is assigned to its field afterwards, so uiTunables is not yet set
                // while the constructor runs.
                OrientationController2 controller = new OrientationController2((ConfigurationUseCase)firstProvider.get(), (AppViewStateManager)secondProvider.get());
                controller.uiTunables = (UiTunables)thirdProvider.get();
                return controller;
            }
            case 8 -> {
                return new CallEventListener((CallUseCase)firstProvider.get(), (CallManagerEventListener)secondProvider.get(), (CoroutineDispatchers)thirdProvider.get());
            }

            case 9 -> {
                return new ChannelListSwipeCallback((ViewPagerManager)firstProvider.get(), (CallUseCase)secondProvider.get(), (ChannelListUseCase)thirdProvider.get());
            }
            case 10 -> {
                return new ActivationViewModel((ConfigurationUseCase)firstProvider.get(), (OauthUseCase)secondProvider.get(), (ESChatEventListener)thirdProvider.get());
            }
            case 11 -> {
                return new ListManagerViewModel((DeliveryStatusUpdate)firstProvider.get(), (CoroutineDispatchers)secondProvider.get(), (ListManagerEventListener)thirdProvider.get());
            }
            // Reached by any providerId other than 0 to 11, not only by 12.
            default -> {
                return new MessagingViewModel((Marker)firstProvider.get(), (FeatureManagerListener)secondProvider.get(), (CoroutineDispatchers)thirdProvider.get());
            }
        }
    }
}
