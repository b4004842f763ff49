package app.navigation.toolbar;

/**
 * The activity that hosts the D-pad toolbar and drawer, as the toolbar controller and the
 * navigation event handler hold it (ESChatToolbarController.activity): set by setupUi, read back
 * as the D-pad main activity.
 */
public interface ActivityRef {
}
