/*
 * Decides certificate trust by asking two X509 trust managers in turn: one built from the platform
 * default trust store and one built from a caller-supplied key store. Both are created once in the
 * constructor through the static factory helper. Every check asks the system manager first and
 * falls back to the custom one only when the first rejects the chain. The accepted issuers are
 * both managers' lists joined together.
 */
package com.milalia.eptt.jcommon;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts certificates trusted by either the
 * system trust store or the given key store.
 */
public final class CompositeTrustManager implements X509TrustManager
{
    public X509TrustManager systemTrust;
    public X509TrustManager customTrust;

    /**
     * Create a new CompositeTrustManager
     * @throws KeyStoreException
     */
    public CompositeTrustManager(KeyStore ks) throws KeyStoreException
    {
        try {
            // Get the default system trust store.
            systemTrust = createTrustManager(null);
            // Create our custom trust store.
            customTrust = createTrustManager(ks);
        } catch (NoSuchAlgorithmException e) {
            Debugger.e("SCA", "Failed to create trust manager", e);
        }
    }

    /**
     * Passing a null key store makes the default-algorithm factory load the platform's default
     * trust material; the first manager it returns is cast to X509TrustManager.
     */
    public static X509TrustManager createTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        try
        {
            systemTrust.checkClientTrusted(chain, authType);
        }
        catch (CertificateException c)
        {
            // Reached only when the system manager rejected the chain; an exception thrown here
            // propagates, so a chain fails only when both managers reject it.
            customTrust.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        try
        {
            systemTrust.checkServerTrusted(chain, authType);
        }
        catch (CertificateException c)
        {
            customTrust.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        X509Certificate[] cs = systemTrust.getAcceptedIssuers();
        X509Certificate[] cc = customTrust.getAcceptedIssuers();

        // System issuers come first, then custom ones: with 3 and 2 issuers the result has 5
        // entries, the custom ones at indexes 3 and 4.
        X509Certificate[] results = Arrays.copyOf(cs, cs.length + cc.length);
        System.arraycopy(cc, 0, results, cs.length, cc.length);

        return results;
    }
}
