package app.dpad2;

/**
 * The D-pad main screen as its view model holds it (DpadPttActivityViewModel.uiHandler): set while
 * the activity is created, cleared when it is destroyed.
 */
public interface DpadScreen {
}
