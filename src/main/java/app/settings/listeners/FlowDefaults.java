/*
 * Holds a single static DefaultObjectFactory created once, when the class initialises.
 */
package app.settings.listeners;

import app.injection.DefaultObjectFactory;

public abstract class FlowDefaults {
   public static final DefaultObjectFactory defaultBuffer = new DefaultObjectFactory(22);
}
