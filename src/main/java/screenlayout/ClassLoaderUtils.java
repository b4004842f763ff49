/*
 * Creates a DelegateLastClassLoader, which searches its own dex path before delegating to the
 * parent; doNothing is an empty method.
 */
package screenlayout;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderUtils {
    public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void doNothing() {}
}
