/*
 * Holds a single toolbar controller reference, fixed at construction.
 */
package navigation.state;

import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;

public final class ToolbarHolder {
	public final ESChatToolbarController toolbar;

	public ToolbarHolder(ESChatToolbarController toolBarCtrl) {
		this.toolbar = toolBarCtrl;
	}
}
