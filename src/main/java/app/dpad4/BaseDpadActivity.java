package app.dpad4;

import com.milalia.eptt.android.dpad.DpadPttActivity;

/**
 * Base class for dpad Activitys
 */

public abstract class BaseDpadActivity extends DpadPttActivity {}
