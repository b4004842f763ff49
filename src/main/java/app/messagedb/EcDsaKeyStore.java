/*
 * Manages the EC-DSA key used by the inherited native voice privacy object: it can generate a key
 * pair, hand it to the native side and save it, or load the saved key and hand it over again. The
 * key is kept as one 145-byte blob, 48 bytes of private key followed by 97 bytes of public key,
 * stored Base64-encoded under a key store entry. Loading falls back to a legacy file in app
 * storage, decrypting it unless a tunable disables local encryption, and moves a decrypted legacy
 * key into the key store.
 */
package app.messagedb;

import android.content.Context;
import android.util.Base64;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.VoicePrivacy;

import app.keystore.KeyStoreHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public final class EcDsaKeyStore extends VoicePrivacy {

    public final Context context;

    public EcDsaKeyStore(Context context) {
        this.context = context;
    }

    // Generate and store a new EC-DSA key in the key store
    // returns whether the key was set and stored.
    public boolean generateAndStoreKey() {
        Debugger.i("AVP", "generateKey.");
        Debugger.i("RVP", "generateEcDsaKey");
        byte[] ecDsaKey =  nativeVoicePrivacy.generateEcDsaKey();
        // The native call must return exactly 145 bytes; a null or different-length result counts
        // as failure and touches neither the native key nor the store.
        if  ((ecDsaKey != null) && (ecDsaKey.length == 145)) {
            Debugger.i("AVP", "generateEcDsaKey done length = " + ecDsaKey.length);
            byte[] priKey = new byte[48];
            byte[] pubKey = new byte[97];
            // Bytes 0 to 47 become the private key and bytes 48 to 144 the public key.
            System.arraycopy(ecDsaKey, 0, priKey, 0, 48);
            System.arraycopy(ecDsaKey, 48, pubKey, 0, 97);
            Debugger.s("RVP", "setEcDsaKey, publicKey=" + Helpers.toHexString(pubKey));
            // The key is saved only after the native side accepts it, so a rejected key is never
            // stored.
            if (!nativeVoicePrivacy.setEcDsaKey(priKey, pubKey)) {
                Debugger.e("AVP", "failed to generate ec dsa key");
                return false;
            }
            Debugger.i("AVP", "save key.");
            // The whole 145-byte blob is stored, not just the public part, so loadStoredKey and
            // getEcDsaPublicKey can split it the same way later.
            boolean success = KeyStoreHelper.storeKey(Base64.encodeToString(ecDsaKey, Base64.DEFAULT), "ECDSA_KEY");
            if (!success) {
                Debugger.e("AVP", "failure storing ecdsa key");
            }
            return success;
        } else {
            Debugger.e("AVP", "Unable to generate EcDsaKey");
            return false;
        }
    }

    // Load the stored key, migrating a legacy key file if needed.
    public boolean loadStoredKey() {
        FileInputStream in = null;
        ByteArrayOutputStream out = null;

        // Stays false unless a 145-byte key is found and accepted by the native side; any
        // exception caught below also leaves it false.
        boolean result = false;
        try {
            byte[] decrypted = null;

            Debugger.i("AVP", "load key");

            try {
                String encodedString = KeyStoreHelper.getStoredKey("ECDSA_KEY");
                if (encodedString != null) {
                    decrypted = Base64.decode(encodedString, Base64.DEFAULT);
                }

                // The legacy file is read only when the key store has no entry, in 1024-byte
                // chunks, into memory. A missing file throws and ends in the catch below with
                // result false.
                if (decrypted == null) {
                    byte[] buffer = new byte[1024];
                    out = new ByteArrayOutputStream();
                    in = context.openFileInput("keyfileE");
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }

                    // With local encryption disabled, the file bytes are used as they are and are
                    // not moved to the key store; otherwise they are decrypted with the legacy key
                    // first.
                    if (PlatformTunablesHelper.tunables().disableLocalEncryption) {
                        decrypted = out.toByteArray();
                    } else {
                        decrypted = KeyStoreHelper.decryptWithLegacyKey(out.toByteArray());
                    // Key kept in the legacy file: move it over to
                    // the new key store, then remove the file.
                        if (decrypted != null) {
                            if (!KeyStoreHelper.storeKey(Base64.encodeToString(decrypted, Base64.DEFAULT), "ECDSA_KEY")) {
                                Debugger.e("AVP", "Failure converting ECDSA key");
                            } else {
                                Debugger.i("AVP", "Converted ECDSA key to new store");

                                try {
                                    context.deleteFile("keyfileE");
                                }
                                catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }

                if (decrypted != null) {
                    byte[] priKey = new byte[48];
                    byte[] pubKey = new byte[97];

                    System.arraycopy(decrypted, 0, priKey, 0, 48);
                    System.arraycopy(decrypted, 48, pubKey, 0, 97);

                    // Only a blob of exactly 145 bytes is handed to the native side; any other
                    // length is logged and leaves result false.
                    if (decrypted.length == 145) {
                        Debugger.s("RVP", "setEcDsaKey, publicKey=" + Helpers.toHexString(pubKey));
                        if (!nativeVoicePrivacy.setEcDsaKey(priKey, pubKey)) {
                            Debugger.e("AVP", "Failed to set ec dsa key");
                        }
                        else {
                            result = true;
                        }
                    }
                    else {
                        Debugger.e("AVP", "Failed to set ec dsa key read count wrong decrypted");
                    }
                }
            } catch (Exception e) {
                Debugger.e("AVP", "failure reading keyfile, " + e.toString());
                e.printStackTrace();
            }
        } finally {
            // Both streams are closed here whatever happened above, each in its own try, so a
            // failing close cannot change the returned result.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }

            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    /**
     * The 97-byte public part of the stored EC-DSA key (the key store's 145-byte blob holds the
     * 48-byte private part first), or null when no key is stored.
     */
    public byte[] getEcDsaPublicKey() {
        String encodedString = KeyStoreHelper.getStoredKey("ECDSA_KEY");
        if (encodedString == null) {
            return null;
        }
        byte[] key = Base64.decode(encodedString, Base64.DEFAULT);
        // Unlike loadStoredKey, this reads only the key store and never the legacy file, so a key
        // not yet moved over yields null.
        if (key == null || key.length != 145) {
            return null;
        }
        byte[] pubKey = new byte[97];
        System.arraycopy(key, 48, pubKey, 0, 97);
        return pubKey;
    }
}
