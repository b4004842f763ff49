/*
 * Picks the first registered KMS client that supports a key URI, scanning kmsClients in list
 * order. Every element is treated as an AndroidKeystoreClient, and the check reads its keyUri
 * under the client's monitor.
 */
package app.talnedor.bridge;

import app.state.AndroidKeystoreClient;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {

    public static final CopyOnWriteArrayList kmsClients = new CopyOnWriteArrayList();

    public static KmsClient getKmsClient(String keyUri)
            throws GeneralSecurityException {

        // Iterating a CopyOnWriteArrayList walks a snapshot, so clients added during the scan do
        // not cause an exception.
        for (KmsClient current : (CopyOnWriteArrayList<KmsClient>) kmsClients) {
            AndroidKeystoreClient client = (AndroidKeystoreClient) current;
            boolean supported;
            synchronized (client) {
                // a client supports its own key URI, or any Android Keystore URI when it has none
                String clientKeyUri = client.keyUri;
                supported = true;
                if ((clientKeyUri == null || !clientKeyUri.equals(keyUri))
                        && (client.keyUri != null || !keyUri.toLowerCase(Locale.US).startsWith("android-keystore://"))) {
                    supported = false;
                }
            }
            if (supported) {
                return current;
            }
        }
        // Reached when the list is empty or no client matched.
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }
}
