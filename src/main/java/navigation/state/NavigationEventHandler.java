/*
 * Collects one of two event flows for a navigation event handler, chosen by mode. With mode 0 it
 * receives chat events and reacts to configuration changes. With any other mode it receives D-pad
 * key events and maps them to drawer, tab and screen actions. All work goes through the held
 * handler's navigation, toolbar controller, device and stored feature flags, and emit returns Unit
 * without suspending.
 */
package navigation.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.events.SetConfigEvent;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationEventHandler;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;
import input.device.DpadKeyEvent;
import kotlinx.coroutines.flow.FlowCollector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

public final class NavigationEventHandler implements FlowCollector {
	public final int mode;
	public final ESChatNavigationEventHandler navigation;

	public NavigationEventHandler(ESChatNavigationEventHandler navigation, int mode) {
		this.mode = mode;
		this.navigation = navigation;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		int mode = this.mode;
		ESChatNavigationEventHandler navigation = this.navigation;
		switch (mode) {
			case 0: {
				ESChatEvent eSChatEvent = (ESChatEvent) value;
				if (eSChatEvent instanceof SetConfigEvent) {
					Configuration configuration = ((SetConfigEvent) eSChatEvent).configuration;
					if (configuration != null) {
						ConfigFlags newConfig = ESChatNavigationEventHandler.createFeatureConfig(configuration);
						ConfigFlags existingConfig = navigation.featureConfig;
						// A null stored value counts as different, so the first configuration
						// always triggers the screen and drawer refresh.
						boolean isDifferentConfig = !(null != existingConfig && existingConfig.equals(newConfig));
						Debugger.v("ENC", "config update " + isDifferentConfig);
						if (isDifferentConfig) {
							ESChatNavigation.resumeDesiredScreen(navigation.navigation, null, configuration, 1);
							ESChatToolbarController.Companion.updateDrawerSetup(navigation.toolbarController);
						}
						// Stored whether or not it changed, so the next comparison uses the latest
						// flags.
						navigation.featureConfig = newConfig;
					}
				}
				break;
			}
			default: {
				DpadKeyEvent evt = (DpadKeyEvent) value;
				int keyCode = evt.keyCode;
				// The device-specific center key is tested before the fixed menu and arrow codes,
				// so it takes precedence if the codes coincide.
				if (keyCode == navigation.dpadDevice.getCenterKeyCode()) {
					View focusedView = evt.focusedView;
					ViewParent parent = focusedView != null ? focusedView.getParent() : null;
					// Only a focused image button whose direct parent is a Toolbar opens the
					// drawer. A null focused view yields a null parent and fails this test.
					if ((parent instanceof Toolbar) && (focusedView instanceof AppCompatImageButton)) {
						ESChatScreen screen = navigation.navigation.getCurrentScreen();
						if (screen != null) {
							navigation.toolbarController.updateOptionsMenuForScreen(screen);
						}
						navigation.toolbarController.openDrawer("focusedView is AppCompat Btn", true);
					}
				} else if (keyCode == KeyEvent.KEYCODE_MENU /*82*/) {
					ESChatScreen currentScreen = navigation.navigation.getCurrentScreen();
					Integer screenId = currentScreen != null ? currentScreen.getId() : null;
					Debugger.i("ENC", "menu press: screen=" + screenId);
					ESChatScreen screen = navigation.navigation.getCurrentScreen();
					// The second argument to openDrawer is the inverse of isDrawerOpen. Screens
					// whose getShowMenu is false ignore the key.
					if (screen != null && screen.getShowMenu()) {
						navigation.toolbarController.openDrawer("menu key press", !navigation.toolbarController.isDrawerOpen());
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT /*21*/) {
					// Left passes true and right passes false to navigateOnTabDirection, and both
					// are skipped when no screen is current.
					if (navigation.navigation.getCurrentScreen() != null) {
						navigation.toolbarController.navigateOnTabDirection(true);
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT /*22*/) {
					if (navigation.navigation.getCurrentScreen() != null) {
						navigation.toolbarController.navigateOnTabDirection(false);
					}
				} else if (keyCode == navigation.dpadDevice.getSpeakerKeyCode()) {
					// The audio path screen opens only when the configuration use case reports
					// audio active by default.
					if (ConfigurationUseCase.isAudioActiveDefault(navigation.commonUseCase)) {
						navigation.navigation.navigateTo(ESChatScreen.AudioPath);
					}
				}
			}
		}
		return unit;
	}
}
