/*
 * Supplies Firebase component objects on demand through the Provider interface, choosing what get
 * returns by the kind byte fixed at construction. Kind 0 treats the argument as a class name and
 * instantiates it reflectively as a ComponentRegistrar. Kind 1 hands back an already built
 * registrar. Any other kind builds a new IidStore for the given FirebaseApp. Kind 0 and the
 * default kind create a fresh object on each get call, since nothing is cached here.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.InvocationTargetException;

public final class ComponentFactory2 implements Provider {
    public final byte kind;
    /**
     * Its type depends on kind: a String class name for 0, a ComponentRegistrar for 1, and a
     * FirebaseApp otherwise. A mismatch fails with ClassCastException in get.
     */
    public final Object argument;

    public ComponentFactory2(byte kind, Object obj) {
        this.kind = kind;
        this.argument = obj;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        byte kind = this.kind;
        Object obj = this.argument;
        switch (kind) {
            case 0:
                String str = (String) obj;
                try {
                    Class<?> cls = Class.forName(str);
                    // A class that loads but does not implement ComponentRegistrar is rejected
                    // with an exception rather than skipped.
                    if (!ComponentRegistrar.class.isAssignableFrom(cls)) {
                        throw new InvalidRegistrarException("Class ".concat(str).concat(" is not an instance of com.google.firebase.components.ComponentRegistrar"));
                    }
                    // Needs an accessible no-argument constructor. Otherwise one of the reflective
                    // exceptions below is caught and rethrown wrapped in
                    // InvalidRegistrarException.
                    return (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (ClassNotFoundException unused) {
                    // A missing class is not treated as an error: the provider yields null, so
                    // callers must handle an absent registrar.
                    return null;
                } catch (IllegalAccessException e) {
                    throw new InvalidRegistrarException(StringAndHashHelpers.concat3("Could not instantiate ", str, "."), e);
                } catch (InstantiationException e) {
                    throw new InvalidRegistrarException(StringAndHashHelpers.concat3("Could not instantiate ", str, "."), e);
                } catch (NoSuchMethodException e) {
                    throw new InvalidRegistrarException(StringAndHashHelpers.concat2("Could not instantiate ", str), e);
                } catch (InvocationTargetException e) {
                    throw new InvalidRegistrarException(StringAndHashHelpers.concat2("Could not instantiate ", str), e);
                }
            case 1:
                return (ComponentRegistrar) obj;
            default:
                final FirebaseApp firebaseApp = (FirebaseApp) obj;
                Object lock = FirebaseInstallations.l;
                return new IidStore(firebaseApp);
        }
    }
}
