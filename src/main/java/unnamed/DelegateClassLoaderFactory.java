/*
 * Static factory for a DelegateLastClassLoader, which searches its own dex path before asking the
 * parent loader.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateClassLoaderFactory {

    public static void doNothing() {
    }

    public static DelegateLastClassLoader newDelegateLastClassLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

}
