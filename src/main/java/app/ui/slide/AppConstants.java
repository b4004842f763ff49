/*
 * Holds one shared static DefaultObjectFactory, created once with the argument 23.
 */
package app.ui.slide;

import app.injection.DefaultObjectFactory;

public abstract class AppConstants {
    public static final DefaultObjectFactory defaultConfig = new DefaultObjectFactory(23);
}
