/*
 * Registers key support once, from the static initializer that runs when this abstract class is
 * first initialized. The initializer checks that the listed KeyTypeManagers have distinct
 * primitive classes, then registers a key type and a PrefixedCipherKeyManager with Registry. A
 * GeneralSecurityException from either registration is turned into ExceptionInInitializerError, so
 * the class fails to initialize.
 */
package app.crypto.keys;

import crypto.Aead;
import crypto.KeyTypeManager;
import crypto.Registry;

import keys.KeyTemplateFactory;
import keys.KeyTypeFactory;

import proto.KeysetProto;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class PrimitiveRegistry {

    public static final int PRIMARY_INDEX;

    // Registration runs once, when the class is first initialized.
    static {
        PRIMARY_INDEX = 0;
        // There is a single manager, so the duplicate check cannot fail; adding a second manager
        // for Aead would throw IllegalArgumentException.
        KeyTypeManager[] managers = {new KeyTypeFactory(9, Aead.class)};
        Map<Class<?>, KeyTypeManager> primitiveToManager = new HashMap<>();
        int length = managers.length;
        int i = 0;
        // i advances only after a unique primitive class is recorded; the first duplicate stops
        // the loop by throwing.
        while (true) {
            boolean unique = true;
            if (i >= length) {
                break;
            }
            KeyTypeManager manager = managers[i];
            if (primitiveToManager.containsKey(manager.primitiveClass)) {
                unique = false;
            }
            if (unique) {
                primitiveToManager.put(manager.primitiveClass, manager);
                i++;
            } else {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + manager.primitiveClass.getCanonicalName());
            }
        }
        Class<?> firstPrimitive = managers[0].primitiveClass;
        Collections.unmodifiableMap(primitiveToManager);
        int configNameFieldNumber = KeysetProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            // The key type is registered before its manager; a failure in either registration
            // aborts class initialization.
            Registry.registerKeyType(new KeyTemplateFactory(9), true);
            Registry.registerKeyManager(new PrefixedCipherKeyManager());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
