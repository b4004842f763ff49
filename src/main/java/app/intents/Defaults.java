/*
 * Holds one shared DefaultObjectFactory, built with the argument 18.
 */
package app.intents;

import app.injection.DefaultObjectFactory;

public abstract class Defaults {
    public static final DefaultObjectFactory factory = new DefaultObjectFactory(18);
}
