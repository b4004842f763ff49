/*
 * Holds two shared DefaultObjectFactory constants, built with the arguments 16 and 17.
 */
package app.map2;

import app.injection.DefaultObjectFactory;

abstract public class TaskKeys {
    public static final DefaultObjectFactory firstKey = new DefaultObjectFactory(16);
    public static final DefaultObjectFactory secondKey = new DefaultObjectFactory(17);
}
