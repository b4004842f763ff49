package app.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;

import androidx.security.crypto.MasterKeys;
import app.messagedb.TimerScheduler;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.jcommon.Debugger;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class provides utilities for storing AES keys in encrypted shared preferences protected by the
 * main key, and for encrypting/decrypting data with those keys. Legacy keys kept in plain shared
 * preferences, encrypted with a master RSA key from the Android Keystore, are migrated when accessed.
 */
public abstract class KeyStoreHelper {
    private static final String MODULE_NAME = "KSH";

    // Legacy store of AES keys, each encrypted with the master RSA key
    public static SharedPreferences prefs;

    // Encrypted store of AES keys
    public static EncryptedSharedPreferences secretPrefs;
    public static boolean creatingSecretPrefs;

    public static final Object lock = new Object();

    /**
     * Decrypts the provided string using a key derived from the provided alias
     *
     * @param data Data to decrypt
     * @param alias Alias of key to use
     * @return Returns the provided data decrypted using the provided key, or null if an error occurred.
     */
    public static String decryptString(final String data, final String alias) {
        // If we are not storing keys locally, just return the data
        if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
            return data;
        }

        // Encrypted input is Base64 of the 16-byte IV followed by the AES/CBC ciphertext, the
        // layout that encryptString produces.
        Debugger.i(MODULE_NAME, "decryptAESData length=" + data.length());

        // Get key to use to decrypt data
        SecretKeySpec secretKey = getAesKey(alias);
        if (secretKey == null) {
            secretKey = migrateLegacyAesKey(alias);
            if (secretKey == null) {
                return null;
            }
        }

        byte[] decryptedData = null;
        try {
            Cipher cipherAES = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // Input shorter than 16 bytes after decoding gives a negative array size below. That
            // exception is caught and null is returned.
            byte[] decoded = Base64.decode(data, Base64.DEFAULT);
            byte[] iv = new byte[16];

            byte[] encryptedData = new byte[decoded.length - 16];

            System.arraycopy(decoded, 0, iv, 0, 16);

            System.arraycopy(decoded, 16, encryptedData, 0, decoded.length - 16);

            cipherAES.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));

            decryptedData = cipherAES.doFinal(encryptedData);
        }
        catch(Exception e) {
            Debugger.e(MODULE_NAME, "decryptAES failed to get cipher " + e);
            return null;
        }

        // Bytes are turned back into text with the platform default charset, the same one
        // encryptString uses in getBytes().
        return new String(decryptedData);
    }

    /**
     * Returns true when a key exists in either store. This is not read-only, because finding a
     * legacy key migrates it.
     */
    public static boolean hasKey(final String alias) {
        // If we are not storing keys locally, just return true
        if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
            return true;
        }

        // Get key
        return ((null != getAesKey(alias)) || (null != migrateLegacyAesKey(alias)));
    }

    /**
     * Decrypts the provided data using a key derived from the alias "dbkey"
     *
     * @param data Data to decrypt
     * @return Returns the provided data decrypted using the key, or null if an error occurred.
     */
    public static byte[] decryptDbData(final byte[] data) {
        // If we are not storing keys locally, just return the data
        if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
            return data;
        }

        Debugger.i(MODULE_NAME, "decryptAESData length=" + data.length);

        // Get key to use to decrypt data
        SecretKeySpec secretKey = getAesKey("dbkey");
        if (secretKey == null) {
            secretKey = migrateLegacyAesKey("dbkey");
            if (secretKey == null) {
                return null;
            }
        }

        byte[] decryptedData;
        try {
            byte[] iv = new byte[16];

            // Raw bytes use the same layout as decryptString, IV then ciphertext, but without
            // Base64. Input under 16 bytes fails and returns null.
            byte[] encryptedData = new byte[data.length - 16];

            Cipher cipherAES = Cipher.getInstance("AES/CBC/PKCS5Padding");

            System.arraycopy(data, 0, iv, 0, 16);

            System.arraycopy(data, 16, encryptedData, 0, data.length - 16);

            cipherAES.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));

            decryptedData = cipherAES.doFinal(encryptedData);
        }
        catch(Exception e) {
            Debugger.e(MODULE_NAME, "decryptAESData failed to get cipher " + e);
            return null;
        }

        return decryptedData;
    }

    /**
     * Initializes the key helper, if it's not already
     */
    public static void initSecretPrefs(final Context context) {
        // Holding the lock makes concurrent callers create the encrypted store at most once. Other
        // methods read secretPrefs without this lock.
        synchronized (lock) {
            if (null != secretPrefs) {
                TimerScheduler.logWarning(MODULE_NAME, "already init'd");
                return;
            }

            // The legacy prefs are opened even when local encryption is disabled, because
            // getLegacyKey still reads them in that mode.
            if (null == prefs) {
                prefs = context.getSharedPreferences("eschat-prefs", Context.MODE_PRIVATE);
            }

            // If we are not storing keys locally, just return
            if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
                TimerScheduler.logWarning(MODULE_NAME, "Bypass KeyStoreHelper enabled");
                return;
            }

            TimerScheduler.logWarning(MODULE_NAME, "create secret prefs");
            // Set only while EncryptedSharedPreferences is being created. It is reset in finally,
            // so it is cleared on failure too.
            creatingSecretPrefs = true;

            // The main key alias is used as the secret key alias for this store.
            try {
                final String secretKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

                Debugger.s(MODULE_NAME, "Main key alias is: " + secretKeyAlias);

                // The main key alias doubles as the preferences file name. Key names are encrypted
                // deterministically with AES256_SIV, so the same alias always maps to the same
                // entry, while values use AES256_GCM.
                secretPrefs = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(secretKeyAlias, secretKeyAlias,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
                TimerScheduler.logWarning(MODULE_NAME, "done creating secret prefs");
            } catch (Exception e) {
                // On failure secretPrefs stays null. Key lookups then return null or false, and a
                // later call may try creation again.
                TimerScheduler.logError(MODULE_NAME, "Failed to create key store helper. WE ARE DOOMED: " + e);
            }
            finally {
                creatingSecretPrefs = false;
            }
        }
    }

    /**
     * Encrypts the provided string using a key derived from the provided alias
     *
     * @param data Data to encrypt
     * @param alias Alias to use to get encryption key
     * @return String representation of the encrypted data. null if an error occurred.
     */
    public static String encryptString(final String data, final String alias) {
        // If we are not storing keys locally, just return the data
        if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
            return data;
        }

        Debugger.i(MODULE_NAME, "encryptAESData length=" + data.length());

        // Get key to use to encrypt data
        Key aesKey = getAesKey(alias);
        if (null == aesKey) {
            aesKey = migrateLegacyAesKey(alias);
            if (null == aesKey) {
                Debugger.i(MODULE_NAME, "generateAesKey key");
                KeyGenerator generator = null;
                try {
                    generator = KeyGenerator.getInstance("AES");
                } catch (Exception ignored) {
                }
                if (generator != null) {
                    // Generates a 256-bit AES key, 32 bytes, which is stored Base64-encoded under
                    // the alias before first use.
                    generator.init(256);
                    aesKey = generator.generateKey();
                    Debugger.v(MODULE_NAME, "generateAesKey key = " + aesKey.getEncoded().length);
                }

                if (null == aesKey) {
                    Debugger.e(MODULE_NAME, "Failed to generate AES key for name=".concat(alias));
                    return null;
                }

                if (!storeKey(Base64.encodeToString(aesKey.getEncoded(), Base64.DEFAULT), alias)) {
                    Debugger.e(MODULE_NAME, "Failed to store AES key for name=".concat(alias));
                    return null;
                }
            }
        }

        byte[] encryptedData;
        try {
            Cipher cipherAES = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // No IV is supplied, so the cipher picks a random one on each call. Two encryptions of
            // the same text therefore differ.
            cipherAES.init(Cipher.ENCRYPT_MODE, aesKey);

            encryptedData = cipherAES.doFinal(data.getBytes());

            byte[] iv = cipherAES.getIV();

            // The IV is put in front so decryption can split it off. For example, a 5-byte string
            // pads to 16 ciphertext bytes plus the 16-byte IV, giving 32 bytes and a 44-character
            // Base64 body.
            byte[] encryptedDataAndIv = new byte[encryptedData.length + 16];

            System.arraycopy(iv, 0, encryptedDataAndIv, 0, 16);

            System.arraycopy(encryptedData, 0, encryptedDataAndIv, 16, encryptedData.length);

            encryptedData = encryptedDataAndIv;

        }
        catch(Exception e) {
            Debugger.e(MODULE_NAME, "encryptAES failed to get cipher " + e);
            return null;
        }

        // Base64.DEFAULT adds line breaks. Base64.decode in decryptString accepts them.
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }


    /**
     * Encrypts the provided data using a key derived from the alias "dbkey"
     *
     * @param data Data to encrypt
     * @return The encrypted data preceded by its IV. null if an error occurred.
     */
    public static byte[] encryptDbData(final byte[] data) {
        // If we are not storing keys locally, just return the data
        if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
            return data;
        }

        Debugger.i(MODULE_NAME, "encryptAESData length=" + data.length);

        // Get key to use to encrypt data
        Key aesKey = getAesKey("dbkey");
        // Same key resolution as encryptString, fixed to the "dbkey" alias.
        if (null == aesKey) {
            aesKey = migrateLegacyAesKey("dbkey");
            if (null == aesKey) {
                Debugger.i(MODULE_NAME, "generateAesKey key");
                KeyGenerator generator = null;
                try {
                    generator = KeyGenerator.getInstance("AES");
                } catch (Exception ignored) {
                }
                if (generator != null) {
                    generator.init(256);
                    aesKey = generator.generateKey();
                    Debugger.v(MODULE_NAME, "generateAesKey key = " + aesKey.getEncoded().length);
                }

                if (null == aesKey) {
                    Debugger.e(MODULE_NAME, "Failed to generate AES key for name=dbkey");
                    return null;
                }

                if (!storeKey(Base64.encodeToString(aesKey.getEncoded(), Base64.DEFAULT), "dbkey")) {
                    Debugger.e(MODULE_NAME, "Failed to store AES key for name=dbkey");
                    return null;
                }
            }
        }

        byte[] encryptedData;
        try {
            final Cipher cipherAES = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // A fresh random IV is used each time. The output is the IV followed by the
            // ciphertext, as decryptDbData expects.
            cipherAES.init(Cipher.ENCRYPT_MODE, aesKey);

            encryptedData = cipherAES.doFinal(data);

            final byte[] iv = cipherAES.getIV();

            final byte[] encryptedDataAndIv = new byte[encryptedData.length + 16];

            System.arraycopy(iv, 0, encryptedDataAndIv, 0, 16);

            System.arraycopy(encryptedData, 0, encryptedDataAndIv, 16, encryptedData.length);

            encryptedData = encryptedDataAndIv;
        }
        catch(Exception e) {
            Debugger.e(MODULE_NAME, "encryptAES failed to get cipher " + e);
            return null;
        }

        return encryptedData;
    }

    /**
     * Decrypts directly with the master RSA key from the Android Keystore, with no AES step. If
     * the key is absent or decryption fails, the exception is caught and null is returned.
     */
    public static byte[] decryptWithLegacyKey(final byte[] bData) {
        // If we are not storing keys locally, just return the data
        if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
            return bData;
        }

        Debugger.v(MODULE_NAME, "old decrypt key using master RSA key");
        byte[] decryptedData;
        try {
            final PrivateKey key = getLegacyPrivateKey();
            final Cipher cipherRSA = Cipher.getInstance("RSA/NONE/PKCS1Padding");
            cipherRSA.init(Cipher.DECRYPT_MODE, key);

            decryptedData = cipherRSA.doFinal(bData);
        } catch (Exception e) {
            Debugger.e(MODULE_NAME, "Exception decrypting bdata with master key: ", e);
            decryptedData = null;
        }

        return decryptedData;
    }

    /**
     * Stores the provided key in the encrypted shared preferences under the provided alias.

     * @param key Key to store
     * @param alias Name to store the key under
     * @return Returns true if it was stored successfully, false otherwise.
     */
    public static boolean storeKey(final String key, final String alias) {
        Debugger.i(MODULE_NAME, "storeKey key for name = ".concat(alias));

        if (secretPrefs == null) {
            Debugger.w(MODULE_NAME, "secretSharedPref is null");
            return false;
        }

        boolean success = false;
        final SharedPreferences.Editor editor = secretPrefs.edit();
        editor.putString(alias, key);
        // commit() writes synchronously and reports success. Migration relies on that result
        // before it deletes the legacy copy.
        success = editor.commit();

        return success;
    }

    public static SecretKeySpec migrateLegacyAesKey(final String alias) {
        final String keyStr = getLegacyKey(alias);
        SecretKeySpec key = null;
        // The RSA-decrypted legacy value is itself a Base64 string of the raw AES key bytes.
        if ((keyStr != null) && (keyStr.length() > 0)) {
            final byte[] keyBytes = Base64.decode(keyStr, Base64.DEFAULT);
            key = new SecretKeySpec(keyBytes, "AES");
        }
        else {
            Debugger.w(MODULE_NAME, "oldRetrieveAESKey error retrieving key for name=".concat(alias));
            key = null;
        }

        // If we successfully got the key, go ahead and convert it now.
        if (key != null) {
            Debugger.i(MODULE_NAME, "convert key " + alias + " to new key store");

            // The key is re-encoded to Base64 so the encrypted store holds the same format that
            // getAesKey reads.
            if (storeKey(Base64.encodeToString(key.getEncoded(), Base64.DEFAULT), alias)) {
                Debugger.i(MODULE_NAME, "oldRemoveKey for name=".concat(alias));
                // The legacy entry is removed only after the new copy is committed. A failed store
                // leaves it in place for a later retry.
                if (prefs == null) {
                    Debugger.w(MODULE_NAME, "sharedPref is null");
                    // Without legacy prefs nothing can be removed, but the recovered key is still
                    // returned.
                    return key;
                }

                final SharedPreferences.Editor editor = prefs.edit();
                editor.remove(alias);
                // apply() writes asynchronously. The legacy entry may therefore survive a crash,
                // which is harmless because the encrypted store is checked first.
                editor.apply();
            }
            else {
                Debugger.w(MODULE_NAME, "failed to convert key ".concat(alias));
            }
        }

        return key;
    }

    public static SecretKeySpec getAesKey(final String alias) {
        final String keyStr = getStoredKey(alias);
        SecretKeySpec key = null;
        // An empty stored string is treated the same as a missing key.
        if ((keyStr != null) && (keyStr.length() > 0)) {
            final byte[] keyBytes = Base64.decode(keyStr, Base64.DEFAULT);
            key = new SecretKeySpec(keyBytes, "AES");
        }
        else {
            Debugger.w(MODULE_NAME, "retrieveAESKey error retrieving key for name=".concat(alias));
        }

        return key;
    }


    /**
     * Retrieves the key associated with the provided alias
     *
     * @param alias Key alias to use it retrieve key
     * @return Returns the key if successful, or null otherwise.
     */
    public static String getStoredKey(final String alias) {
        Debugger.v(MODULE_NAME, "retrieveKey retrieving key for name=".concat(alias));

        if (secretPrefs == null) {
            Debugger.w(MODULE_NAME, "secretSharedPref is null");
            return null;
        }

        // Returns null when no entry exists for the alias.
        return secretPrefs.getString(alias, null);
    }

    /**
     * Removes the key associated with the provided alias
     *
     * @param alias Key alias to use
     */
    public static void removeKey(final String alias) {
        Debugger.i(MODULE_NAME, "removeKey for name = ".concat(alias));

        if (secretPrefs == null) {
            Debugger.w(MODULE_NAME, "secretSharedPref is null");
            return;
        }

        final SharedPreferences.Editor editor = secretPrefs.edit();
        editor.remove(alias);
        // apply() writes asynchronously, so a key removed here may still be on disk for a short
        // time.
        editor.apply();
    }

    /**
     * Retrieves the legacy key associated with the provided alias
     *
     * @param alias Key alias to use it retrieve key
     * @return Returns the key if successful, or null otherwise.
     */
    public static String getLegacyKey(final String alias) {
        Debugger.v(MODULE_NAME, "oldRetrieveKey retrieving key for name=".concat(alias));

        if (prefs == null) {
            Debugger.w(MODULE_NAME, "sharedPref is null");
            return null;
        }

        final String encryptedPrefsBase64 = prefs.getString(alias, null);

        String key;
        if ((encryptedPrefsBase64 != null) && (encryptedPrefsBase64.length() > 0)) {
            // If we are not storing keys locally, the stored value is the key itself
            if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
                return encryptedPrefsBase64;
            }

            Debugger.v(MODULE_NAME, "old decrypt key using master RSA key");
            try {
                final PrivateKey privateKey = getLegacyPrivateKey();

                final Cipher cipherRSA = Cipher.getInstance("RSA/NONE/PKCS1Padding");
                cipherRSA.init(Cipher.DECRYPT_MODE, privateKey);

                // The RSA plaintext is read with the default charset. It is expected to be the
                // Base64 text of the AES key.
                key = new String(cipherRSA.doFinal(Base64.decode(encryptedPrefsBase64, Base64.DEFAULT)));
            } catch (Exception e) {
                Debugger.e(MODULE_NAME, "Exception decrypting data with master key: ", e);
                key = null;
            }
        }
        else {
            Debugger.w(MODULE_NAME, "retrieveKey error retrieving key for name=".concat(alias));
            key = null;
        }

        return key;
    }

    /**
     * Migrates the provided key to the encrypted key store
     *
     * @param alias Alias of the key to migrate
     * @return Returns true if the key is already in the store or a legacy key was found, false otherwise.
     */
    public static boolean migrateLegacyKey(final String alias) {
        // This stays true when the key is already in the encrypted store, so repeated calls report
        // success.
        boolean success = true;

        // Check if key already exists in store
        if (getStoredKey(alias) == null) {
            final String key = getLegacyKey(alias);
            if (key != null) {
                Debugger.i(MODULE_NAME, "convert key " + alias + " to new key store");

                // The decrypted legacy string is stored as-is. It is already in the Base64 form
                // the encrypted store uses.
                if (storeKey(key, alias)) {
                    Debugger.i(MODULE_NAME, "oldRemoveKey for name=".concat(alias));
                    if (prefs == null) {
                        Debugger.w(MODULE_NAME, "sharedPref is null");
                    } else {
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.remove(alias);
                        editor.apply();
                    }
                }
                else {
                    Debugger.w(MODULE_NAME, "failed to convert key ".concat(alias));
                }
            }
            // True whenever a legacy key was found, even if storing it failed.
            success = key != null;
        }

        return success;
    }

    /**
     * Gets the legacy master RSA private key from the Android Keystore.
     * This key decrypts the legacy keys used in AES encryption/decryption of data.
     *
     * @return Returns the private key, or null if it does not exist or an error occurred.
     */
    public static PrivateKey getLegacyPrivateKey() {
        try {
            final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore has to be loaded before use. It takes no input stream or
            // password, hence null.
            ks.load(null);
            // The key entry has no password. If the alias is missing, getKey returns null, and so
            // does this method.
            return (PrivateKey) ks.getKey("EPTT_KSH_ALIAS", null);
        } catch (Exception e) {
            Debugger.s(MODULE_NAME, "Fail oldGetPrivateKey: " + "EPTT_KSH_ALIAS");
            Debugger.e(MODULE_NAME, e.getMessage(), e);
        }
        return null;
    }
}
