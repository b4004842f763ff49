/*
 * Holds one static DefaultObjectFactory, created once when this class is initialized.
 */
package app.ui.switchmap;

import app.injection.DefaultObjectFactory;

public abstract class SwitchMapDefaults {
    public static final DefaultObjectFactory defaultHelper = new DefaultObjectFactory(14);
}
