/*
 * Concrete application class that adds nothing to BaseApplication.
 */
package app.application;

import app.core.BaseApplication;

public final class DefaultApplication extends BaseApplication {}
