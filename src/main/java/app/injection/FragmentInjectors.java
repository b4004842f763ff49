/*
 * Holds one DefaultObjectFactory, built with 0 at class initialization and shared by every reader.
 */
package app.injection;

public abstract class FragmentInjectors {

    public static final DefaultObjectFactory defaultInjector = new DefaultObjectFactory(0);

}
